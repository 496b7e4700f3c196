/*
 * Handles a tap on a folder row. The folder path is read from the SubtitleTrack at the tapped
 * index of fragment.folders and shown in pathText. The folder itself is opened only through the
 * FolderNameCallback handed to InterstitialAdHelper.showAd.
 */
package com.talrotra.videoplayer.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talrotra.videoplayer.activity.InterstitialAdHelper;
import com.talrotra.videoplayer.bean.SubtitleTrack;

class FolderNameClick
    implements android.widget.AdapterView.OnItemClickListener
{

    final LocalVideoFragment fragment;

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        String s = ((SubtitleTrack)fragment.folders.get(i)).getUrl();
        fragment.pathText.setText(s);
        InterstitialAdHelper.showAd(fragment.getActivity(), new FolderNameCallback(this, s));
    }

    FolderNameClick(LocalVideoFragment localvideofragment)
    {
        fragment = localvideofragment;
    }
}
