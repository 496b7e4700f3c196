/*
 * Plays the saved stream at the tapped position. It first clears the shared static playlist that
 * local-video taps set, so no earlier video list stays attached.
 */
package com.talrotra.videoplayer.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talrotra.videoplayer.activity.VideoPlayerActivity;
import com.talrotra.videoplayer.bean.StreamItem;
import com.talrotra.videoplayer.database.AboutLauncher;

class StreamItemClickListener implements AdapterView.OnItemClickListener {
    final StreamFragment owner;

    StreamItemClickListener(StreamFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View view, int position, long id) {
        VideoPlayerActivity.playlist = null;
        AboutLauncher.playStream(this.owner.getContext(), (StreamItem) this.owner.streamAdapter.getItem(position));
    }
}
