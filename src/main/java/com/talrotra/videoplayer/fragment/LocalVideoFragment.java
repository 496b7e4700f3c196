package com.talrotra.videoplayer.fragment;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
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

/**
 * Two-pane fragment. fileList shows one row per folder, and emptyLayout holds videoList for a
 * single folder. showVideos switches to the video pane and showFileList switches back.
 */
public class LocalVideoFragment extends Fragment {
    View emptyLayout;
    View emptyHint;
    ListView fileList;
    FolderAdapter fileAdapter;
    TextView pathText;
    ListView videoList;
    VideoListAdapter folderAdapter;

    /**
     * Keys are folder paths, which are passed to getFolderName. Each value is a List whose size
     * becomes that folder's video count. loadFolders replaces the whole map.
     */
    HashMap folderMap = new HashMap();
    /**
     * The same list object is given to fileAdapter. loadFolders clears and refills it in place
     * rather than replacing it.
     */
    List videoItems = new ArrayList();
    Handler handler = new LocalFragmentHandler(this);
    int firstVisibleIndex = 0;
    /**
     * Scroll positions used by the scroll listeners.
     */
    int lastVisibleIndex = 0;

    private void initViews(View view) {
        emptyLayout = view.findViewById(R.id.local_empty_layout);
        emptyHint = view.findViewById(R.id.local_empty_view);
        View pickerView = view.findViewById(R.id.local_picker_text);
        pickerView.setOnClickListener(new FilePickerClickListener(this));
        fileList = (ListView) view.findViewById(R.id.local_file_listview);
        fileAdapter = new FolderAdapter(getActivity(), videoItems);
        fileList.setAdapter(fileAdapter);
        fileList.setOnItemClickListener(new FolderNameClick(this));
        fileList.setOnScrollListener(new FolderScrollListener(this));
        pathText = (TextView) view.findViewById(R.id.video_list_title_txt);
        View titleView = view.findViewById(R.id.video_list_title_layout);
        titleView.setOnClickListener(new PathClickListener(this));
        videoList = (ListView) view.findViewById(R.id.video_list_listview);
        folderAdapter = new VideoListAdapter(getActivity(), new ArrayList(), new LocalVideoRefreshHandler(this));
        videoList.setAdapter(folderAdapter);
        videoList.setOnItemClickListener(new FolderVideoClick(this));
        videoList.setOnScrollListener(new ListScrollListener(this));
        // loadFolders can run before the views exist and then skips the hint, so the hint is set
        // here from whatever list is already loaded.
        if (videoItems.size() == 0) {
            emptyHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the folder list and shows the video pane. The folder list stays populated for
     * showFileList.
     */
    private void showVideos(List videos) {
        folderAdapter.setVideos(videos);
        fileList.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    final void openFilePicker() {
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.setType("video/*");
        i.addCategory("android.intent.category.OPENABLE");
        // Request code 10 must match the check in onActivityResult, or the result is ignored.
        startActivityForResult(Intent.createChooser(i, "Choose a file"), 10);
    }

    /**
     * Rebuilds the folder rows from the map. This can run before onCreateView, so the adapter and
     * hint are null-checked. Each row holds url = folder key, label = folder name, and index =
     * video count, e.g. a key with 3 videos gets index 3.
     */
    public void loadFolders(HashMap folderMap) {
        this.folderMap = folderMap;
        this.videoItems.clear();
        Object[] objs = this.folderMap.keySet().toArray();
        for (Object name : objs) {
            String key = (String) name;
            SubtitleTrack folder = new SubtitleTrack();
            folder.setUrl(key);
            folder.setLabel(DocumentUriUtils.getFolderName(key));
            folder.setIndex(((List) this.folderMap.get(name)).size());
            this.videoItems.add(folder);
        }
        // Sorting after the loop makes the order independent of HashMap iteration order.
        Collections.sort(this.videoItems, new FolderNameComparator(this));
        if (this.fileAdapter != null) {
            this.fileAdapter.setFolders(this.videoItems);
        }
        if (this.emptyHint != null) {
            if (this.videoItems.size() == 0) {
                this.emptyHint.setVisibility(View.VISIBLE);
            } else {
                this.emptyHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true only when it actually switched from the video pane back to the folder list. It
     * returns false if the folder list was already shown.
     */
    public boolean showFileList() {
        if (!this.fileList.isShown()) {
            this.fileList.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    // Resolves the picked URI to a file path and plays it if readable
    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        Uri uri = null;
        String realPath = null;
        // -1 is Activity.RESULT_OK. A cancelled picker does nothing.
        if (reqCode == 10 && resCode == -1) {
            uri = data.getData();
            boolean isAfterKitkat = Build.VERSION.SDK_INT >= 19;
            // Document URIs exist from API 19. They need provider-specific lookup, while other
            // URIs are resolved by scheme alone.
            if (isAfterKitkat && DocumentsContract.isDocumentUri(getActivity(), uri)) {
                Uri contentUri;
                if (DocumentUriUtils.isExternalStorageDocument(uri)) {
                    // An id like "primary:Movies/a.mp4" becomes the external storage directory +
                    // "/Movies/a.mp4". Non-primary volumes leave realPath null.
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    String type = split[0];
                    if ("primary".equalsIgnoreCase(type)) {
                        realPath = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else if (DocumentUriUtils.isDownloadsDocument(uri)) {
                    String id = DocumentsContract.getDocumentId(uri);
                    // The document id is a numeric row id appended to the public downloads URI.
                    contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id).longValue());
                    realPath = DocumentUriUtils.getDataColumn(getActivity(), contentUri, null, null);
                } else if (DocumentUriUtils.isMediaDocument(uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    // An id like "video:42" queries the Video table with _id = 42.
                    String[] split = docId.split(":");
                    String type = split[0];
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        contentUri = null;
                    }
                    realPath = DocumentUriUtils.getDataColumn(getActivity(), contentUri, "_id=?", new String[]{split[1]});
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                realPath = DocumentUriUtils.getDataColumn(getActivity(), uri, null, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                realPath = uri.getPath();
            }
            // If the path stays null or empty, or the file is missing or unreadable, nothing plays
            // and nothing is shown.
            if (realPath != null && !realPath.equals("")) {
                File f = new File(realPath);
                if (f.exists() && f.canRead()) {
                    AboutLauncher.playFile(getContext(), realPath, f.getName());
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
        View view = inflater.inflate(R.layout.fragment_local_video, null);
        initViews(view);
        return view;
    }
}
