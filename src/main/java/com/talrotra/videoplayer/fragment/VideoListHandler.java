package com.talrotra.videoplayer.fragment;

import android.os.Handler;

/**
 * Keeps the owning fragment and adds no message handling beyond Handler's own.
 */
class VideoListHandler extends Handler {
    final VideoListFragment owner;

    VideoListHandler(VideoListFragment owner) {
        this.owner = owner;
    }
}
