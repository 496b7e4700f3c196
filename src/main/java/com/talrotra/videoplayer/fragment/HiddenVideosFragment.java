package com.talrotra.videoplayer.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.patternlock.PatternView;

// SKELETON: written in full under the hidden-videos issue.
public class HiddenVideosFragment extends Fragment {
    PatternView patternView;
    View lockView;
    View emptyView;
    List hiddenVideos = new ArrayList();
    Handler handler = new LocalVideoHandler(this);

    public void startPasswordChange() {
    }

    void resetPasswordSetup() {
    }
}
