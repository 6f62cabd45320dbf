/*
 * Both methods have empty bodies, so every log call does nothing.
 */
package com.peltatra.SmartRoom01;

public class Log2 {

	public static void info(String cat, String msg){
	}
	
	public static void error(String cat, String msg){
	}
}
