package com.talrotra.videoplayer.activity;

import android.os.Handler;
import android.view.View;

import com.talrotra.videoplayer.R;

class VideoListItemClickListener implements View.OnClickListener {
    final VideoListRunnable task;
    VideoListItemClickListener(VideoListRunnable task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        try {
            // The position is read from the tag under R.id.tag_position, where SelectableVideoAdapter
            // keeps it. A missing or non-Integer tag throws, and the exception is only logged.
            int pos = (Integer) view.getTag(R.id.tag_position);
            task.activity.isChangingVideo = true;
            Handler handler = new Handler();
            // isChangingVideo is set before the 200 ms delayed switch is queued.
            handler.postDelayed(new DelayedSeekTask(this, pos), 200L);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
