/*
 * Last step of the tap-to-play chain for hidden videos: it publishes the fragment's hiddenVideos
 * as the player's playlist, then plays the item at the stored position.
 */
package com.talrotra.videoplayer.fragment;

import com.talrotra.videoplayer.activity.VideoPlayerActivity;
import com.talrotra.videoplayer.bean.VideoItem;
import com.talrotra.videoplayer.database.AboutLauncher;

class LocalPlayRunnable implements Runnable {
    final LocalPlayCallback source;

    LocalPlayRunnable(LocalPlayCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        // Set before playVideo so the player holds the same list that the position indexes into.
        VideoPlayerActivity.playlist = this.source.item.parent.hiddenVideos;
        AboutLauncher.playVideo(this.source.item.parent.getContext(), (VideoItem) this.source.item.parent.hiddenVideos.get(this.source.position), this.source.position);
    }
}
