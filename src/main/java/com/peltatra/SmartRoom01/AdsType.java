/*
 * Ad network choices; GameConstants.adsType currently selects ADSTYPE_NONE.
 */
package com.peltatra.SmartRoom01;

public enum AdsType {
	ADSTYPE_NONE,
	ADSTYPE_I_MOBILE,
	ADSTYPE_ADLANTIS,
	ADSTYPE_NEND,
	ADSTYPE_ADMOB;
	
}
