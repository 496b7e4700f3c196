package com.talrotra.videoplayer.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talrotra.videoplayer.bean.PlaybackEntry;
import com.talrotra.videoplayer.database.AboutLauncher;

import java.io.File;

class FileBrowserItemClick implements AdapterView.OnItemClickListener {
    final FileBrowserFragment fragment;

    FileBrowserItemClick(FileBrowserFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A folder row (or "..") opens the folder named by its path, the "-100" row opens the picker,
     * and a file row plays the file.
     */
    @Override
    public void onItemClick(AdapterView<?> av, View view, int position, long id) {
        PlaybackEntry entry = (PlaybackEntry) fragment.fileAdapter.getItem(position);
        if (entry.isDirectory()) {
            fragment.showFolder(new File(entry.getPath()));
        } else if (entry.getPath().equals("-100")) {
            LocalVideoFragment.openFilePicker(fragment);
        } else {
            AboutLauncher.playFile(fragment.getContext(), entry.getPath(), entry.getName());
        }
    }
}
