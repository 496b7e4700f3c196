/*
 * Submits the typed URL: the trimmed text is saved through VideoDatabase, appended to the visible
 * list, cleared from the input, and played at once with no playlist.
 */
package com.talrotra.videoplayer.fragment;

import android.view.View;

import com.talrotra.videoplayer.activity.VideoPlayerActivity;
import com.talrotra.videoplayer.bean.StreamItem;
import com.talrotra.videoplayer.database.AboutLauncher;
import com.talrotra.videoplayer.database.VideoDatabase;

class StreamSubmitListener implements View.OnClickListener {
    final StreamFragment owner;

    StreamSubmitListener(StreamFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String url = this.owner.urlInput.getText().toString().trim();
        // Blank or whitespace-only input does nothing. Nothing here checks whether the URL is
        // already in the list.
        if (!url.equals("")) {
            StreamItem stream = new StreamItem();
            stream.setPath(url);
            VideoDatabase.saveStream(this.owner.getContext(), stream);
            this.owner.streamAdapter.addStream(stream);
            this.owner.urlInput.setText("");
            VideoPlayerActivity.playlist = null;
            AboutLauncher.playStream(this.owner.getContext(), stream);
        }
    }
}
