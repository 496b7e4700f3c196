/*
 * View click handler that calls the held MainActivity's reloadVideos on every click, whichever
 * view was clicked.
 */
package com.talrotra.videoplayer.activity;

import android.view.View;

class MainMenuClickListener implements View.OnClickListener {
    final MainActivity activity;
    MainMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reloadVideos();
    }
}
