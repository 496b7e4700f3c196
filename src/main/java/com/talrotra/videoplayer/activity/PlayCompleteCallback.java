/*
 * Callback that loads the next video on its DelayedReloadRunnable's activity, then clears
 * isChangingVideo, ignoring the int value.
 */
package com.talrotra.videoplayer.activity;

class PlayCompleteCallback implements IntCallback {
    final DelayedReloadRunnable host;
    PlayCompleteCallback(DelayedReloadRunnable view) {
        host = view;
    }

    @Override
    public void onResult(int value) {
        host.activity.loadNextVideo();
        host.activity.isChangingVideo = false;
    }
}
