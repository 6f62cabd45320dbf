/*
 * Applies a button change on the handler's thread for GameRenderer.setButtonImage, which blocks on
 * the renderer's imageLatch. When pressed, it shows the button with the renderer's current
 * buttonImageId; otherwise it hides the button. The latch is released in both cases.
 */
package com.peltatra.SmartRoom01;

import android.widget.ImageButton;

/**
 * Handler runnable to UIHandler
 */
class ButtonImageTask implements Runnable
{
	
	
	final GameRenderer owner;
	
	private final boolean pressed;
	private final ImageButton button;
	
	ButtonImageTask(GameRenderer renderer,boolean pressed, ImageButton button)
	{
		this.owner = renderer;
		this.pressed = pressed;
		this.button = button;
	}
	
	@Override
	public void run() {
		
		if(pressed){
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
