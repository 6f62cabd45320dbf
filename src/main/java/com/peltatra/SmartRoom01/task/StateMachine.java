/*
 * Holds an integer state, starting at -1, that subclasses switch on, and routes dispose to their
 * onDispose cleanup.
 */
package com.peltatra.SmartRoom01.task;

import javax.microedition.khronos.opengles.GL10;

public abstract class StateMachine {
	private int state = -1;

	public void setState(int state) {
		this.state = state;
	}

	public void dispose(GL10 gl) {
		onDispose(gl);
	}

	protected abstract void onDispose(GL10 gl);
	
	public int getState(){
		return this.state;
	}
}
