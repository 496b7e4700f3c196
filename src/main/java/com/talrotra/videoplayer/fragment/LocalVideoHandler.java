/*
 * Handler holding a HiddenVideosFragment reference; it defines no handleMessage of its own.
 */
package com.talrotra.videoplayer.fragment;

import android.os.Handler;

class LocalVideoHandler extends Handler {
    final HiddenVideosFragment parent;

    LocalVideoHandler(HiddenVideosFragment parent) {
        this.parent = parent;
    }
}
