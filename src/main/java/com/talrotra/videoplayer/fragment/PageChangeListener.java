/*
 * On each tab change, tells MainActivity which page is selected and whether its menu items apply;
 * the flag is false only for page 2, the recent tab in the order set by
 * VideoListFragment2.setupTabs, while that tab has no videos.
 */
package com.talrotra.videoplayer.fragment;

import com.talrotra.videoplayer.activity.MainActivity;

class PageChangeListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener
{

    final VideoListFragment2 fragment;

    public void onPageScrollStateChanged(int i)
    {
    }

    public void onPageScrolled(int i, float f, int j)
    {
    }

    public void onPageSelected(int i)
    {
        boolean flag = false;
        MainActivity mainActivity = (MainActivity)fragment.getActivity();
        // Example: page 2 with zero recent videos gives false; page 0, or page 2 with one video,
        // gives true.
        if (i != 2 || fragment.recentVideos.size() != 0) {
        	flag = true;
        }
        mainActivity.updateMenuForMode(i, flag);
    }

    PageChangeListener(VideoListFragment2 videolistfragment2)
    {
        fragment = videolistfragment2;
    }
}
