/*
 * Unpacks one nine-int row into a sprite frame: its source rectangle, its duration, its origin, a
 * step to the next frame index, and flags.
 */
package com.peltatra.SmartRoom01.layout;

public class Frame
{

	short sourceX;
	short sourceY;
	short width;
	short height;
	short duration;
	short originX;
	short originY;
	short frameStep;
	int flags;

	// data: x, y, width, height, duration, originX, originY, step, flags
	public Frame(int[] data)
	{
		// Each cast keeps only the low 16 bits, so row values must fit in a short; only flags
		// keeps the full int.
		sourceX = (short) data[0];
		sourceY = (short) data[1];
		width = (short) data[2];
		height = (short) data[3];
		duration = (short) data[4];
		originX = (short) data[5];
		originY = (short) data[6];
		frameStep = (short) data[7];
		flags = data[8];
	}

	public short getSourceX()
	{
		return sourceX;
	}

	public short getSourceY()
	{
		return sourceY;
	}

	public short getWidth()
	{
		return width;
	}

	public short getHeight()
	{
		return height;
	}

}
