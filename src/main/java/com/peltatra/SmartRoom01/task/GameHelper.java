/*
 * An empty package-private class; GameTask's overlay field has this type and stays null.
 */
package com.peltatra.SmartRoom01.task;

class GameHelper {
}
