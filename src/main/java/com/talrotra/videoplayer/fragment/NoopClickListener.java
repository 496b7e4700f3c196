/*
 * Click listener for StreamFragment whose onClick does nothing; setting it still makes the target
 * view clickable.
 */
package com.talrotra.videoplayer.fragment;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final StreamFragment owner;

    NoopClickListener(StreamFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
