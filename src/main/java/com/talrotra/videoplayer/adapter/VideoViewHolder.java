/*
 * Holds the title view of one selectable row so rebinding skips findViewById.
 */
package com.talrotra.videoplayer.adapter;

import android.widget.TextView;

class VideoViewHolder {

    final SelectableVideoAdapter adapter;
    TextView titleView;

    VideoViewHolder(SelectableVideoAdapter adapter) {
        this.adapter = adapter;
    }
}
