/*
 * Maps xib outlet names to the tweet activity's existing views; those fields must already be set
 * when this is constructed.
 */
package com.peltatra.SmartRoom01.Activities;

import java.util.HashMap;

class TweetViewMap extends HashMap {
	final CTweetActivity activity;

	TweetViewMap(CTweetActivity activity) {
		this.activity = activity;
		put("btnTweet", activity.sendButton);
		put("lblCountOfText", activity.charCountView);
		put("textFieldEdit", activity.inputEdit);
		put("textFix", activity.footerEdit);
	}

}
