/*
 * Binds a list of PlaybackEntry rows for a file browser into item_file views, reusing inflated
 * rows through a FileViewHolder kept in the view tag. setItems swaps in the caller's list and
 * refreshes. getView then picks an icon and fills in the name, count, date and size from each
 * entry. Entries whose path is null or "-100" get a fixed label in place of the date and size.
 */
package com.talrotra.videoplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrotra.videoplayer.R;
import com.talrotra.videoplayer.bean.PlaybackEntry;
import com.talrotra.videoplayer.database.DocumentUriUtils;

import java.util.ArrayList;
import java.util.List;

public class FileExplorerAdapter extends BaseAdapter {

    private Context context = null;

    /**
     * Raw list: every element must be a PlaybackEntry, or the cast in getView fails. It starts
     * empty, so getCount is 0 before setItems.
     */
    private List items = new ArrayList();

    public FileExplorerAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List items) {
        // The caller's list is kept as is, so changes the caller makes to it appear on the next
        // refresh.
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        FileViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent. View lookups run only for fresh views; recycled views reuse
            // the references cached in the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_file, null);
            holder = new FileViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.thumbnail);
            holder.titleView = (TextView) convertView.findViewById(R.id.file_name);
            holder.countView = (TextView) convertView.findViewById(R.id.file_count);
            holder.dateView = (TextView) convertView.findViewById(R.id.date);
            holder.sizeView = (TextView) convertView.findViewById(R.id.size);
            holder.row = (LinearLayout) convertView.findViewById(R.id.row);
            convertView.setTag(holder);
        } else {
            holder = (FileViewHolder) convertView.getTag();
        }
        PlaybackEntry entry = (PlaybackEntry) items.get(pos);
        // "-100" marks the third-party explorer entry
        if (entry.isDirectory()) {
            // This check runs before the "-100" test, so a folder entry keeps the folder icon
            // whatever its path.
            holder.icon.setImageResource(R.mipmap.folder);
        } else if ((entry.getPath() != null && entry.getPath()
            .equals("-100"))
            || DocumentUriUtils.isSpecialEntry(entry.getName())) {
            holder.icon.setImageResource(R.mipmap.unknown);
        } else {
            holder.icon.setImageResource(R.mipmap.video_file);
        }
        holder.titleView.setText(entry.getName());
        // Cleared on every bind because a recycled row may still show an earlier folder's count.
        holder.countView.setText("");
        // A null path also gets the third-party label, while the icon check above needs "-100" or
        // a special path.
        if (entry.getPath() == null ||
            entry.getPath().equals("-100")) {
            holder.dateView.setText("Third-party explorer");
            holder.sizeView.setText("");
        } else {
            // Only folders with a positive count show it, e.g. 5 as "(5)".
            if (entry.isDirectory() && entry.getCount() > 0) {
                holder.countView.setText("(" + entry.getCount() + ")");
            }
            // The parent entry ".." and a timestamp whose getTime is 0 both leave the date blank;
            // any other entry shows the timestamp's string form.
            if (!entry.getName().equals("..")
                && entry.getTimestamp().getTime() != 0) {
                holder.dateView.setText(entry.getTimestamp() + "");
            } else {
                holder.dateView.setText("");
            }
            // Size is formatted from getSize and shown only for entries that are not folders.
            if (!entry.isDirectory()) {
                holder.sizeView.setText(DocumentUriUtils.formatSize(entry.getSize()));
            } else {
                holder.sizeView.setText("");
            }
        }
        return convertView;
    }
}
