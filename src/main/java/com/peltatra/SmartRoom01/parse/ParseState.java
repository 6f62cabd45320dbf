/*
 * Marks which field the next parsed value is stored into.
 */
package com.peltatra.SmartRoom01.parse;

public enum ParseState {
    NONE,
    NAME,
    VARIABLE,
    VALUE
}
