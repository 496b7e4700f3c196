package com.talrotra.videoplayer.activity;

// SKELETON: written in full under the player issue.
class DelayedSeekTask implements Runnable {
    final VideoListItemClickListener listener;
    final int position;

    DelayedSeekTask(VideoListItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
    }
}
