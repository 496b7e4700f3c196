package com.talrotra.videoplayer.adapter;

import android.content.DialogInterface;

import com.talrotra.videoplayer.bean.VideoItem;
import com.talrotra.videoplayer.database.VideoDatabase;

import java.io.File;

/**
 * Handles the delete dialog's confirm button: removes the file, its database record and its list
 * entry.
 */
class DeleteClickListener implements DialogInterface.OnClickListener{
    final VideoItem item;
    final VideoListAdapter adapter;

    DeleteClickListener(VideoListAdapter videoListAdapter, VideoItem item) {
        this.adapter = videoListAdapter;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            File file = new File(this.item.getPath() + '/' + this.item.getTitle());
            if (file.canRead() && file.exists()) {
                // The result is not checked: the record and list entry are removed whether or not
                // the file went away.
                file.delete();
            }
            VideoDatabase.deleteVideo(this.adapter.context, this.item);
            this.adapter.videos.remove(this.item);
            this.adapter.notifyDataSetChanged();
            this.adapter.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
