/*
 * Tests the SD card browser against a small tree under external storage. setUp creates Movies with
 * a subfolder, a text file, a private-named file and a 2 KB clip, pins their dates, starts
 * MainActivity and opens the SD card screen from the drawer. rows() flattens every row into one
 * string so that a whole listing is checked with one assert. click and back drain the main looper
 * so each step's fragment and list changes land before the next assert.
 */
package com.talrotra.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talrotra.videoplayer.activity.MainActivity;
import com.talrotra.videoplayer.activity.VideoPlayerActivity;
import com.talrotra.videoplayer.database.AboutLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Date;

@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {
    static final String DAY = "2020-01-02";
    static final String PICK = "Open a video with another app,,Third-party explorer,;";
    /**
     * The (4) counts every direct entry of Movies, note.txt included, even though the Movies
     * listing checked later leaves note.txt out.
     */
    static final String TOP = "Movies,(4)," + DAY + ",;" + PICK;
    MainActivity main;
    ListView list;
    File clip;

    @Before
    public void setUp() throws Exception {
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        File sub = new File(movies, "Sub");
        sub.mkdirs();
        new File(sub, "x.mkv").createNewFile();
        new File(movies, "note.txt").createNewFile();
        new File(movies, ".b#vvuu#mp4").createNewFile();
        clip = new File(movies, "a.mp4");
        FileOutputStream out = new FileOutputStream(clip);
        // 2048 bytes is what the browser shows as 2.0 KB; the empty private file shows 0 B.
        out.write(new byte[2048]);
        out.close();
        // Dates are set only after all files exist, because creating an entry changes its parent
        // folder's modification time.
        for (File f : new File[]{movies, sub, clip, new File(movies, ".b#vvuu#mp4")}) {
            f.setLastModified(Date.valueOf(DAY).getTime());
        }
        AboutLauncher.putBoolean(RuntimeEnvironment.getApplication(), "initialed", true);
        main = Robolectric.setupActivity(MainActivity.class);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_sdCard, 0);
        ShadowLooper.idleMainLooper();
        list = (ListView) main.findViewById(R.id.file_browser_list);
    }

    /** Each row's name, count, date and size as shown. */
    String rows() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            // A null convertView builds a fresh row for every position, so rows that are off
            // screen are read too.
            View v = list.getAdapter().getView(i, null, list);
            for (int id : new int[]{R.id.file_name, R.id.file_count, R.id.date, R.id.size}) {
                // Fields are joined by commas and each row ends with a semicolon; an empty field
                // leaves adjacent separators, as in the parent row "..,,,;".
                s.append(((TextView) v.findViewById(id)).getText()).append(id == R.id.size ? ";" : ",");
            }
        }
        return s.toString();
    }

    void click(String text) {
        shadowOf(list).clickFirstItemContainingText(text);
        ShadowLooper.idleMainLooper();
    }

    void back() {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void browsesFoldersAndBack() {
        assertEquals(TOP, rows());
        click("Movies");
        // Inside a folder the parent entry comes first and the picker row last.
        assertEquals("..,,,;Sub,(1)," + DAY + ",;.b#vvuu#mp4,," + DAY + ",0 B;a.mp4,," + DAY + ",2.0 KB;" + PICK, rows());
        click("..");
        assertEquals(TOP, rows());
    }

    @Test
    public void playsFileAndPickedVideo() {
        click("Movies");
        click("a.mp4");
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(clip.getAbsolutePath(), play.getStringExtra(AboutLauncher.EXTRA_PATH));
        assertEquals("a.mp4", play.getStringExtra(AboutLauncher.EXTRA_NAME));
        // A file opened from the browser carries index -1 rather than a playlist position.
        assertEquals(-1, play.getIntExtra(AboutLauncher.EXTRA_INDEX, 0));
        click("another app");
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // The chooser's result is fed back as a file URI, which must start the player on that
        // path.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        assertEquals(clip.getAbsolutePath(), shadowOf(main).getNextStartedActivity().getStringExtra(AboutLauncher.EXTRA_PATH));
    }

    @Test
    public void backGoesUpThenClosesBrowser() {
        click("Movies");
        back();
        assertEquals(TOP, rows());
        back();
        // The second back leaves the top level and removes the browser fragment tagged SDCARD.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("SDCARD"));
    }
}
