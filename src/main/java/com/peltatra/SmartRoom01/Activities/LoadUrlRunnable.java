/*
 * Loads owner.pendingUrl into owner.webView, then sets pendingUrl to null while holding this
 * runnable's monitor.
 */
package com.peltatra.SmartRoom01.Activities;

class LoadUrlRunnable implements Runnable {
	CGameActivity owner;

	LoadUrlRunnable(CGameActivity owner) {
		this.owner = owner;
	}

	public void run() {
		owner.webView.loadUrl(owner.pendingUrl);
		synchronized (this) {
			owner.pendingUrl = null;
		}

	}
}
