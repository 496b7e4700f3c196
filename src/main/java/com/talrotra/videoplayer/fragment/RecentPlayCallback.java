/*
 * When the ad helper calls back, posts a RecentPlayTask on the fragment's handler with a 200 ms
 * delay; the stored position is the item that task plays.
 */
package com.talrotra.videoplayer.fragment;

import com.talrotra.videoplayer.activity.IntCallback;

class RecentPlayCallback
    implements IntCallback
{

    final RecentItemClick click;
    final int position;

    @Override
    public void onResult(int j)
    {
        click.fragment.handler.postDelayed(new RecentPlayTask(this), 200L);
    }

    RecentPlayCallback(RecentItemClick recentitemclick, int i)
    {
        click = recentitemclick;
        position = i;
    }
}
