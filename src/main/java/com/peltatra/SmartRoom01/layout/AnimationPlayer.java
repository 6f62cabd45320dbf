/*
 * Steps through one variant of a registered animation at a fixed 16 per tick. play clears all
 * state, fetches the animation by id from AnimationRegistry, takes the FrameSet for the variant
 * and starts at frame 0. advance and currentFrame need a prior play, since reset leaves the
 * FrameSet null and the index at -1.
 */
package com.peltatra.SmartRoom01.layout;

public class AnimationPlayer
{
	FrameSet frameSet = null;
	int variant = -1;
	int frameIndex = -1;
	int elapsed = 0;
	int animationId = -1;
	boolean looping = false;
	boolean finished = false;

	public int getVariant()
	{
		return (variant);
	}

	public void play(int variant, boolean looping, int id)
	{
		reset();
		ElementArray data = AnimationRegistry.getInstance().getAnimation(id);
		if (data == null)
			throw new AssertionError();
		this.variant = variant;
		frameSet = data.getElement(this.variant);
		this.looping = looping;
		animationId = id;
		frameIndex = 0;
	}

	public int getAnimationId()
	{
		return (animationId);
	}

	public boolean isLooping()
	{
		return (looping);
	}

	public boolean isFinished()
	{
		return (finished);
	}

	public void reset()
	{
		frameSet = null;
		variant = -1;
		frameIndex = -1;
		elapsed = 0;
		animationId = -1;
		looping = false;
		finished = false;
	}

	public void advance()
	{
		// fixed time step per tick
		elapsed += 16;
		// With a frame duration of 83, elapsed reaches 96 on the sixth tick and passes 83, so the
		// index moves by frameStep and the extra 13 carries into the next frame; a looping restart
		// drops that carry.
		if (elapsed >
		frameSet.getFrame(frameIndex).duration)
		{
			elapsed -= frameSet
					.getFrame(frameIndex).duration;
			int next = frameIndex +
					frameSet.getFrame(frameIndex).frameStep;
			if (next < frameSet.getFrameCount())
			{
				frameIndex = next;
			}
			else
			{
				if (isLooping())
				{
					frameIndex = 0;
					elapsed = 0;
				}
				else
				{
					finished = true;
				}

			}
		}

	}

	public Frame currentFrame()
	{
		return frameSet.getFrame(frameIndex);
	}

}
