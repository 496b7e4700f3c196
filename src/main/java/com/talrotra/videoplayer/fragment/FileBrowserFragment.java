package com.talrotra.videoplayer.fragment;

import android.support.v4.app.Fragment;

// SKELETON: written in full under the SD card issue.
public class FileBrowserFragment extends Fragment {
    public boolean navigateUp() {
        return false;
    }
}
