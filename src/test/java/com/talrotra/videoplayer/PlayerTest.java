/*
 * Robolectric tests drive the video player the way a user reaches it. setUp stores three videos in
 * the database, registers their durations with the metadata shadow and builds MainActivity. tap,
 * or a main-screen action followed by open, builds VideoPlayerActivity from the intent that
 * MainActivity last started. The other helpers reach the controller, its playlist panel, the video
 * view and text views, press controller buttons by their text, and send raw touches. Time moves
 * only through idle, so every asserted position follows from the resume point, any seek and the
 * milliseconds idled.
 */
package com.talrotra.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talrotra.videoplayer.activity.MainActivity;
import com.talrotra.videoplayer.activity.VideoPlayerActivity;
import com.talrotra.videoplayer.bean.VideoItem;
import com.talrotra.videoplayer.database.AboutLauncher;
import com.talrotra.videoplayer.database.VideoDatabase;
import com.talrotra.videoplayer.fragment.VideoListFragment;

import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** The player, started from the main screen's lists; every video lasts 30 s, b.mp4 was left at 4 s. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * VideoItem keeps this directory as its path and the file name as its title, so the metadata
     * shadow is keyed by dir + "/" + title to match.
     */
    private final String dir = Environment.getExternalStorageDirectory() + "/Movies";
    private ActivityController<MainActivity> main;
    private ActivityController<VideoPlayerActivity> player;

    @Before
    public void setUp() {
        // Frames take no clock time, so the positions read here are exact.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        // Stored before MainActivity is built, so the activity can read the flag when it is
        // created.
        AboutLauncher.putBoolean(app, "initialed", true);
        for (String title : new String[]{"a.mp4", "b.mp4", "c.mp4"}) {
            VideoItem video = new VideoItem();
            video.setPath(dir);
            video.setTitle(title);
            // b.mp4 starts at 4000 ms, which the resume, end-of-video and clip tests build on.
            video.setPlayPosition(title.equals("b.mp4") ? 4000 : 0);
            VideoDatabase.saveVideo(app, video);
            // Each path reports 30000 ms. Reaching the end of a video therefore takes 30000 minus
            // its start position.
            ShadowMediaMetadataRetriever.addMetadata(dir + "/" + title, MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        }
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);
    }

    /**
     * Runs main-looper tasks that fall due within ms, moving the clock forward by that amount; 0
     * runs only what is already due.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Taps a row of the All videos tab and opens the player that it starts. */
    private VideoPlayerActivity tap(int row) {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoListFragment) {
                ListView list = (ListView) f.getView().findViewById(R.id.video_list_listview);
                // Rows are the list's children, so a row must be laid out after setup for
                // getChildAt to return it.
                list.performItemClick(list.getChildAt(row), row, row);
            }
        }
        // 200 ms lets any delayed work from the click run before the started intent is read.
        idle(200);
        return open();
    }

    private VideoPlayerActivity open() {
        // Robolectric does not launch started activities; getNextStartedActivity takes the intent
        // MainActivity queued, and this builds the player from it. A second call without a new
        // start would get null.
        player = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        idle(0);
        return player.get();
    }

    private MediaController controller() {
        return (MediaController) player.get().findViewById(R.id.media_controller);
    }

    private ListView panel() {
        // The playlist panel is taken to be the controller's first child.
        return (ListView) controller().getChildAt(0);
    }

    private VideoView video() {
        return (VideoView) player.get().findViewById(R.id.video_view);
    }

    private TextView text(int id) {
        return (TextView) player.get().findViewById(id);
    }

    /** Brings up the controller, as a tap does, and presses its button with this word. */
    private void click(String word) {
        // ViewGroup.findViewsWithText skips children that are not VISIBLE, so the buttons can only
        // be found while the controller is shown.
        controller().show();
        ArrayList<View> found = new ArrayList<View>();
        controller().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        // The first view whose text contains the word is pressed. No match throws
        // IndexOutOfBoundsException.
        found.get(0).performClick();
        idle(0);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time equals the event time, and there is no meta state, so each event stands
        // alone.
        player.get().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void drag(float x, float y, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void listVideoResumesAndLeavingMakesItRecent() {
        VideoPlayerActivity p = tap(1);
        assertEquals("b.mp4", p.getTitle());
        assertTrue(video().isPlaying());
        // Resume point traced: b.mp4 was saved at 4000, and no time has been idled yet.
        assertEquals(4000, video().getCurrentPosition());
        idle(2000);
        click("Back");
        assertTrue(p.isFinishing());
        // The player's lifecycle runs to destroy before MainActivity pauses and resumes, so the
        // recent list is read after everything the player does on leaving.
        player.pause().stop().destroy();
        main.pause().resume();
        idle(0);
        ListView recent = (ListView) main.get().findViewById(R.id.recent_list);
        assertEquals(1, recent.getAdapter().getCount());
        VideoItem item = (VideoItem) recent.getAdapter().getItem(0);
        assertEquals("b.mp4", item.getTitle());
        // 4000 resume plus 2000 idled gives 6000.
        assertEquals(6000, item.getPlayPosition());
    }

    @Test
    public void nextPreviousAndPanelPickPlayTheRightItems() {
        VideoPlayerActivity p = tap(0);
        assertEquals(View.VISIBLE, panel().getVisibility());
        click("Next");
        assertEquals("b.mp4", p.getTitle());
        assertEquals(4000, video().getCurrentPosition());
        // The row of the playing item is told apart by a ColorDrawable background.
        assertTrue(panel().getChildAt(1).getBackground() instanceof ColorDrawable);
        assertFalse(panel().getChildAt(0).getBackground() instanceof ColorDrawable);
        click("Previous");
        assertEquals("a.mp4", p.getTitle());
        panel().getChildAt(2).performClick();
        // Row clicks are given the same 200 ms as list taps.
        idle(200);
        assertEquals("c.mp4", p.getTitle());
        assertTrue(panel().getChildAt(2).getBackground() instanceof ColorDrawable);
    }

    @Test
    public void endPlaysNextAndEndOfLastClosesPlayer() {
        VideoPlayerActivity p = tap(1);
        // b.mp4 has 30000 - 4000 = 26000 ms left; the extra 200 ms carries playback past the end
        // into c.mp4.
        idle(26200);
        assertEquals("c.mp4", p.getTitle());
        assertTrue(video().isPlaying());
        assertFalse(p.isFinishing());
        // b.mp4's saved position is expected back at 0 once it has played to its end.
        assertEquals(0, ((VideoItem) VideoPlayerActivity.playlist.get(1)).getPlayPosition());
        // c.mp4 started at 0, so 30200 ms runs it to its end. It is the last item, so the player
        // finishes.
        idle(30200);
        assertTrue(p.isFinishing());
    }

    @Test
    public void dragsSeekAndSetLevelsDoubleTapSizesAndLockStopsThem() {
        VideoPlayerActivity p = tap(1);
        // 4000 + 3000 puts playback at 7000 ms before the seek drag.
        idle(3000);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
        int w = p.getWindowManager().getDefaultDisplay().getWidth();
        int h = p.getWindowManager().getDefaultDisplay().getHeight();
        touch(MotionEvent.ACTION_DOWN, 20, 100);
        // A 100-pixel move to the right from 7000 ms is expected to show 00:17, 10 s ahead, and to
        // pause playback while the finger is down.
        touch(MotionEvent.ACTION_MOVE, 120, 105);
        assertEquals("00:17", text(R.id.hint_view).getText().toString());
        assertFalse(video().isPlaying());
        touch(MotionEvent.ACTION_UP, 120, 105);
        assertEquals(17000, video().getCurrentPosition());
        assertTrue(video().isPlaying());
        assertEquals(View.GONE, text(R.id.hint_view).getVisibility());
        // A drag of a fifth of the screen height upward on the right edge raises the volume from 5
        // to 8.
        drag(w - 10, h / 2, w - 10, h / 2 - h / 5);
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        drag(10, h / 2, 10, h / 2 - h / 5);
        // Brightness 102 out of 255 is 0.4, so the same fifth-of-height drag on the left edge is
        // expected to add 0.2.
        assertEquals(0.6F, p.getWindow().getAttributes().screenBrightness, 0.01F);
        touch(MotionEvent.ACTION_DOWN, 20, 100);
        touch(MotionEvent.ACTION_UP, 20, 100);
        // The two taps are 50 ms apart, which is fast enough to count as a double tap. Playback
        // keeps running through these 50 ms.
        idle(50);
        touch(MotionEvent.ACTION_DOWN, 20, 100);
        touch(MotionEvent.ACTION_UP, 20, 100);
        idle(0);
        click("Size 1");
        click("Lock");
        drag(20, 100, 120, 105);
        assertTrue(video().isPlaying());
        // Locked, the drag neither seeks nor pauses: the position is the 17000 seek plus the 50 ms
        // idled during the double tap.
        assertEquals(17000 + 50, video().getCurrentPosition());
        // Buttons still work while locked.
        click("Next");
        assertEquals("b.mp4", p.getTitle());
    }

    @Test
    public void clipSavesTheFrameAndShareSendsTheVideo() {
        VideoPlayerActivity p = tap(1);
        click("Clip");
        // No frame is registered yet for b.mp4, so the clip fails and no file is written.
        assertEquals("No frame to save", ShadowToast.getTextOfLatestToast());
        File shot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "b_4000.jpg");
        assertFalse(shot.exists());
        // MediaMetadataRetriever takes frame times in microseconds: 4000000 µs is the 4000 ms
        // position, which also names the file b_4000.jpg.
        ShadowMediaMetadataRetriever.addFrame(dir + "/b.mp4", 4000000L, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        click("Clip");
        assertTrue(shot.length() > 0);
        assertEquals("Screenshot saved to " + shot.getPath(), ShadowToast.getTextOfLatestToast());
        click("Share");
        // The started intent wraps the ACTION_SEND intent under EXTRA_INTENT.
        Intent send = shadowOf(p).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(dir, "b.mp4")), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void subtitleLinesShowAsPlaybackPassesThem() throws Exception {
        File srt = new File(Environment.getExternalStorageDirectory(), "b.srt");
        FileWriter writer = new FileWriter(srt);
        // The cues run from 5000 to 6000 ms and from 8500 to 9000 ms; the second cue has two
        // lines.
        writer.write("1\n00:00:05,000 --> 00:00:06,000\nHello\n\n2\n00:00:08,500 --> 00:00:09,000\nsecond\nline\n");
        writer.close();
        VideoPlayerActivity p = tap(1);
        click("Subtitle");
        ShadowActivity shadow = shadowOf(p);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(srt)));
        // Playback is at 4000 + 999 = 4999 ms, 1 ms before the first cue.
        idle(999);
        assertEquals("", text(R.id.info_text).getText().toString());
        // Exactly 5000 ms: the first cue shows.
        idle(1);
        assertEquals("Hello", text(R.id.info_text).getText().toString());
        // 5000 + 3500 = 8500 ms, the start of the second cue; its lines are joined by a newline.
        idle(3500);
        assertEquals("second\nline", text(R.id.info_text).getText().toString());
    }

    @Test
    public void streamAndPickedFilePlayWithoutPlaylistPanel() throws Exception {
        ((NavigationView) main.get().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_stream, 0);
        idle(0);
        ((EditText) main.get().findViewById(R.id.stream_input_view)).setText("http://example.com/live.m3u8");
        main.get().findViewById(R.id.stream_submit_btn).performClick();
        assertEquals("http://example.com/live.m3u8", open().getTitle());
        idle(1000);
        // A stream starts at 0, so 1000 ms idled gives 1000.
        assertEquals(1000, video().getCurrentPosition());
        // Neither the stream nor a picked file has a playlist, so the panel stays hidden.
        assertEquals(View.GONE, panel().getVisibility());

        File file = new File(dir, "picked.mp4");
        file.getParentFile().mkdirs();
        // An empty file is enough for the picker to return an existing path.
        new FileWriter(file).close();
        main.get().findViewById(R.id.local_picker_text).performClick();
        ShadowActivity shadow = shadowOf(main.get());
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        assertEquals("picked.mp4", open().getTitle());
        assertTrue(video().isPlaying());
        assertEquals(View.GONE, panel().getVisibility());
    }
}
