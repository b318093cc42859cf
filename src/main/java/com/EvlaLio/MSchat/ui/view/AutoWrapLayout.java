/*
 * A horizontal scroll view that takes every touch event in dispatchTouchEvent and forwards none,
 * so neither it nor its children ever react to touches, including scrolling.
 */
package com.EvlaLio.MSchat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 拦截所有触摸事件的横向滚动布局
 */
public class AutoWrapLayout extends HorizontalScrollView {

    public AutoWrapLayout(Context context) {
        this(context, null);
    }

    public AutoWrapLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoWrapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true tells the parent the event was handled, so the parent keeps sending the
        // rest of the gesture here, where it is dropped.
        return true;
    }

}
