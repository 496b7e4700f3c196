/*
 * Handles a tap on a recent-video row by putting the tapped position into a RecentPlayCallback and
 * passing it to InterstitialAdHelper.showAd; playback starts only from that callback.
 */
package com.talrotra.videoplayer.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talrotra.videoplayer.activity.InterstitialAdHelper;

class RecentItemClick
    implements android.widget.AdapterView.OnItemClickListener
{
    final RecentVideosFragment fragment;

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        InterstitialAdHelper.showAd(fragment.getActivity(), new RecentPlayCallback(this, i));
    }

    RecentItemClick(RecentVideosFragment recentvideosfragment)
    {
        fragment = recentvideosfragment;
    }
}
