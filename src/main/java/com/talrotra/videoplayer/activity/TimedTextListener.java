/*
 * Shows each text subtitle line from the player in the activity's infoText view, replacing the
 * previous line; bitmap subtitle updates are ignored.
 */
package com.talrotra.videoplayer.activity;

import io.vov.vitamio.MediaPlayer;

class TimedTextListener implements MediaPlayer.OnTimedTextListener {
    final VideoPlayerActivity activity;
    
    TimedTextListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimedText(String text) {
        activity.infoText.setText(text);
    }

    @Override
    public void onTimedTextUpdate(byte[] pixels, int width, int height) {
    }
}
