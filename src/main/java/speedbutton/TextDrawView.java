/*
 * Custom view that draws one line of text with a Paint, optionally centered horizontally and
 * pinned near the bottom. onDraw fills the background with canvasColor and draws strForDisp at the
 * left edge or the centered position. Its baseline is textY, or just above the bottom edge under
 * bottom gravity. Centering measures strAll when set, so a partial string in strForDisp starts
 * where the full string would. Only setStrForDisp triggers a redraw, and other setters take effect
 * on the next invalidate.
 */
package speedbutton;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;

import com.peltatra.SmartRoom01.Log2;

public  class TextDrawView extends View{
	
	private float textHeight = 50;

	private float ratioOfFontHeight = 0;

	private int textY = 0;
	
	private int titleHeight = 0;
	private Activity owner = null;

	int gravity = Gravity.CENTER;
	private int textColor = 0xff000000;
	private int canvasColor = 0;
	
	public int getCanvasColor() {
		return canvasColor;
	}

	public void setCanvasColor(int canvasColor) {
		this.canvasColor = canvasColor;
	}

	public int getGravity() {
		return gravity;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	private String strForDisp = null;
	private String strAll = null;

	private Paint paint = new Paint();
	
	
	public float getNeedHeight(){
		// Adds 10% to the text size, so 50 gives 55. With bottom gravity in a view that tall, the
		// baseline lands at 50.
		return this.getTextHeight() * 1.1f;
	}

	public String getStrAll() {
		return strAll;
	}

	public void setStrAll(String strAll) {
		this.strAll = strAll;
	}

	public Activity getOwner() {
		return owner;
	}

	public void setOwner(Activity owner) {
		this.owner = owner;
	}

	public float getRatioOfFontHeight() {
		return ratioOfFontHeight;
	}

	public void setRatioOfFontHeight(float ratioOfFontHeight) {
		this.ratioOfFontHeight = ratioOfFontHeight;
	}

	public int getTitleHeight() {
		return titleHeight;
	}

	public void setTitleHeight(int titleHeight) {
		this.titleHeight = titleHeight;
	}

	public int getTextY() {
		return textY;
	}

	public void setTextY(int textY) {
		this.textY = textY;
	}

	public String getStrForDisp() {
		return strForDisp;
	}

	public void setStrForDisp(String strForDisp) {
		this.strForDisp = strForDisp;
		this.invalidate();
	}

	public TextDrawView(Context context) {
		super(context);
	}

	public float getTextHeight() {
		return textHeight;
	}

	public void setTextHeight(float textHeight) {
		Log2.info("info" , "text size was set to" + String.valueOf(textHeight));
		this.textHeight = textHeight;
	}
	
    @SuppressLint("DrawAllocation") @Override
    protected void onDraw(Canvas canvas) {
        int ty = this.getTextY();

        
        // With no display string nothing is drawn, not even the background color.
        if( this.getStrForDisp() != null ) {

        	canvas.drawColor( this.getCanvasColor() );
        	
            paint.setTextSize( this.getTextHeight() );

            paint.setColor( this.getTextColor() );

            // 左上が0,0
            
            // GravityCenterか？
            float drawLeft = 0;
            // Gravity.CENTER sets both the horizontal and vertical centering bits, so both must be
            // present. Only the horizontal position is adjusted here.
            if( (this.gravity & Gravity.CENTER) ==  Gravity.CENTER ){


            	int w = this.getWidth();
            	
            	if( this.strAll != null ) {

            		// 文字列幅を取得
                	float textWidth = paint.measureText( this.strAll );
                	
                    // Example: width 400 and a measured string of 200 px give drawLeft 100. A
                    // string wider than the view gives a negative start.
                    drawLeft = (w - textWidth)/2.0f;
            	}
            	else {

            		// 文字列幅を取得
            		float textWidth = paint.measureText( this.strForDisp );
            		drawLeft = (w - textWidth)/2.0f;
            	}

            }
            
            // BOTTOM基準か？
        	if( (this.gravity & Gravity.BOTTOM) ==  Gravity.BOTTOM ){
        		// Example: height 60 and text size 50 give a 5 px margin and baseline 55,
        		// overriding textY.
        		float margin = this.getTextHeight() * 0.1f;
        		ty = (int)(this.getHeight() - margin);
        		
        	}
             
            // text
            canvas.drawText( this.getStrForDisp() , drawLeft, ty, paint);

         }
    }

}
