/*
 * Runnable that, when run, clears whatever is drawn on the parent HiddenVideosFragment's
 * patternView.
 */
package com.talrotra.videoplayer.fragment;

class FilePickerRunnable implements Runnable {
    final HiddenVideosFragment parent;

    FilePickerRunnable(HiddenVideosFragment parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.patternView.clearPattern();
    }
}
