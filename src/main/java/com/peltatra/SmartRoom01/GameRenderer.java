/*
 * Renders the game with OpenGL ES 1.x as a GLSurfaceView renderer and passes UI work to the
 * Android handler. onSurfaceCreated sets up GL state and, when the framebuffer extension is
 * present and the main activity allows it, a 512x512 offscreen texture target. onSurfaceChanged
 * records the view size and scale. Each onDrawFrame measures FPS and advances the RenderState
 * machine. In MAIN it updates the GameTask and draws either through the offscreen texture or
 * straight to the screen. handleVariableChange and postActivityUpdate hand values to posted tasks
 * through shared fields, and setButtonImage waits for the UI side to finish.
 */
package com.peltatra.SmartRoom01;

import speedbutton.SpeedButton;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.widget.ImageButton;

import com.peltatra.SmartRoom01.Activities.CGameActivity;
import com.peltatra.SmartRoom01.Activities.SmartRoom01AndroidActivity;
import com.peltatra.SmartRoom01.parse.Document;
import com.peltatra.SmartRoom01.parse.PointData;
import com.peltatra.SmartRoom01.task.GameTask;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

public class GameRenderer implements GLSurfaceView.Renderer{
	
	/**
	 * Set by the constructor, so getInstance returns the latest renderer; cleared by clearInstance
	 * and by the FINISH state.
	 */
	static GameRenderer instance = null;
	private Runnable buttonTask;
	private Runnable activityTask;
	/**
	 * setViewWidth and setViewHeight divide the view size by these base sizes to get scaleX and
	 * scaleY.
	 */
	private final float baseWidth = GameConstants.screenWidth;
	private final float baseHeight = GameConstants.screenHeight;
	private float viewWidth;
	private float viewHeight;
	private float scaleX = 0.0f;
	private float scaleY = 0.0f;
	private float swipeBaseWidth;
	private float swipeBaseHeight;
	/**
	 * Item index to dispatch on the next MAIN frame; -1 means none, and it is restored right after
	 * dispatch.
	 */
	private int pendingItemIndex = -1; // アイテムチェンジ
	private RenderState renderState = RenderState.INIT;
	private PointData scene = null;
	private GameTask taskManager = null;
	// フレームバッファオブジェクト用変数
	private Texture offscreenTarget = null;
	private int framebufferId = -1;
	private boolean framebufferSupported = false;
	/**
	 * renderFrame divides the base screen size by these sizes to get the texture coordinates.
	 */
	private final int fboWidth = 512;
	private final int fboHeight = 512;
	private TextureManager textureManager = null;
	
	//message用define
	private Handler handler = null;
	/**
	 * Written by postActivityUpdate, then read and nulled by ActivityUpdateTask; a null name means
	 * nothing is waiting.
	 */
	String pendingName = null;
	String pendingValue = null;
	
	/**
	 * Chosen by setButtonImage and read by ButtonImageTask; stays -1 until a pressed image is
	 * looked up.
	 */
	int buttonImageId = -1;
	/**
	 * Created with a count of one for each off-main-thread setButtonImage call, and set back to
	 * null once the wait ends.
	 */
	CountDownLatch imageLatch = null;
	
	//FPS計測用変数
	private final int framesPerSample = 600;
	private int framesRemaining=framesPerSample;
	private long sampleStartMillis=0;
	
	//頂点バッファ用オブジェクト
	FloatBuffer vertexBuffer = null;
	FloatBuffer colorBuffer = null;
	FloatBuffer texCoordBuffer = null;
	
	/**
	 * Registers this object as the static instance and creates the texture manager and GameTask
	 * used by every later frame.
	 */
	public GameRenderer(final Context context){
		//static
		instance = this;
		textureManager = new TextureManager();
		taskManager = new GameTask();
	}

	//create function
	/**
	 * テクスチャ作成
	 * @param gl
	 * @param width
	 * @param height
	 * @return
	 */
	private int createTexture(GL10 gl,int width,int height){
		//テクスチャID用バッファを準備
		int []createTxr = new int[1];
		//テクスチャID作成
		gl.glGenTextures(1, createTxr, 0);
		
		//テクスチャ登録
		int textureID = createTxr[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureID);
		// Null pixel data allocates width by height RGBA storage without uploading anything, so
		// the texture can act as a render target; it is still bound on return.
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, width, height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, null);

		//フィルタリング
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		
		//端までshot
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,GL10.GL_REPEAT);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,GL10.GL_REPEAT);
		
		return textureID;
	}
	
	/**
	 * フレームバッファ作成
	 * @param gl
	 * @param width
	 * @param height
	 * @param textureId
	 * @return
	 */
	private int createFramebuffer(final GL10 gl,int width,int height,int textureId){
		
		// Only reached after initGlState found GL_OES_framebuffer_object, so the extension
		// interface is available.
		GL11ExtensionPack gl2 = (GL11ExtensionPack)gl;
		int []fb = new int[1];
	
		//フレームバッファ生成
		gl2.glGenFramebuffersOES(1, fb, 0);
		int framebufferId = fb[0];
		//作成したフレームバッファを有効に
		gl2.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES,framebufferId);
		
		
		int[] rb = new int[1];
		gl2.glGenRenderbuffersOES(1, rb, 0);
		int renderbufferId = rb[0];
		gl2.glBindRenderbufferOES(GL11ExtensionPack.GL_RENDERBUFFER_OES, renderbufferId);
		// The depth storage matches the texture's size; attachments of differing size would fail
		// the completeness check below.
		gl2.glRenderbufferStorageOES(GL11ExtensionPack.GL_RENDERBUFFER_OES, GL11ExtensionPack.GL_DEPTH_COMPONENT16, width, height);
		//フレームバッファに関連付け
		gl2.glFramebufferRenderbufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, GL11ExtensionPack.GL_DEPTH_ATTACHMENT_OES, GL11ExtensionPack.GL_RENDERBUFFER_OES, renderbufferId);
		
		
		// フレームバッファにテクスチャを関連づける
		gl2.glFramebufferTexture2DOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES,
										GL11ExtensionPack.GL_COLOR_ATTACHMENT0_OES,
										GL10.GL_TEXTURE_2D, textureId, 0);
		
		// フレームバッファの完成度をチェック
		int status = gl2.glCheckFramebufferStatusOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES);
		// An incomplete framebuffer aborts setup, with the status in hex in the message.
		if(status !=GL11ExtensionPack.GL_FRAMEBUFFER_COMPLETE_OES)
			throw new RuntimeException("Framebuffer is not complete: " + Integer.toHexString(status));
		
		// 終了時にフレームバッファを0に戻す
		gl2.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, 0);
		// Binding 0 above sends later drawing to the default framebuffer until renderFrame binds
		// this id again.
		return framebufferId;
	}
	
	/**
	 * float値を頂点バッファに変換し、返却する
	 * @param values
	 * @return
	 */
	public static final FloatBuffer toFloatBuffer(float[] values){
		// Four bytes per float, so 8 values give a 32-byte direct buffer; native byte order lets
		// GL read it as floats.
		ByteBuffer buffer = ByteBuffer.allocateDirect(values.length * 4);
		buffer.order(ByteOrder.nativeOrder());
		FloatBuffer retBuffer = buffer.asFloatBuffer();
		retBuffer.put(values);
		retBuffer.position(0);
		return retBuffer;
	}

	
	
	
	/**
	 * createTask and dispose taskManager
	 * @param id
	 * @param gl object
	 */
	private void dispatchTask(int id, GL10 gl){
		taskManager.tryMove(4, id);
	}
	
	/**
	 * フレームデータをレンダリングする
	 * @param gl
	 */
	private void renderFrame(final GL10 gl){
		// The framebuffer path draws the scene into the offscreen texture, draws that texture as a
		// quad over the view, then draws effects directly on screen. The fallback path draws only
		// the scene, straight to the screen.
		if(framebufferSupported){
			//フレームバッファが利用可能な場合
			
			//オフスクリーンレンダリングでテクスチャに描画する
			GL11ExtensionPack gl2 = (GL11ExtensionPack)gl;
			//描画先をフレームバッファに設定
			gl2.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, framebufferId);
			//設定終了
			//ビューポートの設定
			gl.glViewport(0,0,fboWidth,fboHeight);
			//投影行列を初期化
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();
			
			//レンダリング範囲を設定
			gl.glOrthof(-1,1,-1,1,0.5f, -0.5f);
			gl.glLoadIdentity();
			
			//3D画面初期化色 red,green,blue,alpha
			gl.glClearColor(0.0f, 0.0f, 1.0f, 1.0f);
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			
			//上下逆に描かれる模様
			gl.glScalef(1.0f,-1.0f,1.0f);
			
			//frame buffer に描画
			taskManager.renderScene(gl);
			
			//////////////////////////////////////////////////////////
			////////描画対象をフレームバッファからバックバッファに戻す////
			//////////////////////////////////////////////////////////
			gl2.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, 0);
			
			//画面クリア
			
			//ビューポートの設定
			gl.glViewport(0, 0, (int)viewWidth,(int)viewHeight);
			//レンダリング範囲を設定
			gl.glOrthof(-1,1,-1,1,0.5f,-0.5f);
			
			//クリアカラー設定 red,green,blue,alpha
			gl.glClearColor(1.0f, 0.0f, 1.0f, 1.0f);
			// Once the framebuffer is unbound, the screen is cleared to magenta before the quad is
			// drawn.
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			
			//フレームバッファの内容をテクスチャとしてセット
			gl.glBindTexture(GL10.GL_TEXTURE_2D, offscreenTarget.getHandle());
			gl.glLoadIdentity();
			
			//テクスチャ有効化
			//テクスチャfor フレームバッファ
			gl.glActiveTexture(GL10.GL_TEXTURE0);
			
			// u and v are the far texture corner passed to drawTexturedQuad; the near corner is
			// 0,0.
			float u = GameConstants.screenWidth / fboWidth;
			float v = GameConstants.screenHeight / fboHeight;

			// The three buffers are built once on the first framebuffer frame from zero-filled
			// arrays, then reused on every later frame.
			if(vertexBuffer == null){
				//頂点座標セット
				float[] vertex = new float[8];
				//テクスチャ座標セット
				float[] txrcoord = new float[16];
				
				float[] color = new float[8];
				
				float array[][] = {vertex,txrcoord,color};
	
				for(int i=0;i<array.length;i++){
					for(int p=0;p<array[i].length;p++){
						array[i][p] = 0.0f;
					}
				}
				vertexBuffer = toFloatBuffer(vertex);
				colorBuffer = toFloatBuffer(txrcoord);
				texCoordBuffer = toFloatBuffer(txrcoord);

			}
			
			
			GlRenderUtil.drawTexturedQuad(gl, 0.0f, 0.0f, 1.0f, 1.0f, offscreenTarget, 1.0f , 1.0f , 1.0f, 1.0f,
					0.0f, 0.0f, u, v,vertexBuffer,colorBuffer,texCoordBuffer);
			
			// Effects go straight to the default framebuffer after the quad, so they sit on top of
			// the scene; only this path calls it.
			taskManager.renderEffects(gl);
			
			
		}
		else{
			//フレームバッファが未対応の場合
			gl.glViewport(0, 0, (int)viewWidth,(int)viewHeight);
			// Without the framebuffer, the projection gets the same orthographic range and the
			// modelview is reset before GameTask draws to the screen.
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();
			gl.glOrthof(-1,1,-1,1, 0.5f,-0.5f);
			
			//モデルビュー行列
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();
			gl.glClearColor(0.0f,0.0f,1.0f,1.0f);
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			
			//配下のタスクマネジャーが扱う
			taskManager.renderScene(gl);
			
		}
	}
	
	/**
	 * 文字列を解析し、Extensionのサポート有無を確認
	 * 1 文字列
	 * 2 対象の拡張
	 * @return
	 */
	private boolean hasExtension(final GL10 gl , String extension){
		// Padding both sides with spaces means only a whole space-separated token matches; a name
		// that is just a prefix of a longer extension is not found.
		final String extensions = " "+gl.glGetString(GL10.GL_EXTENSIONS)+" ";
		return extensions.indexOf(" "+extension+" ")>=0;
	}
	
	/**
	 * GLの状態を初期化
	 * @param gl
	 */
	private void initGlState(GL10 gl){
		framebufferSupported = hasExtension(gl, "GL_OES_framebuffer_object");
		
		SmartRoom01AndroidActivity mainActivity = SmartRoom01AndroidActivity.getInstance();
		// When the main activity instance exists, its isActive result must also be true; with no
		// instance, the extension check alone decides.
		if(null != mainActivity && framebufferSupported)framebufferSupported = mainActivity.isActive();
		
		
		//アルファテスト対応
		gl.glEnable(GL10.GL_ALPHA_TEST);
		//ブレンディング有効化
		gl.glEnable(GL10.GL_BLEND);
		//色ブレンド係数
		gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		//テクスチャ有効化
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
			// MODULATE multiplies texture color by the current color; the wrap and filter settings
			// below act on whichever texture is bound now.
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);		

			//テクスチャ平面作成
			gl.glTexParameterx(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S,GL10.GL_REPEAT);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T,GL10.GL_REPEAT);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		
        	// Runs on every onSurfaceCreated, so each new surface gets a new texture and
        	// framebuffer.
        	if(framebufferSupported){
        		Log2.info("info","frame buffer enable");
        		offscreenTarget = new Texture();
        		//テクスチャ作成
        		int textureId = createTexture(gl,fboWidth,fboHeight);
        		PointData size = new PointData();
        		offscreenTarget.setSize(size);
        		offscreenTarget.setHandle(textureId);
        		//フレームバッファ作成
        		this.framebufferId = createFramebuffer(gl, fboWidth, fboHeight, offscreenTarget.getHandle());
        	}else{
        		Log2.info("info","frame buffer disable");
        	}
	}
	
	public static GameRenderer getInstance() {
		return instance;
	}

	/**
	 * calculate frame count
	 */
	private void countFps(){
		
		if(framesRemaining == framesPerSample){
			sampleStartMillis = System.currentTimeMillis();
		}
		
		framesRemaining--;
		if(framesRemaining <= 0){
			long current = System.currentTimeMillis();
			//スタートから経過した時間(sec)
			double elapsed = (current-sampleStartMillis)/1000.0;
			//FPS
			double fps = (double)framesPerSample / elapsed;
			long timePerDraw = GameTask.getFrameTime();
			Log2.info("info", "FPS:" + String.valueOf(fps) + " 1frame " +String.valueOf(timePerDraw));
			// The end time becomes the next start and the counter resets, so the next call
			// re-stamps the start.
			sampleStartMillis = current;
			framesRemaining = framesPerSample;			
		}
	}    
	
    //getter/setter
	public float getScaleX() {
		return scaleX;
	}

	public void setSwipeBaseWidth(float swipeBaseWidth) {
		this.swipeBaseWidth = swipeBaseWidth;
	}

	// CHANGE COMMAND PARAM
	public void handleVariableChange(int type,int value){
		
		// Type 17 is ignored. Types 2 to 13 each update one item button, type 0 handles selection,
		// and other types only log.
		if(17 != type ){
			Log2.info("info", "onChangeVariable");

			CGameActivity activity = CGameActivity.getInstance();
			// Type minus 2 picks the button, so type 2 is button 0 and type 13 is button 11. Value
			// 0 hides it; any other value shows the image named by itemNames[value].
			if(2 <= type && type <= 13){
				//render type include activity index
				ImageButton btn = activity.getButton(type - 2);
				//今セットしたいイメージボタンのindex def to -> itemNames
				boolean pressed = false;
				if(0 == value)pressed = false;
				else{
					pressed = true;
					if(6 == type && 11 == value){
						Log2.info("info", "fire");
					}
				}
				boolean updated = setButtonImage(pressed,false,btn, GameConstants.itemNames[value]);
				assert(updated);
			} else if (0 == type) {
				if (0 == value) {
					Log2.info("info", "各ボタンの選択状態を解除");
					// Indices 0 to 11 are the same twelve buttons reached by types 2 to 13.
					for (int i = 0; i <= 11; i++) {
						ImageButton temp = activity.getButton(i);
						activity.onSelectionChanged(false,(SpeedButton) temp);
					}
				} else {
					Log2.info("info", "select item " + GameConstants.itemNames[value]);
					Document doc = Document.getInstance();
					//item index logical 0 + def 110-1
					String message = doc.getLocalizedName(value + 110 - 1);
					// The text is Document entry value + 109; for example, value 3 reads entry
					// 112.
					taskManager.showMessage(message);
				}
			}
		}
	}
	
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	
	/**
	 * setMessage
	 */
    public void postActivityUpdate(String name,String value){
    	
    	//data to UI Thread mess queue
    	pendingName = name;
    	pendingValue = value;
    	
    	// The values are stored before posting so the task can read them. With no handler, nothing
    	// is posted. A second call before the task runs overwrites the pair, so only the latest
    	// pair is delivered.
    	try{
    		//post to UI
    		if(null != handler){
    			activityTask = new ActivityUpdateTask(this);
    			handler.post(activityTask);
    		}
    	}catch(Exception e){
    		Log2.error("exception", e.getMessage());
    	}
    }
	
    /**
     * items Set handler
     * @param pressed
     * @param precondition
     * @param b
     * @param name
     * @return
     */
	public boolean setButtonImage(boolean pressed,boolean precondition,ImageButton b,String name){
		
		boolean ret = false; 
		
		try{
			
			// The result is true unless an exception is caught, including an interrupted wait on
			// the latch.
			ret = true;
			
			CGameActivity gameActivity = CGameActivity.getInstance();
			
			if(pressed){
				// The name is the prefix, then down_ when precondition is set or up_ otherwise,
				// then the item name. It is looked up among raw resources, and getIdentifier gives
				// 0 when none matches.
				String resToFind = "graphic_interface_itemicons_";
				//個別指定
				if(precondition){
					resToFind = resToFind + "down_";
				}else{
					resToFind = resToFind + "up_";
				}
				resToFind = resToFind+name;
				buttonImageId = gameActivity.getResources().getIdentifier(resToFind, 
						"raw",
						gameActivity.getPackageName());				
			}
			
			// On the thread named main, the button changes directly. Any other thread posts
			// ButtonImageTask and waits on the latch until it runs. If handler is null, an
			// off-main call changes nothing and still returns true.
			if(Thread.currentThread().getName().equalsIgnoreCase("main")){
				Log2.info("info", "call from main");
					b.setImageResource(buttonImageId);
					b.setVisibility(ImageButton.VISIBLE);
			}else{
				//get handler
				if(handler != null){
					Log2.info("info", "current thread name is " +Thread.currentThread().getName());
					imageLatch = new CountDownLatch(1);
					//handle it 		
					buttonTask = new ButtonImageTask(this,pressed,b);
					handler.post(buttonTask);
					
					//UIスレッドの処理完了を待つ
					imageLatch.await();imageLatch = null;				
					
				}
			}
			Log2.info("info","finish set method");
		}catch(Exception e){
			ret = false;
			Log2.error("exception", e.getMessage());
		}
		
		return ret;
	}

	
	public float getSwipeBaseWidth() {
		return swipeBaseWidth;
	}

	public void setSwipeBaseHeight(float swipeBaseHeight) {
		this.swipeBaseHeight = swipeBaseHeight;
	}

	public void setViewWidth(final float viewWidth) {
		this.viewWidth = viewWidth;
		// For example, a view twice the base width gives scaleX 2.0.
		this.scaleX = this.viewWidth / this.baseWidth;
	}

	public boolean isFramebufferSupported() {
		return framebufferSupported;
	}

	public void setViewHeight(final float viewHeight) {
		this.viewHeight = viewHeight;
		this.scaleY = this.viewHeight / this.baseHeight;
	}

	public float getScaleY() {
		return scaleY;
	}

	public float getSwipeBaseHeight() {
		return swipeBaseHeight;
	}

	public float getViewWidth() {
		return viewWidth;
	}

	public float getViewHeight() {
		return viewHeight;
	}

	public void clearInstance() {
		instance = null;
	}
	
	
	@Override
	public void onDrawFrame(GL10 gl) {
		//FPS計測開始
		countFps();
	
		// Only MAIN sets this, so INIT and finishing frames draw nothing.
		boolean isRender = false;
		//game state machine
		switch (renderState) {
		
		case INIT: {
				// indicate gameStart
				renderState = RenderState.MAIN;
				
				//create first task object
				//offScreen/onScreen
				dispatchTask(3, gl);				
				// INIT runs once: it moves to MAIN, dispatches task 3 and lets the Document create
				// its GL objects.
				Document document = Document.getInstance();
				
				document.initObjects(gl);
				break;
			}
			
			case MAIN: {
				// game main
				isRender = true;
				//change action or other activity but not listen Event then change MainAction
				if (pendingItemIndex >= 0) {
					// A pending item is dispatched before the frame update and cleared, so it runs
					// only once.
					dispatchTask(pendingItemIndex, gl);
					pendingItemIndex = -1;
				}
				
				if (null != scene) {
					scene = null;
				}
				
				
				
				// An updateFrame result of -1 ends play: GameTask is disposed, the state moves to
				// TO_FINISH and this frame is not drawn.
				if (-1 == taskManager.updateFrame(gl)) {

					taskManager.dispose(gl);
					renderState = RenderState.TO_FINISH;
					isRender = false;
				}
				break;
			}
			
			// Runs once: releases all textures, clears the busy flag and finishes the
			// activity. FINISH then only clears the static instance.
			case TO_FINISH: {
				Document document = Document.getInstance();
				document.releaseObjects(gl);
			
				textureManager.releaseAll(gl);
				renderState = RenderState.FINISH;
				
				SmartRoom01AndroidActivity inst = SmartRoom01AndroidActivity.getInstance();
				inst.setBusy(false);
			
				CGameActivity mainActivity = CGameActivity.getInstance();
				mainActivity.finish();
				
				break;
			}
			
			case FINISH:{
				// getInstance now returns null; the state stays FINISH, so every later frame
				// repeats this.
				instance = null;
				break;
			}
			
			default :{
				break;
			}
		}
		
		// context枯れてないならレンダリング
		if (textureManager.isContextLost() == false && isRender) {
			// Drawing is also skipped while the texture manager reports a lost context.
			renderFrame(gl);
		}

	}



	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		Log2.info("info", "------------onSurfaceChanged------------");
		setViewWidth(width);
		setViewHeight(height);
		
		//最大テクスチャサイズを取得
	    int[] info = new int[1];
	    gl.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, info, 0);
	    Log2.info("glinfo", "Max texture size = " + info[0]);
		
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// GL state and the offscreen target are rebuilt before any lost textures are reloaded.
		Log2.info("info", "============onSurfaceCreated============");
		//コンテキストの状態によって再作りする
		initGlState(gl);
		
		// Textures are reloaded only when the texture manager reports that the context was lost.
		if(textureManager.isContextLost()){
			textureManager.reloadAll(gl);
		}
		
	}
	
	
}
