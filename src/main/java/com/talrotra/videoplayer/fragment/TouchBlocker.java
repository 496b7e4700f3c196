/*
 * Consumes every touch on the view it is attached to; VideoListFragment2 puts it on the scan
 * overlay so nothing underneath reacts during a scan.
 */
package com.talrotra.videoplayer.fragment;

import android.view.MotionEvent;
import android.view.View;

class TouchBlocker
    implements android.view.View.OnTouchListener
{

    final VideoListFragment2 fragment;

    TouchBlocker(VideoListFragment2 videolistfragment2)
    {
        fragment = videolistfragment2;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        return true;
    }
}
