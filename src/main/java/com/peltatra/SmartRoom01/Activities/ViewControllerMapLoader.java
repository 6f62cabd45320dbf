/*
 * Loads the six xib JSON descriptions into XibLoaders keyed by lower-case controller name,
 * publishes the finished map on the activity, and only then counts down readyLatch. Threads
 * waiting on the latch can therefore rely on activity.controllers holding all six entries.
 */
package com.peltatra.SmartRoom01.Activities;

import java.util.HashMap;
import java.util.Map;

import xib.XibLoader;

class ViewControllerMapLoader implements Runnable {
	final SmartRoom01AndroidActivity activity;

	ViewControllerMapLoader(SmartRoom01AndroidActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Map controllers = new HashMap();
		XibLoader openGLViewLoader = new XibLoader();
		openGLViewLoader.loadJson("xib/openglviewviewcontroller.json",
				"openglview");
		controllers.put("openglviewcontroller", openGLViewLoader);

		XibLoader menuLoader = new XibLoader();
		menuLoader.loadJson("xib/menuviewcontroller.json", "menuview");
		controllers.put("menuviewcontroller", menuLoader);

		XibLoader titleLoader = new XibLoader();
		titleLoader.loadJson("xib/viewcontroller.json", "titleview");
		controllers.put("viewcontroller", titleLoader);

		XibLoader endLoader = new XibLoader();
		endLoader.loadJson("xib/androidendviewcontroller.json", "endview");
		controllers.put("androidendviewcontroller", endLoader);

		XibLoader helpLoader = new XibLoader();
		helpLoader.loadJson("xib/helpviewcontroller.json", "helpview");
		controllers.put("helpviewcontroller", helpLoader);

		XibLoader tweetLoader = new XibLoader();
		tweetLoader.loadJson("xib/tweetviewcontroller.json", "tweetview");
		controllers.put("tweetviewcontroller", tweetLoader);
		// The whole map is built in a local variable and assigned once, after all six loads.
		synchronized (this) {
			activity.controllers = controllers;
		}
		// The count-down must follow the assignment; swapping them would let a waiter resume
		// before controllers is set.
		activity.readyLatch.countDown();
	}

}
