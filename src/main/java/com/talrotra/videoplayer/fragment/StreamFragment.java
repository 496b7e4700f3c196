/*
 * Fragment for network streams: it lists the streams saved in VideoDatabase and lets the user type
 * a URL and submit it. StreamItemClickListener and StreamSubmitListener read the adapter and input
 * field from here to play the chosen or typed stream. onCreateView must run initViews before
 * loadStreams, because loadStreams sets the adapter on streamList.
 */
package com.talrotra.videoplayer.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.talrotra.videoplayer.R;
import com.talrotra.videoplayer.adapter.StreamAdapter;
import com.talrotra.videoplayer.database.VideoDatabase;

public class StreamFragment extends Fragment {
    /**
     * Shared with the listeners, which read items from it and append newly submitted streams to
     * it.
     */
    StreamAdapter streamAdapter;
    ListView streamList;
    EditText urlInput;
    Button submitButton;

    /**
     * Builds a fresh adapter from the saved streams each time the view is created.
     */
    private void loadStreams() {
        this.streamAdapter = new StreamAdapter(getContext(), VideoDatabase.loadStreams(getContext()));
        this.streamList.setAdapter(this.streamAdapter);
    }

    private void initViews(View view) {
        view.findViewById(R.id.stream_title_layout).setOnClickListener(new NoopClickListener(this));
        this.streamList = (ListView) view.findViewById(R.id.stream_list);
        this.streamList.setOnItemClickListener(new StreamItemClickListener(this));
        this.urlInput = (EditText) view.findViewById(R.id.stream_input_view);
        this.urlInput.addTextChangedListener(new UrlTextWatcher(this));
        this.submitButton = (Button) view.findViewById(R.id.stream_submit_btn);
        this.submitButton.setOnClickListener(new StreamSubmitListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stream, null);
        initViews(view);
        loadStreams();
        return view;
    }
}
