/*
 * Serves a fixed list of ready-made tab fragments and their titles to the ViewPager. getItem
 * returns the same instance for a given index, which lets VideoListFragment2 cast
 * pagerAdapter.getItem(n) to the tab's class and call it directly.
 */
package com.talrotra.videoplayer.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter
{

    final VideoListFragment2 fragment;
    private List fragments;
    private List titles;

    public TabPagerAdapter(VideoListFragment2 videolistfragment2, FragmentManager fragmentmanager, List fragments, List titles)
    {
        super(fragmentmanager);
        fragment = videolistfragment2;
        this.fragments = fragments;
        this.titles = titles;
    }

    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        super.destroyItem(viewgroup, i, obj);
    }

    public int getCount()
    {
        // titles must hold at least as many entries as fragments, because getPageTitle indexes
        // titles with the same positions.
        return fragments.size();
    }

    public Fragment getItem(int i)
    {
        return (Fragment)fragments.get(i);
    }

    public int getItemPosition(Object obj)
    {
        // Every page counts as changed on notifyDataSetChanged and is
        // rebuilt.
        return POSITION_NONE;
    }

    public CharSequence getPageTitle(int i)
    {
        return (CharSequence)titles.get(i);
    }

    public Object instantiateItem(ViewGroup viewgroup, int i)
    {
        return super.instantiateItem(viewgroup, i);
    }
}
