/*
 * Dialog button callback that ignores the dialog argument and calls the held activity's exitApp on
 * every click.
 */
package com.talrotra.videoplayer.activity;

import android.app.Dialog;

import dialog.callback.DialogButtonCallback;

class ExitDialogListener implements DialogButtonCallback {
    final MainActivity activity;
    ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(Dialog dialog) {
        activity.exitApp();
    }
}
