/*
 * Ad-helper callback. Whatever result it receives, it posts a VideoListPlayRunnable on the
 * fragment's handler to run 200 ms later, carrying the tapped position.
 */
package com.talrotra.videoplayer.fragment;

import com.talrotra.videoplayer.activity.IntCallback;

class VideoListPlayCallback implements IntCallback {
    final VideoListItemClickListener owner;
    final int position;

    VideoListPlayCallback(VideoListItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onResult(int result) {
        this.owner.owner.handler.postDelayed(new VideoListPlayRunnable(this), 200);
    }
}
