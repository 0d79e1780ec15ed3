package com.ZenveVo.TTSTekaTekiSilangOffline2019.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.R;

/**
 * Posted by parsePuzzleData with a per-cell delay, to run that cell's reveal animation.
 */
class CellRevealRunnable implements Runnable {

    @Override
    public void run() {
        Animation anim = AnimationUtils.loadAnimation(fragment.context, R.anim.anim_muncul_baris);
        anim.setAnimationListener(new CellAnimationListener(this));
        fragment.cellLayouts[cellIndex].startAnimation(anim);
    }

    final TtsGameFragment3 fragment;
    final int cellIndex;
    CellRevealRunnable(TtsGameFragment3 fragment, int cellIndex) {
        this.fragment = fragment;
        this.cellIndex = cellIndex;
    }
}
