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
            File file = new File(item.getPath() + "/" + item.getTitle());
            // The file is deleted only when readable and present, and delete's result is not
            // checked. The record and row are removed either way.
            if (file.canRead() && file.exists()) {
                file.delete();
            }
            VideoDatabase.deleteVideo(adapter.context, item);
            adapter.videos.remove(item);
            adapter.notifyDataSetChanged();
            adapter.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
