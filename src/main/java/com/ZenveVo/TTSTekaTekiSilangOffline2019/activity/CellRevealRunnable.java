package com.ZenveVo.TTSTekaTekiSilangOffline2019.activity;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.R;

/**
 * One delayed step of the staggered grid reveal from initGrid (TtsGameFragment2) or
 * parsePuzzleData (TtsGameFragment3). It plays the appear animation on the cell at cellIndex.
 */
class CellRevealRunnable implements Runnable {
    final TtsGameFragment2 fragment2;
    final TtsGameFragment3 fragment3;
    final int cellIndex;

    CellRevealRunnable(TtsGameFragment2 fragment, int cellIndex) {
        this.fragment2 = fragment;
        this.fragment3 = null;
        this.cellIndex = cellIndex;
    }

    CellRevealRunnable(TtsGameFragment3 fragment, int cellIndex) {
        this.fragment2 = null;
        this.fragment3 = fragment;
        this.cellIndex = cellIndex;
    }

    /**
     * The index is resolved against the fragment's cellLayouts when this is called, not when it
     * was posted.
     */
    RelativeLayout cell() {
        return fragment2 != null ? fragment2.cellLayouts[cellIndex] : fragment3.cellLayouts[cellIndex];
    }

    @Override
    public void run() {
        Context context = fragment2 != null ? fragment2.context : fragment3.context;
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_muncul_baris);
        animation.setAnimationListener(new CellAnimationListener(this));
        cell().startAnimation(animation);
    }
}
