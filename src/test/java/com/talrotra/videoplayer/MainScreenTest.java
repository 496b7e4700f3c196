/*
 * Tests MainActivity end to end under Robolectric. Data reaches the screens in two ways. One is
 * real files under external storage, found by the first-run scan when the initialed flag is false.
 * The other is VideoItem rows saved straight to the database with the flag true, whose paths need
 * not exist. Static helpers find a tab's list among the attached fragments, click rows and popup
 * items, answer dialogs and read the next started player intent. Each helper drains the main
 * looper so posted UI work lands before the asserts, and AppStart reuses waitForScan.
 */
package com.talrotra.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.talrotra.videoplayer.activity.H5View;
import com.talrotra.videoplayer.activity.MainActivity;
import com.talrotra.videoplayer.activity.VideoPlayerActivity;
import com.talrotra.videoplayer.adapter.VideoListAdapter;
import com.talrotra.videoplayer.bean.StreamItem;
import com.talrotra.videoplayer.bean.VideoItem;
import com.talrotra.videoplayer.database.AboutLauncher;
import com.talrotra.videoplayer.database.VideoDatabase;
import com.talrotra.videoplayer.fragment.LocalVideoFragment;
import com.talrotra.videoplayer.fragment.RecentVideosFragment;
import com.talrotra.videoplayer.fragment.VideoListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static File video(String folder, String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File f = new File(dir, name);
        FileOutputStream out = new FileOutputStream(f);
        // Every file gets 2048 zero bytes, so none is empty.
        out.write(new byte[2048]);
        out.close();
        return f;
    }

    static List videos(String where, Object value) throws Exception {
        // Matches one column by equality and returns the raw xUtils list.
        return DbUtils.create(RuntimeEnvironment.getApplication()).findAll(Selector.from(VideoItem.class).where(where, "=", value));
    }

    static MainActivity startMain(boolean initialed) {
        // The flag is written before setupActivity, which runs the activity through resume. False
        // gives the first-run scan with its progress panel; true starts on the saved rows.
        AboutLauncher.putBoolean(RuntimeEnvironment.getApplication(), "initialed", initialed);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper();
        return main;
    }

    static void waitForScan(MainActivity main) throws Exception {
        View overlay = main.findViewById(R.id.scan_overlay);
        // Polls at most 1200 times at 100 ms, about two minutes. The real sleep lets a background
        // scan progress, and each idle delivers what it posted to the main thread. The loop ends
        // early once the overlay is no longer VISIBLE, and the assert then demands GONE.
        for (int i = 0; i < 1200 && overlay.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.GONE, overlay.getVisibility());
    }

    static ListView list(MainActivity main, Class<?> page, int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the first attached fragment of the given class, or null when no attached
            // fragment matches.
            if (page.isInstance(f)) {
                return (ListView) f.getView().findViewById(id);
            }
        }
        return null;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static VideoItem saved(File file, long recentDate) {
        VideoItem item = new VideoItem();
        // The path is the parent folder and the title is the file name; a recentDate of 0 leaves
        // the video out of the Recent tab, as recentTabListsNewestFirstAndResets shows.
        item.setPath(file.getParent());
        item.setTitle(file.getName());
        item.setRecentDate(new Date(recentDate));
        VideoDatabase.saveVideo(RuntimeEnvironment.getApplication(), item);
        return item;
    }

    static void click(ListView list, int position) {
        // The row view is built fresh and the id passed equals the position; the timed idle lets
        // short delayed posts run.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    /** Opens the row's more menu and taps the item at index in the popup. */
    static void menu(ListView list, int row, int index) {
        list.getAdapter().getView(row, null, list).findViewById(R.id.more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content is either a view holding android.R.id.list or the ListView itself.
        ListView items = (ListView) popup.getContentView().findViewById(android.R.id.list);
        items = items != null ? items : (ListView) popup.getContentView();
        // A null view is passed. Items are picked by index, where 0 plays, 1 renames, 2 hides, 3
        // deletes and 4 shares, as publicRowMenuPlaysRenamesHidesDeletesAndShares asserts.
        items.performItemClick(null, index, index);
        ShadowLooper.idleMainLooper();
    }

    static void confirm(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (text != null) {
            ((EditText) dialog.findViewById(R.id.name)).setText(text);
        }
        // The negative button carries out the dialog's action.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static Intent player(MainActivity main) {
        // Consumes the next started intent; if none was started, getComponent is called on null
        // and throws.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void launcherOpensMainActivity() {
        AboutLauncher.putBoolean(RuntimeEnvironment.getApplication(), "initialed", true);
        H5View launcher = Robolectric.setupActivity(H5View.class);
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the very intent the launcher started, so that intent's extras
        // reach it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Folders", tabs.getTabAt(0).getText().toString());
        assertNotNull(main.findViewById(R.id.toolBar));
        assertNotNull(main.findViewById(R.id.drawer_layout));
        assertTrue(main.findViewById(R.id.fab).getVisibility() == View.VISIBLE);
    }

    @Test
    public void scanFindsVideosAndKeepsRecentPlayData() throws Exception {
        File a = video("Movies", "a.mkv");
        video("Movies", "B.mp4");
        video("Clips", "c.avi");
        // notes.txt is not a video, so Clips must count one.
        video("Clips", "notes.txt");
        MainActivity main = startMain(false);
        // The progress panel is up during the first-run scan.
        assertEquals(View.VISIBLE, main.findViewById(R.id.progress_panel).getVisibility());
        waitForScan(main);
        assertEquals(View.GONE, main.findViewById(R.id.progress_panel).getVisibility());
        ListView folders = list(main, LocalVideoFragment.class, R.id.local_file_listview);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < folders.getCount(); i++) {
            View row = folders.getAdapter().getView(i, null, folders);
            rows.add(text(row, R.id.folder_name) + ":" + text(row, R.id.count));
        }
        // The count label is singular for one video and plural otherwise.
        assertTrue(rows.toString(), rows.contains("Movies:2 Videos") && rows.contains("Clips:1 Video"));
        ListView all = list(main, VideoListFragment.class, R.id.video_list_listview);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < all.getCount(); i++) {
            titles.add(((VideoItem) all.getItemAtPosition(i)).getTitle());
        }
        assertTrue(titles.containsAll(Arrays.asList("a.mkv", "B.mp4", "c.avi")));
        // B.mp4 must come before a.mkv, an order that a case-insensitive title sort would not
        // give.
        assertTrue(titles.indexOf("B.mp4") < titles.indexOf("a.mkv"));
        assertEquals(0, videos("title", "notes.txt").size());

        VideoItem played = (VideoItem) videos("title", "a.mkv").get(0);
        played.setPlayPosition(4321);
        played.setRecentDate(new Date(a.lastModified()));
        // Simulates an earlier play by putting a saved position and a recent date on the scanned
        // row.
        VideoDatabase.saveVideo(main, played);
        main.loadRecentVideos();
        // The fab starts a rescan, which must keep the play position and recent date rather than
        // overwrite the row.
        main.findViewById(R.id.fab).performClick();
        waitForScan(main);
        VideoItem rescanned = (VideoItem) videos("title", "a.mkv").get(0);
        assertEquals(4321, rescanned.getPlayPosition());
        assertEquals(a.lastModified(), rescanned.getRecentDate().getTime());
    }

    @Test
    public void folderOpensItsVideosAndTitleOrBackReturns() throws Exception {
        saved(new File("/m/Movies/b.mp4"), 0);
        saved(new File("/m/Movies/a.mp4"), 0);
        saved(new File("/m/Clips/c.mp4"), 0);
        MainActivity main = startMain(true);
        ListView folders = list(main, LocalVideoFragment.class, R.id.local_file_listview);
        // Clips comes first, although the Movies rows were saved first.
        assertEquals("Clips", text(folders.getAdapter().getView(0, null, folders), R.id.folder_name));
        click(folders, 1);
        ListView videos = list(main, LocalVideoFragment.class, R.id.video_list_listview);
        assertEquals(View.GONE, folders.getVisibility());
        // Opening a folder hides the folder list and shows the folder path as the title.
        assertEquals("/m/Movies", ((TextView) main.findViewById(R.id.video_list_title_txt)).getText().toString());
        assertEquals(2, videos.getCount());
        // Position 1 is b.mp4, so the two rows are in title order rather than save order.
        click(videos, 1);
        Intent intent = player(main);
        assertEquals("/m/Movies/b.mp4", intent.getStringExtra(AboutLauncher.EXTRA_PATH));
        assertEquals(1, intent.getIntExtra(AboutLauncher.EXTRA_INDEX, -1));
        // assertSame checks identity: the player's static playlist is the adapter's own list
        // object.
        assertSame(VideoPlayerActivity.playlist, ((VideoListAdapter) videos.getAdapter()).getVideos());
        // Tapping the title bar returns to the folder list; below, the back key does the same
        // without an exit dialog.
        main.findViewById(R.id.video_list_title_layout).performClick();
        assertEquals(View.VISIBLE, folders.getVisibility());
        click(folders, 0);
        assertEquals(View.GONE, folders.getVisibility());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, folders.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void searchFiltersAllVideosIgnoringCase() {
        saved(new File("/m/Holiday.mp4"), 0);
        saved(new File("/m/old holiday.mp4"), 0);
        saved(new File("/m/Work.mp4"), 0);
        AboutLauncher.putBoolean(RuntimeEnvironment.getApplication(), "initialed", true);
        // The All tab is chosen before the options menu exists; its search item must still show.
        ActivityController<MainActivity> starting = Robolectric.buildActivity(MainActivity.class).create().start();
        ((ViewPager) starting.get().findViewById(R.id.view_pager)).setCurrentItem(1);
        // Resume and visible create the options menu after the page was already switched.
        MainActivity main = starting.resume().visible().get();
        ShadowLooper.idleMainLooper();
        ListView all = list(main, VideoListFragment.class, R.id.video_list_listview);
        MenuItem search = ((Toolbar) main.findViewById(R.id.toolBar)).getMenu().findItem(R.id.menu_search);
        assertTrue(search.isVisible());
        MenuItemCompat.expandActionView(search);
        ((SearchView) MenuItemCompat.getActionView(search)).setQuery("HOLI", false);
        // "HOLI" matches both Holiday.mp4 and old holiday.mp4 regardless of case, but not
        // Work.mp4.
        assertEquals(2, all.getCount());
        assertEquals("Holiday.mp4", ((VideoItem) all.getItemAtPosition(0)).getTitle());
        MenuItemCompat.collapseActionView(search);
        // Collapsing the search view restores all three rows.
        assertEquals(3, all.getCount());
    }

    @Test
    public void recentTabListsNewestFirstAndResets() {
        saved(new File("/m/old.mp4"), 1000);
        saved(new File("/m/new.mp4"), 5000);
        saved(new File("/m/never.mp4"), 0);
        MainActivity main = startMain(true);
        ListView recent = list(main, RecentVideosFragment.class, R.id.recent_list);
        // never.mp4 has recentDate 0 and is left out; 5000 is newer than 1000, so new.mp4 leads.
        assertEquals(2, recent.getCount());
        assertEquals("new.mp4", ((VideoItem) recent.getItemAtPosition(0)).getTitle());
        assertEquals("old.mp4", ((VideoItem) recent.getItemAtPosition(1)).getTitle());
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        // The reset item is visible once the Recent page, index 2, is current.
        assertTrue(((Toolbar) main.findViewById(R.id.toolBar)).getMenu().findItem(R.id.reset_recent).isVisible());
        shadowOf(main).clickMenuItem(R.id.reset_recent);
        assertEquals(0, recent.getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.recent_empty_view).getVisibility());
    }

    @Test
    public void publicRowMenuPlaysRenamesHidesDeletesAndShares() throws Exception {
        File a = video("Movies", "a.mp4");
        File b = video("Movies", "b.mp4");
        saved(a, 0);
        saved(b, 0);
        MainActivity main = startMain(true);
        ListView all = list(main, VideoListFragment.class, R.id.video_list_listview);
        menu(all, 1, 0);
        // Index 0 plays the tapped row, and the player gets its position, 1.
        assertEquals(1, player(main).getIntExtra(AboutLauncher.EXTRA_INDEX, -1));
        assertSame(VideoPlayerActivity.playlist, ((VideoListAdapter) all.getAdapter()).getVideos());
        menu(all, 0, 1);
        // Renaming a.mp4 to b clashes with b.mp4 in the same folder, so the toast appears and
        // a.mp4 stays.
        confirm("b");
        assertEquals("A file with this name already exists", ShadowToast.getTextOfLatestToast());
        assertTrue(a.exists());
        menu(all, 0, 1);
        confirm("c");
        assertTrue(new File(a.getParent(), "c.mp4").exists() && !a.exists());
        assertEquals(1, videos("title", "c.mp4").size());
        // After the rename the rows are b.mp4 and c.mp4, so row 1 is c.mp4. Hiding renames it to
        // its private form and drops it from the public list.
        menu(all, 1, 2);
        assertTrue(new File(a.getParent(), ".c#vvuu#mp4").exists());
        assertEquals(true, ((VideoItem) videos("title", ".c#vvuu#mp4").get(0)).isPrivate());
        assertEquals(1, all.getCount());
        menu(all, 0, 4);
        // Sharing starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(b), send.getParcelableExtra(Intent.EXTRA_STREAM));
        menu(all, 0, 3);
        // The delete confirmation has no name to enter.
        confirm(null);
        assertTrue(!b.exists());
        assertEquals(0, videos("title", "b.mp4").size());
        assertEquals(0, all.getCount());
    }

    @Test
    public void streamsAreSavedListedPlayedAndRemoved() {
        MainActivity main = startMain(true);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_stream, 0);
        ShadowLooper.idleMainLooper();
        EditText url = (EditText) main.findViewById(R.id.stream_input_view);
        Button submit = (Button) main.findViewById(R.id.stream_submit_btn);
        ListView streams = (ListView) main.findViewById(R.id.stream_list);
        // A blank URL enables the button but is neither saved nor played.
        url.setText("   ");
        submit.performClick();
        assertEquals(0, streams.getCount());
        assertNull(shadowOf(main).getNextStartedActivity());
        url.setText("http://localhost/one.m3u8");
        submit.performClick();
        // The first valid submit plays the URL at once.
        assertEquals("http://localhost/one.m3u8", player(main).getStringExtra(AboutLauncher.EXTRA_PATH));
        url.setText("http://localhost/two.m3u8");
        assertTrue(submit.isEnabled());
        submit.performClick();
        player(main);
        // Submitting clears the field, and the newest stream is listed first.
        assertEquals("", url.getText().toString());
        assertEquals("http://localhost/two.m3u8", ((StreamItem) streams.getItemAtPosition(0)).getPath());
        // Row 1 is the older stream, one.m3u8.
        click(streams, 1);
        assertEquals("http://localhost/one.m3u8", player(main).getStringExtra(AboutLauncher.EXTRA_PATH));
        // Removing row 0 deletes the newer stream from both the list and the database.
        streams.getAdapter().getView(0, null, streams).findViewById(R.id.remove).performClick();
        assertEquals(1, streams.getCount());
        List saved = VideoDatabase.loadStreams(main);
        assertEquals(1, saved.size());
        assertEquals("http://localhost/one.m3u8", ((StreamItem) saved.get(0)).getPath());
    }

    /** A media provider that knows one video row. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so the test can set the path before Robolectric creates the provider instance.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the URI and projection and always returns one row with a single _data
            // column.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void folderPickerPlaysPickedFileAndContentVideos() throws Exception {
        File file = video("Download", "picked.mp4");
        MainActivity main = startMain(true);
        // The picker row opens a chooser for a result.
        main.findViewById(R.id.local_picker_text).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A file URI result plays that path directly.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(file.getPath(), player(main).getStringExtra(AboutLauncher.EXTRA_PATH));
        MediaProvider.path = file.getPath();
        // Registered under the authority used by the content URI below, so resolving that URI
        // reaches this provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media.test");
        main.findViewById(R.id.local_picker_text).performClick();
        chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media.test/video/7")));
        // The content URI is resolved through the provider's _data path, which gives the player
        // the file's name.
        assertEquals("picked.mp4", player(main).getStringExtra(AboutLauncher.EXTRA_NAME));
    }

    @Test
    public void drawerScreensMenusAndBack() throws Exception {
        MainActivity main = startMain(true);
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolBar);
        Menu nav = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        nav.performIdentifierAction(R.id.nav_about, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        nav.performIdentifierAction(R.id.nav_more_apps, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the more-apps dialog starts an intent with a market URI.
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=com.devandro.free.downloadmanager", shadowOf(main).getNextStartedActivity().getDataString());
        nav.performIdentifierAction(R.id.nav_private, 0);
        ShadowLooper.idleMainLooper();
        // The private screen renames the toolbar and swaps the search item for the pattern-reset
        // item.
        assertEquals("Hidden videos", toolbar.getTitle().toString());
        assertTrue(toolbar.getMenu().findItem(R.id.reset_private_password).isVisible());
        assertTrue(!toolbar.getMenu().findItem(R.id.menu_search).isVisible());
        nav.performIdentifierAction(R.id.nav_sdCard, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("SD card", toolbar.getTitle().toString());
        // The SD card screen is pushed onto the back stack as one entry.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        // With the drawer open, back only closes the drawer and pops nothing.
        back(main);
        assertTrue(!drawer.isDrawerOpen(GravityCompat.START));
        // The next back pops the SD card screen and restores the main title.
        back(main);
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("Video Player", toolbar.getTitle().toString());
        back(main);
        // A third back at the top shows the exit dialog, whose negative button exits.
        Button exit = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE);
        // Turns System.exit into a SecurityException carrying the status, so the JVM running the
        // tests survives; checkPermission allows everything else, including removing the manager
        // afterwards.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            exit.performClick();
            ShadowLooper.idleMainLooper();
            fail("no exit");
        } catch (SecurityException e) {
            // The app must exit with status 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed in finally so later tests run without it.
            System.setSecurityManager(null);
        }
        // The activity is also finishing.
        assertTrue(main.isFinishing());
    }

    static void back(MainActivity main) {
        // Sends back straight to onKeyDown, then drains the looper so its effects land.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }
}
