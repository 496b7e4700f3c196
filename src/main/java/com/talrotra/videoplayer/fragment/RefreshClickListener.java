/*
 * Click listener whose every tap calls resetPasswordSetup on the parent HiddenVideosFragment.
 */
package com.talrotra.videoplayer.fragment;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final HiddenVideosFragment parent;

    RefreshClickListener(HiddenVideosFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        this.parent.resetPasswordSetup();
    }
}
