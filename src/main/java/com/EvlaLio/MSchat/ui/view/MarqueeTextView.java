/*
 * TextView that always runs its marquee by claiming to be focused, selected and in touch mode,
 * which are the states TextView checks before scrolling ellipsized text.
 */
package com.EvlaLio.MSchat.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public boolean isInTouchMode() {
        return true;
    }

    @Override
    public boolean isSelected() {
        return true;
    }

    /**
     * Limits the marquee to a single pass instead of repeating.
     */
    @Override
    public int getMarqueeRepeatLimit() {
        return 1;
    }

}
