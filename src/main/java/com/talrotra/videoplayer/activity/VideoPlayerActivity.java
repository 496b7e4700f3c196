package com.talrotra.videoplayer.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.util.List;

// SKELETON: written in full under the player issue.
public class VideoPlayerActivity extends AppCompatActivity {
    public static List playlist;
    int playIndex = -1;
    boolean isChangingVideo;
    String subtitlePath = "";
    int screenSizeMode;
    VideoView videoView;
    MediaController mediaController;
    TextView infoText;
    View hintView;
    View controlsLayout;
    boolean seekPending;
    boolean wasPaused;
    boolean hideRequested;
    boolean gestureHandled;
    boolean shouldAutoPlay;
    long seekOrigin;

    void showLeftHint() {}
    void showRightHint() {}
    void captureScreenshot() {}
    void postControllerUpdate() {}
    void toggleLock() {}
    void playNextVideo() {}
    void playPreviousVideo() {}
    void setScreenSizeMode(int mode) {}
    void shareVideo() {}
    void openSubtitlePicker() {}
    void resumePlayback() {}
    void playItemAt(int position) {}
    void loadNextVideo() {}
    void adjustVolume(float delta) {}
    void adjustBrightness(float delta) {}
    void seekRelative(int seconds) {}
}
