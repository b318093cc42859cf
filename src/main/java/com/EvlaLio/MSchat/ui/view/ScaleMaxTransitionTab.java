/*
 * A pager tab title whose text grows and shifts color as its tab becomes selected, then shrinks
 * and fades back as the tab is left. Both constructors are private, so instances come only from
 * the nested Builder. The constructor inflates the layout, measures its natural width once, and
 * starts at full scale if the tab is built as selected. onEnter and onLeave receive a percent from
 * 0 to 1. Each blends the color, scales the text from a bottom pivot, and resizes the text view's
 * layout width so neighboring tabs make room.
 */
package com.EvlaLio.MSchat.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.EvlaLio.MSchat.R;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 用于在changeTab时字体的正向或反向显示
 */

public class ScaleMaxTransitionTab extends CommonPagerTitleView {

    /**
     * Extra scale added at full selection: the text reaches 1 + mScaleValue, so 0 means the text
     * never grows.
     */
    private float mScaleValue = 0.f;
    private AppCompatTextView textView;
    private int mSelectedColor;
    private int mNormalColor;
    /**
     * Unscaled measured width, used as the base for every layout width; scaling is skipped while
     * it is not positive.
     */
    private int width = -1;
    private boolean isAr;
    /**
     * Percent of the last applied scale; onEnter compares against it to skip repeating the same
     * scale and layout update.
     */
    private float lastPercent = 0.f;


    private ScaleMaxTransitionTab(Context context) {
        super(context);
    }

    /**
     * yOffice becomes the text's bottom margin and also raises the pivot in the selected case;
     * position is only written to the log.
     */
    private ScaleMaxTransitionTab(Context context, int padding, float yOffice
            , float textSize, float scaleValue, String title, int position
            , int mSelectedColor, int mNormalColor, boolean isSelect) {
        super(context);
        this.mScaleValue = scaleValue;
        this.mSelectedColor = mSelectedColor;
        this.mNormalColor = mNormalColor;
        View mContentView = LayoutInflater.from(getContext()).inflate(R.layout.view_scale_transition_tab, this, false);
        setContentView(mContentView);
        textView = (AppCompatTextView) findViewById(R.id.title_tv);
        textView.setPaddingRelative(padding, 0, padding, 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.bottomMargin = (int) yOffice;
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(textSize);
        textView.setText(title);

        // A zero measure spec is UNSPECIFIED, so this gives the content's natural size before any
        // parent has laid it out.
        mContentView.measure(0, 0);
        width = mContentView.getMeasuredWidth();
        Log.i("ScaleMaxTransitionTab", "width: " + width + "  " + position);

        // A preselected tab starts fully scaled; lastPercent 1 makes a later onEnter with percent
        // 1 do nothing.
        if (isSelect) {
            lastPercent = 1;
            textView.setPivotX(isAr ? width : 0f);
            textView.setPivotY(mContentView.getMeasuredHeight() - yOffice);
            // For example, scaleValue 0.2 and width 100 give scale 1.2 and a layout width of 120.
            float scaleValue2 = 1.0f + (mScaleValue);
            textView.setScaleX(scaleValue2);
            textView.setScaleY(scaleValue2);
            ViewGroup.LayoutParams layoutParams1 = textView.getLayoutParams();
            // Scaling alone does not change layout bounds, so the width is widened to fit the
            // enlarged text.
            layoutParams1.width = (int) (width * scaleValue2);
            textView.setLayoutParams(layoutParams1);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        int argbEvaluator = ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor);
        textView.setTextColor(argbEvaluator);
        // With scaleValue 0.2 and width 100, enterPercent 0.5 gives scale 1.1 and layout width
        // 110.
        if (width > 0 && lastPercent != enterPercent) {
            float scaleValue = (mScaleValue * enterPercent);
            // A pivot at the start and bottom edges keeps the text anchored there as it grows.
            textView.setPivotX(isAr ? textView.getWidth() : 0f);
            textView.setPivotY(textView.getHeight());
            float scaleValue2 = 1.0f + (scaleValue);
            textView.setScaleX(scaleValue2);
            textView.setScaleY(scaleValue2);
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.width = (int) (width * scaleValue2);
            textView.setLayoutParams(layoutParams);
            lastPercent = enterPercent;
        }
    }

    /**
     * This mirrors onEnter, shrinking from full scale toward 1 as leavePercent goes from 0 to 1,
     * with no duplicate-percent check.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        int argbEvaluator = ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor);
        textView.setTextColor(argbEvaluator);
        if (width > 0) {
            float scaleValue = (mScaleValue * leavePercent);
            textView.setPivotX(isAr ? textView.getWidth() : 0f);
            textView.setPivotY(textView.getHeight());
            // With scaleValue 0.2, leavePercent 0.25 gives 1.2 - 0.05 = 1.15, so width 100 becomes
            // 115.
            float scaleValue2 = (1.0f + mScaleValue) - scaleValue;
            textView.setScaleX(scaleValue2);
            textView.setScaleY(scaleValue2);
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.width = (int) (width * scaleValue2);
            textView.setLayoutParams(layoutParams);
            // Stored as the matching enter percent, so 0.25 left records 0.75.
            lastPercent = 1.0f - leavePercent;
        }
    }

    /**
     * Holds defaults until builder(context) passes every field to the private constructor; each
     * setter returns the same builder for chaining.
     */
    public static class Builder {
        private int padding = 0;
        private float yOffice = 0;
        private float textSize = 16;
        private float scaleValue = 0.f;
        private String title = "";
        private int position = 0;
        private int mSelectedColor = Color.parseColor("#ff1a1a1a");
        private int mNormalColor = Color.parseColor("#991a1a1a");
        private boolean isSelect = false;

        public Builder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder setYOffice(float yOffice) {
            this.yOffice = yOffice;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setScaleValue(float scaleValue) {
            this.scaleValue = scaleValue;
            return this;
        }

        public Builder setTitle(String title, int position) {
            this.title = title;
            this.position = position;
            return this;
        }

        public Builder setSelectedColor(int selectedColor) {
            this.mSelectedColor = selectedColor;
            return this;
        }

        public Builder setNormalColor(int normalColor) {
            this.mNormalColor = normalColor;
            return this;
        }

        public Builder setSelect(boolean select) {
            isSelect = select;
            return this;
        }

        /**
         * Each call creates a new tab from the current settings, so one builder can produce
         * several tabs.
         */
        public ScaleMaxTransitionTab builder(Context context) {
            return new ScaleMaxTransitionTab(
                    context, padding, yOffice, textSize
                    , scaleValue, title, position, mSelectedColor, mNormalColor, isSelect
            );
        }

    }


}
