/*
 * Shows the public video list and runs its row actions: play, move to private, rename, delete and
 * share. The more button stores the row position in selectedIndex and opens a popup whose listener
 * calls back into this adapter. Rename and delete go through dialogs whose listeners change the
 * file, the database and the shared videos list, then call notifyDataSetChanged and send message 0
 * to the handler. Titles are shown as stored.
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

public class VideoListAdapter extends BaseAdapter {

    Context context = null;

    /**
     * Position of the row whose popup was last opened. It is set by the more-button listener and
     * read when a menu item is picked.
     */
    int selectedIndex = 0;

    private View.OnClickListener moreClickListener = new PublicMoreButtonListener(this);

    PopupMenu.OnMenuItemClickListener menuItemListener = new PublicMenuItemListener(this);

    /**
     * Receives an empty message 0 after each successful move, rename or delete.
     */
    Handler handler;

    List videos;

    public VideoListAdapter(Context context, List videos, Handler handler) {
        this.context = context;
        this.videos = videos;
        this.handler = handler;
    }

    void moveToPrivate(VideoItem video) {
        // An empty private name stops the move with no message.
        String fileName = DocumentUriUtils.toPrivateName(video.getTitle());
        if (!fileName.equals("")) {
            File old = new File(video.getPath() + "/" + video.getTitle());
            // The private file goes in the same directory as the original.
            File file = new File(video.getPath() + "/" + fileName);
            if (file.exists()) {
                Toast.makeText(context, R.string.label_file_already_exist, Toast.LENGTH_LONG).show();
            } else if (old.renameTo(file)) {
                // The title, the private flag and a play position of 0 are set before saveVideo so
                // the record stores them. The item then leaves this list and a success toast
                // follows.
                video.setTitle(fileName);
                video.setPrivate(true);
                video.setPlayPosition(0L);
                VideoDatabase.saveVideo(context, video);
                videos.remove(video);
                notifyDataSetChanged();
                handler.sendEmptyMessage(0);
                Toast.makeText(context, R.string.success_move_to_private, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, R.string.failure_move_to_private, Toast.LENGTH_LONG).show();
            }
        }
    }

    final void showRenameDialog(VideoItem video) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_rename, null);
        EditText editText = (EditText) view.findViewById(R.id.name);
        // Prefilled with the base name and the cursor at the end; the listener compares the input
        // against the base name of the title.
        editText.setText(DocumentUriUtils.getBaseName(video.getTitle()));
        Selection.setSelection(editText.getText(), editText.getText().length());
        new AlertDialog.Builder(context)
            .setTitle(R.string.label_rename_video)
            .setIcon(android.R.drawable.ic_dialog_info)
            .setView(view)
            .setNegativeButton(android.R.string.yes, new RenameClickListener(this, editText, video))
            .setPositiveButton(android.R.string.no, null)
            .show()
            .setCanceledOnTouchOutside(false);
    }

    final void confirmDelete(VideoItem video) {
        new AlertDialog.Builder(context)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(R.string.title_confirm_delete)
            .setMessage(context.getString(R.string.message_confirm_delete, video.getTitle()))
            .setNegativeButton(android.R.string.yes, new DeleteClickListener(this, video))
            .setPositiveButton(android.R.string.no, null)
            .show()
            .setCanceledOnTouchOutside(false);
    }

    public List getVideos() {
        // Returns the live list, not a copy, so callers see the same changes the listeners make,
        // and their own changes show here.
        return videos;
    }

    public void setVideos(List videos) {
        // Stored by reference; the listeners remove items from and edit this same list.
        this.videos = videos;
        this.notifyDataSetChanged();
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
        ViewHolder holder;
        if (convertView == null) {
            // Reuses the private row layout. The more button's single listener finds the row
            // through the position tag set below.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_video_private, parent, false);
            holder = new ViewHolder(this);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.dateView = (TextView) convertView.findViewById(R.id.date);
            holder.sizeView = (TextView) convertView.findViewById(R.id.size);
            holder.moreButton = (ImageView) convertView.findViewById(R.id.more);
            holder.moreButton.setOnClickListener(moreClickListener);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VideoItem video = (VideoItem) videos.get(pos);
        holder.moreButton.setTag(pos);
        // The thumbnail comes from the full file path, with the video icon shown while loading and
        // on error.
        Glide.with(context)
            .load(video.getPath() + "/" + video.getTitle())
            .centerCrop()
            .placeholder(R.mipmap.video)
            .error(R.mipmap.video)
            .into(holder.thumbnail);
        holder.titleView.setText(video.getTitle());
        holder.dateView.setText(video.getModifyDate() + "");
        holder.sizeView.setText(DocumentUriUtils.formatSize(video.getSize()));
        return convertView;
    }

}
