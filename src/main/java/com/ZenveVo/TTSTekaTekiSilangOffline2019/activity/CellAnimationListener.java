package com.ZenveVo.TTSTekaTekiSilangOffline2019.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Makes the cell visible when its reveal starts, since initGrid or parsePuzzleData hid it, and
 * clears the finished animation afterwards.
 */
class CellAnimationListener implements Animation.AnimationListener {
    final CellRevealRunnable runnable;

    CellAnimationListener(CellRevealRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.runnable.cell().clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Becoming visible here is what makes the cell count as playable again.
        this.runnable.cell().setVisibility(View.VISIBLE);
    }
}
