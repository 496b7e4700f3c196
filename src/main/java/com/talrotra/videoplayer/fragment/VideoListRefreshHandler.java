/*
 * Handler that both list fragments hand to VideoListAdapter. Message 0 makes the host MainActivity
 * reset its video list; other codes are ignored.
 */
package com.talrotra.videoplayer.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.talrotra.videoplayer.activity.MainActivity;

class VideoListRefreshHandler extends Handler {
    final Fragment owner;

    VideoListRefreshHandler(Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            ((MainActivity) this.owner.getActivity()).resetVideoList();
        }
    }
}
