/*
 * Callback that plays the item at the DelayedSeekTask's stored position on the task's activity,
 * then clears isChangingVideo.
 */
package com.talrotra.videoplayer.activity;

class SeekCompleteCallback implements IntCallback {
    final DelayedSeekTask task;
    SeekCompleteCallback(DelayedSeekTask task) {
        this.task = task;
    }

    @Override
    public void onResult(int value) {
        task.listener.task.activity.playItemAt(task.position);
        task.listener.task.activity.isChangingVideo = false;
    }
}
