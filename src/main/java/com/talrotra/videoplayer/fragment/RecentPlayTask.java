/*
 * Plays a tapped recent video: the recent list becomes the player's static playlist, and then the
 * item at the stored position is started through AboutLauncher.playVideo.
 */
package com.talrotra.videoplayer.fragment;

import com.talrotra.videoplayer.activity.VideoPlayerActivity;
import com.talrotra.videoplayer.bean.VideoItem;
import com.talrotra.videoplayer.database.AboutLauncher;

class RecentPlayTask
    implements Runnable
{
    final RecentPlayCallback callback;

    public void run()
    {
        // The fragment's list is read when the task runs, so a setVideos call during the delay
        // decides which list the position indexes.
        VideoPlayerActivity.playlist = callback.click.fragment.videos;
        AboutLauncher.playVideo(callback.click.fragment.getContext(), (VideoItem)callback.click.fragment.videos.get(callback.position), callback.position);
    }

    RecentPlayTask(RecentPlayCallback recentplaycallback)
    {
        callback = recentplaycallback;
    }
}
