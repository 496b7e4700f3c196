/*
 * Handler holding its owning fragment. It defines no handleMessage, so any message sent to it is
 * ignored.
 */
package com.talrotra.videoplayer.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;

class VideoListHandler extends Handler {
    final Fragment owner;

    VideoListHandler(Fragment owner) {
        this.owner = owner;
    }
}
