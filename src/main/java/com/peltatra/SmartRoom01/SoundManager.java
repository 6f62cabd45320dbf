/*
 * Plays short effects through a SoundPool and music through one MediaPlayer. The constructor
 * registers the static instance that playSe uses. collectSoundNames fills a name list, loadSounds
 * turns it into pool ids in the same order, and playSound picks an effect by its position in that
 * list. updateVolume follows the ring-stream volume and passes a 0 to 1 ratio to setVolume.
 */
package com.peltatra.SmartRoom01;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.peltatra.SmartRoom01.Activities.SmartRoom01AndroidActivity;

import java.util.ArrayList;

public class SoundManager {
	private static SoundManager instance = null;
	
	private SoundPool soundPool = null;
	private ArrayList soundIds = null;
	private int currentVolume = 0;
	private int maxVolume = 0;
	private MediaPlayer musicPlayer = null;

	/**
	 * Ring volume is read only for logging; currentVolume and maxVolume stay 0 until updateVolume
	 * runs.
	 */
	public SoundManager() {
		instance = this;
		SmartRoom01AndroidActivity act = SmartRoom01AndroidActivity.getInstance();
		AudioManager am = (AudioManager)act.getSystemService(Context.AUDIO_SERVICE);
		int cur = am.getStreamVolume(AudioManager.STREAM_RING);
		int max = am.getStreamMaxVolume(AudioManager.STREAM_RING);
		Log2.info("info","audio volume = " + cur + " max vol = " + max);
		
	}
	
	/**
	 * The player is stopped only if it is playing, then released and cleared, so repeated calls do
	 * nothing more.
	 */
	public void stopMusic() {
		if (musicPlayer != null){
			if ( musicPlayer.isPlaying() == true ){
				musicPlayer.stop();
			}
			musicPlayer.release();
		}
		musicPlayer = null;
	}
	
	/**
	 * Stops any current track first, so only one MediaPlayer is kept. Only indices 0 and 1 select a
	 * track.
	 */
	public void playMusic(int trackIndex) {
		stopMusic();
        SmartRoom01AndroidActivity act = SmartRoom01AndroidActivity.getInstance();
        int musicId = 0;
		switch(trackIndex){
		case 0:
			musicId = R.raw.sound_doukasen;
			break;
		case 1:
			musicId = R.raw.sound_clear;
			break;
		// Other indices leave musicId at 0; the assert fires only when assertions are enabled.
		default:
			assert(false);
			break;
		}
		// MediaPlayer.create returns a prepared player, so start can follow at once.
		musicPlayer =  MediaPlayer.create(act, musicId);
		musicPlayer.start();
	}
	
	/**
	 * Does nothing until a SoundManager has been constructed.
	 */
	public static void playSe(int soundIndex){
		if (instance != null){
			instance.playSound(soundIndex);
		}
	}
	
	public static SoundManager getInstance(){
		return instance;
	}
	
	public void setVolume(float volume){
		// TODO: soundPool のボリューム設定
	}
	
	/**
	 * soundIndex is an index into soundIds in load order. A bad index or a missing pool is caught and
	 * logged, and nothing plays.
	 */
	public void playSound(int soundIndex){
		try{
			float leftVolume = 1.0f;//0.0f~1.0f
			float rightVolume = 1.0f;//0.0f~1.0f
			int priority = 0; //0でかまわない
			int loop = 0;     //0でかまわない
			float rate = 1.0f;//再生レート
			soundPool.play((Integer)soundIds.get(soundIndex), leftVolume, rightVolume, priority, loop, rate);
		}
		catch(Exception ex){
			Log2.error("exception",ex.getMessage());
		}
	}
	
	/**
	 * Appends to the list without clearing it; loadSounds turns each name into the raw resource
	 * "sound_" + name.
	 */
	public void collectSoundNames(ArrayList names){
		String[] soundNames = new String[]{ "moji", "ok", "cancel", "number", "key_open", "open", "pi", "selectitem", "page", "close", 
				"cardread", "explosion" };
		for(int i = 0;i < soundNames.length;i++){
			names.add(soundNames[i]);
		}
		return;
	}
	
	
	public boolean loadSounds(ArrayList names){
		boolean success = false;
		try{
			if (soundPool != null) {
				soundPool.release();
			}
			// The pool allows as many streams as there are names, and any earlier pool is released
			// first.
			soundPool = new SoundPool(names.size(), AudioManager.STREAM_MUSIC, 0);
			soundIds = new ArrayList();
			for(int i = 0;i < names.size();i++){
				try{
					String name = "sound_" + (String) names.get(i);
					SmartRoom01AndroidActivity act = SmartRoom01AndroidActivity.getInstance();
					int id = act.getResources().getIdentifier(name, "raw",act.getPackageName());
					int soundId = soundPool.load(act, id, 1);
					soundIds.add(soundId);
					Log2.info("info","added " + name + " id:" + String.valueOf(soundId));
				}
				catch(Exception ex){
					Log2.error("exception",ex.getMessage());
				}
			}
			// Reports true even when some names failed; false only if the pool itself could not be
			// created.
			success = true;
		}
		catch(Exception ex){
			Log2.error("exception",ex.getMessage());
		}
		return success;
	}
	
	public void updateVolume(){
		boolean changed = false;
		SmartRoom01AndroidActivity act = SmartRoom01AndroidActivity.getInstance();
        AudioManager am = (AudioManager)act.getSystemService(Context.AUDIO_SERVICE);
        int vol = am.getStreamVolume(AudioManager.STREAM_RING);
        int volMax = am.getStreamMaxVolume(AudioManager.STREAM_RING);
        // maxVolume starts at 0, so the first call always counts as a change. For example, vol 5
        // of 7 passes 5/7, about 0.714.
        if ( this.maxVolume == 0 ){
        	this.maxVolume = volMax;
        	changed = true;
        }
        if ( vol != this.currentVolume ){
        	this.currentVolume = vol;
        	changed = true;
        }
        
        if ( changed==true ){
        	Log2.info("info","vol = " + this.currentVolume + " volMax = " + this.maxVolume);
            setVolume((float)this.currentVolume/this.maxVolume);
		}
	}
}
