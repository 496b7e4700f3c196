/*
 * Removes the stream whose position is in the clicked button's tag: it deletes the record, drops
 * the entry from the adapter's list and refreshes.
 */
package com.talrotra.videoplayer.adapter;

import android.view.View;

import com.talrotra.videoplayer.bean.StreamItem;
import com.talrotra.videoplayer.database.VideoDatabase;

class StreamRemoveListener implements View.OnClickListener {
    final StreamAdapter adapter;

    StreamRemoveListener(StreamAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int pos = (Integer) v.getTag();
        StreamItem stream = (StreamItem) adapter.streams.get(pos);
        VideoDatabase.deleteStream(adapter.context, stream);
        // Passing the item selects List.remove(Object), which drops the first equal entry.
        adapter.streams.remove(stream);
        adapter.notifyDataSetChanged();
    }
}
