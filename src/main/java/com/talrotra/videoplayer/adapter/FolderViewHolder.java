/*
 * Holds the name and count text views of one folder row so they can be reused.
 */
package com.talrotra.videoplayer.adapter;

import android.widget.TextView;

class FolderViewHolder {

    final FolderAdapter adapter;

    TextView nameView;
    TextView countView;


    FolderViewHolder(FolderAdapter adapter) {
        this.adapter = adapter;
    }

}
