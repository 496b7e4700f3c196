package com.talrotra.videoplayer.activity;

// SKELETON: written in full under the player issue.
class DelayedReloadRunnable implements Runnable {
    final VideoPlayerActivity activity;

    DelayedReloadRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
