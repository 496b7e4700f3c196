/*
 * Turns touch gestures on the player into actions on the held VideoPlayerActivity: a double tap
 * cycles the screen size mode, a scroll adjusts volume or brightness or seeks, and a single tap
 * shows the media controller. Scroll keeps its state in the activity's adjustingLevels and seeking
 * flags, and nothing here clears them, so a drag that begins as a level adjustment stays one until
 * other code resets the flag.
 */
package com.talrotra.videoplayer.activity;

import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener{
	final VideoPlayerActivity activity;

	PlayerGestureListener(VideoPlayerActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
    public boolean onDoubleTap(MotionEvent e) 
    {
    	// Cycles the modes 0, 1, 2, 3 and wraps from 3 back to 0.
    	if(activity.screenSizeMode == 3)
    	{
    		activity.screenSizeMode = 0;
    	}
    	else
    	{
    		activity.screenSizeMode++;
    	}
    	
    	if(activity.videoView != null)
    	{
			activity.videoView.setVideoLayout(activity.screenSizeMode, 0);
			
			if(activity.mediaController != null)
			{
				// Posted to the controller's queue so its screen size icon is updated after the
				// new layout is applied, reading the mode when the runnable runs.
				activity.mediaController.post(new ScreenSizeUpdater(this));
			}
    	}
    	
    	return true;
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {	
    	float prevPointX = e1.getX();
    	float prevPointY = e1.getY();
    	int currentPointY = (int)e2.getRawY();
    	
    	final Display d = activity.getWindowManager().getDefaultDisplay();
		int viewWidth = d.getWidth();
		int viewHeight = d.getHeight();
		
		// Vertical drags on the right or left part adjust levels, horizontal drags seek
		if(Math.abs(distanceX) <= Math.abs(distanceY) && !activity.seeking || activity.adjustingLevels)
		{
			activity.adjustingLevels = true;
	    	// With a width of 1000, a drag starting right of 600 sets volume and one left of 400
	    	// sets brightness; the middle fifth changes nothing but still sets adjustingLevels.
	    	if(prevPointX > viewWidth * 3.0 / 5.0)
	    	{
	    		// The delta is the upward distance from the drag start to the current raw point as
	    		// a fraction of screen height, e.g. start 800, now 500, height 1000 gives 0.3.
	    		activity.adjustVolume((prevPointY - currentPointY) / viewHeight);
	    	}
	    	else if (prevPointX < viewWidth * 2 / 5.0)
	    	{
	    		activity.adjustBrightness((prevPointY - currentPointY) / viewHeight);
	    	}
		}
		else if(Math.abs(distanceX) > 1.1 && activity.videoView != null)
		{
	    	// On the first seek event of a drag: remember whether to resume, pause, record the
	    	// start position, then show the seek panel and hint.
	    	if(!activity.seeking)
	    	{
		    	activity.seeking = true;
		    	activity.shouldAutoPlay = activity.videoView.isPlaying();
		    	activity.videoView.pause();
		    	activity.seekOrigin = activity.videoView.getCurrentPosition();
		    	activity.mediaController.showBottomPanel();
	    		activity.hintView.setVisibility(View.VISIBLE);
	    	}
	    	// The offset is the horizontal drag from its start, cast to int and then divided by 10
	    	// in integer division, e.g. 257.8 px gives 25.
	    	activity.seekRelative((int)(e2.getX() - prevPointX) / 10);
		}
    	return super.onScroll(e1, e2, distanceX, distanceY);
    }

	@Override
	public boolean onSingleTapUp(MotionEvent e) 
	{
		if(activity.mediaController != null)
		{
			activity.mediaController.show();
		}
		return true;
	}
    
}
