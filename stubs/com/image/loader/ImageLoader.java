// Stand-in for the app's image loader wrapper (not served): hands every request on to Glide.
package com.image.loader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class ImageLoader {
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
