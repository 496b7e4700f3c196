/*
 * Runnable that shows an interstitial ad over its view, passing a callback bound to this loader.
 */
package com.talrotra.videoplayer.activity;

class H5ViewLoader implements Runnable {
    final H5View view;
    H5ViewLoader(H5View view) {
        this.view = view;
    }

    @Override
    public void run() {
        InterstitialAdHelper.showAd(view, new H5LoadCallback(this));
    }
}
