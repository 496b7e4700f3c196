/*
 * Caches the thumbnail, title, date, size and more-button views of one private video row so they
 * can be reused across binds.
 */
package com.talrotra.videoplayer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PrivateVideoViewHolder {

    final PrivateVideoAdapter adapter;

    ImageView thumbnail;

    TextView titleView;
    TextView dateView;
    TextView sizeView;

    ImageView moreButton;

    PrivateVideoViewHolder(PrivateVideoAdapter adapter) {
        this.adapter = adapter;
    }
}
