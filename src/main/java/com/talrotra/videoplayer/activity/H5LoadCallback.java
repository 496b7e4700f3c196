/*
 * Callback that calls onAdFinished on its loader's view, whatever int value it receives.
 */
package com.talrotra.videoplayer.activity;

class H5LoadCallback implements IntCallback {
    final H5ViewLoader loader;
    H5LoadCallback(H5ViewLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(int value) {
        loader.view.onAdFinished();
    }
}
