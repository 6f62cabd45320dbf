package jp.a.a;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the AdLantis banner view under the name the code gives: a plain empty View.
 */
public class as extends View {
	public as(Context context) {
		super(context);
	}

	/**
	 * The publisher ID is discarded, whereas the real banner needs it to fetch ads.
	 */
	public void setPublisherID(String publisherId) {
	}
}
