/*
 * Reacts to one cell's appear animation, using the fragment and cell index held by the runnable
 * that started it.
 */
package com.ZenveVo.TTSTekaTekiSilangOffline2019.activity;

import android.view.View;
import android.view.animation.Animation;

class CellAppearListener implements Animation.AnimationListener {
    private final CellAppearRunnable runnable;

    CellAppearListener(CellAppearRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        runnable.fragment.cellLayouts[runnable.cellIndex].clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // loadBoard hid the cell before posting the animation, so it appears only as its animation
        // begins.
        runnable.fragment.cellLayouts[runnable.cellIndex].setVisibility(View.VISIBLE);
    }
}
