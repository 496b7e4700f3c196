package com.talrotra.videoplayer.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * The app's dialog builder: the support AlertDialog.Builder as it is.
 */
public class DialogBuilder extends AlertDialog.Builder {
    public DialogBuilder(Context context) {
        super(context);
    }
}
