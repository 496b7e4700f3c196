/*
 * Caches the child views of one file row, so FileExplorerAdapter looks them up once per inflated
 * view rather than on every bind.
 */
package com.talrotra.videoplayer.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class FileViewHolder {
    final FileExplorerAdapter adapter;
    ImageView icon;
    TextView titleView;
    TextView countView;
    TextView dateView;
    TextView sizeView;
    LinearLayout row;

    FileViewHolder(FileExplorerAdapter adapter) {
        this.adapter = adapter;
    }
}
