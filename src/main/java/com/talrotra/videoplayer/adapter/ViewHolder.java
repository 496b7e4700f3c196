/*
 * Caches one video list row's thumbnail, title, size, date and more-button views together with its
 * adapter.
 */
package com.talrotra.videoplayer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final VideoListAdapter adapter;
    ImageView thumbnail;
    TextView titleView;
    TextView sizeView;
    TextView dateView;
    ImageView moreButton;

    ViewHolder(VideoListAdapter videoListAdapter) {
        this.adapter = videoListAdapter;
    }
}
