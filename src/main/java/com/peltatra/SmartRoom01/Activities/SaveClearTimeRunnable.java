/*
 * Saves save-data variable 17 as "sns_game_cleartime" in the shared preferences, then opens the
 * end screen from the current CGameActivity.
 */
package com.peltatra.SmartRoom01.Activities;

import android.content.Intent;
import android.content.SharedPreferences;

import com.peltatra.SmartRoom01.parse.SaveData;

class SaveClearTimeRunnable implements Runnable {
	CGameActivity owner;

	SaveClearTimeRunnable(CGameActivity owner) {
		this.owner = owner;
	}

	public void run() {
		int clearTime = SaveData.getVariable(17);

		SharedPreferences prefs = SmartRoom01AndroidActivity.getPrefs();
		assert prefs != null;
		SharedPreferences.Editor editor = prefs.edit();

		//SharedPreferencesの上書き保存
		editor.putInt("sns_game_cleartime", clearTime);

		//ファイルへの保存時にはcommit()メソッドを使う
		editor.commit();


		// The end screen is started from the CGameActivity singleton rather than from owner;
		// request code 100 comes back to that activity's onActivityResult.
		CGameActivity gameActivity = CGameActivity.getInstance();
		Intent endIntent = new Intent(gameActivity, CEndActivity.class);
		gameActivity.startActivityForResult(endIntent, 100);
	}
}
