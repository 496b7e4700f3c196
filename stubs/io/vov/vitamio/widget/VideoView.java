// Stand-in for the Vitamio player (a renderer, not served). SKELETON: filled under the player issue.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VideoView extends View {
    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoLayout(int layout, float aspectRatio) {
    }

    public boolean isPlaying() {
        return false;
    }

    public void pause() {
    }

    public long getCurrentPosition() {
        return 0;
    }

    public void addTimedTextSource(String path) {
    }

    public void setTimedTextShown(boolean shown) {
    }
}
