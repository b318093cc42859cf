/*
 * Connects the jewel bill screen's layout views to the fields of JewelBillActivity through
 * ButterKnife's Finder, and detaches them again on unbind.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class JewelBillActivity$$ViewBinder<T extends JewelBillActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the ten views is looked up by id with findRequiredView, which fails with the quoted
   * field description if the layout has no such id. castView then converts it to the field's
   * declared type. The activity reads these fields in setListener and initData, so bind has to
   * complete before those run.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.rel_title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.iv_back_title_bar, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back_title_bar, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title_bar, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_help_title_bar, "field 'ivHelp'");
    target.ivHelp = finder.castView(view, R.id.iv_help_title_bar, "field 'ivHelp'");
    view = finder.findRequiredView(source, R.id.srl_bill, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.srl_bill, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_bill, "field 'rv_bill'");
    target.rv_bill = finder.castView(view, R.id.rv_bill, "field 'rv_bill'");
    view = finder.findRequiredView(source, R.id.tv_today_lw, "field 'todayJewel'");
    target.todayJewel = finder.castView(view, R.id.tv_today_lw, "field 'todayJewel'");
    view = finder.findRequiredView(source, R.id.tv_week_lw, "field 'weekJewel'");
    target.weekJewel = finder.castView(view, R.id.tv_week_lw, "field 'weekJewel'");
    // lastJewel takes the yesterday_jewel view, and the success callback later fills it with the
    // yesterday income figure.
    view = finder.findRequiredView(source, R.id.yesterday_jewel, "field 'lastJewel'");
    target.lastJewel = finder.castView(view, R.id.yesterday_jewel, "field 'lastJewel'");
    view = finder.findRequiredView(source, R.id.tv_total_lw, "field 'lastWeekJewel'");
    target.lastWeekJewel = finder.castView(view, R.id.tv_total_lw, "field 'lastWeekJewel'");
  }

  /**
   * Clears every field that bind set, so the activity keeps no view references afterwards. This is
   * why refreshLayout can be null when JewelBillActivity's callbacks arrive late.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.ivBack = null;
    target.tv_title = null;
    target.ivHelp = null;
    target.refreshLayout = null;
    target.rv_bill = null;
    target.todayJewel = null;
    target.weekJewel = null;
    target.lastJewel = null;
    target.lastWeekJewel = null;
  }
}
