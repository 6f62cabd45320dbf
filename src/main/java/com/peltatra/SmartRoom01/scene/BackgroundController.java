/*
 * Switches backgrounds between scenes with three BackgroundAnimation slots: current, next and
 * transition. State 0 builds the current scene's single-view background on the first update; state
 * 1 ticks it and frees other slots; state 2 ticks the transition until it finishes, then promotes
 * the prepared next background; state 3 promotes that next background at once. moveTo starts a
 * change only from state 1, picking state 2 when a transition texture exists and state 3
 * otherwise, and hides the direction buttons until update reapplies them. The static tables supply
 * the animation index BackgroundAnimation.start asks for through the registered instance.
 */
package com.peltatra.SmartRoom01.scene;

import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.parse.Document;
import com.peltatra.SmartRoom01.parse.Scene;
import com.peltatra.SmartRoom01.task.StateMachine;

import javax.microedition.khronos.opengles.GL10;

/**
 * Bg切り替えを行うクラス
 */
public class BackgroundController extends StateMachine {
	
	/**
	 * Set by the constructor and cleared in onDispose, so getInstance returns null before
	 * construction and after disposal.
	 */
	static BackgroundController instance = null;
	/**
	 * Static tables indexed by scene id 0 to 23, where -1 means no index; each construction resets
	 * them.
	 */
	static int [] nodeIndex = new int[24];
	/**
	 * Indexed [from][to]; each listed move is entered in both directions with the same value.
	 */
	static int [][] connections = new int[24][24];
	static boolean [][] spreadFlags = new boolean[24][24];
	BackgroundAnimation [] slots = new BackgroundAnimation[3];

	private final int currentSlot = 0;
	private final int nextSlot = 1;
	private final int animSlot = 2;
	private final int spareSlot = 3;
	
	public static BackgroundController getInstance() { return instance; }
	
	public BackgroundController() {
	
		instance = this;		
		
		for (int i = 0; i < nodeIndex.length; i++) {
			nodeIndex[i] = -1;
		}
		for (int i = 0; i < connections.length; i++) {
			for (int j = 0; j < connections[i].length; j++) {
				connections[i][j] = -1;
				spreadFlags[i][j] = false;
			}
		}
		for( int i = 0; i < slots.length; i++ ) slots[i] = null;

		// 単独表示時のインデックス
		nodeIndex[1] = 0;
		nodeIndex[2] = 1;
		nodeIndex[3] = 2;
		nodeIndex[4] = 3;
		nodeIndex[5] = 4;
		nodeIndex[6] = 5;
		nodeIndex[7] = 6;
		nodeIndex[8] = 7;
		nodeIndex[9] = 8;
		nodeIndex[10] = 9;
		nodeIndex[11] = 10;
		nodeIndex[12] = 11;
		nodeIndex[13] = 12;
		nodeIndex[14] = 13;
		nodeIndex[15] = 14;
		nodeIndex[16] = 15;
		nodeIndex[17] = 16;
		nodeIndex[18] = 17;
		nodeIndex[19] = 18;
		nodeIndex[20] = 19;
		nodeIndex[21] = 20;
		nodeIndex[22] = 21;
		nodeIndex[23] = 22;

		// 移動時のインデックス [移動元][移動先]
		connections[1][2] = 24;
		connections[2][1] = 24;
		connections[2][3] = 25;
		connections[3][2] = 25;
		connections[3][4] = 26;
		connections[4][3] = 26;
		connections[4][1] = 28;
		connections[4][7] = 27;
		connections[1][4] = 28;
		connections[7][8] = 29;
		connections[7][4] = 27;
		connections[8][7] = 29;
		connections[8][9] = 30;
		connections[8][17] = 31;
		connections[9][8] = 30;
		connections[9][10] = 32;
		connections[10][9] = 32;
		connections[10][7] = 33;
		connections[7][10] = 33;
		connections[17][8] = 31;
		connections[16][20] = 34;
		connections[20][16] = 34;
		
		// spread する移動
		spreadFlags[1][2] = true;
		spreadFlags[2][1] = true;
		spreadFlags[1][4] = true;
		spreadFlags[4][1] = true;
		spreadFlags[3][2] = true;
		spreadFlags[2][3] = true;
		spreadFlags[3][4] = true;
		spreadFlags[4][3] = true;
		spreadFlags[7][4] = true;
		spreadFlags[4][7] = true;
		spreadFlags[7][10] = true;
		spreadFlags[10][7] = true;
		spreadFlags[9][10] = true;
		spreadFlags[10][9] = true;
		spreadFlags[16][20] = true;
		spreadFlags[20][16] = true;
		
		
		setState(0);
	}
		
	/**
	 * prevSceneId から sceneId への(connections配列を参照して)コネクションインデックスを返す。
	 * prevSceneIdが負の場合は単独で表示するためのテクスチャに割当てられたインデックスを返す。
	 * 
	 */
	protected int connectionId( int sceneId, int prevSceneId ) {
		
		// No range check is made, so ids outside 0 to 23 throw. connectionId(2, 1) reads
		// connections[1][2] = 24, connectionId(5, -1) gives 4, and an unlisted pair gives -1.
		return (prevSceneId < 0) ? nodeIndex[sceneId] : connections[prevSceneId][sceneId]; 
	}
	
	/**
	 * スロットのアニメーションを解放する
	 */
	private void releaseSlot(GL10 gl, int no) {
		
		if( slots[no] != null ) {
			slots[no].dispose(gl);
			slots[no] = null;
		}
	}
	
	/// 描くだけ
	public void drawCurrent(GL10 gl) {
		
		// Every state other than 1 draws the transition slot.
		switch( getState() ) {
		case 1: slots[currentSlot].draw(gl); break;
		default: slots[animSlot].draw(gl); break;
		}
	}
	
	public int update(GL10 gl) {
		
		Document document = Document.getInstance();
		Scene scene = document.getScene(document.getCurrentScene());
		
		switch( getState() ) {
		case 0:
			slots[currentSlot] = new BackgroundAnimation();
			slots[currentSlot].start(gl, scene.getBgIndex(), -1);
			setState(1);
			break;
			
		case 1:
			for( int i = 0; i < slots.length; i++ ) {
				if( slots[i] != null ) {
					if( i == currentSlot ) {
						slots[i].tick(gl);
					} else {
						releaseSlot(gl, i);
					}
				}
			}
			break;
			
		case 2:
			if( slots[animSlot].isFinished() ) {
				Log2.info("info", "move anim end");
				// The old current background is disposed before its reference is overwritten, and
				// the next slot is then cleared so no object sits in two slots.
				releaseSlot(gl, currentSlot);
				slots[currentSlot] = slots[nextSlot];
				slots[nextSlot] = null;
				releaseSlot(gl, animSlot);
				setState(1);
				scene.applyDirectionButtons();
			} else {
				slots[animSlot].tick(gl);
			}
			break;
			
		case 3:
			// moveTo fills the next slot in the same call that enters state 3, so this normally
			// completes on the following update.
			if( slots[nextSlot] != null ) {
				Log2.info("info", "change bg direct");
				releaseSlot(gl, currentSlot);
				slots[currentSlot] = slots[nextSlot];
				slots[nextSlot] = null;
				setState(1);
				scene.applyDirectionButtons();
			}
			break;
		}
		return 0;
	}
	
	/**
	 * fromScene から現在のシーン toScene への背景移動を開始する。
	 * fromScene が負の場合は移動アニメーションなしで背景を切り替える。
	 */
	public boolean moveTo( GL10 gl, int toScene, int fromScene ) {
		
		boolean ok = true;

		try {
			Document root = Document.getInstance();
			int si = root.getCurrentScene();
			
			Log2.info("info", "setup move " + fromScene + " to " + toScene);
			
			// Refuses while a change runs or before the first update reaches state 1; the log line
			// above still prints.
			if( getState() != 1 ) return false;

			if( fromScene < 0 ) {			
				setState(3);
				
				root.hideDirectionButtons(true);
				
				slots[nextSlot] = new BackgroundAnimation();
				// Loads the document's current scene si; toScene only reaches the log and the
				// fallback call.
				slots[nextSlot].start(gl, si, -1);
				return ok;
			}
			
			// 素材の遷移テクスチャがある場合
			if( BackgroundAnimation.hasTexture(si, fromScene) ) {
				slots[animSlot] = new SceneTransitionAnimation();
				slots[animSlot].start(gl, si, fromScene);
				// Indexed [fromScene][si]; for example, a move from 1 to 2 doubles the
				// transition's vertical scale.
				if( spreadFlags[fromScene][si] ) {
					Log2.info("info", "spread");
					slots[animSlot].setScaleY(2.0f);					
				}
				setState(2);
				
				root.hideDirectionButtons(true);
				
				// 遷移後背景を単独表示しようとしておく。
				slots[nextSlot] = new BackgroundAnimation();
				slots[nextSlot].start(gl, si, -1);
			} else {
				// The recursive call takes the fromScene < 0 branch; AssertionError is an Error,
				// so the catch below does not handle it.
				ok = moveTo(gl, toScene, -1);
				if( !ok ) throw new AssertionError();
			}
			
		} catch( Exception e ) {
			// Other exceptions, such as a null path or an out-of-range id, are logged and give
			// false.
			ok = false;
			Log2.error("exception", e.getMessage());
		}
			
		return ok;
	}
	
	/**
	 * Bgシーン移動中かどうか
	 */
	public boolean isAnimating() {
		
		return getState() == 2;
	}
	
	/**
	 * 解放処理
	 */
	@Override
	protected void onDispose(GL10 gl) {

		Log2.info("info", "CBG.onEnd");
		
		for( int i = 0; i < slots.length; i++ ) releaseSlot(gl, i);
		instance = null;
	}
}
