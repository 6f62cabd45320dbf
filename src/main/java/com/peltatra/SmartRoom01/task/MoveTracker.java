package com.peltatra.SmartRoom01.task;

/**
 * Holds the move queued by tryMove. Direction -1 means no move is queued, and target is read only for
 * direction 4.
 */
class MoveTracker {

	MoveTracker(GameTask owner) {
		super();
		this.owner = owner;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public int getTarget() {
		return target;
	}

	public void setTarget(int target) {
		this.target = target;
	}

	public void reset() {
		this.direction = -1;
		this.target = -1;
	}

	// ///////////////////////////////////////////////////////////////////////
	final GameTask owner;
	private int direction;

	private int target;
}
