/*
 * Routes each media-controller command to a method on the held VideoPlayerActivity, in most cases
 * as a single call, with back finishing the activity directly. Only the play-button handler has
 * its own logic: it shows or hides the activity's controlsLayout, and when playback starts it also
 * consults online config and a random draw.
 */
package com.talrotra.videoplayer.activity;

import android.view.View;

import com.umeng.onlineconfig.OnlineConfigAgent;

import io.vov.vitamio.widget.MediaController;

class PlayerControlListener implements MediaController.OnCmdListener {
    final VideoPlayerActivity activity;
    
    PlayerControlListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLight() {
        activity.showLeftHint();
    }

    @Override
    public void onBack() {
        activity.finish();
    }

    @Override
    public void onClip() {
        activity.captureScreenshot();
    }

    @Override
    public void onInitial() {
        activity.postControllerUpdate();
    }

    @Override
    public void onLock() {
        activity.toggleLock();
    }

    @Override
    public void onNext() {
        activity.playNextVideo();
    }

    @Override
    public void onPlayBtnClick(boolean isPlaying) {
        // Nothing happens when the activity has no controlsLayout, since both branches below
        // change its visibility.
        if (activity.controlsLayout != null) {
            if (isPlaying) {
                // The remote banner parameter gates showing: only an empty value or on lets the
                // layout appear.
                String cfgBanner = OnlineConfigAgent.getInstance().getConfigParams(activity, "banner");
                // Showing needs all three: seekPending set, a random draw of 0.2 or more (about
                // four times in five), and the banner check passing. A draw of 0.1, for example,
                // leaves the layout's visibility as it was.
                if (activity.seekPending && Math.random() >= 0.2D
                        && (cfgBanner.equals("") || cfgBanner.equals("on"))) {
                    activity.controlsLayout.setVisibility(View.VISIBLE);
                }
            }
            else {
                // When isPlaying is false, wasPlaying is cleared and controlsLayout is always
                // hidden.
                activity.wasPlaying = false;
                activity.controlsLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPrevious() {
        activity.playPreviousVideo();
    }

    @Override
    public void onScreenLayout(int mode) {
        activity.setScreenSizeMode(mode);
    }

    @Override
    public void onShare() {
        activity.shareVideo();
    }

    @Override
    public void onSound() {
        activity.showRightHint();
    }

    @Override
    public void onSubTitle() {
        activity.openSubtitlePicker();
    }
}
