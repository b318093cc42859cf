/*
 * Binds the short-video host fragment's tab strip, pager and ranking button to its fields, casting
 * each view found explicitly to the field's type. A missing id fails the required lookup with the
 * quoted field name, and unbind nulls all three fields again.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.view.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShortVideoBaseFragment$$ViewBinder<T extends ShortVideoBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = (MagicIndicator) finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (MyViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_ranking_list_title_bar, "field 'ranking_list_title'");
    target.ranking_list_title = (ImageView) finder.castView(view, R.id.iv_ranking_list_title_bar, "field 'ranking_list_title'");
  }

  /**
   * Must mirror bind, clearing each field that bind assigns.
   */
  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.ranking_list_title = null;
  }
}
