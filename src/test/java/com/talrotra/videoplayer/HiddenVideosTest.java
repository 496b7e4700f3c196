/*
 * Drives the hidden-videos screen through its pattern lock. open() creates MainActivity once per
 * test and navigates to the private screen. On a fresh store a pattern is set by drawing it twice,
 * later visits need it once, and the stored value lives in AboutLauncher under "pattern". idle()
 * advances the looper clock by two seconds so that delayed work, such as hiding the lock after a
 * correct draw, runs before the asserts. Once unlocked, rows are driven through their popup menus
 * and checked both on screen and in the VideoItem table.
 */
package com.talrotra.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inspector.WindowInspector;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.talrotra.videoplayer.activity.MainActivity;
import com.talrotra.videoplayer.activity.VideoPlayerActivity;
import com.talrotra.videoplayer.bean.VideoItem;
import com.talrotra.videoplayer.database.AboutLauncher;
import com.talrotra.videoplayer.database.VideoDatabase;
import com.talrotra.videoplayer.fragment.TabPagerAdapter;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HiddenVideosTest {
    /**
     * Two different cell sequences; each cell is an index from 0 to 8, read row by row across the
     * 3x3 grid.
     */
    private static final byte[] L = {0, 3, 6, 7}, Z = {0, 1, 2, 4, 6, 7, 8};
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void nav(int id) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private View open() {
        // The activity is built only once, so re-opening after navigating away keeps the same
        // activity and the stored pattern.
        if (main == null) {
            AboutLauncher.putBoolean(app, "initialed", true);
            main = Robolectric.setupActivity(MainActivity.class);
        }
        nav(R.id.nav_private);
        return main.findViewById(R.id.lock_view);
    }

    /** Drags through the cells of a 3x3 pattern, as a finger would. */
    private PatternView draw(byte[] cells) {
        PatternView p = (PatternView) main.findViewById(R.id.pattern_view);
        float s = p.getWidth() / 3f;
        // Sends cells.length + 1 events: DOWN on the first cell, MOVE through the rest, then UP
        // repeated on the last cell, whose index Math.min clamps. Four cells give DOWN, three
        // MOVEs and UP.
        for (int i = 0; i <= cells.length; i++) {
            int c = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Cell c is centred at column c % 3 and row c / 3, so cell 5 lands at (2.5 s, 1.5 s);
            // the loop index doubles as a rising event time.
            p.dispatchTouchEvent(MotionEvent.obtain(0, i, action, (c % 3 + .5f) * s, (c / 3 + .5f) * s, 0));
        }
        return p;
    }

    private View unlocked() {
        View lock = open();
        // On a store with no pattern, the first draw is taken as the new pattern and the second
        // confirms it.
        draw(L);
        draw(L);
        idle();
        return lock;
    }

    private ListView list() {
        return (ListView) main.findViewById(R.id.hidden_list);
    }

    /** Opens a row's menu and taps the item with the given text. */
    private void menu(int row, String item) {
        list().getChildAt(row).findViewById(R.id.more).performClick();
        idle();
        // The row's popup is the newest global window, so only the last entry is searched for the
        // item text.
        List<View> windows = WindowInspector.getGlobalWindowViews();
        ArrayList<View> found = new ArrayList<View>();
        windows.get(windows.size() - 1).findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
        ViewParent p = found.get(0).getParent();
        // Climbs from the matched text view to the ListView that holds the menu items, since the
        // click has to go through that list.
        while (!(p instanceof ListView)) {
            p = p.getParent();
        }
        ((ListView) p).performItemClick(found.get(0), ((ListView) p).getPositionForView(found.get(0)), 0);
        idle();
    }

    private void answer(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The delete confirmation has no name field, so callers pass null to skip filling it.
        if (name != null) {
            ((EditText) dialog.findViewById(R.id.name)).setText(name);
        }
        // In these dialogs the negative button carries out the action, as the renames and deletes
        // asserted below show.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
    }

    private String rows() throws Exception {
        String s = "";
        // Ordering by title keeps the string stable; each row adds its title, private flag and a
        // space, for example ".b#vvuu#mp4true ".
        for (Object o : DbUtils.create(app).findAll(Selector.from(VideoItem.class).orderBy("title"))) {
            s += ((VideoItem) o).getTitle() + ((VideoItem) o).isPrivate() + " ";
        }
        return s;
    }

    /** Private files in external storage with their database rows. */
    private File videos(String... names) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Movies");
        dir.mkdirs();
        for (String name : names) {
            new File(dir, name).createNewFile();
            VideoItem video = new VideoItem();
            video.setPath(dir.getPath());
            video.setTitle(name);
            video.setPrivate(true);
            VideoDatabase.saveVideo(app, video);
        }
        return dir;
    }

    @Test
    public void listStaysLockedUntilTheRightPattern() throws Exception {
        View lock = open();
        // The reset that follows discards this first draw, so only the two L draws set the
        // pattern.
        draw(Z);
        main.findViewById(R.id.lock_reset).performClick();
        draw(L);
        draw(L);
        idle();
        assertEquals(View.GONE, lock.getVisibility());
        assertEquals(PatternUtils.patternToSha1String(PatternUtils.bytesToPattern(L)), AboutLauncher.getString(app, "pattern", ""));
        videos(".b#vvuu#mp4", ".a#vvuu#mp4");
        nav(R.id.nav_video);
        lock = open();
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertEquals(PatternView.DisplayMode.Wrong, draw(Z).getDisplayMode());
        idle();
        // The correct draw is accepted at once, yet the lock stays until the delayed hide runs
        // during idle.
        assertEquals(PatternView.DisplayMode.Correct, draw(L).getDisplayMode());
        assertEquals(View.VISIBLE, lock.getVisibility());
        idle();
        assertEquals(View.GONE, lock.getVisibility());
        // The first row shows the public name a.mp4, even though .b was saved first.
        assertEquals("a.mp4", ((TextView) list().getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals(2, list().getChildCount());
    }

    @Test
    public void rowMenuPlaysRenamesMovesAndDeletes() throws Exception {
        File dir = videos(".a#vvuu#mp4", ".b#vvuu#mp4");
        unlocked();
        list().performItemClick(list().getChildAt(1), 1, 1);
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(dir + "/.b#vvuu#mp4", intent.getStringExtra(AboutLauncher.EXTRA_PATH));
        assertEquals(1, intent.getIntExtra(AboutLauncher.EXTRA_INDEX, -1));
        menu(0, "Play");
        assertEquals(dir + "/.a#vvuu#mp4", shadowOf(main).getNextStartedActivity().getStringExtra(AboutLauncher.EXTRA_PATH));
        assertEquals(2, VideoPlayerActivity.playlist.size());

        menu(0, "Rename");
        answer("b");
        // Renaming to b collides with the existing .b#vvuu#mp4 file, so nothing changes and a
        // toast explains why.
        assertEquals("A file with this name already exists", ShadowToast.getTextOfLatestToast());
        menu(0, "Rename");
        answer("z");
        assertFalse(new File(dir, ".a#vvuu#mp4").exists());
        assertTrue(new File(dir, ".z#vvuu#mp4").exists());
        assertEquals(".b#vvuu#mp4true .z#vvuu#mp4true ", rows());
        assertEquals("z.mp4", ((TextView) list().getChildAt(0).findViewById(R.id.title)).getText().toString());

        menu(1, "Move to public");
        assertTrue(new File(dir, "b.mp4").exists());
        // Ordering by title puts ".z#vvuu#mp4" before "b.mp4", because '.' sorts before 'b'.
        assertEquals(".z#vvuu#mp4true b.mp4false ", rows());
        assertEquals(1, list().getCount());
        // Page 1 of the pager holds the All tab, whose list must now start with the moved file.
        ListView all = (ListView) ((TabPagerAdapter) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter())
                .getItem(1).getView().findViewById(R.id.video_list_listview);
        assertEquals("b.mp4", ((VideoItem) all.getAdapter().getItem(0)).getTitle());

        menu(0, "Delete");
        answer(null);
        assertFalse(new File(dir, ".z#vvuu#mp4").exists());
        assertEquals("b.mp4false ", rows());
        assertEquals(View.VISIBLE, main.findViewById(R.id.hidden_empty_view).getVisibility());
    }

    @Test
    public void changeNeedsTheCurrentPatternAndReplacesIt() {
        View lock = unlocked();
        // Changing the pattern brings the lock back and first asks for the current pattern.
        shadowOf(main).clickMenuItem(R.id.reset_private_password);
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertEquals(PatternView.DisplayMode.Wrong, draw(Z).getDisplayMode());
        idle();
        // L proves the current pattern; the two Z draws then set and confirm the replacement.
        draw(L);
        draw(Z);
        draw(Z);
        idle();
        assertEquals(View.GONE, lock.getVisibility());
        nav(R.id.nav_video);
        lock = open();
        // The old pattern no longer unlocks; only the new one does.
        draw(L);
        idle();
        assertEquals(View.VISIBLE, lock.getVisibility());
        draw(Z);
        idle();
        assertEquals(View.GONE, lock.getVisibility());
    }
}
