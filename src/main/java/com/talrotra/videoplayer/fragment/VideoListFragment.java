/*
 * Fragment showing a flat list of videos; setVideos can supply the list before or after the view
 * exists. A tap goes through the ad helper and ends in VideoListPlayRunnable, which reads videos
 * and handler from here. Scrolling toggles the activity's floating button by comparing rows
 * against lastFirstVisible.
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

public class VideoListFragment extends Fragment {
    VideoListAdapter videoAdapter;
    /**
     * setVideos replaces this list without copying it; the play runnable indexes into it by the
     * tapped position.
     */
    List videos = new ArrayList();
    View emptyView;
    Handler handler = new VideoListHandler(this);
    /**
     * The first visible row at the previous scroll callback, which VideoListScrollListener
     * compares against.
     */
    int lastFirstVisible = 0;

    private void initViews(View view) {
        ListView listView = (ListView) view.findViewById(R.id.video_list_listview);
        this.emptyView = view.findViewById(R.id.local_empty_view);
        this.videoAdapter = new VideoListAdapter(getActivity(), this.videos, new VideoListRefreshHandler(this));
        listView.setAdapter(this.videoAdapter);
        listView.setOnItemClickListener(new VideoListItemClickListener(this));
        listView.setOnScrollListener(new VideoListScrollListener(this));
        // Covers an empty list set before the view existed, or no list set at all.
        if (this.videos.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void setVideos(List videos) {
        this.videos = videos;
        // The adapter and empty view are null until onCreateView; initViews then picks up the
        // stored list.
        if (this.videoAdapter != null) {
            this.videoAdapter.setVideos(this.videos);
        }
        if (this.emptyView != null) {
            if (this.videos.size() == 0) {
                this.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list, null);
        initViews(view);
        return view;
    }
}
