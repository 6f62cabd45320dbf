/*
 * Keeps an ordered list of SpeedButtons, and on each selection update tells the group listener,
 * for every member that is not INVISIBLE, whether it is the clicked one. setListener must be
 * called before any button in the group is clicked.
 */
package speedbutton;

import android.view.View;

import com.peltatra.SmartRoom01.Log2;

import java.util.ArrayList;

public class SpeedButtonGroup {
	private GroupSelectionListener listener = null;
	private SpeedButtonGroupType type = SpeedButtonGroupType.SpeedButtonGroupTypeNormal;
	private ArrayList buttons = new ArrayList();
	
	
	public SpeedButtonGroup(){
		this.setType(SpeedButtonGroupType.SpeedButtonGroupTypeNormal);
	}
	
	public void setListener(GroupSelectionListener listener) {
		this.listener = listener;
	}
	public void setType(SpeedButtonGroupType type){
		this.type = type;
	}
	
	/**
	 * Duplicates are allowed, so a button added twice is reported twice per update.
	 */
	public boolean addButton(SpeedButton button){
		
		boolean ret = false;
		
		try {
			this.buttons.add(button);
			ret = true;
		}
		catch( Exception e ){

    		Log2.error("exception" , e.getMessage());
			
			ret = false;
		}
		
		return ret;
	}
	
	public void updateSelection(SpeedButton selButton){
		
		for( int ii = 0; ii < this.buttons.size() ; ii++ ) {
			
			SpeedButton sb = (SpeedButton)this.buttons.get(ii);
		
			// Only INVISIBLE is skipped, so VISIBLE and GONE buttons are both reported.
			if( sb.getVisibility() != View.INVISIBLE ) {

				Log2.info("info" , "current thread name is "+Thread.currentThread().getName());

				if( sb.equals(selButton) ) {
					this.listener.onSelectionChanged(true, sb);
				}
				else {
					this.listener.onSelectionChanged(false, sb);
				}
			}
			
		}
		
	}
}
