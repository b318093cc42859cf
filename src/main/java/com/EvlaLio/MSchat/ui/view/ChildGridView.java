/*
 * Measures the grid with an unbounded-style height limit, so the grid takes the height of all its
 * rows instead of scrolling within a smaller height.
 */
package com.EvlaLio.MSchat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ChildGridView extends GridView {

    public ChildGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public ChildGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ChildGridView(Context context) {
        super(context);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so the size is shifted down to fit the
        // 30 bits left: Integer.MAX_VALUE >> 2 is 1073741823. AT_MOST lets the grid grow to the
        // height its rows need.
        int expandSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST );
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
