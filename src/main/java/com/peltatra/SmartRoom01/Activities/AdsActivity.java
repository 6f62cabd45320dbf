/*
 * Base activity that places one banner ad at the bottom of a layout and holds screen metrics that
 * every game screen shares. The metrics live in static fields, so a value one activity sets is
 * seen by all of them in the process. setDensity must be called before showAds, because each
 * banner height is derived from the density. An ad network is first picked with setAdsType or
 * chooseRandomAdsType. showAds then builds that network's banner, attaches it to the container,
 * and records the height of the first banner it shows.
 */
package com.peltatra.SmartRoom01.Activities;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Random;

// Ad SDK banner views: c.a.a.v is nend's, jp.a.a.as AdLantis's and jp.b.a.a.c_2 i-mobile's.
import c.a.a.v;
import jp.a.a.as;
import jp.b.a.a.c_2;
import com.peltatra.SmartRoom01.AdsType;
import com.peltatra.SmartRoom01.GameConstants;
import com.peltatra.SmartRoom01.Log2;

public class AdsActivity extends Activity{
	
	/**
	 * Static, so every AdsActivity subclass reads the same screen size whichever instance set it.
	 */
	private static int screenWidth = 0;
	private static int screenHeight = 0;
	/** Reference lengths for swipe detection: the screen size in pixels. */
	private static float swipeBaseWidth = 0.0f;
	private static float swipeBaseHeight = 0.0f;
	/**
	 * Each banner height is about density * 50, so density 2.0 gives a 100 px banner; while
	 * density is still 0 the banner height is 0.
	 */
	private static float density = 0.0f;
	/**
	 * Written only by showAds, and only while it is still 0, so it keeps the height of the first
	 * banner shown.
	 */
	private static int bannerHeight = 0;
	/**
	 * Starts from the configured GameConstants.adsType; setAdsType or chooseRandomAdsType replace
	 * it before showAds reads it.
	 */
	private static AdsType adsType = GameConstants.adsType;

	/**
	 * The banner view the last showAds call added; SetupViewRunnable checks it for null so it does
	 * not add a second banner.
	 */
	protected View adView = null;
	
	/**
	 * Stores the network that the next showAds uses and logs its enum name.
	 */
	public static void setAdsType(AdsType adsType){
		AdsActivity.adsType = adsType;
		String adsName = null;
		switch(adsType){  
		  case ADSTYPE_NEND:   
			  adsName="ADSTYPE_NEND";
			  break;  
		  case ADSTYPE_ADMOB:   
			  adsName="ADSTYPE_ADMOB";
			  break;  
		  case ADSTYPE_ADLANTIS:   
			  adsName="ADSTYPE_ADLANTIS";
			  break;  
		  case ADSTYPE_I_MOBILE:  
			  adsName="ADSTYPE_I_MOBILE";
			  break;  
		  case ADSTYPE_NONE:
		default:
			assert false;
			break;  
		}
		Log2.info("info", "====== AdsType was set to " + adsName + " ============");
	}
	
	public static void setDensity(float density){
		AdsActivity.density = density;
	}

	private static void setBannerHeight(int bannerHeight){
		AdsActivity.bannerHeight = bannerHeight;
	}
	
	public static float getDensity(){
		return AdsActivity.density;
	}
	
	
	/**
	 * Picks AdLantis, i-mobile or nend with weights 2:4:4. The weights sum to 10, the random
	 * number is folded into 0..9, and the weights are subtracted in order until the remainder goes
	 * below zero.
	 */
	public static void chooseRandomAdsType(){
		AdsType adsType = AdsType.ADSTYPE_NONE;
		int seedValue = new Random().nextInt();
		AdsType ads[] = new AdsType[]{AdsType.ADSTYPE_ADLANTIS, AdsType.ADSTYPE_I_MOBILE, AdsType.ADSTYPE_NEND};

		int weight[] = new int[]{2, 4, 4};
		
		int sumWeight = 0;
		for(int idx =0; idx < weight.length; idx++){
			sumWeight += weight[idx];
		}
		
		// For example, seedValue >> 8 = 1234567 gives 7, and 7-2=5, 5-4=1, 1-4=-3 selects NEND. A
		// value of -13 gives -3, negated to 3, and 3-2=1, 1-4=-3 selects I_MOBILE.
		int adNo = (seedValue >> 8) % sumWeight;
		if (adNo < 0) {
			adNo = 0 - adNo;
		}

		// pick an ad network at random according to its weight
		for(int idx = 0; idx < weight.length; idx++){
			adNo -= weight[idx];
			if(adNo < 0){
				adsType = ads[idx];
				break;
			}
		}
		assert adsType != AdsType.ADSTYPE_NONE;
		AdsActivity.setAdsType(adsType);
	}
	
	public static int getBannerHeight() {
		return bannerHeight;
	}


	
	public static AdsType getAdsType() {
		return adsType;
	}
	public int getScreenWidth() {
		return screenWidth;
	}
	protected void setSwipeBaseWidth(float swipeBaseWidth) {
		AdsActivity.swipeBaseWidth = swipeBaseWidth;
	}
	protected void setScreenWidth(int w){
		screenWidth = w;
	}

	/**
	 * Builds the banner for getAdsType() and adds it to outerContainer. In a RelativeLayout it is
	 * pinned to the bottom edge. Returns true unless an exception is thrown, in which case the
	 * message is logged and false is returned.
	 */
	public boolean showAds(ViewGroup outerContainer) {
		boolean result = false;
		String adsName = null;
		try{
			int bannerHeight = 0;
			
			ViewGroup.MarginLayoutParams lp = null;
	    	RelativeLayout.LayoutParams rlp = null;
			switch(AdsActivity.getAdsType()){
			case ADSTYPE_I_MOBILE:
				adsName="i-mobile";
				c_2 iMobileAdView = null;
				iMobileAdView = c_2.a(getApplicationContext(), 56527, 106358);
		    	
				// Only this branch rounds: at density 1.33, 66.5 + 0.5 gives 67, while the other
				// branches truncate to 66.
				bannerHeight = (int)(getDensity()*50f + 0.5f);
				assert iMobileAdView != null;
				iMobileAdView.setTest(false);
				if (outerContainer instanceof RelativeLayout) {
					rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, bannerHeight);
					lp = rlp;
					rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				} else if (outerContainer.getClass() == LinearLayout.class) {
					lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, bannerHeight);
				}
				outerContainer.addView(iMobileAdView, lp);
				iMobileAdView.a();

				adView = iMobileAdView;
				break;
		    case ADSTYPE_ADLANTIS:
		    	adsName="adlantis";
				bannerHeight = (int)(getDensity() * 50f);
				as adlantis = new as(this);
				 adlantis.setPublisherID("YOUR_ADLANTIS_PUBLISHER_ID");
				if (outerContainer instanceof RelativeLayout) {
					rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, bannerHeight);
					lp = rlp;
					rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				} else if (outerContainer.getClass() == LinearLayout.class) {
					lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, bannerHeight);
				}
				outerContainer.addView(adlantis, lp);
				this.adView = adlantis;
				break;
		    case ADSTYPE_NEND:
		    	adsName="nend";
		    	v nendView = null;
		    	nendView = new v(getApplicationContext(), 54520, "YOUR_NEND_API_KEY");
		    	bannerHeight = (int)(getDensity()*50f);
				if (outerContainer instanceof RelativeLayout) {
					rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, bannerHeight);
					lp = rlp;
					rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					int nendWidth = (int)(320*getDensity());
			    	// Centres a 320 dp wide banner using a left margin: with screen width 720 and
			    	// density 2, nendWidth is 640 and the margin is (720-640)/2 = 40.
			    	rlp.setMargins((getScreenWidth() - nendWidth)/2, 0, 0, 0);
				} else if (outerContainer.getClass() == LinearLayout.class) {
					lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, bannerHeight);
				}
				outerContainer.addView(nendView, lp);
				
				// Start loading AD
				nendView.c();
				adView = nendView;
		    	break;
			case ADSTYPE_ADMOB:
				adsName="admob";
		    	bannerHeight = (int)(getDensity() * 50f);
		    	AdView admobAdView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
				if (outerContainer instanceof RelativeLayout) {
					rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, bannerHeight);
					lp = rlp;
					rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					// AdMob is centred by a layout rule rather than by a computed margin.
					rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
				} else if (outerContainer.getClass() == LinearLayout.class) {
					lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, bannerHeight);
				}
				outerContainer.addView(admobAdView, lp);
				// Initiate a generic request to load it with an ad
				admobAdView.loadAd(new AdRequest());
				adView = admobAdView;
				break;
		    default:
				assert false;
				break;
			}
			assert adsName != null;
			// Keeps the first recorded height, so a later banner from a different network does not
			// change getBannerHeight().
			if(this.getBannerHeight() == 0){
				this.setBannerHeight(bannerHeight);
			}
			Log2.info("info", "show Ads = " + adsName);
			result = true;
		}catch(Exception e){
			Log2.error("exception", e.getMessage());
		}
		return result;
	}


	public int getScreenHeight() {
		return screenHeight;
	}


	protected void setSwipeBaseHeight(float swipeBaseHeight) {
		AdsActivity.swipeBaseHeight = swipeBaseHeight;
	}


	protected void setScreenHeight(int screenHeight) {
		AdsActivity.screenHeight = screenHeight;
	}


	protected float getSwipeBaseWidth() {
		return swipeBaseWidth;
	}


	protected float getSwipeBaseHeight() {
		return swipeBaseHeight;
	}


	/**
	 * Returns the top of the window's visible display frame as the status bar height. The value is
	 * logged before it is returned.
	 */
	public int getStatusBarHeight(){

		  int statusBarHeight = 0;
		  Rect rect = new Rect();
		  Window window = this.getWindow();
		  window.getDecorView().getWindowVisibleDisplayFrame(rect);
		  statusBarHeight = rect.top;
		  Log2.info("info", "top = " + String.valueOf(rect.top));
		  Log2.info("info", "statusBarHeight = " + String.valueOf(statusBarHeight) );

		  // This second reading overwrites rect but is only logged; it does not affect the
		  // returned value.
		  window.getDecorView().getGlobalVisibleRect(rect);
		  Log2.info("info", "top = " + String.valueOf(rect.top));
		  Log2.info("info", "bottom = " + String.valueOf(rect.bottom));

		  return statusBarHeight;

		 }



}
