/*
 * Opens the private popup menu for the row whose position getView stored in the button's tag. It
 * records that position in adapter.selectedIndex first, so the shared menu listener reads the
 * right video.
 */
package com.talrotra.videoplayer.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.talrotra.videoplayer.R;

class PrivateMoreButtonListener implements View.OnClickListener {

    final PrivateVideoAdapter adapter;

    PrivateMoreButtonListener(PrivateVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer; a missing tag would make this unboxing throw.
        adapter.selectedIndex = (Integer) v.getTag();
        PopupMenu popupMenu = new PopupMenu(adapter.context, v);
        MenuInflater inflater = popupMenu.getMenuInflater();
        Menu menu = popupMenu.getMenu();
        inflater.inflate(R.menu.menu_item_video_private, menu);
        popupMenu.setOnMenuItemClickListener(adapter.menuItemListener);
        popupMenu.show();
    }
}
