/*
 * View group that scales a fixed design layout, designWidth by 460 units, to fit its real size
 * while keeping the aspect ratio. onLayout places each registered child from its XibElement
 * rectangle. controlMap maps child views to XibElement entries and must be filled before a layout
 * pass. onMeasure measures children with the parent's own specs, but their final bounds come only
 * from the scaled rectangles. The static helpers look up Android resource ids and strip file
 * extensions.
 */
package com.peltatra.SmartRoom01.Activities;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import speedbutton.TextDrawView;
import xib.XibElement;
import com.peltatra.SmartRoom01.GameConstants;
import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.parse.Rect2;

public class MenuViewGroup extends ViewGroup
{
	/**
	 * The width, in design units, that XibElement rectangles are expressed in; the matching design
	 * height is the 460 used in onLayout.
	 */
	private static final float designWidth = GameConstants.screenWidth;

	/**
	 * Keys are child View objects and values are XibElement entries; a child missing from the map
	 * is not repositioned. If the map is null, each child's lookup throws inside the try, and the
	 * error is logged.
	 */
	Map controlMap;

	

	protected MenuViewGroup(){
		super(null);
	}

	/**
	 * Resolves a resource by name and type in the activity's package. Android returns 0 for an
	 * unknown name, which is logged as a warning. The result is -1 only when the lookup itself
	 * throws.
	 */
	public static int getResourceId(String resName , String resType , Activity activity){

		int resId = -1;
		try{
			Resources res = activity.getResources();
			resId = res.getIdentifier(resName , resType ,  activity.getPackageName() );

			Log2.info("info" , "res = " + resName + " index = " + String.valueOf(resId));
			if(resId <= 0){
				Log2.info("WARNING" , "name " + resName + " was not found");
			}

		}catch(Exception ex){
			Log2.error("exception", ex.getMessage());
		}
		return resId;
	}

	/**
	 * Cuts at the last dot, so "bg.png" gives "bg" and "a.b.png" gives "a.b". A leading dot such
	 * as ".cfg" keeps the whole string. A null input is caught and returns null.
	 */
	public static String removeExtension(String s) {

		String filename = null;
		try{
			int dot = s.lastIndexOf('.');
			if (dot > 0){
				filename = s.substring(0, dot);
			}else{
				filename = s;
			}
		}catch(Exception ex){
			Log2.error("exception" , ex.getMessage());
		}
		return filename; 
	}
	
	@Override
	public void addView(View child){
		super.addView(child);
		Log2.info("info", "CMenuViewGroup addView");
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r,
			int b) {

		SmartRoom01AndroidActivity activity = SmartRoom01AndroidActivity.getInstance();
		Log2.info( "info", "heightOfStatusBar = " + activity.getStatusBarHeight());

		int divWidth = r - l;
		int divHeight = (b - t);

		Log2.info("info", "CMenuViewGroup onLayout  changed = "
				+ String.valueOf(changed) + " l = " + String.valueOf(l)
				+ " t = " + String.valueOf(t) + " r = " + String.valueOf(r)
				+ " b = " + String.valueOf(b));
		final float h = 460;
		final float w = designWidth;
		float scale;
		// w is a float, so these divisions are done in floating point even though divWidth and
		// divHeight are ints.
		float magWidth = (divWidth / w);
		float magHeight = (divHeight / h);
		float offSetX = 0;
		float offSetY = 0;

		// fit the design size into the view, keeping its aspect ratio
		if (magWidth > magHeight) {
			scale = magHeight;
			offSetY = 0;
			offSetX = (divWidth - (magHeight * w)) / 2;
		} else {
			scale = magWidth;
			offSetX = 0;
			// Here the whole gap goes above the content, not half of it. When divWidth is twice
			// designWidth and divHeight is 1000, offSetY = 1000 - 920 = 80, which aligns the
			// content to the bottom.
			offSetY = divHeight - h * magWidth;
		}
		Log2.info("info", "magWidth = " + String.valueOf(magWidth)
				+ "  magHeight = " + String.valueOf(magHeight) + " offsetX = "
				+ String.valueOf(offSetX) + "  offSetY = "
				+ String.valueOf(offSetY));

		int index = 0;
		int childCount = this.getChildCount();
		for (; index < childCount; index++) {
			View child = this.getChildAt(index);

			int left = 0;
			int right = 0;
			int top = 0;
			int bottom = 0;

			try{


				if (!controlMap.containsKey(child)) {
					Log2.info("info", "non registered X = "
							+ String.valueOf(child.getLeft()) + " y = "
							+ String.valueOf(child.getTop()) + " width = "
							+ String.valueOf(child.getWidth()) + " height = "
							+ String.valueOf(child.getHeight()));
					// An unregistered child keeps whatever position it already had, because
					// layout() is never called for it.
					continue;
				}

				XibElement control = (XibElement) controlMap.get(child);
				Log2.info("info", "this view's control is "
						+ control.getOutletName() + "x = "
						+ String.valueOf(child.getLeft()) + " y = "
						+ String.valueOf(child.getTop()) + " width = "
						+ String.valueOf(child.getWidth()) + " height = "
						+ String.valueOf(child.getHeight()));

				Rect2 rect = control.getRect();

				// Each design coordinate maps to scale * value + offset and is truncated to an
				// int, so neighbouring edges can differ by one pixel.
				left = (int)(rect.getX() * scale + offSetX);
				right = (int)(rect.getRight() * scale + offSetX);
				top = (int)(rect.getY() * scale + offSetY);
				bottom = (int)(rect.getBottom() * scale + offSetY);

				child.layout(left, top, right, bottom);
				
				Log2.info("info", "this view's control is "
						+ control.getOutletName() + " change size x = "
						+ String.valueOf(child.getLeft()) + " y = "
						+ String.valueOf(child.getTop()) + " width = "
						+ String.valueOf(child.getWidth()) + " height = "
						+ String.valueOf(child.getHeight()));

				
				Class childClass = child.getClass();
				// Only an exact TextDrawView gets a new font size. The size is its laid-out height
				// times its ratio: 40 px at ratio 0.5 gives 20. A ratio of 0 or less leaves the
				// size unchanged.
				if (childClass == TextDrawView.class){
					TextDrawView textDrawView = (TextDrawView)child;
					float ratioOfFontHeight = textDrawView.getRatioOfFontHeight();
					if(ratioOfFontHeight > 0){
						float textSize = (bottom - top) * ratioOfFontHeight ;
						textDrawView.setTextHeight(textSize);
						Log2.info("info", "text size set to " + String.valueOf(textSize));
					}
				}

			}catch(Exception ex){
				Log2.error("exception", ex.getMessage());
			}



			if (child.getVisibility() != GONE) {
			}



		}

		Log2.info("info", " thread = " + Thread.currentThread().getName());
		this.invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each child is measured with the parent's own specs; onLayout then sets the bounds from
		// controlMap and ignores these measured sizes.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		Log2.info("info", "CMenuViewGroup onMeasure widthMeasureSped = " + String.valueOf(widthMeasureSpec) + " heightMeasureSpec = " + String.valueOf(heightMeasureSpec));
		int childCount = this.getChildCount();
		int index = 0;
		while (index < childCount) {
			this.getChildAt(index).measure(widthMeasureSpec,
					heightMeasureSpec);
			index++;
		}

	}

}
