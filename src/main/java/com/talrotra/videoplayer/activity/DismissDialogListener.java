/*
 * Dialog button handler that only dismisses the dialog it is attached to, whatever button index
 * arrives in which.
 */
package com.talrotra.videoplayer.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    DismissDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
