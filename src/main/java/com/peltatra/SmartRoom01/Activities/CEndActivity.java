/*
 * Shows the end-of-game screen, built from the "androidendviewcontroller" layout, with share,
 * close and store buttons. onCreate creates the three buttons before handing the layout build to
 * EndButtonMap, and sets result code 2 as the default answer to the caller. onClick animates the
 * tapped view and then dispatches on which button it was. Share first checks connectivity, then
 * either opens CTweetActivity or returns result 3 when no OAuth token exists. The store button
 * opens the app's store page. The connectivity manager is assigned at the end of onCreate, so the
 * share path works only after onCreate has run.
 */
package com.peltatra.SmartRoom01.Activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.R;
import com.peltatra.SmartRoom01.SoundManager;
import com.peltatra.SmartRoom01.parse.Document;
import xib.XibLoader;

public class CEndActivity extends AdsActivity implements View.OnClickListener, Animation.AnimationListener {
	// override
	@Override
	public void onAnimationStart(Animation animation) {
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		// The listener is attached to fadeInAnimation in onCreate, and this callback only logs.
		Log2.info("info", "onAnimationEnd");			
	}	
	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	// member variables
    ImageButton shareButton = null;
    ImageButton closeButton = null;
    ImageButton marketButton = null;
	XibLoader viewController = null;
    
    private Animation fadeInAnimation;
    /**
     * Assigned at the end of onCreate and dereferenced on every share click.
     */
    private ConnectivityManager connectivityManager = null;
    RelativeXibLayout mainView = null;

    /**
     * Used for both offline cases of the share button; the dialog can be cancelled, and its OK
     * button is handled by EndDialogClickListener.
     */
    private void showOfflineDialog() {
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("");
	    builder.setMessage("device is offline");
	    builder.setPositiveButton("OK", new EndDialogClickListener(this) );
	    
	    builder.setCancelable(true);	    
	    
	    AlertDialog alert = builder.create();
	    alert.show();
	}
	
	@Override
	public void onClick(View view) {
		// ImageButton extends ImageView, so each of the three buttons gets the layout's tap
		// animation before the click is dispatched.
		if ( view instanceof ImageView) {
			mainView.setViewAnimate( (ImageView)view );
		}
		
		
		if ( view.equals(closeButton) ) {
			finish();
		} else if ( view.equals(shareButton) ) {
			// getActiveNetworkInfo returns null when there is no default network, and a non-null
			// info can still be disconnected, so both cases show the offline dialog and stop.
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			if (info == null) {
				Log2.info("info", "no network connection!");
				showOfflineDialog();
				return;
			}
			if ( info.isConnected() == false) {
				Log2.info("info", "not connecting");
				showOfflineDialog();
				return;				
			}
			
			SmartRoom01AndroidActivity smartRoom = SmartRoom01AndroidActivity.getInstance();
			// Without a token, the screen closes with result 3 in place of the default 2, and the
			// caller handles the OAuth step.
			if ( smartRoom.hasOAuthToken() ) {
			    try {		    	
			    	Intent intent = new Intent(this, CTweetActivity.class);
			    	if ( intent != null ) {
			    		startActivity(intent);
			    		// Music is stopped only after startActivity returned without throwing.
			    		SoundManager.getInstance().stopMusic();
			    	}		    	
				} catch (Exception e) {
					Log2.error("exception", e.getMessage());
				}		
			} else {
				Log2.info("info", "need oauth");
				setResult(3);
				finish();
			}
		} else if ( view.equals(marketButton) ) {
			// A market: URI needs a store app to handle it; if none is installed, startActivity
			// throws ActivityNotFoundException, which is logged, and the screen stays open.
			Uri uri = Uri.parse("market://details?id=com.peltatra.SmartRoom01");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			if ( intent != null ) {
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Log2.error("exception", e.getMessage());
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
	    // Android requires requestWindowFeature to be called before setContentView, which follows.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    
        mainView = new RelativeXibLayout(this);
		
        viewController = SmartRoom01AndroidActivity.getInstance().getController("androidendviewcontroller");

    	RelativeLayout.LayoutParams prm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    	setContentView(mainView, prm);
    
	    // The buttons must exist before buildViews runs, because the button map handed to it is
	    // built from this activity.
	    shareButton = new ImageButton(this);
	    shareButton.setOnClickListener(this);
	    
	    closeButton = new ImageButton(this);
	    closeButton.setOnClickListener(this);
	    
	    marketButton = new ImageButton(this);
	    marketButton.setOnClickListener(this);
	    
		EndButtonMap buttonMap = new EndButtonMap(this);

		mainView.buildViews("androidendviewcontroller", buttonMap, this);

		// Default result for a plain close; the share path may replace it with 3.
		setResult(2);
		
    	fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
    	fadeInAnimation.setAnimationListener(this);
		// Language index 2 hides sharing, but the button stays in the layout.
		if ( Document.getInstance().getLanguageIndex() == 2 ) {
	    	shareButton.setVisibility(View.INVISIBLE);
		}
		
		showAds(mainView);
		
		connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);	    
	}	
}
