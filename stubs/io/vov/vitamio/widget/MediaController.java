// Stand-in for the Vitamio player's controller (a renderer, not served): a plain panel of buttons
// with words that pass the user's commands to an OnCmdListener, and the playlist panel, a ListView.
// Both hide three seconds after they were last shown; the lock leaves only the lock button working.
package io.vov.vitamio.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class MediaController extends FrameLayout implements View.OnClickListener {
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

    /** The buttons, in the order that onClick numbers them. */
    private static final String[] WORDS = {"Back", "Play/Pause", "Previous", "Next", "Lock", "Size 0",
            "Clip", "Share", "Subtitle", "Light", "Sound"};

    private final HorizontalScrollView panel;
    private final LinearLayout bar;
    private final ListView videoList;
    private OnCmdListener listener;
    private VideoView player;
    private boolean listShown;
    private boolean locked;
    private int screenSizeMode;

    private final Runnable hider = new Runnable() {
        @Override
        public void run() {
            panel.setVisibility(GONE);
            videoList.setVisibility(GONE);
        }
    };

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoList = new ListView(context);
        videoList.setBackgroundColor(Color.WHITE);
        videoList.setVisibility(GONE);
        addView(videoList, new LayoutParams((int) (200 * getResources().getDisplayMetrics().density),
                LayoutParams.MATCH_PARENT, Gravity.END));
        bar = new LinearLayout(context);
        for (String word : WORDS) {
            Button button = new Button(context);
            button.setText(word);
            button.setOnClickListener(this);
            bar.addView(button);
        }
        panel = new HorizontalScrollView(context);
        panel.addView(bar);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnCmdListener(OnCmdListener listener) {
        this.listener = listener;
    }

    /** Called by the VideoView for each path it opens: shows the controls and reports onInitial. */
    public void setMediaPlayer(VideoView player) {
        this.player = player;
        show();
        listener.onInitial();
    }

    @Override
    public void onClick(View v) {
        int command = bar.indexOfChild(v);
        if (command == 4) {
            locked = !locked;
            ((Button) v).setText(locked ? "Unlock" : "Lock");
            listener.onLock();
        } else if (!locked) {
            switch (command) {
                case 0:
                    listener.onBack();
                    break;
                case 1:
                    // The listener hears whether the video played before the press.
                    boolean playing = player.isPlaying();
                    if (playing) {
                        player.pause();
                    } else {
                        player.start();
                    }
                    listener.onPlayBtnClick(playing);
                    break;
                case 2:
                    listener.onPrevious();
                    break;
                case 3:
                    listener.onNext();
                    break;
                case 5:
                    setScreenSizeImage((screenSizeMode + 1) % 4);
                    listener.onScreenLayout(screenSizeMode);
                    break;
                case 6:
                    listener.onClip();
                    break;
                case 7:
                    listener.onShare();
                    break;
                case 8:
                    listener.onSubTitle();
                    break;
                case 9:
                    listener.onLight();
                    break;
                default:
                    listener.onSound();
                    break;
            }
        }
    }

    public void showVideoList(boolean show) {
        listShown = show;
        videoList.setVisibility(show ? VISIBLE : GONE);
    }

    public void setListAdapter(ListAdapter adapter, int position) {
        videoList.setAdapter(adapter);
        videoList.setSelection(position);
    }

    /** Shows the screen size mode (0 to 3) on its button. */
    public void setScreenSizeImage(int mode) {
        screenSizeMode = mode;
        ((Button) bar.getChildAt(5)).setText("Size " + mode);
    }

    /** Shows the buttons without the playlist. */
    public void showBottomPanel() {
        panel.setVisibility(VISIBLE);
        removeCallbacks(hider);
        postDelayed(hider, 3000);
    }

    public void show() {
        showBottomPanel();
        videoList.setVisibility(listShown ? VISIBLE : GONE);
    }
}
