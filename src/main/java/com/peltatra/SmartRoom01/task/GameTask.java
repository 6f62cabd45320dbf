/*
 * Runs the game as a per-frame state machine. updateFrame times the frame, draws the document,
 * advances the state, then steps the panel, touch marker, message box, fader and buttons. Play
 * runs from init through loading and the intro messages to the main state. The main state handles
 * touches on scene hot spots and moves queued by tryMove, and opens sub-puzzles that save variable
 * 14 and flag 45 select. When a countdown ends, or flag 68 or 46 is set, states 7 to 11 fade out,
 * move to targetScene, fade back in, then end or resume. A static instance lets sub-tasks reach
 * the running game.
 */
package com.peltatra.SmartRoom01.task;

import com.peltatra.SmartRoom01.ButtonManager;
import com.peltatra.SmartRoom01.GameConstants;
import com.peltatra.SmartRoom01.GameRenderer;
import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.SoundManager;
import com.peltatra.SmartRoom01.TouchGesture;
import com.peltatra.SmartRoom01.TouchInput;
import com.peltatra.SmartRoom01.Activities.CGameActivity;
import com.peltatra.SmartRoom01.parse.Document;
import com.peltatra.SmartRoom01.parse.PointData;
import com.peltatra.SmartRoom01.parse.PosList;
import com.peltatra.SmartRoom01.parse.Rect2;
import com.peltatra.SmartRoom01.parse.SaveData;
import com.peltatra.SmartRoom01.parse.Scene;
import com.peltatra.SmartRoom01.scene.BackgroundController;

import javax.microedition.khronos.opengles.GL10;

public class GameTask extends StateMachine {

	/**
	 * Set by the constructor and cleared in onDispose, so getInstance returns null before a game
	 * is built or after it is disposed.
	 */
	static GameTask instance = null;

	public GameTask() {
		super();
		setState(stateInit);
		GameTask.instance = this;
		moveTracker.reset();
		// lastFrameTime is static, so the first frameTime is measured from construction.
		lastFrameTime = System.currentTimeMillis();
	}

	public static GameTask getInstance() {
		return instance;
	}

	/**
	 * determine message to show when moved
	 * 
	 * @param sceneIndex
	 *            index of the scene moved to
	 * @param variable
	 *            unused
	 * @param document
	 *            loaded data
	 */
	private void showMoveMessage(int sceneIndex, int fromScene, Document document) {

		// Blanks the message box with a single space unless the destination scene's text is in the
		// table, in which case the current message stays.
		Scene scene = document.getScene(sceneIndex);
		boolean isEmpty = true;

		// null-terminated table of scenes that keep their message
		String[] sceneTable = new String[] { "SCN_脱出",
				"SCN_脱出失敗",
				"SCN_クリアー",
				null,
		};

		// The loop stops at the null entry. A scene whose text is null matches nothing, because
		// String.equals(null) is false.
		for (int i = 0; sceneTable[i] != null; i++) {
			if (sceneTable[i].equals(scene.getText())) {
				isEmpty = false;
				break;
			}
		}

		if (isEmpty) {
			messageBox.setText(" ");
		}
	}

	/**
	 * Reads the step from save variable 0. A hot spot at the touch point may supply a message
	 * through handleTouch(true). If none does, a fallback text is shown: localized name 131 at
	 * step 0, otherwise getReturnCode's entry together with sound 2.
	 */
	private boolean resolveTouch(Document document, Scene scene) {
		boolean processed = true;
		boolean touched = false;

		int step = SaveData.getVariable(0);

		// skipMessagesIfBusy runs first on every touch and jumps unfinished text to its end, but
		// the touch stops here only at step 0.
		if (skipMessagesIfBusy() && step == 0) {
			return touched;
		}
		// Touches whose y lies outside 0 to screenHeight are ignored.
		if (touchPosition.getY() < 0
				|| touchPosition.getY() > GameConstants.screenHeight) {
			return touched;
		}

		String message = null;
		PosList posList = scene.findPosListAt(touchPosition);

		// The assignment inside the condition runs only when a hot spot was found at the touch
		// point.
		if (posList != null
				&& (message = posList.handleTouch(true)) != null) {
			messageBox.setText(message);
			Log2.info("info", "msg " + message);
		} else {
			processed = touched;
		}

		if (!processed) {

			int code = 0;
			int se = -1;

			switch (step) {
			case 0:
				code = 131;
				break;
			default: {
				code = getReturnCode();
				se = 2;
			}
			}

			message = document.getLocalizedName(code);
			Log2.info("info", "msg = " + message);
			messageBox.setText(message);

			if (se >= 0) {
				SoundManager.getInstance().playSound(se);
			}
			touched = processed;
		}

		return touched;
	}

	public static long getFrameTime() {
		return frameTime;
	}

	/**
	 * Applies the move queued by tryMove. The tracker is reset even when no direction was queued.
	 */
	private void performMove(GL10 gl) {
		// Consumes the move queued by tryMove: it resolves the target scene, switches the document
		// and panel to it, and updates the message.
		Document document = Document.getInstance();
		int direction = moveTracker.getDirection();
		if (direction >= 0) {
			// With flag 45 set (countdown mode) the sub-task survives the move.
			if (!SaveData.getFlag(45)) {
				disposeSubTask(gl);
			}
			Scene scene = document.getCurrentSceneObject();
			if (scene != null) {
				int fromScene = document.getCurrentScene();

				int toScene = 0;
				String name = scene.getString(direction);
				// Direction 4 jumps to the stored target index. Other directions look up the scene named by
				// the current scene's string at that direction index.
				if (moveTracker.getDirection() == 4) {
					toScene = moveTracker.getTarget();
				} else {
					toScene = document.sceneIndexOf(name);
				}
				assert (toScene >= 0);
				document.setCurrentScene(toScene);
				panel.moveTo(gl, toScene, fromScene);

				showMoveMessage(toScene, fromScene, document);

				// Directions 0 and 3 clear variable 14, so updateMain will not reopen the
				// sub-puzzle it selected.
				switch (moveTracker.getDirection()) {
				case 0:
				case 3:
					clearPendingFlag();
					break;
				default:
					break;
				}
				Log2.info("info", "move " + fromScene + " to " + toScene);
			}
		}
		resetMoveTracker();
	}

	private int updateMain(GL10 gl) {
		// Input and sub-task work run only when the panel is not animating. The success check and
		// the frame counter in variable 17 run on every call.
		boolean busy = panel.isAnimating();

		final Document document = Document.getInstance();
		Scene scene = document.getCurrentSceneObject();

		if (!busy) {
			boolean starting = false;

			// A sub-puzzle is opened only while no move is queued. In countdown mode (flag 45) one
			// opens whenever none exists; otherwise one opens when variable 14 is non-zero.
			if (moveTracker.getDirection() == -1) {
				boolean isTimer = SaveData.getFlag(45);
				if (isTimer) {
					starting = (subTask == null);
				} else {
					if (SaveData.getVariable(14) != 0
							&& subTask == null) {
						starting = true;
					}
				}
				if (starting) {
					setState(stateOpenSub);
					starting = true;
				}
			}

			// In countdown mode, flag 68 or 46 disposes the sub-task and clears flag 45. A
			// non-zero tick result also leads to stateExplosion.
			if (!starting && subTask != null) {
				int code = subTask.tick(gl);

				if (SaveData.getFlag(45)) {
					boolean exploded = false;
					if (SaveData.getFlag(68)
							|| SaveData.getFlag(46)) {
						disposeSubTask(gl);
						SaveData.setFlag(45, false);
						exploded = true;
					}

					if (code != 0) {
						Log2.info("info", "explosion");
						exploded = true;
					}

					if (exploded) {
						setState(stateExplosion);
						SoundManager.getInstance().stopMusic();
						starting = true;
					}
				} else {
					// Outside countdown mode, a non-zero tick result only skips touch handling
					// this frame, and the sub-task stays open.
					if (code != 0) {
						starting = true;
					}
				}
			}

			if (!starting) {
				TouchInput t = TouchInput.getInstance();
				assert (t != null);
				if (t.readState(touchPosition, touchEvent)) {
					Log2.info("info", "touch " + touchPosition.getX()
							+ " : " + touchPosition.getY());
					switch (touchEvent.getTouchPhase()) {
					case ON_TOUCH_END: {
						// resolveTouch reads variable 0 as its step, so the variable is cleared
						// only after the touch that used it.
						if (SaveData.getVariable(0) != 0) {
							resolveTouch(document, scene);
							SaveData.setVariable(0, 0);
						}
						else {
							resolveTouch(document, scene);
						}
						Vector2D point = new Vector2D(
								touchPosition.getX(),
								touchPosition.getY());
						// touchMarker receives every release, whether or not resolveTouch handled it.
						touchMarker.trigger(point);
						break;
					}
					default:
						break;
					}
				} else {
					// A queued move is applied only on a frame with no touch to read, so a release
					// and a move are never handled on the same frame.
					if (moveTracker.getDirection() != -1) {
						performMove(gl);
					}
				}
			}
		}

		// On success the game end is posted only once the panel is idle and the message has
		// finished typing, so this check repeats each frame until both hold.
		if (SaveData.getFlag(68)) {
			Log2.info("info", "succeed");
			if (!busy) {
				Log2.info("info", "move stop");
				if (messageBox.isReady()) {
					Log2.info("info", "msg end");
					CGameActivity.getInstance().postGameEnd();
					setState(stateResult);
				}
			}
		}

		// frame counter
		SaveData.setVariable(17,
				SaveData.getVariable(17) + 1);

		// Returns 0 on every path.
		return 0;
	}

	private void resetMoveTracker() {
		moveTracker.reset();
	}

	private void clearPendingFlag() {
		SaveData.setVariable(14, 0);
	}

	public void showMessage(String message) {
		messageBox.setText(message);
	}

	public void renderScene(GL10 gl) {
		boolean sceneBusy = false;
		if (panel != null) {
			panel.drawCurrent(gl);
			sceneBusy = panel.isAnimating();
		}

		Scene scene = Document.getInstance().getCurrentSceneObject();
		// Scene objects are hidden while the panel animates a move; the buttons are drawn after
		// them.
		if (!sceneBusy) {
			scene.drawAllReversed(gl, null);
		}
		if (buttonManager != null) {
			buttonManager.drawButtons(gl);
		}
	}

	public void setButtonsInteractive(boolean newEnable) {
		if (buttonManager != null) {
			buttonManager.setInteractive(newEnable);
		}

	}

	/**
	 * Queues a move for a later idle frame and always returns false. In states 7 to 11 only state
	 * 8 accepts a move, and only to targetScene. The request is ignored while the panel is
	 * animating or null.
	 */
	public boolean tryMove(int direction, int sceneIndex) {

		boolean movable = true;
		if (7 <= getState() && 11 >= getState()) {
			if (getState() != 8) {
				movable = false;
			} else {
				if (sceneIndex != targetScene) {
					movable = false;
				}
			}
		}

		if (!movable) {
			Log2.info("info", "can't move");
		}

		if (movable && panel != null) {

			boolean animating = panel.isAnimating();
			if (!animating) {
				moveTracker.setDirection(direction);
				// Only direction 4 stores a target, and performMove reads the target only for that
				// direction.
				if (moveTracker.getDirection() == 4) {
					moveTracker.setTarget(sceneIndex);
				}
			}
		}

		return false;
	}

	boolean showIntroMessage(Document document) {
		boolean ended = true;
		// stateIntro sets messageIndex to 3 and makes the first call, which shows name 3. Each
		// later call shows 4, 5 and 6, skipping unfinished text first. Once the index passes 6 and
		// the text is done, name 130 is shown, flag 2 is set and true is returned. A call made
		// while that text still types does nothing.
		if (messageIndex > 6) {
			if (messageBox.isReady()) {

				String text = document.getLocalizedName(130);
				messageBox.setText(text);
				SaveData.setFlag(2, true);
				return ended;
			}
		} else {
			if (skipMessagesIfBusy()) {
				Log2.info("info", "skip message");
				return false;
			}

			if (messageIndex <= 6) {
				String text = document.getLocalizedName(messageIndex);
				messageBox.setText(text);
				messageIndex++;
			}
		}

		return false;
	}

	public void finish() {

		// The next updateFrame returns -1 from this state.
		setState(stateExit);
	}

	public void renderEffects(GL10 gl) {
		if (subTask != null) {
			subTask.draw(gl);
		}
		if (touchMarker != null) {
			touchMarker.draw(gl);
		}
		if (fader != null) {
			// The fader is drawn last, after the sub-task and touch marker.
			fader.draw(gl);
		}
	}

	@Override
	protected void onDispose(GL10 gl) {
		Log2.info("info", "CGame::onEnd");
		// panel and touchMarker are created in stateInit, so this needs at least one updateFrame to have
		// run.
		moveTracker = null;
		panel.dispose(gl);
		panel = null;
		touchMarker.dispose(gl);
		touchMarker = null;
		if (buttonManager != null) {
			buttonManager.dispose(gl);
			buttonManager = null;
		}

		GameTask.instance = null;
	}

	/**
	 * force skip current message if it's animating.
	 * 
	 * @return true if skipped, false otherwise
	 */
	boolean skipMessagesIfBusy() {
		boolean wasReady = messageBox.isReady();
		if (!wasReady) {
			messageBox.skipToEnd();
		}
		return !wasReady;
	}

	public int getReturnCode() {
		// Returns 132, or 29 when the current scene's text matches either name regardless of case.
		int code = 132;
		Scene scene = Document.getInstance().getCurrentSceneObject();
		String[] names = new String[] { "SCN_３つの穴暗",
				"SCN_ドア闇",
		};
		for (int i = 0; i < names.length; i++) {
			String name = scene.getText();
			if (names[i].equalsIgnoreCase(name)) {
				code = 29;
			}
		}
		return code;
	}

	void disposeSubTask(GL10 gl) {
		if (subTask != null) {
			subTask.dispose(gl);
			subTask = null;
		}
	}

	/*
	 * 游戏主管理行程
	 */
	public int updateFrame(GL10 gl) {
		// Returns -1 in stateExit and 0 in every other state. touchPosition is zeroed each frame
		// before any state reads it.
		touchEvent.reset();

		long frameTimeNew = System.currentTimeMillis();
		frameTime = frameTimeNew - lastFrameTime;
		lastFrameTime = frameTimeNew;

		int result = 0;
		Document document = Document.getInstance();
		document.drawCurrentScene(gl);
		GameRenderer renderer = GameRenderer.getInstance();

		TouchInput touchInput = TouchInput.getInstance();
		touchPosition.setX(0f);
		touchPosition.setY(0f);

		switch (getState()) {
		case stateInit: {
			panel = new BackgroundController();
			buttonManager = new ButtonManager(gl);
			touchMarker = new PressTask();

			fader = new FadeTask();
			// Phase 4 ends at alpha 0, which stateIntro and stateSettle wait for; phase 2 ends at
			// alpha 255, which stateFadeOut waits for.
			fader.setFadeDuration(65535);
			fader.setPhase(4);

			Rect2 screenRect = new Rect2();
			screenRect.setX(0.0F);
			screenRect.setY(0.0F);
			screenRect.setWidth(renderer.getViewWidth());
			screenRect.setHeight(renderer.getViewHeight());
			fader.setBounds(screenRect);

			setState(stateLoad);
			break;
		}
		case stateLoad: {
			document.initObjects(gl);
			// Loading finishes within this frame, and the fade then continues with an 800 ms
			// duration.
			fader.setFadeDuration(800);
			setState(stateIntro);
			break;
		}

		case stateIntro: {
			if (fader.getAlpha() == 0) {
				// A loaded save skips the intro; variables 0 to 17 are passed back through
				// setVariable with their own values.
				if (SaveData.getInstance().isLoaded()) {
					final int firstVariable = 0;
					final int variableCount = 18;
					for (int i = firstVariable; i < variableCount; i++) {
						SaveData.setVariable(i, SaveData.getVariable(i));
					}
					setState(stateStartMain);
					break;
				}

				// Names 0 to 2 are never shown because the intro starts at index 3.
				messageIndex = 3;
				showIntroMessage(document);
				SaveData.setVariable(17, 0);
				setState(stateWait);
			}
			break;
		}
		case stateWait: {
			boolean touched = false;
			boolean isTouched = touchInput.readState(touchPosition,
					touchEvent);
			if (isTouched) {
				switch (touchEvent.getTouchPhase()) {
				case ON_TOUCH_END: {
					touched = showIntroMessage(document);
					break;
				}
				default:
					break;
				}
			}

			if (touched) {

				setState(stateStartMain);

			}
			break;
		}
		case stateStartMain: {
			Log2.info("info", "start main");
			Scene scene = document.getCurrentSceneObject();
			scene.applyDirectionButtons();
			setState(stateMain);
			break;
		}
		case stateMain: {
			result = updateMain(gl);
			break;
		}
		case stateOpenSub: {
			// Variable 14 value 1 opens the touch panel and 2 opens the coffer. Any other value
			// opens the countdown in countdown mode, or is cleared to 0 otherwise. Control returns
			// to stateMain in the same frame.
			int paramCode = SaveData.getVariable(14);
			switch (paramCode) {
			case 1: {
				subTask = new TouchPanelTask(gl);
				break;
			}
			case 0x02: {
				subTask = new LockCofferTask(gl);
				break;
			}
			default:

				if (SaveData.getFlag(45)) {
					subTask = new CountdownTask(gl);
					break;
				}
				SaveData.setVariable(14, 0);
				break;
			}
			setState(stateMain);
			break;
		}

		case stateExplosion: {
			CGameActivity activity = CGameActivity.getInstance();

			// Calls setButtonImage(false, false, ...) on each of the activity's 12 buttons before
			// the fade to alpha 255 starts.
			for (int i = 0; i < 12; i++) {
				renderer.setButtonImage(false, false,
						activity.getButton(i), null);
			}
			fader.setFadeDuration(800); // ms
			fader.setPhase(2);
			disposeSubTask(gl);

			setState(stateFadeOut);
			if (!SaveData.getFlag(46)) {
				String text = document.getLocalizedName(26);
				messageBox.setText(text);
			}
			break;
		}
		case stateFadeOut: {

			// Runs once the screen is fully faded.
			if (fader.getAlpha() == 255) {
				Log2.info("info", "white out complete");

				if (!SaveData.getFlag(46)) {
					// tryMove accepts this because the state is 8 and the target is targetScene.
					// performMove below applies it at once.
					tryMove(4, targetScene);
				} else {
					Log2.info("info", "succeed");
				}

				// With flag 46 set nothing is queued, so this only resets the tracker.
				performMove(gl);

				fader.setFadeDuration(800);
				// messageIndex is reused here as a frame countdown: about 800 ms in
				// stateFadeDelay, then 800 ms more in stateFadeIn before the fade back starts.
				messageIndex = (int) FadeTask.millisToFrames(800);
				setState(stateFadeDelay);
			}
			break;
		}
		case stateFadeDelay: {
			messageIndex--;
			if (messageIndex <= 0) {
				messageIndex = (int) FadeTask.millisToFrames(800);
				setState(stateFadeIn);
			}
			break;
		}
		case stateFadeIn: {
			messageIndex--;
			if (messageIndex <= 0) {
				fader.setFadeDuration(800); // ms
				fader.setPhase(4);
				setState(stateSettle);
			}
			break;
		}
		case stateSettle: {
			boolean fadeDone = fader.getAlpha() <= 0;
			if (fadeDone) {
				int newState = stateMain;
				// Without flag 46 the game goes to stateEnding, which waits for one release and
				// then exits.
				if (!SaveData.getFlag(46)) {
					newState = stateEnding;
					Log2.info("info", "game over");
				}
				setState(newState);
			}
			break;
		}
		case stateEnding: {
			boolean touched = false;
			boolean isTouched = touchInput.readState(touchPosition,
					touchEvent);
			if (isTouched) {
				switch (touchEvent.getTouchPhase()) {
				case ON_TOUCH_END:
					touched = true;
					break;
				default:
					break;
				}
			}
			if (touched) {
				setState(stateExit);
			}
			break;
		}
		case stateResult:
			break;
		case stateDone:
			break;
		case stateExit: {
			result = -1;
			break;
		}
		}

		// Only panel and touchMarker stop at stateExit. messageBox and fader step every frame, so fader
		// must exist, which stateInit ensures on the first frame.
		if (getState() < stateExit) {
			if (panel != null) {
				panel.update(gl);
			}
			if (touchMarker != null) {
				touchMarker.tick(gl);
			}
		}
		messageBox.step(gl);
		fader.update(gl);
		// Input is cleared after all consumers have read it this frame.
		touchInput.reset();

		// The renderer is told about the text only on frames when the typewriter advanced.
		if (messageBox.hasStepped()) {
			renderer.postActivityUpdate(messageBox.getShownText(),
					messageBox.getFullText());
		}
		if (buttonManager != null) {
			buttonManager.tick(gl);
		}

		return result;
	}

	// ///////////////////////////////////////////////////////////////////////

	static long frameTime = 0L;

	/**
	 * Static, so the value carries over between GameTask instances.
	 */
	static long lastFrameTime = 0;

	MoveTracker moveTracker = new MoveTracker(this);

	/**
	 * The scene moved to after a failed countdown, and the only target tryMove accepts in state 8.
	 */
	final private int targetScene = 19;

	PressTask touchMarker = null;

	FadeTask fader = null;

	TypewriterText messageBox = new TypewriterText();

	GameHelper overlay = null;

	/**
	 * Holds the intro message index during the intro, and the frame countdown during
	 * stateFadeDelay and stateFadeIn.
	 */
	int messageIndex;

	ButtonManager buttonManager = null;

	BackgroundController panel = null;

	/**
	 * At most one sub-puzzle at a time. It is ticked in updateMain, drawn in renderEffects and
	 * released by disposeSubTask.
	 */
	PuzzleTask subTask = null;

	private final int stateInit = 0;

	private final int stateLoad = 1;

	private final int stateIntro = 2;

	private final int stateWait = 3;

	private final int stateStartMain = 4;

	private final int stateMain = 5;

	private final int stateOpenSub = 6;

	/**
	 * States 7 to 11 form the fade sequence in which tryMove refuses moves, apart from targetScene
	 * in state 8.
	 */
	private final int stateExplosion = 7;

	private final int stateFadeOut = 8;

	private final int stateFadeDelay = 9;

	private final int stateFadeIn = 10;

	private final int stateSettle = 11;

	private final int stateEnding = 12;

	private final int stateResult = 13;

	private final int stateDone = 14;

	/**
	 * The highest state; panel and touchMarker update only in states below it.
	 */
	private final int stateExit = 15;

	PointData touchPosition = new PointData();

	TouchGesture touchEvent = new TouchGesture();

}// class
