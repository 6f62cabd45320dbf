package com.peltatra.SmartRoom01;

import android.widget.ImageButton;

/**
 * Handler runnable to UIHandler
 */
class ButtonImageTask implements Runnable
{
	
	
	final GameRenderer owner;
	
	private final boolean visible;
	private final ImageButton button;
	
	ButtonImageTask(GameRenderer g,boolean pressed, ImageButton button)
	{
		this.owner = g;
		this.visible = pressed;
		this.button = button;
	}
	
	@Override
	public void run() {
		
		// Not pressed hides the button. On both paths the latch is released so the waiting thread
		// can resume.
		if(visible){
			Log2.info("info", "current thread name is " +Thread.currentThread().getName());
			Log2.info("info", "set button graphic " +String.valueOf(owner.buttonImageId));
			button.setImageResource(owner.buttonImageId);
			button.setVisibility(ImageButton.VISIBLE);
		}else{
			button.setVisibility(ImageButton.INVISIBLE);
		}
		
		//unlock execute code
		owner.imageLatch.countDown();
		
	}
}
