package com.talrotra.videoplayer.activity;

/**
 * Runs 200 ms after a video ended: shows the interstitial, then PlayCompleteCallback loads the
 * next video.
 */
class DelayedReloadRunnable implements Runnable {
    final VideoPlayerActivity activity;

    DelayedReloadRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InterstitialAdHelper.showAd(activity, new PlayCompleteCallback(this));
    }
}
