/*
 * Hides MainActivity's floating button while the list scrolls down and shows it while the list
 * scrolls up. It decides by comparing the first visible row with the one seen at the previous
 * callback.
 */
package com.talrotra.videoplayer.fragment;

import android.widget.AbsListView;

import com.talrotra.videoplayer.activity.MainActivity;

class VideoListScrollListener implements AbsListView.OnScrollListener {
    final VideoListFragment owner;

    VideoListScrollListener(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int state) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Equal values leave the button as it is. For example, going from row 3 to row 5 hides it,
        // and going from 5 to 4 shows it again.
        if (this.owner.lastFirstVisible < firstVisibleItem) {
            ((MainActivity) this.owner.getActivity()).setFabVisible(false);
        } else if (this.owner.lastFirstVisible > firstVisibleItem) {
            ((MainActivity) this.owner.getActivity()).setFabVisible(true);
        }
        this.owner.lastFirstVisible = firstVisibleItem;
    }
}
