/*
 * Callback handed to the ad helper. Whatever result it receives, it posts a LocalPlayRunnable on
 * the parent fragment's handler to run 200 ms later with the remembered position.
 */
package com.talrotra.videoplayer.fragment;

import com.talrotra.videoplayer.activity.IntCallback;

class LocalPlayCallback implements IntCallback {
    final LocalItemClickListener item;
    final int position;

    LocalPlayCallback(LocalItemClickListener item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public void onResult(int result) {
        this.item.parent.handler.postDelayed(new LocalPlayRunnable(this), 200);
    }
}
