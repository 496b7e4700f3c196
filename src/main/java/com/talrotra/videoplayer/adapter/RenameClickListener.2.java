package com.talrotra.videoplayer.adapter;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.talrotra.videoplayer.R;
import com.talrotra.videoplayer.bean.VideoItem;
import com.talrotra.videoplayer.database.DocumentUriUtils;
import com.talrotra.videoplayer.database.VideoDatabase;

import java.io.File;

/**
 * Handles the rename dialog's confirm button: renames the video file on disk, then updates the
 * stored record and the list.
 */
class RenameClickListener implements DialogInterface.OnClickListener{
    final EditText editText;
    final VideoItem item;
    final VideoListAdapter adapter;

    RenameClickListener(VideoListAdapter adapter, EditText editText, VideoItem item) {
        this.adapter = adapter;
        this.editText = editText;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String fileName = editText.getText().toString().trim();
        // Empty input or the unchanged base name leaves the file untouched.
        if (fileName == null || fileName.equals("") || fileName.equals(DocumentUriUtils.getNameWithoutExtension(this.item.getTitle()) )) {
            return;
        }

        // The old extension is kept, so "clip.mp4" renamed to "holiday" becomes "holiday.mp4".
        String fileName2 = fileName + "." + DocumentUriUtils.getExtension(this.item.getTitle());

        try {
            File file = new File(this.item.getPath() + '/' + this.item.getTitle());
            final File file2 = new File(file.getParent(), fileName2.trim());
            // An existing file with the target name is never overwritten; a toast is shown
            // instead.
            if (file2.exists() == true) {
                Toast toast = Toast.makeText(this.adapter.context,
                        R.string.already_exists_same_name_file,
                        Toast.LENGTH_LONG);
                toast.show();
            } else if (file.renameTo(file2) == true) {
                // The title changes only after the disk rename succeeds, so the saved record
                // matches the file.
                this.item.setTitle(file2.getName());
                VideoDatabase.saveVideo(this.adapter.context, this.item);
                this.adapter.notifyDataSetChanged();
                this.adapter.handler.sendEmptyMessage(0);
            }else{
                Toast toast = Toast.makeText(this.adapter.context,
                        R.string.can_not_rename_file,
                        Toast.LENGTH_LONG);
                toast.show();
            }
        } catch (SecurityException e) {
            Toast toast = Toast.makeText(this.adapter.context,
                    R.string.can_not_rename_file,
                    Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
