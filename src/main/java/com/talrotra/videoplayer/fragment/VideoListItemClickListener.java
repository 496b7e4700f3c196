/*
 * Item-click handler for VideoListFragment. Each tap calls InterstitialAdHelper.showAd and passes
 * the tapped position in a VideoListPlayCallback, which starts playback once the helper reports
 * back.
 */
package com.talrotra.videoplayer.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talrotra.videoplayer.activity.InterstitialAdHelper;

class VideoListItemClickListener implements AdapterView.OnItemClickListener {
    final VideoListFragment owner;

    VideoListItemClickListener(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        InterstitialAdHelper.showAd(this.owner.getActivity(), new VideoListPlayCallback(this, position));
    }
}
