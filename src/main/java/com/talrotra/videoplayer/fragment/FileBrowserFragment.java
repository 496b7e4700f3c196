package com.talrotra.videoplayer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talrotra.videoplayer.R;
import com.talrotra.videoplayer.adapter.FileExplorerAdapter;
import com.talrotra.videoplayer.bean.PlaybackEntry;
import com.talrotra.videoplayer.database.DocumentUriUtils;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Browses the external storage folder by folder: ".." (below the start folder), the folders, the
 * videos the scan would take, and a last row that opens the system picker.
 */
public class FileBrowserFragment extends Fragment {
    ListView fileList;
    FileExplorerAdapter fileAdapter;
    final File rootDir = Environment.getExternalStorageDirectory();
    File currentDir = rootDir;

    /**
     * Lists dir and makes it the current folder. A folder row holds its full path and
     * its number of entries; a file row holds its full path, date and size.
     */
    void showFolder(File dir) {
        currentDir = dir;
        List items = new ArrayList();
        if (!dir.equals(rootDir)) {
            PlaybackEntry up = new PlaybackEntry();
            up.setName("..");
            up.setPath(dir.getParent());
            items.add(up);
        }
        File[] files = dir.listFiles();
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files);
        List videos = new ArrayList();
        for (File f : files) {
            PlaybackEntry entry = new PlaybackEntry();
            entry.setName(f.getName());
            entry.setPath(f.getAbsolutePath());
            entry.setTimestamp(new Date(f.lastModified()));
            if (f.isDirectory()) {
                String[] names = f.list();
                entry.setCount(names == null ? 0 : names.length);
                items.add(entry);
            } else if (f.canRead() && (DocumentUriUtils.isVideoFile(f) || DocumentUriUtils.isPrivateVideo(f))) {
                entry.setDirectory(false);
                entry.setSize(f.length());
                videos.add(entry);
            }
        }
        items.addAll(videos);
        // "-100" marks the row that opens the third-party explorer.
        PlaybackEntry picker = new PlaybackEntry();
        picker.setName(getString(R.string.pick_file));
        picker.setPath("-100");
        picker.setDirectory(false);
        items.add(picker);
        fileAdapter.setItems(items);
    }

    /**
     * Goes up one folder and returns true while below the start folder; false at the start.
     */
    public boolean navigateUp() {
        if (currentDir.equals(rootDir)) {
            return false;
        }
        showFolder(currentDir.getParentFile());
        return true;
    }

    // The picker opened by LocalVideoFragment.openFilePicker reports back here.
    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        LocalVideoFragment.playPickedFile(this, reqCode, resCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_browser, null);
        fileList = (ListView) view.findViewById(R.id.file_browser_list);
        fileAdapter = new FileExplorerAdapter(getActivity());
        fileList.setAdapter(fileAdapter);
        fileList.setOnItemClickListener(new FileBrowserItemClick(this));
        showFolder(currentDir);
        return view;
    }
}
