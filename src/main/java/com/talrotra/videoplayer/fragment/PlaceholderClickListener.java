/*
 * Click listener tied to a HiddenVideosFragment whose onClick does nothing; attaching it still
 * makes the target view clickable.
 */
package com.talrotra.videoplayer.fragment;

import android.view.View;

class PlaceholderClickListener implements View.OnClickListener {
    final HiddenVideosFragment parent;

    PlaceholderClickListener(HiddenVideosFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {}
}
