/*
 * A RelativeLayout whose measured height is tied to its width and never to its own height
 * constraint.
 */
package com.EvlaLio.MSchat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height is 1.5 times the width, keeping the width's measure mode
        int heightSize = (int) (1.5 * MeasureSpec.getSize(widthMeasureSpec));
        // With an EXACTLY 200 width spec, the height spec becomes EXACTLY 300; the incoming height
        // spec is ignored entirely.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.getMode(widthMeasureSpec)));
    }
}
