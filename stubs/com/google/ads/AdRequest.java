package com.google.ads;

/**
 * Stand-in for the AdMob ad request: an empty request object.
 */
public class AdRequest {
}
