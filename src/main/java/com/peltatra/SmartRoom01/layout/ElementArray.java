/*
 * Holds the FrameSet array that subclasses assign and returns one entry by index.
 */
package com.peltatra.SmartRoom01.layout;

import com.peltatra.SmartRoom01.Log2;

public class ElementArray {

	// elements are set by subclasses
	protected FrameSet[] elements = null;

	public FrameSet getElement(int idx){
		FrameSet ret = null;
		try{
			assert elements != null;
			assert idx >= 0;
			assert elements.length > idx;
			// With assertions off, a bad index or an unset array throws here and is logged, giving
			// null.
			ret = elements[idx];
		}catch(Exception ex){
			Log2.error("exception", ex.getMessage());
			assert false;
		}
		return ret;
	}
}
