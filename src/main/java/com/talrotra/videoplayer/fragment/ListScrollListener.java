/*
 * Applies the same floating-button rule as the folder list, keeping the last seen first-visible
 * position in fragment.lastVisibleIndex: a larger new position hides the button and a smaller one
 * shows it.
 */
package com.talrotra.videoplayer.fragment;

import android.widget.AbsListView;

import com.talrotra.videoplayer.activity.MainActivity;

class ListScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    final LocalVideoFragment fragment;

    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        if (fragment.lastVisibleIndex < i)
        {
            ((MainActivity)fragment.getActivity()).setFabVisible(false);
        } else
        if (fragment.lastVisibleIndex > i)
        {
            ((MainActivity)fragment.getActivity()).setFabVisible(true);
        }
        // Stored only after the comparison, so the next callback compares against this position.
        fragment.lastVisibleIndex = i;
    }

    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
    }

    ListScrollListener(LocalVideoFragment localvideofragment)
    {
        fragment = localvideofragment;
    }
}
