/*
 * Fragment that browses local videos grouped by folder. loadFolders turns a map of folder path to
 * video list into sorted folder rows, showVideos swaps the folder list for a video panel, and
 * showFileList swaps back. It also opens the system content picker for a single video and plays
 * the picked file. loadFolders may run before the views exist and null-checks the adapter and
 * hint, but showVideos and showFileList need onCreateView to have run.
 */
package com.talrotra.videoplayer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talrotra.videoplayer.R;
import com.talrotra.videoplayer.adapter.FolderAdapter;
import com.talrotra.videoplayer.adapter.VideoListAdapter;
import com.talrotra.videoplayer.bean.SubtitleTrack;
import com.talrotra.videoplayer.database.AboutLauncher;
import com.talrotra.videoplayer.database.DocumentUriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LocalVideoFragment extends Fragment {
    /**
     * Made visible by showVideos and hidden by showFileList, always the opposite of fileList.
     */
    View emptyLayout;
    /**
     * Visible only while there are no folders.
     */
    View emptyHint;
    ListView fileList;
    FolderAdapter fileAdapter;
    TextView pathText;
    ListView videoList;
    VideoListAdapter videoAdapter;

    /**
     * Maps each folder path to its list of videos; loadFolders replaces it as a whole.
     */
    HashMap folderMap = new HashMap();
    /**
     * The same list object is handed to fileAdapter, and loadFolders clears and refills it in
     * place.
     */
    List folders = new ArrayList();
    Handler handler = new VideoListHandler(this);
    int firstVisibleIndex = 0;
    int lastVisibleIndex = 0;

    private void initViews(View view) {
        emptyLayout = view.findViewById(R.id.local_empty_layout);
        emptyHint = view.findViewById(R.id.local_empty_view);
        View pickerView = view.findViewById(R.id.local_picker_text);
        pickerView.setOnClickListener(new FilePickerClickListener(this));
        fileList = (ListView) view.findViewById(R.id.local_file_listview);
        // The adapter gets the folders list itself, so rows from an earlier loadFolders call
        // appear at once.
        fileAdapter = new FolderAdapter(getActivity(), folders);
        fileList.setAdapter(fileAdapter);
        fileList.setOnItemClickListener(new FolderNameClick(this));
        fileList.setOnScrollListener(new FolderScrollListener(this));
        pathText = (TextView) view.findViewById(R.id.video_list_title_txt);
        View titleView = view.findViewById(R.id.video_list_title_layout);
        titleView.setOnClickListener(new PathClickListener(this));
        videoList = (ListView) view.findViewById(R.id.video_list_listview);
        // Starts empty; showVideos fills it when a folder is chosen.
        videoAdapter = new VideoListAdapter(getActivity(), new ArrayList(), new VideoListRefreshHandler(this));
        videoList.setAdapter(videoAdapter);
        videoList.setOnItemClickListener(new FolderVideoClick(this));
        videoList.setOnScrollListener(new ListScrollListener(this));
        // Covers the case where no folders were loaded before the view was created.
        if (folders.size() == 0) {
            emptyHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the chosen folder's videos into the shared adapter and swaps the folder list out for
     * the video panel.
     */
    private void showVideos(List videos) {
        videoAdapter.setVideos(videos);
        fileList.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Static entry point so that FolderNameCallback can reach the private showVideos.
     */
    static void showVideos(LocalVideoFragment fragment, List videos) {
        fragment.showVideos(videos);
    }

    /**
     * Also serves the SD card browser, whose onActivityResult hands the pick to playPickedFile.
     */
    static void openFilePicker(Fragment fragment) {
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.setType("video/*");
        i.addCategory("android.intent.category.OPENABLE");
        // The result comes back under request code 10, which is the only code playPickedFile acts
        // on.
        fragment.startActivityForResult(Intent.createChooser(i, "Choose a file"), 10);
    }

    /**
     * Rebuilds the folder rows from the map. For a key "/a/b" whose value holds two videos, the
     * row gets url "/a/b", a label from getFolderName, and index 2. A null value throws
     * NullPointerException at size().
     */
    public void loadFolders(HashMap folderMap) {
        this.folderMap = folderMap;
        this.folders.clear();
        Object[] objs = this.folderMap.keySet().toArray();
        for (Object name : objs) {
            String key = (String) name;
            // SubtitleTrack serves as the folder row here: url holds the path, label the display
            // name, and index the video count.
            SubtitleTrack folder = new SubtitleTrack();
            folder.setUrl(key);
            folder.setLabel(DocumentUriUtils.getFolderName(key));
            folder.setIndex(((List) this.folderMap.get(name)).size());
            this.folders.add(folder);
        }
        // Sorted before the adapter sees the list.
        Collections.sort(this.folders, new FolderNameComparator(this));
        // Null until onCreateView; after that, initViews reads the already-filled list itself.
        if (this.fileAdapter != null) {
            this.fileAdapter.setFolders(this.folders);
        }
        if (this.emptyHint != null) {
            if (this.folders.size() == 0) {
                this.emptyHint.setVisibility(View.VISIBLE);
            } else {
                this.emptyHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true only when it actually switched from the video panel back to the folder list, so
     * a caller can tell whether anything changed.
     */
    public boolean showFileList() {
        // isShown is also false when any ancestor is hidden, and in that case this still switches.
        if (!this.fileList.isShown()) {
            this.fileList.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        // Every result goes to playPickedFile whatever its request code; the filtering happens
        // there.
        playPickedFile(this, reqCode, resCode, data);
    }

    // Resolves the picked URI to a file path and plays it if readable
    static void playPickedFile(Fragment fragment, int reqCode, int resCode, Intent data) {
        String realPath = null;
        // A cancelled picker does nothing.
        if (reqCode == 10 && resCode == Activity.RESULT_OK) {
            // A null or empty path, for a URI that getPath cannot map to a file, ends here without
            // playing.
            realPath = DocumentUriUtils.getPath(fragment.getActivity(), data.getData());
            if (realPath != null && !realPath.equals("")) {
                File f = new File(realPath);
                // Only existing, readable files reach the player; any other file is dropped
                // without feedback.
                if (f.exists() && f.canRead()) {
                    AboutLauncher.playFile(fragment.getContext(), realPath, f.getName());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so layout_ attributes on the layout's root element are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_local_video, null);
        initViews(view);
        return view;
    }
}
