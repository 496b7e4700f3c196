/*
 * Single-method callback through which an operation reports one int result.
 */
package com.talrotra.videoplayer.activity;

public interface IntCallback {
    void onResult(int value);
}
