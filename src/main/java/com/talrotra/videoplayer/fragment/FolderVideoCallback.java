/*
 * After the ad helper calls back, schedules a DelayedListAction on the fragment's handler 200 ms
 * later; the clicked position stays in this callback, which that action receives.
 */
package com.talrotra.videoplayer.fragment;

import com.talrotra.videoplayer.activity.IntCallback;

class FolderVideoCallback
    implements IntCallback
{

    final FolderVideoClick click;
    final int position;

    @Override
    public void onResult(int j)
    {
        click.fragment.handler.postDelayed(new DelayedListAction(this), 200L);
    }

    FolderVideoCallback(FolderVideoClick foldervideoclick, int i)
    {
        click = foldervideoclick;
        position = i;
    }
}
