/*
 * Confirm handler for the public rename dialog. It builds a new file name from the typed base name
 * and the current extension, renames the file in its directory, then saves the new title,
 * refreshes the list and sends message 0 to the handler. A name clash or a failed rename shows a
 * toast and changes nothing.
 */
package com.talrotra.videoplayer.adapter;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.talrotra.videoplayer.R;
import com.talrotra.videoplayer.bean.VideoItem;
import com.talrotra.videoplayer.database.DocumentUriUtils;
import com.talrotra.videoplayer.database.VideoDatabase;

import java.io.File;

class RenameClickListener implements DialogInterface.OnClickListener {

    final VideoListAdapter adapter;

    final EditText editText;

    final VideoItem item;

    RenameClickListener(VideoListAdapter adapter, EditText editText, VideoItem item) {
        this.adapter = adapter;
        this.editText = editText;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String newName = editText.getText().toString().trim();
        // Input that is blank after trimming, or that equals getBaseName of the current title,
        // ends the handler with no rename and no message.
        if (newName != null && !newName.equals("") && !newName.equals(DocumentUriUtils.getBaseName(item.getTitle()))) {
            // The original extension is kept: base "trip" with title "clip.mp4" gives
            // "trip.mp4".
            String fileName = newName + "." + DocumentUriUtils.getExtension(item.getTitle());
            try {
                File older = new File(item.getPath() + "/" + item.getTitle());
                // The new file sits in the same parent directory, so only the name changes.
                File newer = new File(older.getParent(), fileName.trim());
                if (newer.exists()) {
                    Toast.makeText(adapter.context, R.string.label_file_already_exist, Toast.LENGTH_LONG).show();
                } else if (older.renameTo(newer)) {
                    // The item stays in the list and is edited in place; only its title and its
                    // stored record change.
                    item.setTitle(newer.getName());
                    VideoDatabase.saveVideo(adapter.context, item);
                    adapter.notifyDataSetChanged();
                    adapter.handler.sendEmptyMessage(0);
                } else {
                    Log.e("wxm", older.getAbsolutePath());
                    Log.e("wxm", newer.getAbsolutePath());
                    Toast.makeText(adapter.context, R.string.error_rename_file, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(adapter.context, R.string.error_rename_file, Toast.LENGTH_LONG).show();
            }
        }
    }
}
