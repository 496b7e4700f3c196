/*
 * Runs the activity's video search on every change to the query text, so results follow typing,
 * while submit adds nothing. Both methods return false, leaving the default handling to
 * SearchView.
 */
package com.talrotra.videoplayer.activity;

import android.support.v7.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final MainActivity activity;
    SearchQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        MainActivity.callSearchVideos(activity, query);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
