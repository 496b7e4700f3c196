/*
 * Dialog button handler that closes the dialog first and then asks AboutLauncher to open the app
 * page for one fixed package name, using the held activity as context.
 */
package com.talrotra.videoplayer.activity;

import android.content.DialogInterface;

import com.talrotra.videoplayer.database.AboutLauncher;

class DownloadManagerInstallListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    DownloadManagerInstallListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AboutLauncher.openAppPage(activity, "com.devandro.free.downloadmanager");
    }
}
