/*
 * Image button whose onClick calls its stored listener and then lets its group, if set,
 * redistribute selection among all members. setGroup only stores the reference, and the group
 * learns of the button separately through SpeedButtonGroup.addButton, so both calls are needed.
 */
package speedbutton;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.peltatra.SmartRoom01.Log2;

import java.util.HashMap;
import java.util.Map;

public class SpeedButton extends ImageButton implements View.OnClickListener{
	
	private OnClickListener listener = null;
	
	private PushOnSelectedMode pushOnSelected = PushOnSelectedMode.SpeedButtonPushOnSelected_None;
	
	private Map extras = new HashMap();

	public SpeedButton(Context context) {
		super(context);
		
	}
	
	private SpeedButtonGroup group = null;

	public SpeedButtonGroup getGroup() {
		return group;
	}

	public OnClickListener getListener() {
		return listener;
	}

	public PushOnSelectedMode getPushOnSelected() {
		return pushOnSelected;
	}

	public void setGroup(SpeedButtonGroup group) {
		this.group = group;
	}

	public void setListener(OnClickListener listener) {
		this.listener = listener;
	}

	public void setPushOnSelected(PushOnSelectedMode pushOnSelected) {
		this.pushOnSelected = pushOnSelected;
	}

	@Override
	public void onClick(View v) {
		
		
		Log2.info("info" , "listner of button");
		// リスナ呼び出し
		if( this.getListener() != null ) {
			// Passes this button rather than v, so the listener receives the SpeedButton itself.
			this.getListener().onClick(this);
		}
		
		if( this.getGroup() != null ) {

			this.getGroup().updateSelection(this);
		}
		
	}

}
