/*
 * Shows or hides the title screen buttons according to the request, running on the UI handler's
 * thread.
 */
package com.peltatra.SmartRoom01.Activities;

import android.view.View;

import java.util.Locale;

import com.peltatra.SmartRoom01.parse.SaveData;

class VisibilityUpdateRunnable implements Runnable {
	final VisibilityRequest request;

	VisibilityUpdateRunnable(VisibilityRequest request) {
		this.request = request;
	}

	public void run() {
		final int visibility = request.visible ? View.VISIBLE
				: View.INVISIBLE;
		assert !request.visible || request.activity.isReady();
		request.activity.startButton.setVisibility(visibility);
		request.activity.helpButton.setVisibility(visibility);
		request.activity.languageButton.setVisibility(visibility);
		int loadVisibility = visibility;
		// When showing, the load button appears only if a save file exists; when hiding, it
		// follows the others.
		if (request.visible) {
			loadVisibility = SaveData.getInstance().hasSaveFile() ? View.VISIBLE
					: View.INVISIBLE;
		}
		request.activity.loadButton.setVisibility(loadVisibility);
		// This button depends only on the default locale being exactly Japanese in Japan, not on
		// the request.
		int moreGamesVisibility = Locale.JAPAN.equals(Locale.getDefault()) ? View.VISIBLE
				: View.INVISIBLE;
		request.activity.moreGamesButton.setVisibility(moreGamesVisibility);
	}
}
