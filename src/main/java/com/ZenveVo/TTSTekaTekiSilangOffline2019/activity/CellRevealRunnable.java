package com.ZenveVo.TTSTekaTekiSilangOffline2019.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.R;

/**
 * One delayed step of the staggered grid reveal from initGrid. It plays the appear animation on
 * the cell at index.
 */
class CellRevealRunnable implements Runnable {
    final TtsGameFragment2 fragment;
    final int index;

    CellRevealRunnable(TtsGameFragment2 fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        Animation animation = AnimationUtils.loadAnimation(this.fragment.context, R.anim.anim_muncul_baris);
        animation.setAnimationListener(new CellAnimationListener(this));
        this.fragment.cellLayouts[this.index].startAnimation(animation);
    }
}
