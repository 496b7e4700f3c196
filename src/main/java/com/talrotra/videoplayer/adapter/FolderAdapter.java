/*
 * Lists SubtitleTrack items as folder rows, showing each label as the folder name and its index as
 * a video count. Rows are inflated through the context cast to Activity, so the context must be an
 * Activity. A FolderViewHolder stored in the tag lets recycled rows skip the view lookups.
 */
package com.talrotra.videoplayer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrotra.videoplayer.R;
import com.talrotra.videoplayer.bean.SubtitleTrack;

import java.util.List;

public class FolderAdapter extends BaseAdapter {

    private Context context = null;

    private List folders;

    public FolderAdapter(Context context, List folders) {
        this.context = context;
        this.folders = folders;
    }

    public void setFolders(List folders) {
        // Replaces the list by reference and rebinds the visible rows.
        this.folders = folders;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int pos) {
        return folders.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        FolderViewHolder holder;
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_folder, parent, false);
            holder = new FolderViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.folder_name);
            holder.countView = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }
        SubtitleTrack folder = (SubtitleTrack) folders.get(pos);
        holder.nameView.setText(folder.getLabel());
        // The plural is used only above 1: an index of 3 gives "3 Videos", while 1 gives "1 Video"
        // and 0 gives "0 Video".
        String ext = folder.getIndex() > 1 ? " Videos" : " Video";
        holder.countView.setText(folder.getIndex() + ext);
        return convertView;
    }
}
