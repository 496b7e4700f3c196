// Stand-in for the Vitamio player (a renderer, not served). SKELETON: filled under the player issue.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

public class MediaController extends FrameLayout {
    public interface OnCmdListener {
        void onLight();

        void onBack();

        void onClip();

        void onInitial();

        void onLock();

        void onNext();

        void onPlayBtnClick(boolean isPlaying);

        void onPrevious();

        void onScreenLayout(int mode);

        void onShare();

        void onSound();

        void onSubTitle();
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showVideoList(boolean show) {
    }

    public void setListAdapter(ListAdapter adapter, int position) {
    }

    public void setScreenSizeImage(int mode) {
    }

    public void showBottomPanel() {
    }

    public void show() {
    }
}
