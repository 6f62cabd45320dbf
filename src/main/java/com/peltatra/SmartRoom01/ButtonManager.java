/*
 * Builds the seven on-screen buttons from parallel arrays that share one index per button. Entries
 * with an animation get a sprite centred on their view-controller outlet rect, and every entry is
 * registered in lookup maps keyed by outlet name, button id and direction index. Touches go
 * through findButtonAtPoint, which asks the view controller which outlet holds the point and
 * returns that outlet's id. setHiddenByIndex and drawButtons act on the same sprites. The
 * interactive flag hides and disables the sprite playing animation 97. The latest instance is
 * exposed statically until onDispose clears it.
 */
package com.peltatra.SmartRoom01;

import com.peltatra.SmartRoom01.Activities.SmartRoom01AndroidActivity;
import com.peltatra.SmartRoom01.layout.Frame;
import xib.XibLoader;
import com.peltatra.SmartRoom01.parse.PointData;
import com.peltatra.SmartRoom01.parse.Rect2;
import com.peltatra.SmartRoom01.task.Scene;
import com.peltatra.SmartRoom01.task.SpriteTask;
import com.peltatra.SmartRoom01.task.Vector2D;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

public class ButtonManager extends Scene {

	private static ButtonManager instance = null;

	/**
	 * Indexed like the constructor arrays; slots whose animation is -1 stay null.
	 */
	SpriteTask[] buttons = null;
	/**
	 * Outlet name to Integer button id, for all seven outlets.
	 */
	private Map idByName = new HashMap();
	/**
	 * Outlet name to sprite; btnTweet and btnTitle map to null.
	 */
	private Map buttonByName = new HashMap();
	/**
	 * Button id to direction index, with -1 for buttons that are not directions.
	 */
	private Map idToIndex = new HashMap();
	/**
	 * Only non-negative indices: 0 btnDirUp, 1 btnDirLeft, 2 btnDirRight, 3 btnDirDown.
	 */
	private Map buttonByIndex = new HashMap();
	private XibLoader viewController = null;
	private boolean interactive = true;

	/**
	 * Steps run in a fixed order: sprites are created, then loaded and placed from outlet rects,
	 * then registered in the maps. The outlet selection is applied after that, and the first
	 * button is shown last.
	 */
	public ButtonManager(GL10 gl) {
		this.viewController = SmartRoom01AndroidActivity
				.getInstance().getController("openglviewcontroller");
		
		// アニメ定義 (-1 はアニメなし)
		int[] buttonAnims = { 97, 93, 92, 90, 91, -1, -1 };
		buttons = new SpriteTask[buttonAnims.length];
		
		for (int i = 0; i < buttons.length; i++) {
			Log2.info("info","init index = " + String.valueOf(i));
			// Only non-negative animation numbers get a sprite, so entries 5 and 6 stay null.
			if (0 <= buttonAnims[i]) {
				buttons[i] = new SpriteTask();
			} else {
				buttons[i] = null;
			}
		}
		

		// ボタンIDを管理する
		String[] buttonOutlets = { "btnDebug", "btnDirLeft", "btnDirRight",
				"btnDirDown", "btnDirUp", "btnTweet", "btnTitle" };
		int[] buttonIds = { 10001, 10002, 10003, 10004, 10005, 10006, 10007 };
		
		// ボタンID索引
		int[] buttonIndices = { -1, 1, 2, 3, 0, -1, -1 };
		

		XibLoader loader = viewController;
		String texPath = "graphic/textures/parts/parts.png";

		// マップの元を作るよ
		Log2.info("info","setup maps");
		for (int i = 0; i < buttons.length; i++) {
			Log2.info("info","init index = " + String.valueOf(i));
			if (buttons[i]!=null) {
				buttons[i].loadSprite(gl, texPath, true);
				buttons[i].setVisible(false);
				buttons[i].getAnimator().play(buttonAnims[i], true,35);
				Rect2 r = loader.getRect(buttonOutlets[i]);
				float bx = r.getX();
				// Placement raises the outlet rect by 30 and moves the origin by half the current
				// frame. For example, rect x=100, y=200 with a 40x20 frame gives by=170 and a
				// centre of (120, 180).
				float by = r.getY() - 30.0f;
				// 座標は物の中心
				Frame f = buttons[i].getAnimator().currentFrame();
				float halfWidth = f.getWidth() / 2.0f;
				float halfHeight = f.getHeight() / 2.0f;
				float centerX = bx + halfWidth;
				float centerY = by + halfHeight;
				Vector2D position = new Vector2D(centerX, centerY);
				buttons[i].setPosition(position);

			 }

			Log2.info("info","key = " + buttonOutlets[i] + " id = " + String.valueOf(buttonIds[i]));
			idByName.put(buttonOutlets[i], buttonIds[i]);
			// A null sprite is stored too, so findButtonAtPoint finds the name but returns -1 for
			// it.
			buttonByName.put(buttonOutlets[i], buttons[i]);

			Log2.info("info","key = " + buttonIds[i] + " id = " + String.valueOf(buttonIndices[i]));
			idToIndex.put(buttonIds[i], buttonIndices[i]);
			if (0 <= buttonIndices[i]) {
				buttonByIndex.put(buttonIndices[i], buttons[i]);
			}
		}

		// Collects the outlet names of the five buttons that have an animation.
		HashSet selectedIds = new HashSet();
		for (int i = 0; i < buttonAnims.length; i++) {
			if (0 <= buttonAnims[i]) {
				selectedIds.add(buttonOutlets[i]);
			}
		}

		// Of the sprites, only buttons[0] is made visible next; the direction sprites wait for
		// setHiddenByIndex.
		loader.applySelection(selectedIds, true);

		// 最初のボタンを表示する
		buttons[0].setVisible(true);

		// Set last, so getInstance returns null while construction is still running.
		instance = this;
	}

	public static ButtonManager getInstance() {
		return instance;
	}

	public int findButtonAt(float x, float y) {
		PointData pt = new PointData();
		pt.setX(x);
		pt.setY(y);
		return findButtonAtPoint(pt);
	}

	/**
	 * An unknown id makes get return null, and intValue then throws; that is caught and logged, so
	 * the result stays -1.
	 */
	public int getIndex(int id) {
		int result = -1;
		try {
			result = ((Integer) idToIndex.get(id)).intValue();
		} catch (Exception e) {
            Log2.error("exception", e.getMessage());
		}
		return result;
	}

	// タッチした座標に Button があるとき、その id を返す。ないときは-1
	public int findButtonAtPoint(PointData pt) {
		// id stays -1 when no outlet matches, the outlet has no sprite, the sprite is not enabled,
		// or the sprite plays animation 97 while not interactive.
		int id = -1;
		try {
			PointData shiftedPoint = new PointData();
			shiftedPoint.setX( pt.getX() );
			// ボタンは 30 ずらして配置している
			shiftedPoint.setY(pt.getY() + 30);
			String name = viewController
					.findNameMatching(shiftedPoint);
			if (name != null) {
				Log2.info("info","outlet = " + name);

				// ボタンのアニメが表示されているときしか押さないようにする
				SpriteTask task = (SpriteTask) buttonByName.get(name);
				if (task != null) {
					if (task.isEnabled()) {
						id = ((Integer) idByName.get(name)).intValue();
						// アニメ 97 はデバッグボタン
						if (!isInteractive()
								&& task.getAnimator().getAnimationId() == 97) {
							id = -1;
						}
					} else {
						Log2.info("info","anim of outlet " + name
								+ " not visible");
					}
				}
			}
		} catch (Exception e) {
            Log2.error("exception", e.getMessage());
		}
		return id;
	}

	/**
	 * index is a direction index, not a button id. A negative value applies to every indexed
	 * button.
	 */
	public void setHiddenByIndex(int index, boolean hidden) {
		if (index < 0) {
			Iterator iter = buttonByIndex.entrySet().iterator();
			while (iter.hasNext()) {
				((SpriteTask) ((Map.Entry) iter.next()).getValue())
						.setVisible(!hidden);
			}
		} else {
			// Indices with no entry, such as 4 or more, are ignored.
			if (buttonByIndex.containsKey(index)) {
				((SpriteTask) buttonByIndex.get(index)).setVisible(!hidden);
			}
		}

	}

	public void drawButtons(GL10 gl) {
		for (int i = 0; i < buttons.length; i++) {
			if (null != buttons[i]) {
				// Mirrors findButtonAtPoint: while not interactive, the animation-97 sprite is
				// neither drawn nor pressable.
				if (isInteractive()
						|| !(buttons[i].getAnimator().getAnimationId() == 97)) {
					buttons[i].draw(gl);
				}
			}
		}
	}

	public void setInteractive(boolean interactive) {
		this.interactive = interactive;
	}

	/**
	 * Does no per-frame work for the buttons.
	 */
	public int tick(GL10 gl) {
		return 0;
	}

	public boolean isInteractive() {
		return interactive;
	}

	@Override
	protected void onDispose(GL10 gl) {
		// Each non-null sprite is disposed before the static instance is cleared and the parent
		// disposal runs.
		for (int i = 0; i < buttons.length; i++) {
			if (null != buttons[i]) {
				buttons[i].dispose(gl);
			}
		}
		instance = null;
		super.onDispose(gl);
	}


}
