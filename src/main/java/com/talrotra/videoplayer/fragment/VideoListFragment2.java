/*
 * Hosts the three video tabs and keeps the on-device video library in a database table through
 * xUtils DbUtils. onCreateView builds the views and tabs; then initData either starts a scan, when
 * the "initialed" preference is false, or loads the tabs from the database. A scan runs ScanTask
 * on a new thread: scanDirectory sends 1001 progress messages to the ScanHandler, and after the
 * database rewrite a 1002 message makes the handler call refreshAll, which pushes the lists into
 * the tab fragments by fixed index.
 */
package com.talrotra.videoplayer.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.talrotra.videoplayer.R;
import com.talrotra.videoplayer.activity.MainActivity;
import com.talrotra.videoplayer.bean.VideoItem;
import com.talrotra.videoplayer.database.AboutLauncher;
import com.talrotra.videoplayer.database.DocumentUriUtils;
import com.talrotra.videoplayer.database.VideoDatabase;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class VideoListFragment2 extends Fragment
{
    // system directories that are never scanned for videos
    private static Set excludedPaths = new HashSet(Arrays.asList("/sys", "/proc", "/etc", "/firmware", "/tmp", "/acct", "/storage_int"));
    /**
     * A ScanHandler; scanDirectory and ScanTask post their progress and end messages to it from
     * the scan thread.
     */
    Handler handler;
    /**
     * Non-private videos ordered by title; loadAllVideos replaces this reference, and searchVideos
     * filters it.
     */
    List allVideos;
    /**
     * Videos found by the current scan; filled on the scan thread, then saved and cleared by
     * ScanTask.
     */
    List foundVideos;
    HashMap folderMap;
    View progressPanel;
    View scanOverlay;
    /**
     * Non-private videos that have a recent date, newest first; shown on page 2.
     */
    List recentVideos;
    /**
     * Maps path + "/" + title to the item's index in recentVideos; built before a scan so that
     * rediscovered files keep their play position and recent date.
     */
    HashMap recentIndexMap;
    /**
     * Counts directories of at most 5 path parts seen in this scan; drives the progress bar.
     */
    int scannedCount;
    /**
     * Set in startScan and cleared by the 1002 message, so a second scan cannot start while one is
     * running.
     */
    boolean scanning;
    List searchResults;
    /**
     * Indices are fixed by setupTabs: 0 folders, 1 all videos, 2 recent; callers cast getItem
     * results to those classes.
     */
    TabPagerAdapter pagerAdapter;
    ProgressBar progressBar;
    TextView pathText;
    TabLayout tabLayout;
    ViewPager viewPager;



    /**
     * The views must be looked up before setupTabs, which needs tabLayout and viewPager.
     */
    private void bindViews(View layoutView)
    {
        tabLayout = (TabLayout)layoutView.findViewById(R.id.tab_layout);
        viewPager = (ViewPager)layoutView.findViewById(R.id.view_pager);
        scanOverlay = layoutView.findViewById(R.id.scan_overlay);
        progressPanel = layoutView.findViewById(R.id.progress_panel);
        progressBar = (ProgressBar)layoutView.findViewById(R.id.progress_bar);
        pathText = (TextView)layoutView.findViewById(R.id.scan_path_text);
        setupTabs();
        scanOverlay.setOnTouchListener(new TouchBlocker(this));
    }

    private void setMainBarVisible(boolean flag)
    {
        ((MainActivity)getActivity()).setFabVisible(flag);
    }

    static void updateMainBar(VideoListFragment2 fragment, boolean flag)
    {
        fragment.setMainBarVisible(flag);
    }

    /**
     * When hiding, the animation is started before the
     * panel is set GONE.
     */
    final void showProgressPanel(boolean flag)
    {
        // When showing, the panel is made visible first so the entry animation can be seen.
        if (flag)
        {
            progressPanel.setVisibility(View.VISIBLE);
            progressPanel.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.panel_in));
        } else
        {
            progressPanel.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.panel_out));
            progressPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Makes sure the video table exists; a failure is only logged and the method carries on. The
     * "initialed" preference, false by default, chooses between a full first scan and a load from
     * the database.
     */
    private void initData()
    {
        DbUtils dbUtils = DbUtils.create(getActivity());
        try
        {
            dbUtils.createTableIfNotExist(VideoItem.class);
        }
        catch (DbException dbexception)
        {
            dbexception.printStackTrace();
        }
        if (!AboutLauncher.getBoolean(getContext(), "initialed", false))
        {
            startScan();
        } else
        {
            refreshAll();
            setMainBarVisible(true);
        }
    }

    /**
     * Titles and fragments are added in the same order, so title n labels fragment n.
     */
    private void setupTabs()
    {
        List stringList = new ArrayList();
        stringList.add(getText(R.string.tab_folders));
        stringList.add(getText(R.string.tab_all_videos));
        stringList.add(getText(R.string.tab_recent));
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new LocalVideoFragment());
        fragments.add(new VideoListFragment());
        fragments.add(new RecentVideosFragment());
        pagerAdapter = new TabPagerAdapter(this, getActivity().getSupportFragmentManager(), fragments, stringList);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Clears the recent date of every row with raw SQL, then reloads the recent tab from the
     * database.
     */
    public void resetRecent()
    {
        VideoDatabase.execSql(getContext(), "update video set recentDate='0';");
        loadRecentVideos();
    }

    /**
     * Walks a directory depth-first on the scan thread and adds every readable video file beneath
     * it to foundVideos.
     */
    public void scanDirectory(File file)
    {
        // A 1001 message with the absolute path is sent for each visited directory, even before
        // the directory is checked to exist.
        Message message1 = handler.obtainMessage(1001);
        Bundle bundle = new Bundle();
        bundle.putString("path", file.getAbsolutePath());
        message1.setData(bundle);
        message1.sendToTarget();
        if (file != null && file.exists() && file.isDirectory())
        {
            File listfiles[] = file.listFiles();
            if (listfiles != null)
            {
                for (int i = 0; i < listfiles.length; i++)
                {
                    File file1 = listfiles[i];
                    try
                    {
                        // Descends only into readable directories that are not in excludedPaths
                        // (matched by exact absolute path) and whose canonical file equals the
                        // absolute file, so a link that resolves elsewhere is skipped and no tree
                        // is walked twice or in a loop.
                        if (file1.isDirectory() && file1.canRead() && !excludedPaths.contains(file1.getAbsolutePath()) && file1.getCanonicalFile().equals(file1.getAbsoluteFile()))
                        {
                            // skip storage aliases when the real mount point is present
                            if (file1.getAbsolutePath().equals("/storage/emulated/legacy"))
                            {
                                File file2 = new File("/storage/emulated/0");
                                if (file2.exists() && file2.isDirectory())
                                {
                                    continue;
                                }
                            } else if (file1.getAbsolutePath().equals("/mnt/shell/emulated"))
                            {
                                File file2 = new File("/storage/emulated");
                                if (file2.exists() && file2.isDirectory())
                                {
                                    continue;
                                }
                            }
                            scanDirectory(file1);
                        } else if (file1.exists() && file1.canRead() && (DocumentUriUtils.isVideoFile(file1) || DocumentUriUtils.isPrivateVideo(file1)))
                        {
                            // The item stores the parent folder as its path and the file name as
                            // its title, the same parts that form the keys of recentIndexMap.
                            VideoItem videoItem = new VideoItem();
                            videoItem.setPath(file1.getParent());
                            videoItem.setTitle(file1.getName());
                            videoItem.setSize(file1.length());
                            videoItem.setModifyDate(new Date(file1.lastModified()));
                            // Private videos never inherit a play position or a recent date.
                            if (DocumentUriUtils.isPrivateVideo(file1))
                            {
                                videoItem.setPrivate(true);
                            } else
                            {
                                // keep play position and recent date of videos already played
                                String key = file1.getParent() + "/" + file1.getName();
                                // Example: a recent item with path "/m" and title "a.mp4" has the
                                // key "/m/a.mp4", so a rescanned /m/a.mp4 keeps its saved position
                                // and date.
                                if (recentIndexMap.containsKey(key))
                                {
                                    VideoItem videoItem1 = (VideoItem)recentVideos.get((Integer)recentIndexMap.get(key));
                                    videoItem.setPlayPosition(videoItem1.getPlayPosition());
                                    videoItem.setRecentDate(videoItem1.getRecentDate());
                                }
                            }
                            foundVideos.add(videoItem);
                        }
                    }
                    catch (Exception exception)
                    {
                        // An error on one entry, such as an IOException from getCanonicalFile, is
                        // logged and the loop moves on to the next entry.
                        exception.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Filters allVideos by a case-insensitive title substring into the reused searchResults and
     * gives that list to tab 1, so "Cat" matches "my cat.mp4"; an empty query gives tab 1
     * allVideos instead. query must not be null.
     */
    public void searchVideos(String query)
    {
        searchResults.clear();
        if (!query.equals(""))
        {
            String lowerQuery = query.toLowerCase();
            Iterator iterator = allVideos.iterator();
            while (iterator.hasNext())
            {
                VideoItem videoItem = (VideoItem)iterator.next();
                if (videoItem.getTitle().toLowerCase().contains(lowerQuery))
                {
                    searchResults.add(videoItem);
                }
            }
            ((VideoListFragment)pagerAdapter.getItem(1)).setVideos(searchResults);
        } else
        {
            ((VideoListFragment)pagerAdapter.getItem(1)).setVideos(allVideos);
        }
    }

    public boolean isScanning()
    {
        return scanning;
    }

    /**
     * Does nothing while a scan is running. Otherwise it resets progress, covers the screen with
     * the overlay, and copies recentVideos into recentIndexMap before the thread starts, because
     * the scan thread reads that map.
     */
    public void startScan()
    {
        if (!isScanning())
        {
            scanning = true;
            setMainBarVisible(false);
            scanOverlay.setVisibility(View.VISIBLE);
            scannedCount = 0;
            progressBar.setProgress(0);
            showProgressPanel(true);
            recentIndexMap.clear();
            for (int i = 0; i < recentVideos.size(); i++)
            {
                VideoItem videoItem = (VideoItem)recentVideos.get(i);
                recentIndexMap.put(videoItem.getPath() + "/" + videoItem.getTitle(), i);
            }

            foundVideos.clear();
            (new Thread(new ScanTask(this))).start();
        }
    }

    /**
     * True only when the folders tab is selected and LocalVideoFragment.showFileList returns true;
     * on other tabs the short-circuit && means showFileList is never called.
     */
    public boolean canGoBackInFolders()
    {
        return viewPager.getCurrentItem() == 0 && pagerAdapter.getItem(0) != null && ((LocalVideoFragment)pagerAdapter.getItem(0)).showFileList();
    }

    /**
     * Loads all videos first, then the recent list; ScanHandler calls this when a scan ends.
     */
    public void refreshAll()
    {
        loadAllVideos();
        loadRecentVideos();
    }

    /**
     * Reads non-private videos ordered by title, falling back to an empty list on any error. It
     * then groups them by parent path into folderMap and passes the results to tabs 0 and 1.
     */
    public void loadAllVideos()
    {
        DbUtils dbUtils = DbUtils.create(getActivity());
        try
        {
            // Clearing first empties the list object handed to the tabs earlier, before the field
            // points to the new result.
            allVideos.clear();
            allVideos = dbUtils.findAll(Selector.from(VideoItem.class).where("isPrivate", "!=", Boolean.valueOf(true)).orderBy("title"));
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            allVideos = new ArrayList();
        }
        // Example: videos in "/a", "/a" and "/b" give {"/a": [v1, v2], "/b": [v3]}; each folder's
        // list keeps title order.
        folderMap.clear();
        Iterator iterator = allVideos.iterator();
        while (iterator.hasNext())
        {
            VideoItem videoItem = (VideoItem)iterator.next();
            if (!folderMap.containsKey(videoItem.getPath()))
            {
                folderMap.put(videoItem.getPath(), new ArrayList());
            }
            List videoList = (List)folderMap.get(videoItem.getPath());
            videoList.add(videoItem);
        }
        ((LocalVideoFragment)pagerAdapter.getItem(0)).loadFolders(folderMap);
        ((VideoListFragment)pagerAdapter.getItem(1)).setVideos(allVideos);
    }

    /**
     * Reads non-private videos whose recentDate differs from new Date(0), most recent first, or an
     * empty list on error, and hands the list to tab 2.
     */
    public void loadRecentVideos()
    {
        DbUtils dbUtils = DbUtils.create(getActivity());
        try
        {
            recentVideos.clear();
            recentVideos = dbUtils.findAll(Selector.from(VideoItem.class).where("isPrivate", "!=", Boolean.valueOf(true)).and("recentDate", "!=", new Date(0L)).orderBy("recentDate", true));
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            recentVideos = new ArrayList();
        }
        ((RecentVideosFragment)pagerAdapter.getItem(2)).setVideos(recentVideos);
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    /**
     * bindViews must run before initData, because startScan uses the overlay and progress views
     * and refreshAll uses pagerAdapter.
     */
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.fragment_video_tabs, null);
        bindViews(view);
        initData();
        return view;
    }

    /**
     * The handler is created here, so it is bound to the Looper of the thread that constructs the
     * fragment.
     */
    public VideoListFragment2()
    {
        handler = new ScanHandler(this);
        allVideos = new ArrayList();
        foundVideos = new ArrayList();
        folderMap = new HashMap();
        recentVideos = new ArrayList();
        searchResults = new ArrayList();
        scannedCount = 0;
        scanning = false;
        recentIndexMap = new HashMap();
    }
}
