/*
 * Starts the appear animation for one grid cell when run; loadBoard posts one per visible cell,
 * delayed 20 ms times the cell index, so the cells show one by one.
 */
package com.ZenveVo.TTSTekaTekiSilangOffline2019.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.R;

class CellAppearRunnable implements Runnable {
    final TtsGameFragment fragment;
    final int cellIndex;

    CellAppearRunnable(TtsGameFragment fragment, int cellIndex) {
        this.fragment = fragment;
        this.cellIndex = cellIndex;
    }

    @Override
    public void run() {
        Animation appearAnim = AnimationUtils.loadAnimation(fragment.context, R.anim.anim_muncul_baris);
        // The listener makes the hidden cell visible when the animation starts.
        appearAnim.setAnimationListener(new CellAppearListener(this));
        fragment.cellLayouts[cellIndex].startAnimation(appearAnim);
    }
}
