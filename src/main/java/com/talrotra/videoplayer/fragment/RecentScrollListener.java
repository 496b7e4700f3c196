/*
 * Applies the floating-button rule to the recent list, keeping the last first-visible position in
 * fragment.scrollPosition: scrolling to a larger position hides the button, a smaller one shows
 * it, and an equal one changes nothing.
 */
package com.talrotra.videoplayer.fragment;

import android.widget.AbsListView;

import com.talrotra.videoplayer.activity.MainActivity;

class RecentScrollListener
    implements android.widget.AbsListView.OnScrollListener
{
    final RecentVideosFragment fragment;

    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        if (fragment.scrollPosition < i)
        {
            ((MainActivity)fragment.getActivity()).setFabVisible(false);
        } else
        if (fragment.scrollPosition > i)
        {
            ((MainActivity)fragment.getActivity()).setFabVisible(true);
        }
        // Updated only after the comparison, so each callback is measured against the previous
        // one.
        fragment.scrollPosition = i;
    }

    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
    }

    RecentScrollListener(RecentVideosFragment recentvideosfragment)
    {
        fragment = recentvideosfragment;
    }
}
