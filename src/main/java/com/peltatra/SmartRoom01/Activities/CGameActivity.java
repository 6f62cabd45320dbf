package com.peltatra.SmartRoom01.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltatra.SmartRoom01.ButtonManager;
import com.peltatra.SmartRoom01.GameConstants;
import com.peltatra.SmartRoom01.GameRenderer;
import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.SoundManager;
import com.peltatra.SmartRoom01.TextureManager;
import com.peltatra.SmartRoom01.TouchInput;
import com.peltatra.SmartRoom01.TouchPhase;
import com.peltatra.SmartRoom01.parse.Document;
import com.peltatra.SmartRoom01.parse.SaveData;
import com.peltatra.SmartRoom01.layout.AnimationRegistry;
import com.peltatra.SmartRoom01.layout.Frame;
import com.peltatra.SmartRoom01.task.GameTask;
import com.peltatra.SmartRoom01.task.Vector2D;
import speedbutton.GroupSelectionListener;
import speedbutton.SpeedButton;
import speedbutton.SpeedButtonGroup;
import speedbutton.TextDrawView;

/**
 * Runs the main game screen, a vertical layout that holds an optional top spacer, a message frame,
 * a GLSurfaceView drawn by GameRenderer, an item frame with a 2×6 grid of SpeedButtons, ads, and a
 * 1-pixel WebView. The touch path records the down point, then on release tries detectSwipe first;
 * if no swipe is found, it hit-tests the ButtonManager in renderer coordinates. Either way, a
 * direction or button index goes to GameTask.tryMove. The static instance and the Handler created
 * in onCreate let other code reach the activity and post work to the UI thread through
 * requestLoadUrl and postGameEnd. Item slots map button i to SaveData variable i+2, and variable 0
 * holds the selected item.
 */
public class CGameActivity extends AdsActivity implements GroupSelectionListener, View.OnClickListener {
	/**
	 * Set in onCreate and cleared in onPause only when the activity is finishing, so it is null
	 * before creation and after a finishing pause.
	 */
	private static CGameActivity instance = null;
    public static CGameActivity getInstance() {
    	return instance;
    }

	// member variables
	GameRenderer renderer;
	/**
	 * Filled in onCreate row by row, index = column + 6 × row, and button i shows the item in
	 * SaveData variable i+2.
	 */
	private SpeedButton[] buttons = new SpeedButton[12];
	private SpeedButtonGroup buttonGroup = new SpeedButtonGroup();
	/**
	 * After onCreate, holds the pixel offset from the top of the layout to the GL view (banner +
	 * message height + spacer), which onTouchEvent subtracts from touch y.
	 */
	private int margin = 0;
	TextView emptyText = null;
	
    TextDrawView messageView = null;
    GLSurfaceView glView = null;
    Handler handler = null;

    /**
     * Linear scan by equals, returning -1 when the view is not one of the twelve buttons.
     */
    private int findButtonIndex(ImageButton button) {

    	for (int i=0; i < buttons.length; i++) {
    		if ( buttons[i].equals(button) ) {
    			return i;
    		}
    	}
    	return -1;
    }
    
    /**
     * Returns a direction 0–3 only for a clear, long enough straight slide, otherwise -1. The
     * shorter axis divided by the longer must be under 0.5, and the longer axis must exceed 0.2 of
     * the renderer's swipe base size on that axis. Example: slide (100, 30) with base width 320
     * gives ratio 0.3 and rate 0.3125, so the result is right (2), if the scene allows it. A zero
     * vector skips the division and returns -1.
     */
    private int detectSwipe(Vector2D slideVector) {
	    int result = -1;    	
    	try {
		    float absX = Math.abs(slideVector.x);
			float absY = Math.abs(slideVector.y);
			if ( absX > 0 || absY > 0 ) {
				float ratio = 0;
				boolean swipeX = false;
			    
				if ( absX > absY ) {
					swipeX = true;
					ratio = absY / absX;
				} else {
					ratio = absX / absY;
				}
				
				if ( ratio < 0.5f ) {
	  		        GameRenderer renderer = GameRenderer.getInstance();
	  				float rate = 0.0f;
	  				if ( swipeX ) {
	  					rate = absX / renderer.getSwipeBaseWidth();
	  				} else {
	  					rate = absY / renderer.getSwipeBaseHeight();
	  				}
	
	  				if ( rate > 0.2 ) {	  					
	  					Log2.info("info", "**********this is gesture**********");
	  					// 0: up, 1: left, 2: right, 3: down
	  					int direction = -1;
	  					if ( swipeX ) {
	  						if ( slideVector.x > 0 ) {
	  							Log2.info("info", "right gesture");
	  							direction = 2;
	  						} else {
	  							Log2.info("info", "left gesture");
	  							direction = 1;
	  						}
	  					} else {
	  						// Screen y grows downward, so a positive y delta is a down swipe.
	  						if ( slideVector.y > 0 ) {
	  							Log2.info("info", "down gesture");
	  							direction = 3;
	  						} else {
	  							Log2.info("info", "up gesture");
	  							direction = 0;
	  						}
	  					}
	  					
	  					// A direction counts only if the current scene has a string set for it;
	  					// otherwise -1 lets the release be handled as a tap.
	  					if ( direction != -1 && Document.getInstance().getCurrentSceneObject().isStringSet(direction) ) {
	  						result = direction;
	  					}
	  				}
				}
			}
		} catch (Exception e) {
			Log2.error("exception", e.getMessage());
		}
		    
		    
	    return result;
    }

    /**
     * Builds a frame holding one ImageView with the raw image whose resource name is imageName in
     * lower case, sized by createLayoutParams in layout units (for example 320 × 36 for the
     * message frame).
     */
    private FrameLayout createFrame(String imageName, int y, int width, int height) {
    	FrameLayout frame = null;
    	try {
    		frame = new FrameLayout(this);
    		ImageView view = new ImageView(this);
    		int resId = MenuViewGroup.getResourceId(imageName.toLowerCase(), "raw", this);
    		assert(resId > 0);
    		view.setImageResource(resId);
    		RelativeLayout.LayoutParams param = RelativeXibLayout.createLayoutParams(width, height, 0.0f);
    		param.setMargins(0, 0, 0, 0);
    		frame.addView(view, param);
    	} catch (Exception e) {
    		// a frame whose image can't be set stays empty
    	}
    	return frame;
    }
    
    /**
     * downPoint is written on ACTION_DOWN and read on the following ACTION_UP to form slideVector.
     */
    private PointF downPoint = new PointF();
    private PointF upPoint = new PointF();
    private Vector2D slideVector = new Vector2D();
    
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {		
		      // Only ACTION_DOWN and ACTION_UP change state; MOVE and CANCEL are only logged.
		      int action = event.getAction();
		      
		      String act = "";
		      
		      switch(action){
		      
		        case MotionEvent.ACTION_DOWN:
		            act = "ACTION_DOWN";
		            downPoint.x = event.getX();
		            downPoint.y = event.getY();
		            break;
		        case MotionEvent.ACTION_MOVE:
		            act = "ACTION_MOVE";
		            break;
		        case MotionEvent.ACTION_CANCEL:
		            act = "ACTION_CANCEL";
		            break;
		        case MotionEvent.ACTION_UP:
		        {
			        // The renderer is needed for the scale factors that map screen pixels to game
			        // coordinates.
			        if (renderer != null) {
			            float x = event.getX();
			            float y = event.getY();
			            upPoint.x = x;
			            upPoint.y = y;
			            slideVector.setDelta(downPoint, upPoint);
			            Log2.info("info", "slide x = " + String.valueOf(slideVector.x) + " y = " + String.valueOf(slideVector.y) );
			          
		            	int result = detectSwipe(slideVector);

		            	// Touch y is made relative to the GL view before scaling. Example: margin
		            	// 294, touch y 600 → 306, scaleY 1.5 → 204.
		            	y -= getMargin();		            	
			          TouchInput touch = TouchInput.getInstance();
			          float xPos = x / renderer.getScaleX();
			          float yPos = y / renderer.getScaleY();
			          
		              ButtonManager buttonManager = ButtonManager.getInstance();
		              // With no ButtonManager, this break ends the switch, so the whole release is
		              // dropped, including a detected swipe.
		              if ( buttonManager == null) break;
		              	int ui = buttonManager.findButtonAt(xPos, yPos);
		              	// A swipe takes priority, and the button hit-test result is used only when
		              	// no swipe was found.
		              	if ( result == -1) {
				              if ( ui >= 0 ) {
				              	Log2.info("info", "uiId = " + String.valueOf(ui) + " thread = " + Thread.currentThread().getName());
			            		
				              	// UI id 10001 opens the menu for a result (request code 100)
				              	// instead of making a move.
				              	if (ui == 10001) {
					            	Intent intent = new Intent(this, CMenuActivity.class); 
					            	int requestCode = 100;
					            	startActivityForResult(intent, requestCode);
				            		result = -1;
				              	} else {
					            	result = buttonManager.getIndex(ui);
				              	}
				              } else {
				            	  result = -1;
				              }
		              	}
			          
			          // A swipe direction or a button index goes to tryMove. When neither applies
			          // and no button with a positive id was hit, the release is forwarded to
			          // TouchInput as a touch end in game coordinates.
			          if ( result >= 0 ) {
			        	  GameTask task = GameTask.getInstance();
	            		  assert(task != null);	
	            		  task.tryMove(result, -1);
		              } else if ( ui <= 0 ){
			       		touch.onTouch(xPos, yPos, TouchPhase.ON_TOUCH_END);
			          } 
			        }
		            act = "ACTION_UP";
		            break;
		        }
		      }
		      
		      Log2.info("info", "act = " + act);
		      
		} catch (Exception e) {
			Log2.error("exception", e.getMessage());
		}
		
		
	  // The superclass result is always returned, whether or not the event was acted on.
	  return super.onTouchEvent(event);
	}
	
    
	@Override
	protected void onPause() {
		super.onPause();
	    
		// GLSurfaceView must be told about pause and resume to stop and restart its render thread.
		if ( glView != null) glView.onPause();
        
		Log2.info("info", "activity.onPause");

		// When finishing, the static instance and renderer singleton are released. Otherwise the
		// GL context can be lost while paused, so textures are marked for reloading.
		if ( isFinishing() ) {
			Log2.info("info", "acitvity will be finished");	
			instance = null;
			if ( renderer != null ) {
				renderer.clearInstance();
			}
		} else {
		    TextureManager manager = TextureManager.getInstance();
			assert(manager != null);
			manager.markContextLost();				
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		if ( glView != null) glView.onResume();
	}
    
    WebView webView = null;
    
	/**
	 * Holds the last runnable posted by requestLoadUrl.
	 */
	private Runnable pendingUrlLoad = null;

    public ImageButton getButton(int i) {
    	return buttons[i];
    }
    
    String pendingUrl = null;
    boolean useHttpFetch = false;
	/**
	 * Only a request made while pendingUrl is null proceeds. Later requests are ignored until
	 * pendingUrl is cleared again. Without useHttpFetch, the load is posted to the UI handler, and
	 * only once onCreate has created the web view and the handler.
	 */
	public void requestLoadUrl(String url) {
		try {
			boolean doneRequest = false;
			// The check and the claim of pendingUrl share one lock, so when two threads call at
			// once, only one proceeds.
			synchronized(this) {
				if (pendingUrl == null ) {
					doneRequest = true;
					pendingUrl = url;
				}
			}
			if ( doneRequest) {
		        if ( useHttpFetch ) {
		    	    UrlFetchRunnable fetchRun = new UrlFetchRunnable(this);
		    	    
		    	    Thread thread = new Thread( fetchRun );
		        	thread.start();
		        } else {
			        if ( webView != null && handler != null) {
				        pendingUrlLoad = new LoadUrlRunnable(this);
				        handler.post(pendingUrlLoad);
			        }
		        	
		        }
			}
		} catch (Exception e) {
			Log2.error("exception", e.getMessage());
		}
	}

	/**
	 * messageView is created in onCreate, so calling this earlier throws a NullPointerException.
	 */
	public void setMessage(String dispText, String allText) {
		messageView.setStrAll(allText);
		messageView.setStrForDisp(dispText);
	}

	private Runnable pendingGameEnd = null;
	/**
	 * Posts SaveClearTimeRunnable to the UI thread. Before onCreate has created the handler, this
	 * does nothing.
	 */
	public void postGameEnd() {
		try {
			if ( handler != null) {
				pendingGameEnd = new SaveClearTimeRunnable(this);
				handler.post(pendingGameEnd);
			}
		} catch (Exception e) {
			Log2.error("exception", e.getMessage());
		}
	}

	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		Log2.info("info", "resultCode = " + resultCode + " requestCode = " + requestCode);
		
		// Only result codes 2 and 3 from a child screen are passed on to this activity's caller,
		// and they end the game task. Other codes, and the request code, are ignored.
		if ( resultCode == 2 || resultCode == 3 ) {
			setResult(resultCode);
        	GameTask task = GameTask.getInstance();
    		assert(task != null);	
    		task.finish();
		}
	}
	
	// buttons method
	@Override
	public void onClick(View v) {
		Log2.info("info", "listner of Activity");
		
		// Reads frame 0 of element 13 in animation 35 only to log its source position.
		Frame setFrame = AnimationRegistry.getInstance().getAnimation(35).getElement(13).getFrame(0);
		Log2.info("test:", "x:" + (int)setFrame.getSourceX() +
				" y:" + (int)setFrame.getSourceY());			  
		
		
		// Maps the clicked button to its item variable (button i → variable i+2); any other view
		// leaves -1, and nothing changes.
		int selectIndex = -1;
		for (int i = 0; i < 12; i++) {
			if ( v == buttons[i] ) {
				selectIndex = i+2;
				break;
			}
		}
		
		if ( selectIndex >= 2) {
			int bagIndex = 0;
			
			int value = SaveData.getVariable(bagIndex);					
			int selectValue = SaveData.getVariable(selectIndex);
			
			int soundId = 2;
			int selectedValue = 0;
			
			// Toggles the selection in variable 0. Clicking the item already held clears it with
			// sound 2; another item selects it with sound 1. Example: variable 5 = 7 and variable
			// 0 = 7 → variable 0 becomes 0.
			if ( value == selectValue ) {
				selectedValue = 0;
			} else {
				selectedValue = selectValue;
				soundId = 1;
			}
			SoundManager.playSe(soundId);
			SaveData.setVariable(bagIndex, selectedValue);
		}
		

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Published first so other code can reach this activity while the rest of setup runs.
		instance = this;
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);    
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		glView = new GLSurfaceView(this);
 
        // Assign our renderer.
		renderer = new GameRenderer(this.getApplicationContext());
        glView.setRenderer(renderer);
        
        
        renderer.setSwipeBaseWidth(getSwipeBaseWidth() );
        renderer.setSwipeBaseHeight(getSwipeBaseHeight() );
        
        renderer.setViewWidth( getScreenWidth() );
        renderer.setViewHeight( getScreenHeight() );
        
        
        // All sizes are in layout units scaled by getMag; for example mag 2 gives text size 36 px.
        int textSize = (int)(18.0f * RelativeXibLayout.getMag());
        Log2.info("textSize:", String.valueOf(textSize));        
        
        emptyText = new TextView(this);
        emptyText.setText("There's nothing in here anymore.");
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		emptyText.setGravity(Gravity.CENTER);
        
        messageView = new TextDrawView(this);
		
		messageView.setGravity(Gravity.CENTER);
        
        
        // The Handler is created on the UI thread, so runnables posted to it through the renderer,
        // requestLoadUrl or postGameEnd run there.
        handler = new Handler();
        renderer.setHandler(handler);
        
        
        setContentView(layout);
        
        int msgHeight = (int)(RelativeXibLayout.getMag() * 36.0f);
        
        // The GL view height keeps the game's aspect ratio for the current screen width.
        int imageHeight = (int)(getScreenWidth() / GameConstants.screenWidth * GameConstants.screenHeight);

        float size = 44.0f * RelativeXibLayout.getMag();        
        int buttonSize = (int)size;
        
        int marginX = (int)(20.0f * RelativeXibLayout.getMag());        
        int marginY = (int)(6.0f * RelativeXibLayout.getMag());
        
        int marginX2 = (int)(6.0f * RelativeXibLayout.getMag());
        int marginY2 = (int)(11.0f * RelativeXibLayout.getMag());
        
        int bannerHeight = SmartRoom01AndroidActivity.getInstance().getBannerHeight();
        
        messageView.setTextY((int)(25.0f * RelativeXibLayout.getMag()));
        
        // Spare vertical space after the message bar, game view, banner, 108-unit item frame and
        // status bar. Example: screen 1280, msg 72, image 720, banner 100, items 216, status 50 →
        // 122, added as a top spacer; a negative value adds no spacer.
        margin = getScreenHeight() - (msgHeight + imageHeight + bannerHeight + (int)(RelativeXibLayout.getMag() * 108.0f) + getStatusBarHeight());
        
        if ( margin > 0 ) {
        	layout.addView( new View(this), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, margin) );
        }
        
        
        Log2.info("margin = ", String.valueOf(margin) );
        
        // margin is reused as the touch offset, so with the figures above it becomes 100 + 72 +
        // 122 = 294.
        margin = bannerHeight + msgHeight + Math.max(margin, 0);
        int yOrigin = margin;
        
        FrameLayout messageFrame = createFrame("graphic_interface_messageframe", yOrigin, 320, 36);
        layout.addView(messageFrame);
        messageFrame.addView(messageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, msgHeight));
        messageView.setTextHeight(textSize);
        messageView.setOwner(this);
		
        // Hook up the OpenGL view.
    	layout.addView(glView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, imageHeight));
 
        yOrigin += textSize + imageHeight;
        Log2.info("debug", "yOrigin:after opengl:" + yOrigin);
        
        FrameLayout itemFrame = createFrame("graphic_interface_itemframe", yOrigin, 320, 108);
        layout.addView(itemFrame);

	  LinearLayout buttonLayouts = new LinearLayout(this);    
	  buttonLayouts.setOrientation(LinearLayout.VERTICAL);
	  itemFrame.addView(buttonLayouts);

        // Two rows of six fill buttons[0..11]. Example: row 1, column 2 → index 8. The first
        // column gets a 20-unit left margin and the others 6, and the first row gets a 6-unit top
        // margin and the second 11.
        int columns = 6;
        int rows = 2;
        
        
        LinearLayout buttonLayout = null;
        
		Log2.info("debug", "button width:" + size);

		buttonGroup.setListener(this);
		
        for (int i = 0; i < rows; i++) {
    	  buttonLayout = new LinearLayout(this);    

    	    buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
    	    buttonLayouts.addView(buttonLayout);

	        for (int j = 0; j < columns; j++) {
	        	int index = j+columns*i;
	            buttons[index] = new SpeedButton(this);
	            buttons[index].setMaxWidth(buttonSize);
	            buttons[index].setMaxHeight(buttonSize);
	        	// Each button handles its own clicks and reports to this activity; it also joins
	        	// buttonGroup, whose selection changes reach onSelectionChanged.
	        	buttons[index].setOnClickListener( buttons[index] );
	        	buttons[index].setListener(this);
	        	
	        	LinearLayout.LayoutParams param = null;
	          	param = new LinearLayout.LayoutParams( (int)size, buttonSize);
	          	
	          	int leftMargin = 0;
	          	int topMargin = 0;
	          	if ( j == 0 ) {
	          		leftMargin = marginX;
	          	} else {
	          		leftMargin = marginX2;
	          	}
	          	if ( i == 0 ) {
		          	topMargin = marginY;

	          	} else {
	          		topMargin = marginY2;
	          	}
	          	param.setMargins(leftMargin, topMargin, 0, 0);
	            buttonLayout.addView(buttons[index], param );
	            
				// Buttons start invisible with no background, and their images come through
				// setButtonImage.
				buttons[index].setVisibility(View.INVISIBLE);
				buttons[index].setScaleType(ImageView.ScaleType.FIT_XY);
				buttons[index].setBackgroundDrawable(null);
				
				buttons[index].setGroup(buttonGroup);
	        	buttonGroup.addButton(buttons[index]);
	        }
        }
 
        
        showAds(layout);

		// useHttpFetch stays false in this class, so a 1-pixel-high web view is always added, and
		// requestLoadUrl takes the handler path.
		if ( useHttpFetch == false ) {        
	       webView = new WebView(this);
	      layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 1));
	  	  ++yOrigin;
		}
	}
	

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	
    	switch (event.getAction()){
        case KeyEvent.ACTION_DOWN:
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
            	// Back key-down shows a confirm dialog with localized strings 134–137 and consumes
            	// the event, so the default back action does not close the game. Other keys and
            	// key-up events go to the superclass.
            	Document data = Document.getInstance();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(data.getLocalizedName(134));
                builder.setMessage(data.getLocalizedName(135));
    
                builder.setPositiveButton(data.getLocalizedName(137), new ConfirmClickListener(this) );
                builder.setNegativeButton(data.getLocalizedName(136), new GameDialogClickListener(this) );
    
        	    AlertDialog alert = builder.create();
        	    alert.show();
            	return true;
    	    default:
    	        break;
    	    }
    	}
	    return super.dispatchKeyEvent(event);
	}

	/**
	 * Redraws a button when its group selection changes. An item value of 0 means an empty slot,
	 * so the image is left unchanged; otherwise the item name at that value is drawn in the
	 * selected or unselected state.
	 */
	@Override
	public void onSelectionChanged(boolean selected, SpeedButton sender) {
		
		int index = findButtonIndex(sender);
		if ( index >= 0 ) {
			index += 2;
			
			int value = SaveData.getVariable(index);
			if ( value > 0 ) {
				
				String imageName = GameConstants.itemNames[value];
				GameRenderer.getInstance().setButtonImage(true, selected, sender, imageName);				
			}
		}
	}

	/**
	 * Valid only after onCreate; before that it is 0.
	 */
	public int getMargin() {
		return margin;
	}
}
