/*
 * Confirm handler for a public video's delete dialog. It removes the file from disk, drops its
 * database record, takes the item out of the adapter's shared list, refreshes the rows and sends
 * an empty message 0 to the adapter's handler.
 */
package com.talrotra.videoplayer.adapter;

import android.content.DialogInterface;

import com.talrotra.videoplayer.bean.VideoItem;
import com.talrotra.videoplayer.database.VideoDatabase;

import java.io.File;

class DeleteClickListener implements DialogInterface.OnClickListener {

    final VideoListAdapter adapter;

    final VideoItem item;

    DeleteClickListener(VideoListAdapter adapter, VideoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // A missing file counts as already gone, so its record and row are still removed.
            File file = new File(item.getPath() + "/" + item.getTitle());
            // A present file that cannot be deleted keeps its record and row.
            if (file.exists() && !file.delete()) {
                return;
            }
            VideoDatabase.deleteVideo(adapter.context, item);
            adapter.videos.remove(item);
            adapter.notifyDataSetChanged();
            // Any exception is printed and skips the remaining steps, so the list only changes
            // after deleteVideo returns.
            adapter.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
