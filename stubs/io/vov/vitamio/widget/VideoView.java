// Stand-in for the Vitamio player (a renderer, not served): a view that decodes and draws nothing.
// It keeps the path, the playing state and a position that runs with SystemClock while playing,
// reads the duration with MediaMetadataRetriever where it can, reports prepared and, at the
// duration, completion, and passes the cues of an .srt file to onTimedText as the position
// reaches them.
package io.vov.vitamio.widget;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class VideoView extends View {
    private final MediaPlayer player = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Long> cueTimes = new ArrayList<Long>();
    private final List<String> cueTexts = new ArrayList<String>();
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnTimedTextListener timedTextListener;
    private MediaController controller;
    private boolean timedTextShown;
    private boolean playing;
    /** -1 while unknown (a stream): playback then never completes. */
    private long duration = -1;
    /** The position at startTime, or while paused the position itself. */
    private long position;
    private long startTime;
    /** Index of the next cue to pass on. */
    private int nextCue;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            if (preparedListener != null) {
                preparedListener.onPrepared(player);
            }
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnTimedTextListener(MediaPlayer.OnTimedTextListener listener) {
        timedTextListener = listener;
    }

    /** The controller gets this player each time a path is opened. */
    public void setMediaController(MediaController controller) {
        this.controller = controller;
    }

    /** Drops the old source and its cues; prepared is reported on the next loop. */
    public void setVideoPath(String path) {
        handler.removeCallbacks(tick);
        handler.removeCallbacks(prepared);
        playing = false;
        position = 0;
        nextCue = 0;
        cueTimes.clear();
        cueTexts.clear();
        duration = -1;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            retriever.release();
        } catch (Exception e) {
            // Streams and files without a readable duration play on without an end.
        }
        if (controller != null) {
            controller.setMediaPlayer(this);
        }
        handler.post(prepared);
    }

    public void start() {
        if (!playing) {
            startTime = SystemClock.uptimeMillis();
            playing = true;
            schedule();
        }
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(tick);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        long now = position;
        if (playing) {
            now += (long) ((SystemClock.uptimeMillis() - startTime) * player.getPlaybackSpeed());
        }
        return duration >= 0 ? Math.min(now, duration) : now;
    }

    public long getDuration() {
        return duration;
    }

    /** Clamped to the duration where known; cues before msec are skipped. */
    public void seekTo(long msec) {
        position = Math.max(0, duration >= 0 ? Math.min(msec, duration) : msec);
        startTime = SystemClock.uptimeMillis();
        skipCues();
        schedule();
    }

    /** There is no picture to fit, so the layout changes nothing here. */
    public void setVideoLayout(int layout, float aspectRatio) {
    }

    /**
     * Reads the cues of an .srt file: a "00:01:02,500 --> ..." line gives the time, the lines up
     * to the next blank one the text. An unreadable file leaves the cues read so far.
     */
    public void addTimedTextSource(String path) {
        cueTimes.clear();
        cueTexts.clear();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(path));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("-->")) {
                    String[] t = line.substring(0, line.indexOf("-->")).trim().split("[:,.]");
                    cueTimes.add(((Long.parseLong(t[0]) * 60 + Long.parseLong(t[1])) * 60
                            + Long.parseLong(t[2])) * 1000 + Long.parseLong(t[3]));
                    StringBuilder text = new StringBuilder();
                    while ((line = reader.readLine()) != null && line.trim().length() > 0) {
                        text.append(text.length() > 0 ? "\n" : "").append(line);
                    }
                    cueTexts.add(text.toString());
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        skipCues();
        schedule();
    }

    public void setTimedTextShown(boolean shown) {
        timedTextShown = shown;
    }

    private void skipCues() {
        long now = getCurrentPosition();
        nextCue = 0;
        while (nextCue < cueTimes.size() && cueTimes.get(nextCue) < now) {
            nextCue++;
        }
    }

    /** Passes on the cues now reached, and completes at the duration. */
    private void update() {
        long now = getCurrentPosition();
        while (nextCue < cueTexts.size() && cueTimes.get(nextCue) <= now) {
            if (timedTextShown && timedTextListener != null) {
                timedTextListener.onTimedText(cueTexts.get(nextCue));
            }
            nextCue++;
        }
        if (duration >= 0 && now >= duration) {
            pause();
            if (completionListener != null) {
                completionListener.onCompletion(player);
            }
        } else {
            schedule();
        }
    }

    /** While playing, wakes up at the next cue or at the end, whichever comes first. */
    private void schedule() {
        handler.removeCallbacks(tick);
        long next = duration >= 0 ? duration : Long.MAX_VALUE;
        if (nextCue < cueTimes.size()) {
            next = Math.min(next, cueTimes.get(nextCue));
        }
        if (playing && next != Long.MAX_VALUE) {
            handler.postDelayed(tick, (long) ((next - getCurrentPosition()) / player.getPlaybackSpeed()));
        }
    }
}
