/*
 * Builds the ordered frames of one animation variant from nine-int rows and gives bounds-checked
 * lookup by index.
 */
package com.peltatra.SmartRoom01.layout;

import com.peltatra.SmartRoom01.Log2;

public class FrameSet
{
	Frame[] frames = null;

	public FrameSet(int[][] data)
	{
		if (data.length > 1)
			Log2.info("info", "array length = " + String.valueOf(data.length));

		frames = new Frame[data.length];
		for (int i = 0; i < data.length; ++i)
		{
			frames[i] = new Frame(data[i]);
		}
	}

	public int getFrameCount()
	{
		return (frames.length);
	}

	public Frame getFrame(int index)
	{
		// An out-of-range index, including the -1 that AnimationPlayer.reset leaves, throws
		// AssertionError.
		if (index < 0 || index >= frames.length)
			throw new AssertionError();
		return frames[index];
	}
}
