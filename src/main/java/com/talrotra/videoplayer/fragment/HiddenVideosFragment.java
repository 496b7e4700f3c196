package com.talrotra.videoplayer.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.talrotra.videoplayer.R;
import com.talrotra.videoplayer.adapter.PrivateVideoAdapter;
import com.talrotra.videoplayer.bean.VideoItem;
import com.talrotra.videoplayer.database.AboutLauncher;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

/**
 * Private videos behind a pattern lock. lockView covers the list until the saved pattern is drawn;
 * with none saved, a new one is drawn and confirmed first. Only the pattern's SHA-1 is kept, in the
 * app's preferences under "pattern".
 */
public class HiddenVideosFragment extends Fragment implements PatternView.OnPatternListener {
    /**
     * What a drawn pattern does: unlock, check the current pattern before a change, draw a new
     * pattern, confirm it. The messages follow the same order.
     */
    private static final int STAGE_UNLOCK = 0;
    private static final int STAGE_CURRENT = 1;
    private static final int STAGE_NEW = 2;
    private static final int STAGE_CONFIRM = 3;
    private static final int[] MESSAGES = {R.string.pl_draw_pattern_to_unlock, R.string.draw_current_pattern,
            R.string.pl_draw_pattern, R.string.pl_confirm_pattern};
    private static final String PATTERN_KEY = "pattern";

    PatternView patternView;
    View lockView;
    View emptyView;
    TextView messageView;
    View resetButton;
    PrivateVideoAdapter adapter;
    /**
     * The same list object is given to the adapter and becomes the player's playlist, so it is
     * refilled in place.
     */
    List hiddenVideos = new ArrayList();
    Handler handler = new LocalVideoHandler(this);
    int stage;
    /**
     * Hash of the new pattern's first drawing, until it is confirmed.
     */
    String newPattern;

    private void initViews(View view) {
        ListView listView = (ListView) view.findViewById(R.id.hidden_list);
        emptyView = view.findViewById(R.id.hidden_empty_view);
        adapter = new PrivateVideoAdapter(getActivity(), hiddenVideos, new MainRefreshHandler(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LocalItemClickListener(this));
        lockView = view.findViewById(R.id.lock_view);
        lockView.setOnClickListener(new PlaceholderClickListener(this));
        messageView = (TextView) view.findViewById(R.id.lock_message);
        resetButton = view.findViewById(R.id.lock_reset);
        resetButton.setOnClickListener(new RefreshClickListener(this));
        patternView = (PatternView) view.findViewById(R.id.pattern_view);
        patternView.setOnPatternListener(this);
        setStage(getSavedPattern().equals("") ? STAGE_NEW : STAGE_UNLOCK);
    }

    private String getSavedPattern() {
        return AboutLauncher.getString(getActivity(), PATTERN_KEY, "");
    }

    /**
     * The reset button shows only while a new pattern waits for its confirmation.
     */
    private void setStage(int stage) {
        this.stage = stage;
        messageView.setText(MESSAGES[stage]);
        resetButton.setVisibility(stage == STAGE_CONFIRM ? View.VISIBLE : View.GONE);
        patternView.clearPattern();
    }

    /**
     * Loads the private videos by title, then fades the lock away.
     */
    private void unlock() {
        hiddenVideos.clear();
        try {
            hiddenVideos.addAll(DbUtils.create(getActivity()).findAll(Selector.from(VideoItem.class).where("isPrivate", "=", Boolean.valueOf(true)).orderBy("title")));
        } catch (DbException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(hiddenVideos.size() == 0 ? View.VISIBLE : View.GONE);
        Animation fade = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
        fade.setAnimationListener(new HideAnimationListener(this));
        lockView.startAnimation(fade);
    }

    /**
     * Covers the list again and asks for the current pattern before a new one. Without a saved
     * pattern the setup is already showing and nothing changes.
     */
    public void startPasswordChange() {
        if (!getSavedPattern().equals("")) {
            lockView.setVisibility(View.VISIBLE);
            setStage(STAGE_CURRENT);
        }
    }

    /**
     * Starts the new pattern over; acts only while one waits for its confirmation.
     */
    void resetPasswordSetup() {
        if (stage == STAGE_CONFIRM) {
            setStage(STAGE_NEW);
        }
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {
    }

    /**
     * A pattern that does not match shows as wrong and is cleared a second later.
     */
    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        String hash = PatternUtils.patternToSha1String(pattern);
        if (stage == STAGE_NEW) {
            newPattern = hash;
            setStage(STAGE_CONFIRM);
        } else if (!hash.equals(stage == STAGE_CONFIRM ? newPattern : getSavedPattern())) {
            patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
            handler.postDelayed(new FilePickerRunnable(this), 1000);
        } else if (stage == STAGE_CURRENT) {
            setStage(STAGE_NEW);
        } else {
            if (stage == STAGE_CONFIRM) {
                AboutLauncher.putString(getActivity(), PATTERN_KEY, hash);
            }
            unlock();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hidden_videos, null);
        initViews(view);
        return view;
    }
}
