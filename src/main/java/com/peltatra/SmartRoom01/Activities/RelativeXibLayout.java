/*
 * Places views described by xib elements onto a relative layout, scaling design coordinates to the
 * screen. getMag computes one uniform magnification and, on its first success, a shared offset
 * that toScreenX and toScreenY add. buildViews walks a named controller's elements, reusing
 * caller-supplied views for matching outlets or creating image, label or edit views by type.
 * applyXibItem then gives each view its image and places it by left and top margins, after
 * switching caller-supplied views' resource names to the current language prefix.
 */
package com.peltatra.SmartRoom01.Activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltatra.SmartRoom01.GameConstants;
import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.parse.Document;
import com.peltatra.SmartRoom01.parse.Rect2;

import java.util.Map;

import speedbutton.ColorFilterAnimation;
import xib.XibElement;
import xib.XibLoader;

public class RelativeXibLayout extends RelativeLayout {
	private static final float designWidth = GameConstants.screenWidth;
	/**
	 * Shared by all instances; null until the first successful getMag sets it, and never replaced
	 * after that.
	 */
	private static PointF uiOffset = null;
	private ColorFilterAnimation animation = null;
	private ImageView viewAnimate = null;

	public RelativeXibLayout(Context context) {
		super(context);
		Log2.info("info", "CRelativeXibLayout#CRelativeXibLayout");
		if (uiOffset == null) {
			getMag();
		}
		animation = new ColorFilterAnimation();
		animation.setDuration(1000);
	}

	/**
	 * Needs uiOffset already set by an earlier successful getMag.
	 */
	public static float toScreenX(float value) {
		return getMag() * value + uiOffset.x;
	}

	public static LayoutParams createLayoutParams(float w, float h,
			float marginHeight) {
		Log2.info("info",
				"heightOfStatusBar = "
						+ String.valueOf(SmartRoom01AndroidActivity
								.getInstance().getStatusBarHeight()));
		// Height is raised to marginHeight when the scaled value is smaller: h 20 at mag 1.5 gives
		// 30, but a marginHeight of 48 gives 48.
		float mag = getMag();
		float height = Math.max(mag * h, marginHeight);
		return new LayoutParams((int) (w * mag), (int) height);
	}

	/**
	 * Swaps a recognised prefix for the one at the current language index, e.g. "en_start" with
	 * index 0 becomes "jp_start"; names without a prefix pass unchanged. Any exception, such as a
	 * name shorter than three characters, returns null.
	 */
	private String localizeResourceName(String resourceName, String outletName) {
		final String RESOURCE_PREFIXES[] = { "jp_", "en_", "ch_" };
		String result = null;
		int i = 0;
		try {
			int currentLanguage = Document.getInstance().getLanguageIndex();
			for (i = 0; i < RESOURCE_PREFIXES.length; ++i) {
				String prefix = resourceName.substring(0,
						RESOURCE_PREFIXES[i].length());
				if (RESOURCE_PREFIXES[i].equalsIgnoreCase(prefix)) {
					result = resourceName.substring(RESOURCE_PREFIXES[i]
							.length());
					break;
				}
			}
			if (result != null) {
				resourceName = RESOURCE_PREFIXES[currentLanguage] + result;
			} else {
				Log2.info("WARNING", outletName + "のリソースには言語設定を適用しない");
			}
		} catch (Exception e) {
			Log2.error("exception", e.getMessage());
			resourceName = null;
		}
		return resourceName;
	}

	private void setButtonImage(ImageButton imageButton, String resourceName,
			Activity parentActivity) {
		int resourceID = MenuViewGroup.getResourceId("graphic_interface_buttons_"
				+ resourceName, "raw", parentActivity);
		imageButton.setImageResource(resourceID);
		// Only a positive id clears the default background, so a failed lookup keeps the button's
		// standard look.
		if (resourceID > 0) {
			imageButton.setBackgroundDrawable(null);
		}
	}

	public static float toScreenY(float value) {
		return getMag() * value + uiOffset.y;
	}

	/**
	 * Takes the smaller of the horizontal and vertical scale so the whole design fits. Any
	 * exception returns 0 and leaves uiOffset unset.
	 */
	public static float getMag() {
		float result = 0;
		float yOffset = 0;
		try {
			SmartRoom01AndroidActivity mainActivity = SmartRoom01AndroidActivity
					.getInstance();
			int heightOfStatusBar = mainActivity.getStatusBarHeight();
			Log2.info("info",
					"heightOfStatusBar = " + String.valueOf(heightOfStatusBar));
			float hMag = mainActivity.getScreenWidth() / designWidth;
			// the layout is designed for a height of 460
			float vMag = (mainActivity.getScreenHeight() - heightOfStatusBar)
					/ 460.0F;
			float xOffset = 0;
			// Width-limited case: all unused height goes above the content, e.g. 1280 high, status
			// bar 50 and hMag 2.25 give yOffset 1230 − 1035 = 195. Height-limited case: the unused
			// width is split evenly to centre it.
			if (hMag <= vMag) {
				result = hMag;
				xOffset = 0;
				yOffset = mainActivity.getScreenHeight() - heightOfStatusBar - 460.0F
						* hMag;
			} else {
				result = vMag;
				xOffset = (mainActivity.getScreenWidth() - designWidth * vMag) / 2.0f;
				yOffset = 0;
			}

			// Later calls keep this first offset even if the screen or status bar height changes.
			if (uiOffset == null) {
				uiOffset = new PointF(xOffset, yOffset);
			}
		} catch (Exception e) {
			// falls back to a magnification of 0
		}
		return result;
	}

	public static PointF getUIMargin() {
		return uiOffset;
	}

	/**
	 * Elements without a resource name add nothing. Exceptions are logged and the view is not
	 * added.
	 */
	protected void applyXibItem(View view, XibElement xibElement,
			Activity parentActivity, boolean isEmbed) {
		try {
			String resourceName = xibElement.getResourceName();
			if (resourceName != null) {
				String currentResourceName = MenuViewGroup
						.removeExtension(resourceName);
				if (isEmbed) {
					String outletName = xibElement.getOutletName();
					currentResourceName = localizeResourceName(
							currentResourceName, outletName);
				}

				// Exact class checks, so subclasses of these types reach the final branch.
				if (view.getClass() == ImageButton.class) {
					ImageButton imageButton = (ImageButton) view;
					setButtonImage(imageButton, currentResourceName,
							parentActivity);
				} else if (view.getClass() == ImageView.class) {
					ImageView imageView = (ImageView) view;
					int resourceID = MenuViewGroup.getResourceId(
							("graphic_interface_" + currentResourceName).toLowerCase(),
							 "raw", parentActivity);
					// Unlike button names, image view names are lower-cased before lookup.
					assert 0 < resourceID;
					imageView.setImageResource(resourceID);
				} else if (view.getClass() == TextView.class) {
					// labels need no image
				} else if (view.getClass() == EditText.class) {
					Log2.info("info", "edit");
				} else {
					assert false;
				}
				// Size and position share the magnification; only the position adds uiOffset,
				// applied as left and top margins.
				Rect2 rect = xibElement.getRect();
				LayoutParams layoutParams = RelativeXibLayout.createLayoutParams(
						rect.getWidth(), rect.getHeight(), 0);
				layoutParams.setMargins((int) (RelativeXibLayout
						.toScreenX(rect.getX())), (int) (RelativeXibLayout
						.toScreenY(rect.getY())), 0, 0);
				addView(view, layoutParams);
			}
		} catch (Exception e) {
			Log2.error("exception", e.getMessage());
		}
	}

	/**
	 * Every outlet matching case-insensitively is applied in order, so with duplicates the last
	 * one's image stays.
	 */
	public void applyButtonImage(ImageButton targetButton,
			String viewController, String outletName, Activity parentActivity) {
		XibLoader xibLoader = SmartRoom01AndroidActivity.getInstance()
				.getController(viewController);
		final int itemCount = xibLoader.getCount();
		for (int i = 0; i < itemCount; ++i) {
			XibElement xibElement = xibLoader.getElement(i);
			if (outletName.equalsIgnoreCase(xibElement.getOutletName())) {
				Log2.info("info", "found");
				String resourceName = localizeResourceName(
						xibElement.getResourceName(),
						xibElement.getOutletName());
				resourceName = MenuViewGroup.removeExtension(resourceName);
				setButtonImage(targetButton, resourceName, parentActivity);
			}
		}
	}

	/**
	 * True once every element has been visited; false only when an exception escapes the loop,
	 * since applyXibItem logs its own.
	 */
	public boolean buildViews(String viewControllerName,
			Map outletViews, Activity parentActivity) {
		boolean result = false;
		try {
			XibLoader xibLoader = SmartRoom01AndroidActivity.getInstance()
					.getController(viewControllerName);
			assert xibLoader != null;
			final int totalCount = xibLoader.getCount();
			for (int i = 0; i < totalCount; ++i) {
				XibElement element = xibLoader.getElement(i);
				String outletName = element.getOutletName();
				boolean isEmbedded = false;
				View targetView = null;
				// Only caller-supplied views are marked embedded, which turns on localization of
				// their resource names; unknown element types leave targetView null and are
				// skipped.
				if (outletViews != null
						&& outletViews.containsKey(outletName)) {
					targetView = (View) outletViews.get(outletName);
					isEmbedded = true;
					Log2.info("info", "found " + outletName);
				} else {
					String elementType = element.getType();
					if (elementType.equalsIgnoreCase("CXibImage:#testXib")) {
						targetView = new ImageView(parentActivity);
					} else if (elementType.equalsIgnoreCase("CXibLabel:#testXib")) {
						targetView = new TextView(parentActivity);
					} else if (elementType.equalsIgnoreCase("CXibTextView:#testXib")) {
						targetView = new EditText(parentActivity);
						Log2.error("WARNING", "マップ中に定義の無いEdit");
					}
				}

				if (targetView != null) {
					applyXibItem(targetView, element, parentActivity,
							isEmbedded);
				}
			}
			result = true;
		} catch (Exception e) {
			Log2.error("exception", e.getMessage());
		}
		return result;
	}

	public ImageView getViewAnimate() {
		return viewAnimate;
	}

	/**
	 * Also binds the shared animation to the view and starts it.
	 */
	public void setViewAnimate(ImageView viewAnimate) {
		this.viewAnimate = viewAnimate;
		animation.setImageView(this.viewAnimate);
		this.viewAnimate.startAnimation(animation);
	}

}
