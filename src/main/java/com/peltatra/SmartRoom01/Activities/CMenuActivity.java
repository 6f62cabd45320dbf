/*
 * Title, menu and tweet screens share one pattern: each builds a RelativeXibLayout from a named
 * layout, then dispatches taps by comparing the clicked view with its button fields. Here a tap
 * first animates the view, then either saves and reports the outcome in a toast or finishes the
 * activity. The back button sets a result before finishing; resume finishes with no result set.
 */
package com.peltatra.SmartRoom01.Activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.peltatra.SmartRoom01.parse.SaveData;

/**
 * In-game menu opened by the game view's btnDebug button. The button at btnSave saves the game,
 * the one at btnBackToTitle ends the game with result 2 and the one at btnResume closes the menu.
 */
public class CMenuActivity extends AdsActivity implements View.OnClickListener {
	ImageButton saveButton = null;
	ImageButton backButton = null;
	ImageButton resumeButton = null;
	RelativeXibLayout mainView = null;

	@Override
	public void onClick(View v) {
		// The animation runs for any image view, even one that matches none of the three buttons
		// below.
		if (v instanceof ImageView) {
			mainView.setViewAnimate((ImageView) v);
		}
		if (v.equals(saveButton)) {
			boolean saved = SaveData.getInstance().save();
			Toast.makeText(this, saved ? "Saved." : "Save failed.", Toast.LENGTH_SHORT).show();
		} else if (v.equals(backButton)) {
			// The result is set before finish so the launching activity receives 2; resume leaves
			// Android's default result.
			setResult(2);
			finish();
		} else if (v.equals(resumeButton)) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Window features must be requested before setContentView, which Android rejects
		// afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		mainView = new RelativeXibLayout(this);
		RelativeLayout.LayoutParams prm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		setContentView(mainView, prm);

		// The buttons exist and forward clicks here before MenuButtonMap(this) is built, so the
		// map is made from assigned fields.
		saveButton = new ImageButton(this);
		saveButton.setOnClickListener(this);
		backButton = new ImageButton(this);
		backButton.setOnClickListener(this);
		resumeButton = new ImageButton(this);
		resumeButton.setOnClickListener(this);

		mainView.buildViews("menuviewcontroller", new MenuButtonMap(this), this);
		showAds(mainView);
	}
}
