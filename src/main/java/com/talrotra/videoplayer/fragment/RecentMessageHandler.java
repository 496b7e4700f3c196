/*
 * Receives messages from the recent tab's VideoListAdapter; a message with what set to 0 makes
 * MainActivity reset its video list, and every other code is ignored.
 */
package com.talrotra.videoplayer.fragment;

import android.os.Handler;
import android.os.Message;

import com.talrotra.videoplayer.activity.MainActivity;

class RecentMessageHandler extends Handler
{
    final RecentVideosFragment fragment;

    RecentMessageHandler(RecentVideosFragment recentvideosfragment)
    {
        fragment = recentvideosfragment;
    }

    public void handleMessage(Message message)
    {
        if (message.what == 0)
        {
            ((MainActivity)fragment.getActivity()).resetVideoList();
        }
    }
}
