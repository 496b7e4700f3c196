/*
 * Item-click handler for the hidden-video list. Each tap first goes through
 * InterstitialAdHelper.showAd, and the tapped position travels inside a LocalPlayCallback.
 */
package com.talrotra.videoplayer.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talrotra.videoplayer.activity.InterstitialAdHelper;

class LocalItemClickListener implements AdapterView.OnItemClickListener {
    final HiddenVideosFragment parent;

    LocalItemClickListener(HiddenVideosFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Playback does not start here; it waits until the ad helper calls back.
        InterstitialAdHelper.showAd(this.parent.getActivity(), new LocalPlayCallback(this, position));
    }
}
