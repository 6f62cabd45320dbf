/*
 * Holds the parsed room: its scenes and the name-to-index tables that child nodes use to turn
 * names from the data into numbers. The constructor fills the flag, message and part-animation
 * tables from consecutive string resources and the variable table from ItemIds. It also picks a
 * language number from the default locale, then publishes itself as the shared instance. While
 * parsing, tokens and values go to activeHandler, which starts as the document and is switched by
 * acceptNode. The closing CDocument tag indexes the scenes by name and creates the SaveData store.
 */
package com.peltatra.SmartRoom01.parse;

import android.app.Activity;

import com.peltatra.SmartRoom01.ButtonManager;
import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.R;
import com.peltatra.SmartRoom01.SoundManager;
import com.peltatra.SmartRoom01.item.ItemIds;
import com.peltatra.SmartRoom01.item.StringTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class Document extends ParseNode {
	private static Document instance = null;
	private ArrayList scenes = new ArrayList(); 
	private Map sceneIndexByName = new HashMap();
	private int currentScene = -1;
    
	/**
	 * Receives the parse callbacks. Each CScene and each child node handed to acceptNode becomes
	 * the handler, and the document interprets tokens itself only while it is the active one.
	 */
	ParseNode activeHandler = this;
	//flag 
	private Map flagIndexByName = new HashMap();
	private Map variableIndexByName = new HashMap();
	private Map msgIndexByName = new HashMap();
	private StringTable stringTable = new StringTable();
	private Map partAnimIndexByName = new HashMap();
	private ArrayList soundNames = new ArrayList();
	ItemIds valueTable = new ItemIds();
    SaveData flagStore = null;
    int language = -1;
    	
	public Document(Activity activity) {
		//init table of sound
		SoundManager.getInstance().collectSoundNames(soundNames);
        
		//init table of flags
        for(int i = R.string.flag_ZERO; i <= R.string.flag_UNUSED_70; ++i) {
			String strKey = activity.getString(i);
			// The index is the offset from the first resource id, so the range must hold
			// consecutive ids; the id flag_ZERO + 5 maps to index 5.
			flagIndexByName.put(strKey, i - R.string.flag_ZERO);
        }
		//init table of message
        for(int i = R.string.msgName_Msg_000; i <= R.string.msgName_Msg_141; ++i) {
			String strKey = activity.getString(i);
			msgIndexByName.put(strKey, i - R.string.msgName_Msg_000);
        }
        for(int i = R.string.partsAnim_stand; i <= R.string.partsAnim_parts93; ++i) {
			String strKey = activity.getString(i);
			Log2.info("debug","strKey:" + strKey);
			partAnimIndexByName.put(strKey, i - R.string.partsAnim_stand);
        }
        
        valueTable.getValueName(0);
        for(int i = 0; i < valueTable.getValueCount(); ++i) {
			String strKey = valueTable.getValueName(i);
			variableIndexByName.put(strKey, i);
			Log2.info("debug", "strKey:" + strKey + " num:" + String.valueOf(i));
        }
        
        // Locale.equals compares both language and country, so ja_JP gives 0 and zh_CN gives 2,
        // while plain ja or any other locale gives 1.
        if(Locale.JAPAN.equals(Locale.getDefault())) {
        	language = 0;
        } else if(Locale.CHINA.equals(Locale.getDefault())) {
        	language = 2;
        } else {
        	language = 1;
        }
        
        // instance is set only after every table is filled, so getInstance returns null until a
        // Document has been constructed, and a second construction replaces it.
        instance = this;
        tag = "CDocument";
	}
	public static Document getInstance() {
		return instance;
	}
	public int getCurrentScene() {
		return currentScene;
	}
	public void setCurrentScene(int index) {
	
		try {
			// currentScene is assigned before the lookup, so an out-of-range index is still stored
			// even though the exception is caught and logged.
			currentScene = index;
			Scene scene = (Scene)scenes.get(index);
			scene.applyVariables();
			// A scene's getBgIndex is expected to equal its position in scenes.
			if(scene.getBgIndex() != index) {
				Log2.error("bug", "シーン番号" + String.valueOf(index) + "とシーンに割り当てられたBG番号" + String.valueOf(scene.getBgIndex()) + "が一致しません");
			}
	        assert(scene.getBgIndex() == index);
		} catch(Exception e) {
			Log2.error("exception",e.getMessage());
		}
	}
	/**
	 * There is no range check here: while currentScene is still -1, before the CDocument close,
	 * the get throws out of this method.
	 */
	public void drawCurrentScene(GL10 gl) {
        ((Scene)scenes.get(getCurrentScene())).drawAll(gl);
	}

	public void hideDirectionButtons(boolean hide) {
		ButtonManager buttonManager = ButtonManager.getInstance();
		if (hide) {
			// Hiding only touches button ids 0 to 3.
			for (int i = 0; i < 4; ++i) {
				buttonManager.setHiddenByIndex(i, true);
			}
		} else {
			// Showing the buttons is delegated to the current scene's applyDirectionButtons rather
			// than clearing the hidden state here.
			getCurrentSceneObject().applyDirectionButtons();
		}
	}
	@Override
	public boolean acceptNode(ParseNode handler) {
        activeHandler = handler;
        return true;
	}
	@Override
	public boolean acceptToken(String text) {
		
		try {
			// When the document is active, only CScene creates state: the scene is entered with
			// the document as both arguments, stored, and made active. Results of forwarded tokens
			// are ignored, and every call returns false.
			if(this == activeHandler) {
				if(text.equals("CScene")) {
					Scene scene = new Scene();
					scene.enter(this,this);
					scenes.add(scene);
					acceptNode(scene);
				}
				else if(text.equals("IndexCurScene")) {
					Log2.info("CDocument::onStartelement" , text);
				} else if(text.equals("CDocument")) {
					Log2.info("CDocument::onStartelement" , text);
				} else if(text.equals("serializeList")) {
					Log2.info("CDocument::onStartelement" , text);
				} else {
					Log2.error("debug", "not scene " + text);
					assert(false);
				}
			} else {
				activeHandler.acceptToken(text);
			}
		} catch(Exception e) {
			Log2.error("exception",e.getMessage());
			assert(false);
		}
		return false;
	}
	public ArrayList getSoundNames() {
		return soundNames;
	}
	public void setLanguageIndex(int index) {
		this.languageIndex = index;
	}
	private int languageIndex = -1;
	/**
	 * Scenes are visited in list order; releaseObjects walks them the same way.
	 */
	public void initObjects(GL10 gl) {
		Iterator i = scenes.iterator();
		while(i.hasNext()) {
			Scene scene = (Scene)i.next();
			scene.initObjects(gl);
		}
	}
	@Override
	public boolean acceptValue(String value) {
		try {

			if(this != activeHandler) {
				activeHandler.acceptValue(value);
			}
			// Values are forwarded only to a child handler; the document takes no values itself,
			// and the result is always false.
			return false;
		} catch(Exception e) {
			Log2.error("exception",e.getMessage());
			assert(false);
		}
		return false;
	}
	public int getLanguage() {
		return language;
	}
	/**
	 * The string column is languageIndex, which is -1 until setLanguageIndex; language is not used.
	 */
	public String getLocalizedName(int id) {
		return stringTable.getString(id, getLanguageIndex());
	}
	public void releaseObjects(GL10 gl) {

		Iterator i = scenes.iterator();
		while(i.hasNext()) {
			Scene scene = (Scene)i.next();
			scene.releaseObjects(gl);
		}
	}
	@Override
	public boolean acceptClose(String name) {
		try {

			if(this == activeHandler) {
				Log2.info("CDocument::", "onEndElement : " + name);

				if(name.equals("CDocument")) {
					for(int i = 0; i < scenes.size(); ++i) {
						Scene scene = (Scene)scenes.get(i);
						// Names come from each scene's text, so when two scenes share a name the
						// later index wins.
						sceneIndexByName.put(scene.getText(), i);
						Log2.info("info","scenename:" + scene.getText() + ": " + String.valueOf(i));
					}
					currentScene = 3;
					// Created once, sized by the flag and variable table counts.
					if (flagStore == null) {
						flagStore = new SaveData(flagIndexByName.size(), variableIndexByName.size());
					}
					return false;
				}
			} else {
				activeHandler.acceptClose(name);
			}
			return false;
		} catch(Exception e) {
			Log2.error("exception",e.getMessage());
			assert(false);
		}
		return false;
	}
	public int getLanguageIndex() {
		return languageIndex;
	}
	/**
	 * For an unknown name, get returns null and unboxing throws. The exception is logged and -1 is
	 * returned. variableIndexOf and msgIndexOf behave the same way.
	 */
	public int flagIndexOf(String flagName) {
		int index = -1;
		try{
			index = ((Integer)flagIndexByName.get(flagName)).intValue();
		} catch(Exception e) {
			Log2.error("exception",e.getMessage());
			assert(false);
		}
		return index;
	}
	public Scene getScene(int index) {
		return (Scene)scenes.get(index);
	}
	public int variableIndexOf(String variableName) {
		int index = -1;
		try{
			index = ((Integer)variableIndexByName.get(variableName)).intValue();
		} catch(Exception e) {
			Log2.error("exception",e.getMessage());
			assert(false);
		}
		return index;
	}
	public int findValue(String valueName) {
		int index = -1;
		try{
			// Value names resolve through ItemIds, not through variableIndexByName.
			index = valueTable.getValue(valueName);
		} catch(Exception e) {
			Log2.error("exception",e.getMessage());
			assert(false);
		}
		return index;
	}public Scene getCurrentSceneObject() {
		return getScene(getCurrentScene());
	}
	public int msgIndexOf(String MsgName) {
		int index = -1;
		try{
			index = ((Integer)msgIndexByName.get(MsgName)).intValue();
		} catch(Exception e) {
			Log2.error("exception",e.getMessage());
			assert(false);
		}
		return index;
	}
	public int partAnimIndexOf(String partAnimName) {
		try{
			// Unlike the other lookups, an unknown name returns -1 without raising an exception,
			// so nothing is logged.
			Object value = partAnimIndexByName.get(partAnimName);
			if (value != null) {
				return ((Integer)value).intValue();
			} else {
				assert(false);
			}
		} catch(Exception e) {
			Log2.error("exception",e.getMessage());
			assert(false);
		}
		return -1;
	}
	public int sceneIndexOf(String sceneName) {
		// An unknown name returns -1 without logging.
		if(sceneIndexByName.containsKey(sceneName)) {
			return ((Integer)sceneIndexByName.get(sceneName)).intValue();
		} else {
			return -1;
		}
	}
	public int registerSound(String soundName) {
		int soundIndex = -1;
		// Lookup ignores case and stored names are lower-cased. With soundNames holding only door,
		// registerSound(Door) returns 0, and registerSound(Bell) appends bell at index 1.
		for(int i = 0; i < soundNames.size(); ++i) {
			String name = (String)soundNames.get(i);
			if (soundName.equalsIgnoreCase(name)) {
				soundIndex = i;
				break;
			}
		}
		if (soundIndex < 0) {
			soundIndex = soundNames.size();
			soundNames.add(soundName.toLowerCase());
			Log2.info("info","sound " + soundName + " is registered at " + soundIndex);
		}
		return soundIndex;
	}
}
