/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talrotra.videoplayer.adapter;

class EmptyHolder {
}
