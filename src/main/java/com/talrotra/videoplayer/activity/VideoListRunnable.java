/*
 * Fills the media controller's video list from the shared static playlist, or hides the list when
 * there is nothing to show.
 */
package com.talrotra.videoplayer.activity;

import com.talrotra.videoplayer.adapter.SelectableVideoAdapter;

class VideoListRunnable implements Runnable {
    final VideoPlayerActivity activity;
    VideoListRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The list is shown only with a non-negative playIndex and a non-empty playlist; a
        // negative index or an empty or null playlist hides it.
        if (activity.playIndex >= 0 && VideoPlayerActivity.playlist != null
                && VideoPlayerActivity.playlist.size() > 0) {
            activity.mediaController.showVideoList(true);
            // The adapter receives the current index to mark and a click listener bound to this
            // runnable, and the controller is given the same index.
            activity.mediaController.setListAdapter(new SelectableVideoAdapter(activity,
                    VideoPlayerActivity.playlist, activity.playIndex, new VideoListItemClickListener(this)),
                    activity.playIndex);
        }
        else {
            activity.mediaController.showVideoList(false);
        }
    }
}
