package com.talrotra.videoplayer.adapter;

import android.content.DialogInterface;

import com.talrotra.videoplayer.bean.VideoItem;
import com.talrotra.videoplayer.database.VideoDatabase;

import java.io.File;

class DeleteDialogListener implements DialogInterface.OnClickListener {

    final PrivateVideoAdapter adapter;

    final VideoItem video;

    DeleteDialogListener(PrivateVideoAdapter adapter, VideoItem video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            File file = new File(video.getPath() + "/" + video.getTitle());
            // The file is deleted only when readable and present, and delete's result is not
            // checked. The record and row are removed either way.
            if (file.canRead() && file.exists()) {
                file.delete();
            }
            VideoDatabase.deleteVideo(adapter.context, video);
            adapter.videos.remove(video);
            adapter.notifyDataSetChanged();
            adapter.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
