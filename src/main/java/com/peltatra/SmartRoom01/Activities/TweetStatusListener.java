package com.peltatra.SmartRoom01.Activities;

import twitter4j.Status;
import twitter4j.TwitterAdapter;
import twitter4j.TwitterException;
import twitter4j.TwitterMethod;

import com.peltatra.SmartRoom01.Log2;

class TweetStatusListener extends TwitterAdapter {
	final CTweetActivity activity;

	TweetStatusListener(CTweetActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each callback decrements the pending Twitter request count exactly once. Only a failed status update is
	 * expected here. Any other method still decrements the count before throwing an
	 * AssertionError.
	 */
	public void onException(TwitterException e, TwitterMethod method) {
		if (method == TwitterMethod.UPDATE_STATUS) {
			e.printStackTrace();
			activity.mainActivity.getPendingTwitterRequests().decrementAndGet();
			activity.setState(TweetResult.TWITTER_ERROR);
			activity.showAlertOnUiThread("お知らせ",
					"Twitterへの投稿に失敗しました。", "閉じる", null);
		} else {
			activity.mainActivity.getPendingTwitterRequests().decrementAndGet();
			throw new AssertionError("Should not happen");
		}
	}

	/**
	 * Runs on the twitter4j callback thread, which is why the alert goes through
	 * showAlertOnUiThread.
	 */
	public void updatedStatus(Status status) {
		Log2.info("info", "Successfully updated the status to ["
				+ status.getText() + "].");
		activity.mainActivity.getPendingTwitterRequests().decrementAndGet();
		Log2.info("info", "thrad = " + Thread.currentThread().getName());
		activity.setState(TweetResult.TWITTER_OK);
		activity.showAlertOnUiThread("お知らせ", "Twitterにメッセージを投稿しました。",
				"閉じる", null);
	}

}
