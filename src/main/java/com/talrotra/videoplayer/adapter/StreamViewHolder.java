/*
 * Caches the path and date text views and the remove button of one stream row.
 */
package com.talrotra.videoplayer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StreamViewHolder {

    final StreamAdapter adapter;

    TextView pathView;
    TextView dateView;

    ImageView removeButton;

    StreamViewHolder(StreamAdapter adapter) {
        this.adapter = adapter;
    }
}
