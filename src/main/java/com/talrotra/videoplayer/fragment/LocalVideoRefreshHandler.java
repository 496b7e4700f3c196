package com.talrotra.videoplayer.fragment;

import android.os.Handler;
import android.os.Message;

import com.talrotra.videoplayer.activity.MainActivity;

class LocalVideoRefreshHandler extends Handler {
    final LocalVideoFragment fragment;

    LocalVideoRefreshHandler(LocalVideoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Message 0 makes the host MainActivity reset its video list. Other messages are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            ((MainActivity) this.fragment.getActivity()).resetVideoList();
        }
    }
}
