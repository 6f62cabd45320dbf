/*
 * Base for parse nodes that carry flag lists. CEventFlag tokens create EventFlag children in
 * whichever list flagTarget selects, and CheckFlags selects the flags list until its closing tag
 * clears the target. checkAllFlags compares each listed flag with SaveData and is true only when
 * all of them match.
 */
package com.peltatra.SmartRoom01.parse;

import java.util.ArrayList;

public class FlagContainer extends ParseNode {

	protected ArrayList flags = new ArrayList();
	protected ArrayList flagTarget = null;;
	private FlagContainerMode mode = FlagContainerMode.NONE;
	
	public void setMode(FlagContainerMode mode) {
		this.mode = mode;
	}
	
	@Override
	public boolean acceptToken(String text) {
		boolean result = true;
		
		// Requires flagTarget to be set first, by CheckFlags or by SetFlags in ClickEvent.
		// Otherwise add throws on null.
		if("CEventFlag".equals(text)) {
			EventFlag flag = new EventFlag();
            flag.enter(parent, this);
            assert(flagTarget != null);
			flagTarget.add(flag);
            // parent.acceptNode hands the following tokens to the new flag when parent is the
            // Document.
            parent.acceptNode(flag);
		} else if("CheckFlags".equals(text)) {
			flagTarget = flags;
		} else {
			result = super.acceptToken(text);
		}
		return result;
	}

	@Override
	public boolean acceptValue(String text) {
		return super.acceptValue(text);
	}


	@Override
	public boolean acceptClose(String text) {
		boolean result = false;
		setMode(FlagContainerMode.NONE);
        if("CheckFlags".equals(text)) {
    		flagTarget = null;
    	} else {
    		result = super.acceptClose(text);
    	}
		return result;
	}
	public boolean isSatisfied() {
		return checkAllFlags();
	}
	protected boolean checkAllFlags() {
		int i;
		boolean result = true;
		// An empty list is satisfied. With flag A expecting true and flag B expecting false while
		// both are true in SaveData, A passes, B fails, and the loop stops with false.
		checking:
		for(i = 0; i < flags.size(); ++i) {
            boolean checked = false;
            EventFlag eventFlag = (EventFlag)flags.get(i);
            int flagIndex = eventFlag.getFlagIndex();
            boolean flag = SaveData.getFlag(flagIndex); 
            if(flag == eventFlag.isEnabled()) {
            	checked = true;
            }
            
            if(!checked) {
            	result = false;
                break checking;
            }
        }
		return result;
	}
}
