/*
 * Shared game settings: grid counts, texture and screen sizes, the ad setting and item names. Most
 * fields are non-final statics, so any class can change them at runtime. Only adsType and
 * itemNames are final.
 */
package com.peltatra.SmartRoom01;

public class GameConstants {
  static public int tileCount = 23;
  static public int rowCount = 15;
  
  static public float textureWidth = 512;
  static public float textureHeight = 512;
  
  static public float screenWidth = 320;
  static public float screenHeight = 268;
  
  public static final AdsType adsType = AdsType.ADSTYPE_NONE;
  public static int columnCount  = 15;
  
  
  /**
   * Index 0 holds "none" ahead of the named items.
   */
  public static final String itemNames[] = { "none", "battery", "cheese", "seed", "silverkey", "goldkey", "cup", "cup2", "spanner", "facered", "bomb", "bomb2", "faceblue", "panelfire", "panelwater", "panelelec", "panelsun", "candle", "candle2", "light" };
}
