/*
 * Builds the title screen's root layout and buttons, picks the ad network and shows the banner. It
 * runs on the handler thread that PostSetupRunnable posts it to.
 */
package com.peltatra.SmartRoom01.Activities;

import android.widget.RelativeLayout;

import com.peltatra.SmartRoom01.AdsType;
import com.peltatra.SmartRoom01.GameConstants;
import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.parse.Document;

class SetupViewRunnable implements Runnable {
	PostSetupRunnable parentRunnable ;
	
	SetupViewRunnable(PostSetupRunnable parentRunnable) {
		this.parentRunnable = parentRunnable;
		
	}

	public void run() {
		try {

			SmartRoom01AndroidActivity activity = SmartRoom01AndroidActivity
					.getInstance();

			// Setup happens once: a later run finds mainViewController already set and does
			// nothing.
			if (parentRunnable.owner.mainViewController == null) {
				parentRunnable.owner.mainViewController = new RelativeXibLayout(activity);

				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

				parentRunnable.owner.setContentView(
						parentRunnable.owner.mainViewController, layoutParams);
				parentRunnable.owner.createButtons(activity);
				
				
				Document document = Document.getInstance();
				// When no network is configured, language index 0 picks a network at random and
				// any other language uses AdMob; a configured network is always used as is.
				if(GameConstants.adsType == AdsType.ADSTYPE_NONE){
					if(document.getLanguageIndex() == 0){
						AdsActivity.chooseRandomAdsType();
					}else{
						AdsActivity.setAdsType(AdsType.ADSTYPE_ADMOB);
					}
				}else{
					AdsActivity.setAdsType(GameConstants.adsType);
				}

				// A banner is added only when none exists yet, which prevents a second ad view in
				// the same layout.
				if(parentRunnable.owner.adView == null){
					boolean result = parentRunnable.owner.showAds(parentRunnable.owner.mainViewController);
					assert result == true;
				}else{
					Log2.info("info", "ads was already exists");
				}

			}

		} catch (Exception ex) {
			Log2.error("exception",ex.getMessage());
			assert false;
		}

	}

}
