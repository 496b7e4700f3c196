/*
 * Shows the private video list and runs its row actions: play, move to public, rename and delete.
 * Each row's more button opens a popup whose listener reads the selectedIndex set by the button
 * handler. Rename and delete go through dialogs whose listeners change the file, the database and
 * the shared videos list, then call notifyDataSetChanged and send message 0 to the handler. Titles
 * are the stored private names and are displayed through toPublicName.
 */
package com.talrotra.videoplayer.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.talrotra.videoplayer.R;
import com.talrotra.videoplayer.bean.VideoItem;
import com.talrotra.videoplayer.database.DocumentUriUtils;
import com.talrotra.videoplayer.database.VideoDatabase;

import java.io.File;
import java.util.List;

public class PrivateVideoAdapter extends BaseAdapter {

    Context context = null;

    /**
     * Position of the row whose popup was last opened. It is set on a button click and read when a
     * menu item is chosen.
     */
    int selectedIndex = 0;

    /**
     * One listener instance serves every row and tells the rows apart by the position tag set in
     * getView.
     */
    private View.OnClickListener moreClickListener = new PrivateMoreButtonListener(this);

    PopupMenu.OnMenuItemClickListener menuItemListener = new PrivateMenuItemListener(this);

    Handler handler;

    List videos;

    public PrivateVideoAdapter(Context context, List videos, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.videos = videos;
    }

    final void moveToPublic(VideoItem video) {
        String fileName = DocumentUriUtils.toPublicName(video.getTitle());
        // An empty result from toPublicName stops the move silently, with no toast.
        if (!fileName.equals("")) {
            File old = new File(video.getPath() + "/" + video.getTitle());
            // The target stays in the same directory; only the file name changes.
            File file = new File(video.getPath() + "/" + fileName);
            if (file.exists()) {
                Toast.makeText(context, R.string.label_file_already_exist, Toast.LENGTH_LONG).show();
            } else {
                if (old.renameTo(file)) {
                    // The fields are set before saveVideo so the stored record gets the new title,
                    // the public flag and a play position of 0. The item then leaves this list.
                    video.setTitle(fileName);
                    video.setPrivate(false);
                    video.setPlayPosition(0l);
                    VideoDatabase.saveVideo(context, video);
                    videos.remove(video);
                    notifyDataSetChanged();
                    handler.sendEmptyMessage(0);
                } else {
                    Toast.makeText(context, R.string.failure_move_to_public, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    final void showRenameDialog(VideoItem video) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_video_rename, null);
        EditText editText = (EditText) v.findViewById(R.id.name);
        // name is the public form of the title. The field starts with its base name and the cursor
        // at the end, and name is passed to the listener for the no-change check.
        String name = DocumentUriUtils.toPublicName(video.getTitle());
        editText.setText(DocumentUriUtils.getBaseName(name));
        Selection.setSelection(editText.getText(), editText.getText().length());
        new AlertDialog.Builder(context)
            .setTitle(R.string.label_rename_video)
            .setIcon(android.R.drawable.ic_dialog_info)
            .setView(v)
            .setNegativeButton(android.R.string.yes, new RenameDialogListener(this, editText, name, video))
            .setPositiveButton(android.R.string.no, null)
            .show()
            .setCanceledOnTouchOutside(false);
    }

    final void confirmDelete(VideoItem video) {
        new AlertDialog.Builder(context)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(R.string.title_confirm_delete)
            .setMessage(context.getString(R.string.message_confirm_delete, DocumentUriUtils.toPublicName(video.getTitle())))
            .setNegativeButton(android.R.string.yes, new DeleteDialogListener(this, video))
            .setPositiveButton(android.R.string.no, null)
            .show()
            .setCanceledOnTouchOutside(false);
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int pos) {
        return videos.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        PrivateVideoViewHolder holder;
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_video_private, parent, false);
            holder = new PrivateVideoViewHolder(this);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.dateView = (TextView) convertView.findViewById(R.id.date);
            holder.sizeView = (TextView) convertView.findViewById(R.id.size);
            holder.moreButton = (ImageView) convertView.findViewById(R.id.more);
            holder.moreButton.setOnClickListener(moreClickListener);
            convertView.setTag(holder);
        } else {
            holder = (PrivateVideoViewHolder) convertView.getTag();
        }
        VideoItem video = (VideoItem) videos.get(pos);
        // Reset on each bind because recycled rows move between positions.
        holder.moreButton.setTag(pos);
        // Glide loads the thumbnail from the full file path, showing the video icon while loading
        // and when loading fails.
        Glide.with(context)
            .load(video.getPath() + "/" + video.getTitle())
            .centerCrop()
            .placeholder(R.mipmap.video)
            .error(R.mipmap.video)
            .into(holder.thumbnail);
        holder.titleView.setText(DocumentUriUtils.toPublicName(video.getTitle()));
        holder.dateView.setText(video.getModifyDate() + "");
        holder.sizeView.setText(DocumentUriUtils.formatSize(video.getSize()));
        return convertView;
    }


}
