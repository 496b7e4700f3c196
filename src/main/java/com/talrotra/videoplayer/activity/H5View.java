package com.talrotra.videoplayer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * The launcher screen: shows the interstitial through H5ViewLoader, then opens MainActivity.
 */
public class H5View extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler().post(new H5ViewLoader(this));
    }

    final void onAdFinished() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
