/*
 * Deferred runnable that plays a clicked folder video, reaching the fragment's adapter and the
 * clicked position through the FolderVideoCallback it holds.
 */
package com.talrotra.videoplayer.fragment;

import com.talrotra.videoplayer.activity.VideoPlayerActivity;
import com.talrotra.videoplayer.bean.VideoItem;
import com.talrotra.videoplayer.database.AboutLauncher;

import java.util.List;

class DelayedListAction implements Runnable {
    final FolderVideoCallback callback;

    DelayedListAction(FolderVideoCallback callback) {
        this.callback = callback;
    }

    /**
     * The open folder's list becomes the player's playlist, and position indexes into that list.
     */
    @Override
    public void run() {
        List videos = callback.click.fragment.videoAdapter.getVideos();
        // This must be set before the player starts, because the player indexes this same list
        // object with the index passed below.
        VideoPlayerActivity.playlist = videos;
        AboutLauncher.playVideo(callback.click.fragment.getContext(), (VideoItem) videos.get(callback.position), callback.position);
    }
}
