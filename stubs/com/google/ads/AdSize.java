package com.google.ads;

/**
 * Stand-in for the AdMob banner size: only the BANNER constant AdsActivity passes on.
 */
public class AdSize {
	/**
	 * BANNER here carries no dimensions, unlike the AdMob AdSize.BANNER, which is 320 by 50.
	 */
	public static final AdSize BANNER = new AdSize();
}
