/*
 * Tracks whether the search menu item is expanded in the activity's searchExpanded flag.
 * Collapsing also runs a search with an empty query, and both callbacks return true so the expand
 * or collapse goes ahead.
 */
package com.talrotra.videoplayer.activity;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

class SearchExpandListener implements MenuItemCompat.OnActionExpandListener {
    final MainActivity activity;
    SearchExpandListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        activity.searchExpanded = false;
        MainActivity.callSearchVideos(activity, "");
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        activity.searchExpanded = true;
        return true;
    }
}
