package com.EvlaLio.MSchat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * ImageView that pulses (grows and shrinks, repeating) between startLoading and stopLoading: the
 * speaking ring around a mic seat, the gift button of the member popup.
 */
public class LoadingImage extends ImageView {

    public LoadingImage(Context context) {
        super(context);
    }

    public LoadingImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoading() {
        if (getAnimation() != null && !getAnimation().hasEnded()) {
            return;
        }
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.15f, 1f, 1.15f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(500);
        pulse.setRepeatCount(Animation.INFINITE);
        pulse.setRepeatMode(Animation.REVERSE);
        startAnimation(pulse);
    }

    public void stopLoading() {
        clearAnimation();
    }
}
