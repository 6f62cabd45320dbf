/*
 * Shows a help screen that pages through three images chosen by the document's language index,
 * with next, previous and close buttons and an "n/3" page label. onCreate builds the
 * "helpviewcontroller" layout through HelpButtonMap, adds the page ImageView, and shows page 1.
 * Each next or previous click moves pageIndex within bounds, swaps the image from
 * pages[language][pageIndex] and calls updatePage for the label, arrow visibility and sound.
 * makeView is the ViewSwitcher factory used by an ImageSwitcher.
 */
package com.peltatra.SmartRoom01.Activities;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.peltatra.SmartRoom01.R;
import com.peltatra.SmartRoom01.SoundManager;
import com.peltatra.SmartRoom01.parse.Document;
import com.peltatra.SmartRoom01.parse.Rect2;
import xib.XibElement;
import xib.XibLoader;

public class CHelpActivity extends AdsActivity implements View.OnClickListener, ViewSwitcher.ViewFactory {
	// member variables
    ImageButton closeButton = null;
    ImageButton nextButton = null;
    ImageButton prevButton = null;
    TextView	pageLabel = null;
	XibLoader viewController = null;
    
    private int pageIndex = 0;

    private int[] jpPages = {
    		R.raw.graphic_interface_help_help_jp_01,
    		R.raw.graphic_interface_help_help_jp_02,
    		R.raw.graphic_interface_help_help_jp_03 };

    private int[] enPages = {
    		R.raw.graphic_interface_help_help_en_01,
    		R.raw.graphic_interface_help_help_en_02,
    		R.raw.graphic_interface_help_help_en_03 };

    /**
     * Indexed as pages[languageIndex][pageIndex], so the language index must be 0 or 1, the two
     * rows here.
     */
    private int[][] pages = { jpPages, enPages };
    
    /**
     * The page count comes from jpPages and is used for both languages, so both rows must have the
     * same length. The first page hides prev, the last hides next, and only middle pages set both
     * visible. Example: moving from index 1 to 2 hides next while prev stays visible.
     */
    private void updatePage(boolean needSound) {
    	int pageCount = jpPages.length;
    	
    	String page = String.format("%d/%d", (pageIndex+1), pageCount);
    	pageLabel.setText(page);
    	
    	if ( pageIndex == 0 ) {
    		prevButton.setVisibility(View.INVISIBLE);
    	} else if ( pageIndex == jpPages.length - 1 ) {
    		nextButton.setVisibility(View.INVISIBLE);
    	} else {
    		prevButton.setVisibility(View.VISIBLE);
    		nextButton.setVisibility(View.VISIBLE);
    	}
    	// Sound 8 plays for page turns but not for the first page shown in onCreate.
    	if ( needSound ) SoundManager.getInstance().playSound(8);
    }
    
    private int getPageImage() {
    	final Document doc = Document.getInstance();
        int languageIndex = doc.getLanguageIndex();
    	return pages[languageIndex][pageIndex];
    }
    /**
     * The outlet name given to the page-label element built in onCreate.
     */
    private final String textPageName = "TextPage";
	@Override
	public void onClick(View view) {
		// ImageButton extends ImageView, so the navigation buttons also get the layout's tap
		// animation.
		if ( view instanceof ImageView) {
			mainView.setViewAnimate( (ImageView)view );
		}
		
		boolean needUpdate = false;
		
		if ( view.equals(nextButton) ) {
			// At the first or last page, the click changes nothing and plays no sound.
			if ( pageIndex < jpPages.length-1 ) {
				pageIndex++;
				needUpdate = true;
			}
		} else if ( view.equals(prevButton) ) {
			if ( pageIndex > 0 ) {
				pageIndex--;
				needUpdate = true;
			}
		} else if ( view.equals(closeButton) ) {
			SoundManager.getInstance().playSound(9);
			finish();
		}
		if ( needUpdate ) {
			// With useImageSwitcher false, the ImageView added in onCreate is the one updated.
			if ( useImageSwitcher ) {
				imageSwitcher.setImageResource( getPageImage() );
			} else {
				imageView.setImageResource( getPageImage() );
			}
    		updatePage(true);
		}
	}
	RelativeXibLayout mainView = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    

        mainView = new RelativeXibLayout(this);
        
        viewController = SmartRoom01AndroidActivity.getInstance().getController("helpviewcontroller");

    	RelativeLayout.LayoutParams prm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    	setContentView(mainView, prm);
    
	    // The buttons and label are created before buildViews, which receives the map built from
	    // this activity.
	    closeButton = new ImageButton(this);
	    closeButton.setOnClickListener(this);
	    
	    nextButton = new ImageButton(this);
	    nextButton.setOnClickListener(this);
	    
	    prevButton = new ImageButton(this);
	    prevButton.setOnClickListener(this);
	    
	    pageLabel = new TextView(this);

		HelpButtonMap buttonMap = new HelpButtonMap(this);

	    mainView.buildViews("helpviewcontroller", buttonMap, this);
	    
		boolean result = showAds(mainView);
		// The assert is checked only when the runtime has assertions enabled.
		assert(result);

		imageView = new ImageView(this);
  	    // The page image takes 320 × 305 layout units, placed 26 units from the top and converted
  	    // to screen pixels.
  	    RelativeLayout.LayoutParams lParam = RelativeXibLayout.createLayoutParams(320.0f, 305.0f, 0.0f);
  	    lParam.setMargins((int)RelativeXibLayout.toScreenX(0.0f), (int)RelativeXibLayout.toScreenY(26.0f), 0, 0);
		mainView.addView(imageView, lParam);
        imageView.setImageResource( getPageImage() );
		
        
        // An element is described with the page label's outlet and a 76 × 35 rect at (123, 323) in
        // layout units.
        XibElement element = new XibElement();
        Rect2 rect = new Rect2();
        rect.setX(123.0f);
        rect.setY(323.0f);
        rect.setWidth(76.0f);
        rect.setHeight(35.0f);
        element.setRect(rect);
        
        element.setOutletName(textPageName);
        
        pageLabel.setGravity(Gravity.CENTER);
        pageLabel.setText("1/3");
        pageLabel.setTextColor(Color.BLACK);
        

        // Shows "1/3" and hides prev for the first page, without sound.
        updatePage(false);
	}


	private boolean useImageSwitcher = false;
	
	private ImageSwitcher imageSwitcher = null;
	private ImageView imageView = null;
	
	@Override
	public View makeView() {
        // Each view the ImageSwitcher makes has a mostly opaque black background and scales its
        // image to fit, centered.
        ImageView view = new ImageView(this);
        view.setBackgroundColor(0xF0000000);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setLayoutParams(new ImageSwitcher.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
	}
}
