/*
 * Adds value-set conditions to the flag conditions. CValueSet children go into the list chosen by
 * valueSetTarget, and ValueSetForTrigger selects valueSets until its closing tag. Value-set tokens
 * are handled only when the FlagContainer chain returns false for them, and isSatisfied checks
 * them only after all flags match.
 */
package com.peltatra.SmartRoom01.parse;

import java.util.ArrayList;

public class TriggerContainer extends FlagContainer {
	protected ArrayList valueSets = new ArrayList();
	protected ArrayList valueSetTarget = null;
	@Override
	public boolean acceptToken(String text) {
		boolean result = super.acceptToken(text);
		if(!result) {
			if("CValueSet".equals(text)) {
				assert(valueSetTarget != null);
				ValueSetNode valueSet = new ValueSetNode();
				valueSet.enter(parent, this);
				valueSetTarget.add(valueSet);
				parent.acceptNode(valueSet);
			} else if("ValueSetForTrigger".equals(text)) {
				valueSetTarget = valueSets;
			}
		}
		return result;
	}

	@Override
	public boolean acceptValue(String text) {
		// The superclass result is dropped, so values always report false.
		super.acceptValue(text);
		return false;
	}

	@Override
	public boolean acceptClose(String text) {
		boolean result = super.acceptClose(text);
		if(!result) {
			if("ValueSetForTrigger".equals(text)) {
				valueSetTarget = null;
			}
		}
		return result;
	}
	@Override
	public boolean isSatisfied() {
		boolean result = super.isSatisfied();
		if(result) {
			// Variable 0 gets an extra rule: unless a value set names it, it must be 0. With one
			// set requiring variable 2 to equal 1, variable 2 at 1 and variable 0 at 4 gives
			// false.
			boolean zeroSkip = false;
			for(int i = 0; i < valueSets.size(); ++i) {
                ValueSetNode valueSet = (ValueSetNode)valueSets.get(i);
                int variableIndex = valueSet.getNameIndex();
                assert(valueSet != null);
                if(variableIndex == 0) {
                	zeroSkip = true;
                }
                int valueIndex = SaveData.getVariable(variableIndex);
                if(valueIndex != valueSet.getValueIndex()) {
                	result = false;
                	break;
                }
            }
			if(!zeroSkip) {
				if(SaveData.getVariable(0) != 0) {
					result = false;
				}
			}
		}

		return result;
	}
}
