/*
 * Runs a full scan on the worker thread started by startScan, then replaces every VideoItem row
 * with the videos found and signals the end with message 1002.
 */
package com.talrotra.videoplayer.fragment;

import android.os.Environment;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.talrotra.videoplayer.bean.VideoItem;
import com.talrotra.videoplayer.database.AboutLauncher;

import java.io.File;

class ScanTask
    implements Runnable
{

    final VideoListFragment2 fragment;

    public void run()
    {
        fragment.scanDirectory(new File("/"));
        // Falls back to external storage only when nothing was found from the root.
        if (fragment.foundVideos.size() == 0)
        {
            fragment.scanDirectory(new File(Environment.getExternalStorageDirectory().getAbsolutePath()));
        }
        try
        {
            DbUtils dbUtils = DbUtils.create(fragment.getActivity());
            // The flag is cleared before the rewrite and set again after it, so a failing
            // deleteAll or saveAll leaves it false and initData rescans next time; foundVideos is
            // cleared only on success.
            AboutLauncher.putBoolean(fragment.getContext(), "initialed", false);
            dbUtils.deleteAll(VideoItem.class);
            dbUtils.saveAll(fragment.foundVideos);
            AboutLauncher.putBoolean(fragment.getContext(), "initialed", true);
            fragment.foundVideos.clear();
        }
        catch (DbException dbexception)
        {
            dbexception.printStackTrace();
        }
        fragment.recentIndexMap.clear();
        fragment.handler.obtainMessage(1002).sendToTarget();
    }

    ScanTask(VideoListFragment2 videolistfragment2)
    {
        fragment = videolistfragment2;
    }
}
