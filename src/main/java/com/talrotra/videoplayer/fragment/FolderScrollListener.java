/*
 * Hides the main activity's floating button while the folder list scrolls down and shows it while
 * it scrolls up, by comparing each first-visible position with the one kept in
 * fragment.firstVisibleIndex.
 */
package com.talrotra.videoplayer.fragment;

import android.widget.AbsListView;

import com.talrotra.videoplayer.activity.MainActivity;

class FolderScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    final LocalVideoFragment fragment;

    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        // Example: stored 3 and new 5 hides the button; stored 5 and new 2 shows it; an unchanged
        // position leaves it as it is.
        if (fragment.firstVisibleIndex < i)
        {
            ((MainActivity)fragment.getActivity()).setFabVisible(false);
        } else
        if (fragment.firstVisibleIndex > i)
        {
            ((MainActivity)fragment.getActivity()).setFabVisible(true);
        }
        fragment.firstVisibleIndex = i;
    }

    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
    }

    FolderScrollListener(LocalVideoFragment localvideofragment)
    {
        fragment = localvideofragment;
    }
}
