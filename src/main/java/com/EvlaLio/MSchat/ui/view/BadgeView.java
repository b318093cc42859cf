/*
 * Builds a white-on-red pill badge entirely in code and hangs it over a target view. The
 * constructor fixes its style, END|TOP FrameLayout params and a hidden start. After that,
 * setBadgeCount and the overridden setText drive visibility: any non-empty text shows it, and
 * within this class only a count of 0 or less hides it again. setTargetView needs the target to
 * already sit in a ViewGroup.
 */
package com.EvlaLio.MSchat.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small red count badge. setTargetView puts it over the top-right corner of another view, wrapping
 * that view in a FrameLayout when its parent is not one. A count of 0 or less hides it.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        int pad = dp(5);
        setPadding(pad, 0, pad, 0);
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(8));
        bg.setColor(Color.RED);
        setBackground(bg);
        // These params give the badge its top-right gravity in whichever FrameLayout setTargetView
        // adds it to, and setBadgeMargin casts back to this exact type.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        // Hiding comes last because text from the layout XML already went through the overridden
        // setText during super() and made the badge visible.
        setVisibility(GONE);
    }

    public void setBadgeCount(int count) {
        if (count <= 0) {
            setVisibility(GONE);
        } else {
            setText(String.valueOf(count));
            setVisibility(VISIBLE);
        }
    }

    /**
     * Also shows the badge, for text set directly (e.g. "new").
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Empty or null text leaves visibility alone, so clearing the text does not hide the
        // badge; setBadgeCount is what hides it.
        if (text != null && text.length() > 0 && getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Margins in dp.
     */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(dp(left), dp(top), dp(right), dp(bottom));
        setLayoutParams(params);
    }

    public void setTargetView(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // With no target, or a target outside a ViewGroup, the badge stays detached and nothing
        // shows.
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            // A rebound row already holds an older badge: replace it.
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                if (parent.getChildAt(i) instanceof BadgeView) {
                    parent.removeViewAt(i);
                }
            }
            parent.addView(this);
        } else {
            // The container takes the target's slot and its original LayoutParams, so it keeps the
            // same place and size; the target then fills it and the badge is drawn on top.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            parent.addView(container, index, targetParams);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this);
        }
    }

    /**
     * Converts dp to pixels and truncates, e.g. dp(5) gives 10 px at density 2.0 and 7 px at
     * density 1.5.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
