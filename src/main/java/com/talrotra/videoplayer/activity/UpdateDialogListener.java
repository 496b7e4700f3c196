/*
 * Dialog button callback that, like ExitDialogListener, calls the activity's exitApp on every
 * click and ignores the dialog.
 */
package com.talrotra.videoplayer.activity;

import android.app.Dialog;

import dialog.callback.DialogButtonCallback;

class UpdateDialogListener implements DialogButtonCallback {
    final MainActivity activity;
    UpdateDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(Dialog dialog) {
        activity.exitApp();
    }
}
