package com.talrotra.videoplayer.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.talrotra.videoplayer.R;
import com.talrotra.videoplayer.bean.VideoItem;
import com.talrotra.videoplayer.database.AboutLauncher;
import com.talrotra.videoplayer.database.DocumentUriUtils;
import com.talrotra.videoplayer.database.VideoDatabase;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Date;
import java.util.List;
import java.util.Locale;

/**
 * Plays what AboutLauncher starts it with: an item of the static playlist, which resumes at its
 * saved position, or a file or stream without a playlist. Leaving an item saves its position and
 * makes it recent.
 */
public class VideoPlayerActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {
    private static final int REQUEST_SUBTITLE = 11;

    /** Set by the lists before they start this screen; playIndex indexes it. */
    public static List playlist;
    /** -1 when a file or stream plays. */
    int playIndex = -1;
    /** Set while a switch to another item is pending. */
    boolean isChangingVideo;
    /** The picked .srt file, attached on every prepare; "" = none. */
    String subtitlePath = "";
    int screenSizeMode;
    VideoView videoView;
    MediaController mediaController;
    TextView infoText;
    TextView hintView;
    View controlsLayout;
    /** Lets the pause banner show; the banner ads are not rebuilt, so nothing sets it. */
    boolean seekPending;
    /** The video played when the screen was left, so it plays on when the screen comes back. */
    boolean wasPlaying;
    /** A horizontal drag is seeking. */
    boolean seeking;
    /** A vertical drag sets the volume or the brightness. */
    boolean adjustingLevels;
    /** The video played when the seek drag began. */
    boolean shouldAutoPlay;
    long seekOrigin;
    private long seekTarget;
    private boolean locked;
    private String videoPath;
    private GestureDetector gestureDetector;
    private AudioManager audioManager;
    /** Levels when the finger went down; vertical drags move them. */
    private int startVolume;
    private float startBrightness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoView = (VideoView) findViewById(R.id.video_view);
        mediaController = (MediaController) findViewById(R.id.media_controller);
        infoText = (TextView) findViewById(R.id.info_text);
        hintView = (TextView) findViewById(R.id.hint_view);
        controlsLayout = findViewById(R.id.controls_layout);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        gestureDetector = new GestureDetector(this, new PlayerGestureListener(this));
        mediaController.setOnCmdListener(new PlayerControlListener(this));
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnTimedTextListener(new TimedTextListener(this));
        videoView.setOnCompletionListener(this);
        playIndex = getIntent().getIntExtra(AboutLauncher.EXTRA_INDEX, -1);
        openVideo(getIntent().getStringExtra(AboutLauncher.EXTRA_PATH), getIntent().getStringExtra(AboutLauncher.EXTRA_NAME));
    }

    private void openVideo(String path, String name) {
        videoPath = path;
        setTitle(name);
        infoText.setText("");
        videoView.setVideoPath(path);
    }

    /** Saves where the playing list item stands, with now as its recent date. */
    private void savePosition() {
        if (playIndex >= 0) {
            VideoItem video = (VideoItem) playlist.get(playIndex);
            video.setPlayPosition(videoView.getCurrentPosition());
            video.setRecentDate(new Date(System.currentTimeMillis()));
            VideoDatabase.saveVideo(this, video);
        }
    }

    void playItemAt(int position) {
        savePosition();
        playIndex = position;
        VideoItem video = (VideoItem) playlist.get(position);
        openVideo(video.getPath() + "/" + video.getTitle(), video.getTitle());
    }

    /** After each prepare: a list item goes to its saved position, then plays. */
    void resumePlayback() {
        if (playIndex >= 0) {
            videoView.seekTo(((VideoItem) playlist.get(playIndex)).getPlayPosition());
        }
        videoView.start();
    }

    private boolean hasNext() {
        return playIndex >= 0 && playIndex < playlist.size() - 1;
    }

    void playNextVideo() {
        if (hasNext()) {
            playItemAt(playIndex + 1);
        }
    }

    void playPreviousVideo() {
        if (playIndex > 0) {
            playItemAt(playIndex - 1);
        }
    }

    /** The next playlist item, or the screen ends after the last one or a file or stream. */
    void loadNextVideo() {
        if (hasNext()) {
            playItemAt(playIndex + 1);
        } else {
            finish();
        }
    }

    /** Unless a pick is already switching, the next video loads after the interstitial. */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (!isChangingVideo) {
            isChangingVideo = true;
            // A video played to its end starts over when it is played again.
            videoView.seekTo(0);
            new Handler().postDelayed(new DelayedReloadRunnable(this), 200L);
        }
    }

    void postControllerUpdate() {
        mediaController.post(new VideoListRunnable(this));
    }

    void toggleLock() {
        locked = !locked;
    }

    void setScreenSizeMode(int mode) {
        screenSizeMode = mode;
        videoView.setVideoLayout(mode, 0);
    }

    /** Saves the frame at the current position as a JPEG in Pictures and says where, or that there is none. */
    void captureScreenshot() {
        long position = videoView.getCurrentPosition();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                DocumentUriUtils.getBaseName(new File(videoPath).getName()) + "_" + position + ".jpg");
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(position * 1000);
            retriever.release();
            if (frame == null) throw new IllegalStateException("no frame at " + position);
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            Toast.makeText(this, getString(R.string.screenshot_saved, file.getPath()), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this, R.string.screenshot_failed, Toast.LENGTH_LONG).show();
        }
    }

    void shareVideo() {
        File file = new File(videoPath);
        VideoItem video = new VideoItem();
        video.setPath(file.getParent());
        video.setTitle(file.getName());
        AboutLauncher.shareVideo(this, video);
    }

    void openSubtitlePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_subtitle)), REQUEST_SUBTITLE);
    }

    /** A picked .srt file is attached at once; other files are ignored. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SUBTITLE && resultCode == RESULT_OK) {
            String path = DocumentUriUtils.getPath(this, data.getData());
            if (path != null && DocumentUriUtils.getExtension(path).equalsIgnoreCase("srt")) {
                subtitlePath = path;
                videoView.addTimedTextSource(subtitlePath);
                videoView.setTimedTextShown(true);
            }
        }
    }

    private void showHint(String text) {
        hintView.setText(text);
        hintView.setVisibility(View.VISIBLE);
    }

    /** The window's brightness (0 to 1), or the system's while the window sets none. */
    private float getBrightness() {
        float brightness = getWindow().getAttributes().screenBrightness;
        return brightness >= 0 ? brightness
                : Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / 255F;
    }

    void showLeftHint() {
        showHint(getString(R.string.brightness_level, Math.round(getBrightness() * 100)));
    }

    void showRightHint() {
        showHint(getString(R.string.volume_level, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100
                / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)));
    }

    /** delta is the drag as a share of the screen height, upwards positive. */
    void adjustVolume(float delta) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                Math.max(0, Math.min(max, startVolume + Math.round(delta * max))), 0);
        showRightHint();
    }

    void adjustBrightness(float delta) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = Math.max(0.01F, Math.min(1F, startBrightness + delta));
        getWindow().setAttributes(params);
        showLeftHint();
    }

    /** Shows the time that the drag seeks to; it lands when the finger lifts. */
    void seekRelative(int seconds) {
        seekTarget = Math.max(0, seekOrigin + seconds * 1000L);
        hintView.setText(String.format(Locale.US, "%02d:%02d", seekTarget / 60000, seekTarget / 1000 % 60));
    }

    /** Under the lock a tap only brings back the controller, whose lock button undoes it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mediaController.show();
            }
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            startBrightness = getBrightness();
        }
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (seeking) {
                videoView.seekTo(seekTarget);
                if (shouldAutoPlay) {
                    videoView.start();
                }
            }
            hintView.setVisibility(View.GONE);
            seeking = false;
            adjustingLevels = false;
            shouldAutoPlay = false;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        wasPlaying = videoView.isPlaying();
        videoView.pause();
        savePosition();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wasPlaying) {
            videoView.start();
        }
    }
}
