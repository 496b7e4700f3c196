/*
 * Applies scan progress on the handler's thread while ScanTask walks the file system on its own
 * thread: message 1001 reports a visited directory, and 1002 ends the scan and reloads the tabs.
 */
package com.talrotra.videoplayer.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ScanHandler extends Handler
{

    final VideoListFragment2 fragment;

    ScanHandler(VideoListFragment2 videolistfragment2)
    {
        fragment = videolistfragment2;
    }

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;

        // a directory is being scanned
        case 1001: 
            String s = message.getData().getString("path");
            // Only shallow paths advance progress: "/storage/emulated/0/Movies" splits into 5
            // parts and counts, while one level deeper gives 6 parts and does not.
            if (s != null && s.split("/").length <= 5)
            {
                fragment.scannedCount++;
            }
            fragment.pathText.setText(s);
            // During the scan, progress stops at 189; the 1002 case sets it to 200.
            if (fragment.scannedCount < 190)
            {
                fragment.progressBar.setProgress(fragment.scannedCount);
            }
            break;

        // the scan has finished
        case 1002: 
            fragment.scanning = false;
            fragment.progressBar.setProgress(200);
            fragment.scanOverlay.setVisibility(View.GONE);
            fragment.showProgressPanel(false);
            VideoListFragment2.updateMainBar(fragment, true);
            fragment.refreshAll();
            return;
        }
    }
}
