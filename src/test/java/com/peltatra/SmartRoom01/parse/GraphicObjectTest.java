/*
 * Feeds a GraphicObject the token, value and close calls that the room-data reader makes, and
 * checks that a Name given after a closed LoopAnime property still becomes the object's text, read
 * through getText.
 */
package com.peltatra.SmartRoom01.parse;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A scene object read from the room data's tokens. */
@RunWith(RobolectricTestRunner.class)
public class GraphicObjectTest {
	/** The declared property order puts Name after LoopAnime; its value is still the name. */
	@Test
	public void nameAfterLoopAnimeIsTheObjectsName() {
		GraphicObject object = new GraphicObject();
		object.acceptToken("LoopAnime");
		object.acceptValue("true");
		object.acceptClose("LoopAnime");
		object.acceptToken("Name");
		object.acceptValue("SCN_Touch_0");
		assertEquals("SCN_Touch_0", object.getText());
	}
}
