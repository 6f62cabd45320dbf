/*
 * Builds the room Document by streaming the room01 XML resource through a pull parser, feeding
 * start tags, end tags and text to the document in order. It then hands the document's sound names
 * to the sound manager and publishes the document on the activity. The language index is set and
 * the activity's touch input replaced before parsing begins.
 */
package com.peltatra.SmartRoom01.Activities;

import android.content.res.XmlResourceParser;

import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.R;
import com.peltatra.SmartRoom01.TouchInput;
import com.peltatra.SmartRoom01.parse.Document;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Locale;

class RoomXmlLoader implements Runnable {
	final SmartRoom01AndroidActivity activity;

	RoomXmlLoader(SmartRoom01AndroidActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Document document = new Document(
				SmartRoom01AndroidActivity.getInstance());
		Log2.info("info", "locale is " + Locale.getDefault().toString());
		document.setLanguageIndex(document.getLanguage());
		activity.touchInput = new TouchInput();
		XmlResourceParser parser = activity.getResources().getXml(R.xml.room01);
		try {
			int eventType = parser.getEventType();
			// A parse error stops the loop and is only logged; the partly filled document is still
			// published below.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					document.acceptToken(parser.getName());
					break;
				case XmlPullParser.END_TAG:
					document.acceptClose(parser.getName());
					break;
				case XmlPullParser.TEXT:
					document.acceptValue(parser.getText());
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			Log2.error("exception", e.getMessage());
		}
		// The parser is closed whether or not parsing failed.
		parser.close();
		// The sound manager receives the sound names and is initialized before document is published.
		synchronized (this) {
			ArrayList soundNames = document.getSoundNames();
			activity.soundManager.loadSounds(soundNames);
			activity.soundManager.updateVolume();
			activity.document = document;
		}
	}

}
