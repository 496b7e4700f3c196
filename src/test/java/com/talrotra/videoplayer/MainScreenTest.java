package com.talrotra.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.talrotra.videoplayer.activity.H5View;
import com.talrotra.videoplayer.activity.MainActivity;
import com.talrotra.videoplayer.activity.VideoPlayerActivity;
import com.talrotra.videoplayer.adapter.VideoListAdapter;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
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
        out.write(new byte[2048]);
        out.close();
        return f;
    }

    static List videos(String where, Object value) throws Exception {
        return DbUtils.create(RuntimeEnvironment.getApplication()).findAll(Selector.from(VideoItem.class).where(where, "=", value));
    }

    static MainActivity startMain(boolean initialed) {
        AboutLauncher.putBoolean(RuntimeEnvironment.getApplication(), "initialed", initialed);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper();
        return main;
    }

    static void waitForScan(MainActivity main) throws Exception {
        View overlay = main.findViewById(R.id.scan_overlay);
        for (int i = 0; i < 1200 && overlay.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.GONE, overlay.getVisibility());
    }

    static ListView list(MainActivity main, Class<?> page, int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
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
        item.setPath(file.getParent());
        item.setTitle(file.getName());
        item.setRecentDate(new Date(recentDate));
        VideoDatabase.saveVideo(RuntimeEnvironment.getApplication(), item);
        return item;
    }

    static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    static Intent player(MainActivity main) {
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
        video("Clips", "notes.txt");
        MainActivity main = startMain(false);
        assertEquals(View.VISIBLE, main.findViewById(R.id.progress_panel).getVisibility());
        waitForScan(main);
        assertEquals(View.GONE, main.findViewById(R.id.progress_panel).getVisibility());
        ListView folders = list(main, LocalVideoFragment.class, R.id.local_file_listview);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < folders.getCount(); i++) {
            View row = folders.getAdapter().getView(i, null, folders);
            rows.add(text(row, R.id.folder_name) + ":" + text(row, R.id.count));
        }
        assertTrue(rows.toString(), rows.contains("Movies:2 Videos") && rows.contains("Clips:1 Video"));
        ListView all = list(main, VideoListFragment.class, R.id.video_list_listview);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < all.getCount(); i++) {
            titles.add(((VideoItem) all.getItemAtPosition(i)).getTitle());
        }
        assertTrue(titles.containsAll(Arrays.asList("a.mkv", "B.mp4", "c.avi")));
        assertTrue(titles.indexOf("B.mp4") < titles.indexOf("a.mkv"));
        assertEquals(0, videos("title", "notes.txt").size());

        VideoItem played = (VideoItem) videos("title", "a.mkv").get(0);
        played.setPlayPosition(4321);
        played.setRecentDate(new Date(a.lastModified()));
        VideoDatabase.saveVideo(main, played);
        main.loadVideos();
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
        assertEquals("Clips", text(folders.getAdapter().getView(0, null, folders), R.id.folder_name));
        click(folders, 1);
        ListView videos = list(main, LocalVideoFragment.class, R.id.video_list_listview);
        assertEquals(View.GONE, folders.getVisibility());
        assertEquals("/m/Movies", ((TextView) main.findViewById(R.id.video_list_title_txt)).getText().toString());
        assertEquals(2, videos.getCount());
        click(videos, 1);
        Intent intent = player(main);
        assertEquals("/m/Movies/b.mp4", intent.getStringExtra(AboutLauncher.EXTRA_PATH));
        assertEquals(1, intent.getIntExtra(AboutLauncher.EXTRA_INDEX, -1));
        assertSame(VideoPlayerActivity.playlist, ((VideoListAdapter) videos.getAdapter()).getVideos());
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
        MainActivity main = startMain(true);
        ListView all = list(main, VideoListFragment.class, R.id.video_list_listview);
        MenuItem search = ((Toolbar) main.findViewById(R.id.toolBar)).getMenu().findItem(R.id.menu_search);
        MenuItemCompat.expandActionView(search);
        ((SearchView) MenuItemCompat.getActionView(search)).setQuery("HOLI", false);
        assertEquals(2, all.getCount());
        assertEquals("Holiday.mp4", ((VideoItem) all.getItemAtPosition(0)).getTitle());
        MenuItemCompat.collapseActionView(search);
        assertEquals(3, all.getCount());
    }

    @Test
    public void recentTabListsNewestFirstAndResets() {
        saved(new File("/m/old.mp4"), 1000);
        saved(new File("/m/new.mp4"), 5000);
        saved(new File("/m/never.mp4"), 0);
        MainActivity main = startMain(true);
        ListView recent = list(main, RecentVideosFragment.class, R.id.recent_list);
        assertEquals(2, recent.getCount());
        assertEquals("new.mp4", ((VideoItem) recent.getItemAtPosition(0)).getTitle());
        assertEquals("old.mp4", ((VideoItem) recent.getItemAtPosition(1)).getTitle());
        shadowOf(main).clickMenuItem(R.id.reset_recent);
        assertEquals(0, recent.getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.recent_empty_view).getVisibility());
    }
}
