/*
 * Confirm handler for the private rename dialog. It compares the typed base name with the base of
 * the public name passed in, rebuilds a public-style name with the old extension, converts it with
 * toPrivateName, and renames the file in the same directory. On success the new on-disk name
 * becomes the title, the record is saved, the rows refresh and message 0 goes to the handler.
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

class RenameDialogListener implements DialogInterface.OnClickListener {

    final PrivateVideoAdapter adapter;

    final EditText nameInput;

    /**
     * Public form of the title, supplied by showRenameDialog. The extension and the no-change
     * check come from it, not from the stored title.
     */
    final String originalName;

    final VideoItem video;

    RenameDialogListener(PrivateVideoAdapter adapter, EditText nameInput, String originalName, VideoItem video) {
        this.adapter = adapter;
        this.nameInput = nameInput;
        this.originalName = originalName;
        this.video = video;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String newName = nameInput.getText().toString().trim();
        if ((newName != null)
            && (!newName.equals(""))
            && !newName.equals(DocumentUriUtils.getBaseName(originalName))) {
            // Input "trip" with an original name of "clip.mp4" passes "trip.mp4" to toPrivateName,
            // so the stored title stays in private form.
            String fileName = DocumentUriUtils.toPrivateName(newName + "." + DocumentUriUtils.getExtension(originalName));
            try {
                File old = new File(video.getPath() + "/" + video.getTitle());
                File file = new File(old.getParent(), fileName.trim());
                if (file.exists()) {
                    Toast.makeText(adapter.context, R.string.label_file_already_exist, Toast.LENGTH_LONG).show();
                } else if (old.renameTo(file)) {
                    video.setTitle(file.getName());
                    VideoDatabase.saveVideo(adapter.context, video);
                    adapter.notifyDataSetChanged();
                    adapter.handler.sendEmptyMessage(0);
                } else {
                    Log.e("wxm", old.getAbsolutePath());
                    Log.e("wxm", file.getAbsolutePath());
                    Toast.makeText(adapter.context, R.string.error_rename_file, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(adapter.context, R.string.error_rename_file, Toast.LENGTH_LONG).show();
            }
        }
    }
}
