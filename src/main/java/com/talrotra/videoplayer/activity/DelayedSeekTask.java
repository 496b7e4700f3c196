package com.talrotra.videoplayer.activity;

/**
 * Runs 200 ms after a playlist pick: shows the interstitial, then SeekCompleteCallback plays the
 * picked item.
 */
class DelayedSeekTask implements Runnable {
    final VideoListItemClickListener listener;
    final int position;

    DelayedSeekTask(VideoListItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        InterstitialAdHelper.showAd(listener.task.activity, new SeekCompleteCallback(this));
    }
}
