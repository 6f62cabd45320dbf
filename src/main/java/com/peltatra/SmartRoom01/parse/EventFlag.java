/*
 * One flag condition or assignment read from the data, made of a Name value resolved through the
 * Document's flag table and an Enable value. Name and Enable tokens set the mode for the next
 * value, and any other token is refused with false.
 */
package com.peltatra.SmartRoom01.parse;

import com.peltatra.SmartRoom01.Log2;

public class EventFlag extends ParseNode {
	private int flagIndex = -1;
	private boolean enabled = false;
	private EventFlagMode mode = EventFlagMode.MODE_NONE;
	public EventFlag() {
		tag = "CEventFlag";
	}

	public int getFlagIndex() {
        return flagIndex;
	}
	
	public void setMode(EventFlagMode mode) {
		this.mode = mode;
	}
	@Override
	public boolean acceptToken(String text) {
		boolean result = true;
        if("Name".equals(text)) {
            setMode(EventFlagMode.MODE_NAME);
        } else if("Enable".equals(text)) {
            setMode(EventFlagMode.MODE_ENABLE);
        } else {
        	result = false;
        }
        return result;
	}
	public boolean isEnabled() {
		return enabled;
	}
	@Override
	public boolean acceptValue(String text) {
		try {
			switch(mode) {
			case MODE_NAME:
				flagIndex = ((Document)parent).flagIndexOf(text);
				setText(text);
				break;
			case MODE_ENABLE:
                // Only the exact strings true and false change enabled; any other text leaves it
                // at its previous value, which starts as false.
                if("true".equals(text)) {
                    enabled = true;
                } else if("false".equals(text)) {
                	enabled = false;
                }
				break;
			case MODE_NONE:
				break;
			}
		} catch(Exception e) {
			Log2.error("exception",e.getMessage());
			assert(false);
		}
		return false;
	}
}
