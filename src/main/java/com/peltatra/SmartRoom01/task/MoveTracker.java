package com.peltatra.SmartRoom01.task;

/**
 * Holds the move queued by tryMove. Cell -1 means no move is queued, and target is read only for
 * cell 4.
 */
class MoveTracker {

	MoveTracker(GameTask owner) {
		super();
		this.owner = owner;
	}

	public int getCell() {
		return cell;
	}

	public void setCell(int cell) {
		this.cell = cell;
	}

	public int getTarget() {
		return target;
	}

	public void setTarget(int target) {
		this.target = target;
	}

	public void reset() {
		this.cell = -1;
		this.target = -1;
	}

	// ///////////////////////////////////////////////////////////////////////
	final GameTask owner;
	private int cell;

	private int target;
}
