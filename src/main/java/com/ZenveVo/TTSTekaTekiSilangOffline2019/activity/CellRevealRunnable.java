package com.ZenveVo.TTSTekaTekiSilangOffline2019.activity;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.R;

/**
 * One delayed step of the staggered grid reveal from initGrid (TtsGameFragment2) or
 * parsePuzzleData (TtsGameFragment3). It plays the appear animation on the cell at index.
 */
class CellRevealRunnable implements Runnable {
    final TtsGameFragment2 fragment;
    final TtsGameFragment3 fragment3;
    final int index;

    CellRevealRunnable(TtsGameFragment2 fragment, int index) {
        this.fragment = fragment;
        this.fragment3 = null;
        this.index = index;
    }

    CellRevealRunnable(TtsGameFragment3 fragment, int cellIndex) {
        this.fragment = null;
        this.fragment3 = fragment;
        this.index = cellIndex;
    }

    /**
     * The index is resolved against the fragment's cellLayouts when this is called, not when it
     * was posted.
     */
    RelativeLayout cell() {
        return fragment != null ? fragment.cellLayouts[index] : fragment3.cellLayouts[index];
    }

    @Override
    public void run() {
        Context context = fragment != null ? fragment.context : fragment3.context;
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_muncul_baris);
        animation.setAnimationListener(new CellAnimationListener(this));
        cell().startAnimation(animation);
    }
}
