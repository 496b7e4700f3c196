/*
 * Handles a tap on a video row of the folder view by wrapping the tapped position in a
 * FolderVideoCallback and handing it to InterstitialAdHelper.showAd; nothing is played directly
 * here.
 */
package com.talrotra.videoplayer.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talrotra.videoplayer.activity.InterstitialAdHelper;

class FolderVideoClick
    implements android.widget.AdapterView.OnItemClickListener
{

    final LocalVideoFragment fragment;

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        InterstitialAdHelper.showAd(fragment.getActivity(), new FolderVideoCallback(this, i));
    }

    FolderVideoClick(LocalVideoFragment localvideofragment)
    {
        fragment = localvideofragment;
    }
}
