/*
 * A plain Handler that holds the recent-videos fragment; RecentPlayCallback posts its delayed play
 * tasks on it.
 */
package com.talrotra.videoplayer.fragment;

import android.os.Handler;

class RecentFragmentHandler extends Handler
{
    final RecentVideosFragment fragment;

    RecentFragmentHandler(RecentVideosFragment recentvideosfragment)
    {
        fragment = recentvideosfragment;
    }
}
