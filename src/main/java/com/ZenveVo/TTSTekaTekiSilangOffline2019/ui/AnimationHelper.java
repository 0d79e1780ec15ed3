/*
 * show makes the cover and the dialog visible at once and plays the entry animation on the dialog.
 * hide plays the exit animation and hides both layers only in its end callback, so the pair stay
 * on screen while it runs. Both load their animation from resources on each call and keep no
 * state.
 */
package com.ZenveVo.TTSTekaTekiSilangOffline2019.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.R;

/**
 * Shows and dismisses an overlay: a cover layer plus an animated dialog panel.
 */
public class AnimationHelper {

    public static void show(Context context,RelativeLayout coverLayout,RelativeLayout dialogLayout) {

        // The cover is made visible as well, so the panel never appears without its backdrop.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_bantuan);
        coverLayout.setVisibility(View.VISIBLE);
        dialogLayout.setVisibility(View.VISIBLE);
        dialogLayout.startAnimation(anim);
    }

    public static void hide(Context context, final RelativeLayout coverLayout, final RelativeLayout dialogLayout) {
        // Both layers are forced visible, so the exit animation is seen even when hide is called
        // on an overlay that is not showing.
        coverLayout.setVisibility(View.VISIBLE);
        dialogLayout.setVisibility(View.VISIBLE);
        // Stops any entry animation still running on the panel before the exit one starts.
        dialogLayout.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.anim_masuk_hilang);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialogLayout.clearAnimation();
                dialogLayout.setVisibility(View.GONE);
                coverLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        dialogLayout.startAnimation(animation);
    }
}
