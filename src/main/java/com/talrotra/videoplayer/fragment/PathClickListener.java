package com.talrotra.videoplayer.fragment;

import android.view.View;

/**
 * The folder title bar goes back to the folder list.
 */
class PathClickListener implements View.OnClickListener {
    final LocalVideoFragment fragment;

    PathClickListener(LocalVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showFileList();
    }
}
