package c.a.a;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the nend banner view under the name the code gives: a plain empty View; c() starts
 * no ad load.
 */
public class v extends View {
	/**
	 * spotId and apiKey are dropped, whereas the real banner uses them to request its ad.
	 */
	public v(Context context, int spotId, String apiKey) {
		super(context);
	}

	public void c() {
	}
}
