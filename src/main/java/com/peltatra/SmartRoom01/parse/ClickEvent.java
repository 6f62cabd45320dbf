/*
 * Parses one click event from the scene data and later applies its effects to saved state.
 * Selector tokens either set valueMode, so the next value becomes a message index, a sound index
 * or a target scene name, or point the inherited flag and value-set targets at this event's own
 * lists. Tokens and values it does not claim fall through to TriggerContainer and FlagContainer.
 * After parsing, applyEventFlags writes each collected flag and value set into SaveData.
 */
package com.peltatra.SmartRoom01.parse;

import com.peltatra.SmartRoom01.Log2;

import java.util.ArrayList;

public class ClickEvent extends TriggerContainer {

	private ClickEventMode valueMode = ClickEventMode.NONE;
	private int msgIndex = -1, soundIndex = -1;
	private String moveSceneName = null;
	private ArrayList eventFlags = new ArrayList();
	private ArrayList appliedValueSets = new ArrayList();
	public ClickEvent() {
		tag = "CClickEvent";
	}
	public int getMsgIndex() {
		return msgIndex;
	}
	@Override
	public boolean acceptToken(String text) {
		boolean result = true;
		
		try {
			if ("Msg".equals(text)) {
				valueMode = ClickEventMode.MSG;
			} else if ("SetFlags".equals(text)) {
				// SetFlags routes later CEventFlag children into eventFlags, and that target stays
				// selected until a CheckFlags token or a CheckFlags close changes it.
				flagTarget = eventFlags; 
			} else if ("SoundName".equals(text)) {
				valueMode = ClickEventMode.SOUND;
			} else if ("MoveScene".equals(text)) {
				valueMode = ClickEventMode.MOVESCENE;
			} else if ("ValueSetForSet".equals(text)) {
				// Later CValueSet children go into appliedValueSets, which applyEventFlags writes to
				// SaveData.
				valueSetTarget = appliedValueSets;
			} else if ("Name".equals(text)) {
				result = super.acceptToken(text);
			} else {
				result = super.acceptToken(text);
			}

		} catch(Exception e) {
			Log2.error("exception",e.getMessage());
			assert(false);
			result = false;
		}
		return result;
	}
	public int getSoundIndex() {
		return soundIndex;
	}
	@Override
	public boolean acceptValue(String value) {
		boolean result = true;
		
		try {
			// The cast relies on parent being the Document; a failed cast or lookup is caught
			// below, and the method then returns false.
			Document document = (Document)parent;
			switch(valueMode) {
			case MSG:
				msgIndex = document.msgIndexOf(value);
				break;
			case SOUND:
				soundIndex = document.registerSound(value);
	            break;
			case MOVESCENE:
				moveSceneName = value;
				break;
			default:
				result = super.acceptValue(value);
			}

		} catch(Exception e) {
			Log2.error("exception",e.getMessage());
			assert(false);
			result = false;
		}
		return result;
	}
	public String getMoveSceneName() {
		return moveSceneName;
	}
	@Override
	public boolean acceptClose(String text) {

		Log2.info("CClickEvent::onEndElement",text);
        if("SoundName".equals(text)) {
			Log2.info("tag", "sound");
        }
		return super.acceptClose(text);
	}
	public boolean applyEventFlags() {
		boolean result = true;
		try {
			// Flags are written before value sets. Any exception, such as an element of the wrong
			// type, stops the loop and returns false, and writes already made stay in place.
			for(int i = 0; i < eventFlags.size(); ++i) {
	            EventFlag flag = (EventFlag)eventFlags.get(i);
	            assert(flag.getFlagIndex() >= 0);
	            SaveData.setFlag(flag.getFlagIndex(), flag.isEnabled());
			}

			for(int i = 0; i < appliedValueSets.size(); ++i) {
				ValueSetNode valueSet = (ValueSetNode)appliedValueSets.get(i);
				assert(valueSet.getNameIndex() >= 0);
	            SaveData.setVariable(valueSet.getNameIndex(), valueSet.getValueIndex());
			}
		} catch (Exception e) {
			result = false;
			Log2.error("exception",e.getMessage());
		}
        return result;
	}
}
