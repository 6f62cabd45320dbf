package com.peltatra.SmartRoom01.scene;

import android.content.res.AssetManager;

import com.peltatra.SmartRoom01.GameConstants;
import com.peltatra.SmartRoom01.Activities.SmartRoom01AndroidActivity;
import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.TextureManager;
import com.peltatra.SmartRoom01.task.SpriteTask;
import com.peltatra.SmartRoom01.task.Vector2D;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class BackgroundAnimation extends SpriteTask {
	
	int sceneId = -1;
	int prevSceneId = -1;
	int variant = 0;
	
	/**
	 * Transition files sort the two ids, so both directions share one file: (4, 1) gives
	 * graphic/textures/bg/move0104.jpeg. A single view of 7 gives bg007.png, and a negative sceneId
	 * gives null.
	 */
	public static String imagePath(final int sceneId, final int prevSceneId) {		
		
		// 意味のある値
		if( sceneId >= 0 ) {
			
			final String basePath = "graphic/textures/bg/";
			String fileName;
			
			// 遷移アニメあり
			if( prevSceneId >= 0 ) {
				final int min = Math.min(sceneId, prevSceneId);
				final int max = Math.max(sceneId, prevSceneId);
				final String movePrefix = "move";
				fileName = movePrefix + String.format("%02d", min) + String.format("%02d", max) + ".jpeg";
			}
			
			// 単独表示
			else {
				final String singlePrefix = "bg";
				fileName = singlePrefix + String.format("%03d", sceneId) + ".png"; 
			}
			
			return basePath + fileName;
		}
		
		// 無効値
		else {
			return null;
		}
	}
	
	/**
	 * 遷移テクスチャがAssetsに存在するかどうかを取得する。
	 */
	public static boolean hasTexture(final int sceneId, final int prevSceneId) {
		
		// sceneId must be non-negative, since imagePath returns null otherwise.
		SmartRoom01AndroidActivity activity = SmartRoom01AndroidActivity.getInstance();
		AssetManager am = activity.getResources().getAssets();
		
		final String modePath = "graphic/textures/bg/";
		
		// The asset list takes the directory without its trailing slash, and that slash is
		// stripped again from the file name.
		String path = modePath.substring(0, modePath.length() - 1);
		try {
			
			String[] names = am.list(path);
			String fileName = imagePath(sceneId, prevSceneId).substring(path.length() + 1);
			List<String> l = Arrays.asList(names);
			return (l.contains(fileName)) ? true : false;
			
		} catch (IOException e) {
			// An unreadable asset directory ends as an unchecked Error rather than a false result.
			throw new AssertionError();
		}
	}
	
	public BackgroundAnimation() {
		
		// Every background is centred on the screen; only the texture differs.
		setPosition(new Vector2D(GameConstants.screenWidth / 2.0f, GameConstants.screenHeight / 2.0f));
	}
	
	protected String texturePath() { return imagePath(sceneId, prevSceneId); }
	
	public boolean start(GL10 gl, final int sceneId, final int prevSceneId) {
		
		boolean ok = false;
		this.sceneId = sceneId;
		this.prevSceneId = prevSceneId;
		
		String path = texturePath();
		// A negative sceneId loads nothing and returns false.
		if( path != null ) {
			
			// ロードします
			setSprite( TextureManager.getInstance().loadTexture(gl, path, false) );
			// This needs a live BackgroundController; a prevSceneId of -1 picks the single-view index.
			int nodeIndex = BackgroundController.getInstance().connectionId(sceneId, prevSceneId);
			
			// SceneTransitionAnimation overrides this to pick the animation number from scene
			// state.
			variant = computeVariant(sceneId, prevSceneId);			
			getAnimator().play(variant, false, nodeIndex);
			ok = true;
		}
		
		return ok;
	}
	
	public boolean isFinished() { return getAnimator().isFinished(); };
	
	protected int computeVariant(final int sceneId, final int prevSceneId) {
		
		// Returns 1 when moving to a lower scene id and 0 otherwise, so a prevSceneId of -1 always gives
		// 0.
		return (sceneId < prevSceneId) ? 1 : 0;
	}

	/**
	 * 完了時処理
	 */
	@Override
	protected void onDispose(GL10 gl) {
		
		Log2.info("info", "CBgAnimation onEnd");
		
		getSprite().releaseRef(gl);
	}
}
