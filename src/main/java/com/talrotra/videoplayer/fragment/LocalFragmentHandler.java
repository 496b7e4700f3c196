package com.talrotra.videoplayer.fragment;

import android.os.Handler;

/**
 * Keeps the owning fragment and adds no message handling beyond Handler's own. It runs the delayed
 * play tasks.
 */
class LocalFragmentHandler extends Handler {
    final LocalVideoFragment fragment;

    LocalFragmentHandler(LocalVideoFragment fragment) {
        this.fragment = fragment;
    }
}
