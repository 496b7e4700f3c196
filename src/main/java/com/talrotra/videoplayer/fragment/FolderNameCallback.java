/*
 * Once the ad helper calls back, looks up the clicked folder's videos in the fragment's folderMap
 * by path and passes that list to LocalVideoFragment.showVideos; the int result is ignored.
 */
package com.talrotra.videoplayer.fragment;

import java.util.List;

import com.talrotra.videoplayer.activity.IntCallback;

class FolderNameCallback
    implements IntCallback
{

    final FolderNameClick click;
    final String folderPath;

    @Override
    public void onResult(int i)
    {
        LocalVideoFragment.showVideos(click.fragment, (List)click.fragment.folderMap.get(folderPath));
    }

    FolderNameCallback(FolderNameClick foldernameclick, String s)
    {
        click = foldernameclick;
        folderPath = s;
    }
}
