// Stand-in for an ad SDK internal (not served): only what ll.java needs to compile.
package com.google.android.gms.internal;

class lt {
}
