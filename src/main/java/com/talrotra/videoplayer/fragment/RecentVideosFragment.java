/*
 * Shows the recently played videos in a list, with an empty-state view.
 * VideoListFragment2.loadRecentVideos pushes the list in through setVideos, which may run before
 * or after the view exists. The list is kept in videos, and bindViews hands it to the adapter when
 * the view is built. Row taps go through RecentItemClick, which later posts a play task on
 * handler.
 */
package com.talrotra.videoplayer.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talrotra.videoplayer.R;
import com.talrotra.videoplayer.adapter.VideoListAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecentVideosFragment extends Fragment
{

    VideoListAdapter adapter;
    Handler handler;
    int scrollPosition;
    View emptyView;
    /**
     * The current recent list; it may be replaced by setVideos at any time, including before
     * onCreateView.
     */
    List videos;

    public RecentVideosFragment()
    {
        videos = new ArrayList();
        scrollPosition = 0;
        handler = new RecentFragmentHandler(this);
    }

    private void bindViews(View layoutView)
    {
        ListView listView = (ListView)layoutView.findViewById(R.id.recent_list);
        emptyView = layoutView.findViewById(R.id.recent_empty_view);
        adapter = new VideoListAdapter(getActivity(), videos, new RecentMessageHandler(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RecentItemClick(this));
        listView.setOnScrollListener(new RecentScrollListener(this));
        // Only switches the empty view on; when there are videos, its visibility is left as the
        // layout defines it.
        if (videos.size() == 0)
        {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void setVideos(List list)
    {
        videos = list;
        // adapter and emptyView stay null until onCreateView has run, so an early call only stores
        // the list.
        if (adapter != null)
        {
            adapter.setVideos(videos);
        }
        if (emptyView != null)
        {
            if (videos.size() == 0)
            {
                emptyView.setVisibility(View.VISIBLE);
            } else
            {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.fragment_recent_videos, null);
        bindViews(view);
        return view;
    }
}
