/*
 * Tints one ImageView with a color filter while an Android view animation runs, and removes the
 * tint when the run ends or is canceled. The filter is set only on the first frame before the end,
 * and the applied flag guards it. The final frame calls clearFilter, which also detaches the view,
 * so setImageView must be called again before each run.
 */
package speedbutton;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.peltatra.SmartRoom01.Log2;

public  class ColorFilterAnimation extends Animation{

	private ImageView imageView = null;
	private boolean applied = false;
	
	/**
	 * ARGB color handed to ImageView.setColorFilter for the whole run.
	 */
	private int filterColor = 0x8000FF00;

	// コンストラクタ
	public ColorFilterAnimation(){
		this.setDuration(1000);
	}
	protected boolean isApplied(){
		return this.applied;
	}
	
	// アニメーションがキャンセルされたらイメージのフィルタをクリアする。
	@Override
	public void cancel() {
		super.cancel();
		
		this.clearFilter();
	}
	protected void setApplied(boolean value){
		this.applied = value;
	}
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);

		// Frames before the end of the 1000 ms run arrive below 1, and the value 1 marks the last
		// frame.
		if( interpolatedTime < 1 ){
			if(this.isApplied() == false) {
				this.setApplied(true);

				String msg = String.format("%x", this.filterColor);
				
				getImageView().setColorFilter( this.filterColor );
				Log2.info("info", "set filter" + msg);
			}
		}
		else {
			this.clearFilter();
		}
		
		
		if( this.getImageView() != null ) {
			this.getImageView().postInvalidate();
		}
		
	}
	
	private void clearFilter(){
		if( this.getImageView() != null ) {
			this.getImageView().setColorFilter(0);
			this.getImageView().postInvalidate();
			this.imageView = null;
			this.setApplied(false);
		}
	}

	// フィルタをかけるイメージを指定する。
	public void setImageView(ImageView imageView) {
		this.clearFilter();
		
		this.imageView = imageView;
	}
	
	public ImageView getImageView() {
		return imageView;
	}
}
