package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the AdMob banner view: a plain empty View with only the members AdsActivity calls.
 * Ad services are not rebuilt here, so it shows no ad.
 */
public class AdView extends View {
	/**
	 * size and publisherId are dropped, whereas the AdMob view sizes itself from the AdSize and
	 * uses the publisher id to request ads.
	 */
	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
