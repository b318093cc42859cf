package com.EvlaLio.MSchat.ui.view.round;

import android.content.Context;
import android.util.AttributeSet;

import com.EvlaLio.MSchat.ui.view.RoundImageView;

/**
 * ImageView with rounded corners (6dp), used for the discover grid's covers.
 */
public class RoundedImageView extends RoundImageView {

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerDp = 6;
    }
}
