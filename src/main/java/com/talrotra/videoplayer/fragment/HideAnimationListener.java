/*
 * Animation listener that takes the parent HiddenVideosFragment's lockView out of the layout once
 * the watched animation ends; it ignores start and repeat events.
 */
package com.talrotra.videoplayer.fragment;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final HiddenVideosFragment parent;

    HideAnimationListener(HiddenVideosFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the lock view stops taking up space after the animation
        // finishes.
        this.parent.lockView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
