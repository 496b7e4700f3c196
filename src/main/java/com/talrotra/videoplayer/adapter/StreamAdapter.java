/*
 * Lists StreamItem entries with their path and modification date, each row having a remove button.
 * All the buttons share one StreamRemoveListener, which finds the row by the position tag set in
 * getView, deletes the record and removes the entry from the shared streams list.
 */
package com.talrotra.videoplayer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrotra.videoplayer.R;
import com.talrotra.videoplayer.bean.StreamItem;

import java.util.List;

public class StreamAdapter extends BaseAdapter {

    Context context = null;

    private View.OnClickListener removeClickListener = new StreamRemoveListener(this);

    /**
     * Shared with StreamRemoveListener, which removes entries from it directly.
     */
    List streams;

    public StreamAdapter(Context context, List streams) {
        this.context = context;
        this.streams = streams;
    }

    public void addStream(StreamItem item) {
        // Inserting at index 0 puts the newest stream at the top and shifts the others down by
        // one.
        streams.add(0, item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return streams.size();
    }

    @Override
    public Object getItem(int pos) {
        return streams.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        StreamViewHolder holder;
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_stream, parent, false);
            holder = new StreamViewHolder(this);
            holder.pathView = (TextView) convertView.findViewById(R.id.path);
            holder.dateView = (TextView) convertView.findViewById(R.id.stream_date);
            holder.removeButton = (ImageView) convertView.findViewById(R.id.remove);
            holder.removeButton.setOnClickListener(removeClickListener);
            convertView.setTag(holder);
        } else {
            holder = (StreamViewHolder) convertView.getTag();
        }
        // Refreshed on each bind so a recycled button reports its current position.
        holder.removeButton.setTag(pos);
        StreamItem stream = (StreamItem) streams.get(pos);
        holder.pathView.setText(stream.getPath());
        // getModifyDate must not be null here, or toString throws.
        holder.dateView.setText(stream.getModifyDate().toString());
        return convertView;
    }
}
