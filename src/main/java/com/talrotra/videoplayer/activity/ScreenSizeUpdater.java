/*
 * Runnable that sets the media controller's screen size image to the activity's screenSizeMode as
 * it stands when the runnable runs.
 */
package com.talrotra.videoplayer.activity;

class ScreenSizeUpdater implements Runnable 
{
	final PlayerGestureListener listener;
	
	ScreenSizeUpdater(PlayerGestureListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run() 
	{
		listener.activity.mediaController.setScreenSizeImage(listener.activity.screenSizeMode);
	}

}
