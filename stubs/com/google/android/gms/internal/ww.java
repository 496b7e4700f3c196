// Stand-in for an ad SDK internal (not served): only what ll.java needs to compile.
package com.google.android.gms.internal;

interface ww {
    void a(Object result);
}
