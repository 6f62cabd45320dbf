/*
 * Maps title-screen outlet names to the activity's start, load, help, more-games and language
 * buttons, storing the field values as they stand at construction.
 */
package com.peltatra.SmartRoom01.Activities;

import java.util.HashMap;

class MainButtonMap extends HashMap{
	MainButtonMap(SmartRoom01AndroidActivity outerInstance){
		this.put("btnStart", outerInstance.startButton );
		this.put("btnLoad", outerInstance.loadButton );
		this.put("btnHelp", outerInstance.helpButton );
		this.put("btnMoreGames",outerInstance.  moreGamesButton );
		this.put("btnLanguage",outerInstance.  languageButton );
	}
}
