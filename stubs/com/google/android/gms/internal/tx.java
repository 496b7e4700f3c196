// Stand-in for an ad SDK internal (not served): only what ll.java needs to compile.
package com.google.android.gms.internal;

class tx {
    static void e(String message) {
        android.util.Log.e("Ads", message);
    }
}
