/*
 * Orders SubtitleTrack items by label, ignoring case, so "apple" sorts before "Banana"; both
 * arguments must be SubtitleTrack objects with non-null labels, or the cast or the call throws.
 */
package com.talrotra.videoplayer.fragment;

import java.util.Comparator;

import com.talrotra.videoplayer.bean.SubtitleTrack;

public class FolderNameComparator
    implements Comparator
{

    final LocalVideoFragment fragment;

    public int compare(Object obj, Object obj1)
    {
        return ((SubtitleTrack)obj).getLabel().compareToIgnoreCase(((SubtitleTrack)obj1).getLabel());
    }

    public FolderNameComparator(LocalVideoFragment localvideofragment)
    {
        fragment = localvideofragment;
    }
}
