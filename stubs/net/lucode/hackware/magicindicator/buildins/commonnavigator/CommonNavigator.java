// Stand-in for MagicIndicator's CommonNavigator (not served here): a row of the adapter's titles with its indicator over them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the titles out in a plain LinearLayout that never scrolls, unlike the library's
 * CommonNavigator, which scrolls its row to keep the selected title in view when adjust mode is
 * off.
 */
public class CommonNavigator extends FrameLayout {
    private final LinearLayout titleRow;
    private final List<View> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private boolean adjustMode;
    /** How selected each title is now, 0..1. */
    private float[] selection = new float[0];
    private float lastPosition;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
        titleRow = new LinearLayout(context);
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** On: titles share the width evenly; off: each title takes its own width. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setLeftPadding(int padding) {
        titleRow.setPadding(padding, 0, titleRow.getPaddingRight(), 0);
    }

    public void setRightPadding(int padding) {
        titleRow.setPadding(titleRow.getPaddingLeft(), 0, padding, 0);
    }

    /**
     * Titles are built only here: the stub has no data-set observer or notifyDataSetChanged, so a
     * later change to the adapter's count is not picked up as it is in the library.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        titleRow.removeAllViews();
        titles.clear();
        if (indicator != null) removeView((View) indicator);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titleRow.addView(title, adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            titles.add(title);
        }
        selection = new float[count];
        if (count > 0) selection[0] = 1;
        lastPosition = 0;
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            indicator.onPositionDataProvide(titles);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float[] target = new float[titles.size()];
        if (position < target.length) target[position] = 1 - positionOffset;
        if (position + 1 < target.length) target[position + 1] = positionOffset;
        apply(target, position + positionOffset);
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void onPageSelected(int position) {
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titles.get(i);
            if (i == position) title.onSelected(i, count);
            else title.onDeselected(i, count);
        }
        // While the pager is still moving, its scroll events carry the titles to the end state.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE && position < count) {
            float[] target = new float[count];
            target[position] = 1;
            apply(target, position);
            if (indicator != null) indicator.onPageScrolled(position, 0, 0);
        }
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    private void apply(float[] target, float position) {
        boolean leftToRight = position >= lastPosition;
        lastPosition = position;
        for (int i = 0; i < target.length; i++) {
            if (target[i] == selection[i]) continue;
            IPagerTitleView title = (IPagerTitleView) titles.get(i);
            if (target[i] > selection[i]) title.onEnter(i, target.length, target[i], leftToRight);
            else title.onLeave(i, target.length, 1 - target[i], leftToRight);
            selection[i] = target[i];
        }
    }
}
