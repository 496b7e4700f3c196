/*
 * Handler for a HiddenVideosFragment. On message 0 it asks MainActivity to reset its video list,
 * then shows the fragment's empty view if no hidden videos remain.
 */
package com.talrotra.videoplayer.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talrotra.videoplayer.activity.MainActivity;

class MainRefreshHandler extends Handler {
    final HiddenVideosFragment parent;

    MainRefreshHandler(HiddenVideosFragment parent) {
        this.parent = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            ((MainActivity) this.parent.getActivity()).resetVideoList();
            if (this.parent.hiddenVideos.size() == 0) {
                this.parent.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
