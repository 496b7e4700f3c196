/*
 * Plays the video at the stored position from VideoListFragment's current list, after publishing
 * that list as VideoPlayerActivity.playlist.
 */
package com.talrotra.videoplayer.fragment;

import com.talrotra.videoplayer.activity.VideoPlayerActivity;
import com.talrotra.videoplayer.bean.VideoItem;
import com.talrotra.videoplayer.database.AboutLauncher;

class VideoListPlayRunnable implements Runnable {
    final VideoListPlayCallback source;

    VideoListPlayRunnable(VideoListPlayCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        VideoPlayerActivity.playlist = this.source.owner.owner.videos;
        // The list is read at run time, 200 ms after the tap, so a setVideos call in between
        // changes which item plays.
        AboutLauncher.playVideo(this.source.owner.owner.getContext(), (VideoItem) this.source.owner.owner.videos.get(this.source.position), this.source.position);
    }
}
