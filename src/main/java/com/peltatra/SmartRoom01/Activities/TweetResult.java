/*
 * Outcome states the tweet activity tracks; dialog listeners reset them to NONE.
 */
package com.peltatra.SmartRoom01.Activities;

enum TweetResult {
	NONE, TWITTER_OK, TWITTER_ERROR, FACEBOOK_LOGIN, FACEBOOK_OK, FACEBOOK_ERROR
}
