/*
 * Turns constant tables of alternating name and number strings into one map from name to Integer,
 * and keeps a separate fixed list of value names that are read by position. The constructor fills
 * the map before getValue can find anything, by walking every table in allEntries order. A name
 * that is already present keeps its first value, so itemEntriesAll, which comes first, decides
 * every item number. getValueName and getValueCount read only valueNames, which is never put in
 * the map.
 */
package com.peltatra.SmartRoom01.item;

import com.peltatra.SmartRoom01.Log2;

import java.util.HashMap;
import java.util.Map;

public class ItemIds {

	private static final String[] itemEntriesAll = {
			"ITEM_NONE",		"0",		"ITEM_BATTERY",		"1",
			"ITEM_CHEESE",		"2",		"ITEM_SEED",		"3",
			"ITEM_SILVER_KEY",	"4",		"ITEM_GOLD_KEY",	"5",

			"ITEM_GLASS",		"6",		"ITEM_GLASS_WATER",	"7",

			"ITEM_SPANNER",		"8",		"ITEM_IDOL_RED",	"9",

			"ITEM_BOMB",		"10",		"ITEM_BOMB_FIRE",	"11",
			"ITEM_IDOL_BLUE",	"12",

			"ITEM_CARD_FIRE",	"13",		"ITEM_CARD_WATER",	"14",
			"ITEM_CARD_THUNDER","15",		"ITEM_CARD_SUN",	"16",

			"ITEM_CANDLE",		"17",		"ITEM_CANDLE_FIRE",	"18",
			"ITEM_LIGHT",		"19"
	};

	private static final String[] itemEntriesNone = {
			"ITEM_NONE",		"0"
	};

	private static final String[] itemEntriesBattery = {
			"ITEM_NONE",		"0",		"ITEM_BATTERY",		"1",
			"ITEM_CHEESE",		"2",		"ITEM_SEED",		"3",
			"ITEM_SILVER_KEY",	"4"
	};

	private static final String[] itemEntriesGoldKey = {
			"ITEM_NONE",		"0",		"ITEM_GOLD_KEY",		"1"
	};

	private static final String[] itemEntriesGlass = {
			"ITEM_NONE",		"0",		"ITEM_GLASS",		"1",
			"ITEM_GLASS_WATER",		"2"
	};


	private static final String[] itemEntriesSpanner = {
			"ITEM_NONE",		"0",		"ITEM_SPANNER",		"1"
	};

	private static final String[] itemEntriesIdol = {
			"ITEM_NONE",		"0",		"ITEM_IDOL_RED",		"1",
			"ITEM_BOMB",		"2",		"ITEM_BOMB_FIRE",		"3"
	};

	private static final String[] itemEntriesIdolBlue = {
			"ITEM_NONE",		"0",		"ITEM_IDOL_BLUE",		"1"
	};

	private static final String[] itemEntriesCardFire = {
			"ITEM_NONE",		"0",		"ITEM_CARD_FIRE",		"1"
	};

	private static final String[] itemEntriesCardWater = {
			"ITEM_NONE",		"0",		"ITEM_CARD_WATER",		"1"
	};

	private static final String[] itemEntriesCardThunder = {
			"ITEM_NONE",		"0",		"ITEM_CARD_THUNDER",		"1"
	};

	private static final String[] itemEntriesCardSun = {
			"ITEM_NONE",		"0",		"ITEM_CARD_SUN",		"1"
	};

	private static final String[] itemEntriesCandle = {
			"ITEM_NONE",		"0",		"ITEM_CANDLE",		"1",
			"ITEM_CANDLE_FIRE",		"2"
	};

	private static final String[] itemEntriesLight = {
			"ITEM_NONE",		"0",		"ITEM_LIGHT",		"1"
	};

	// minigame ID
	private static final String[] minigameEntries = {
			"MINIGAME_NONE",	"0",		"MINIGAME_DIAL",	"1",
			"MINIGAME_COFFER",	"2"
	};

	// num
	private static final String[] numEntriesA = {
			"NUM_0",			"0"
	};

	private static final String[] numEntriesB = {
			"NUM_0",			"0"
	};

	private static final String[] numEntriesC = {
			"NUM_0",			"0"
	};

	/**
	 * Order matters: a name seen in an earlier table keeps that value, so ITEM_GOLD_KEY maps to 5
	 * from itemEntriesAll, not 1 from itemEntriesGoldKey.
	 */
	private static final String[][] allEntries = {
			itemEntriesAll, itemEntriesNone, itemEntriesBattery, itemEntriesGoldKey, itemEntriesGlass, itemEntriesSpanner,
			itemEntriesIdol, itemEntriesIdolBlue, itemEntriesCardFire, itemEntriesCardWater, itemEntriesCardThunder, itemEntriesCardSun,
			itemEntriesCandle, itemEntriesLight, minigameEntries, numEntriesA, numEntriesB, numEntriesC
	};


	private static final String valueNames[] = {
			"VAL_USING_ITEM",
			"VAL_DETAIL_ITEM",

			"VAL_ITEM_SLOT1",		"VAL_ITEM_SLOT2",		"VAL_ITEM_SLOT3",		"VAL_ITEM_SLOT4",
			"VAL_ITEM_SLOT5",		"VAL_ITEM_SLOT6",		"VAL_ITEM_SLOT7",		"VAL_ITEM_SLOT8",
			"VAL_ITEM_SLOT9",		"VAL_ITEM_SLOT10",		"VAL_ITEM_SLOT11",		"VAL_ITEM_SLOT12",

			"VAL_MINIGAME",
			"VAL_MINIGAME_PANEL_NUM",
			"VAL_MINIGAME_COFFER_NUM",
			"VAL_PLAY_TIME"
	};

	/**
	 * Filled only by the constructor; keys are names and values are Integer.
	 */
	private Map valueMap = new HashMap();

	// ctor
	// builds the name-to-value map from the name/value pairs; the first definition of a name wins
	public ItemIds(){
		try{
			int i;
			int j;
			String[] elemArray;
			String elemId;
			Integer value;
			for(i = 0; i < allEntries.length; i++){
				elemArray = allEntries[i];
				// Steps two at a time over name/value pairs and stops early at a null name; a
				// failed parse or a missing value aborts the whole build and leaves the later
				// tables out.
				for(j = 0; (j < elemArray.length) && (elemArray[j] != null); j += 2){
					elemId = elemArray[j];
					// Skipping repeated names lets NUM_0 from numEntriesB and numEntriesC, and
					// ITEM_NONE from every item table, pass without overwriting.
					if(valueMap.get(elemId) == null){
						value = Integer.valueOf(elemArray[j + 1]);
						valueMap.put(elemId, value);
					}
				}
			}
		}catch(Exception ex){
			Log2.error("exception", ex.getMessage());
			assert false;
		}
	}

	public int getValueCount(){
		return valueNames.length;
	}

	public int getValue(String nm){
		int ret = -1;
		try{
			// A name not in the map, such as any VAL_ name, makes the unboxing throw; that is
			// logged and -1 is returned.
			ret = ((Integer)valueMap.get(nm)).intValue();
		}catch(Exception ex){
			Log2.error("exception", ex.getMessage());
			assert false;
		}
		return ret;
	}

	public String getValueName(int index){
		String ret = null;
		try{
			// An index at or past the end returns null; a negative index throws, is swallowed, and
			// also yields null.
			if(valueNames.length > index){
				ret = valueNames[index];
			}else{
				assert false;
			}
		}catch(Exception ex){}
		return ret;
	}

}
