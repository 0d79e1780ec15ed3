package com.ZenveVo.TTSTekaTekiSilangOffline2019.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows a cell when its reveal animation starts and clears the animation when it ends.
 */
class CellAnimationListener implements Animation.AnimationListener {

    CellRevealRunnable cellRevealRunnable;
    CellAnimationListener(CellRevealRunnable celltRevealRun){
        this.cellRevealRunnable = celltRevealRun;
    }
    @Override
    public void onAnimationStart(Animation animation) {
        // parsePuzzleData hid the cell. Becoming visible here is what makes it count as playable
        // again.
        cellRevealRunnable.fragment.cellLayouts[cellRevealRunnable.cellIndex].setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        cellRevealRunnable.fragment.cellLayouts[cellRevealRunnable.cellIndex].clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
