/*
 * Handles the public row's popup menu for the video at the adapter's selectedIndex, which
 * PublicMoreButtonListener sets before the menu shows. Besides play, rename, move and delete, it
 * offers sharing through AboutLauncher, and each click is reported as handled.
 */
package com.talrotra.videoplayer.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.talrotra.videoplayer.R;
import com.talrotra.videoplayer.activity.VideoPlayerActivity;
import com.talrotra.videoplayer.bean.VideoItem;
import com.talrotra.videoplayer.database.AboutLauncher;

class PublicMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final VideoListAdapter adapter;

    PublicMenuItemListener(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        VideoItem video = (VideoItem) adapter.videos.get(adapter.selectedIndex);
        switch (item.getItemId()) {
            case R.id.play:
                // Play resets the position to 0, makes the adapter's list itself the static
                // playlist, and passes selectedIndex as the start index.
                video.setPlayPosition(0L);
                VideoPlayerActivity.playlist = adapter.videos;
                AboutLauncher.playVideo(adapter.context, video, adapter.selectedIndex);
                break;
            case R.id.rename:
                adapter.showRenameDialog(video);
                break;
            case R.id.move:
                // Moving renames the file to its private name and removes it from this list.
                adapter.moveToPrivate(video);
                break;
            case R.id.delete:
                adapter.confirmDelete(video);
                break;
            case R.id.share:
                AboutLauncher.shareVideo(adapter.context, video);
                break;
            default:
                break;
        }
        return true;
    }
}
