/*
 * Confirm handler for the private list's delete dialog. It runs the same steps against
 * PrivateVideoAdapter: file removal, database delete, list removal, refresh, and message 0 to the
 * handler.
 */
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
            // The path joins the stored directory and the stored title. An absent file still lets
            // the record and row be removed.
            File file = new File(video.getPath() + "/" + video.getTitle());
            // A present file that cannot be deleted keeps its record and row.
            if (file.exists() && !file.delete()) {
                return;
            }
            VideoDatabase.deleteVideo(adapter.context, video);
            adapter.videos.remove(video);
            adapter.notifyDataSetChanged();
            // An exception is printed and ends the handler, leaving any later step undone.
            adapter.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
