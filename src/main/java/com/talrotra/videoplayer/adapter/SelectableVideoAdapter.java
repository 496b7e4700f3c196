/*
 * Shows a list of video titles with one row highlighted at the position given at construction.
 * Every row shares the caller's click listener and carries its position under tag_position, so the
 * listener can tell which row was tapped, while the holder stays under the plain tag. Encoded
 * titles are shown in public form.
 */
package com.talrotra.videoplayer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrotra.videoplayer.R;
import com.talrotra.videoplayer.bean.VideoItem;
import com.talrotra.videoplayer.database.DocumentUriUtils;

import java.util.List;

public class SelectableVideoAdapter extends BaseAdapter {

    private Context context = null;

    private List videos;

    /**
     * Fixed after construction; nothing here changes which row is highlighted.
     */
    private int selectedPosition = 0;

    private View.OnClickListener clickListener;

    public SelectableVideoAdapter(Context context, List videos, int selectedPosition, View.OnClickListener clickListener) {
        this.context = context;
        this.videos = videos;
        this.selectedPosition = selectedPosition;
        this.clickListener = clickListener;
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
        VideoViewHolder holder;
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_video_selectable, parent, false);
            holder = new VideoViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            // Set only on fresh views, since recycled views already carry the same listener.
            convertView.setOnClickListener(clickListener);
            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }
        if (convertView != null) {
            // Updated on every bind because recycled rows change position. The keyed tag leaves
            // the holder in the default tag intact.
            convertView.setTag(R.id.tag_position, pos);
            if (pos == selectedPosition) {
                convertView.setBackgroundResource(R.color.selected);
            } else {
                // Every other row gets the default background, which clears any highlight a
                // recycled view may still carry.
                convertView.setBackgroundResource(R.drawable.gbk);
            }
        }
        VideoItem video = (VideoItem) videos.get(pos);
        String title = video.getTitle();
        // hidden private files carry an encoded title; show the public name instead
        if(DocumentUriUtils.isSpecialEntry(title)){
            holder.titleView.setText(DocumentUriUtils.toPublicName(title));
        }else{
            holder.titleView.setText(video.getTitle());
        }
        return convertView;
    }
}
