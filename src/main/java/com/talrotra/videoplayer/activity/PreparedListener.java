/*
 * Once the player is prepared, resets the speed to normal, attaches and shows the activity's
 * subtitle file if one is set, and then resumes playback through the activity.
 */
package com.talrotra.videoplayer.activity;

import io.vov.vitamio.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPlayerActivity activity;
    PreparedListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer prepared) {
        prepared.setPlaybackSpeed(1.0F);
        if (!activity.subtitlePath.equals("")) {
            activity.videoView.addTimedTextSource(activity.subtitlePath);
            activity.videoView.setTimedTextShown(true);
        }
        activity.resumePlayback();
    }
}
