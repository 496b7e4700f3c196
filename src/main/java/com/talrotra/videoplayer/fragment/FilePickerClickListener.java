/*
 * Click handler that opens the system file picker through LocalVideoFragment's static
 * openFilePicker, for the fragment it holds.
 */
package com.talrotra.videoplayer.fragment;

import android.view.View;

class FilePickerClickListener implements View.OnClickListener {
    final LocalVideoFragment fragment;

    FilePickerClickListener(LocalVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LocalVideoFragment.openFilePicker(fragment);
    }
}
