package jp.b.a.a;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the i-mobile banner view under the name the code gives: a plain empty View made by
 * the factory a(); a() on the view starts no ad load.
 */
public class c_2 extends View {
	private c_2(Context context) {
		super(context);
	}

	/**
	 * mediaId and spotId are ignored, whereas the real factory sets the view up to request ads
	 * with them.
	 */
	public static c_2 a(Context context, int mediaId, int spotId) {
		return new c_2(context);
	}

	public void setTest(boolean test) {
	}

	public void a() {
	}
}
