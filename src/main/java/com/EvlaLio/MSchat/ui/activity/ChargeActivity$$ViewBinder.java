/*
 * Connects the nine view fields of a ChargeActivity to views in its layout and later releases
 * them. bind finds each view by resource id in the given source and casts it to the field's
 * declared type, and unbind sets the same fields back to null. bind must run before the activity
 * touches any of these views, and a field added to one method needs a matching line in the other.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class ChargeActivity$$ViewBinder<T extends ChargeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView stops with an error naming the field, such as
   * field 'coinRecy', when the id is not in the layout, and castView then converts the found view
   * to the field's type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_title_bar, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back_title_bar, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title_bar, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_bill_title_bar, "field 'billTitle'");
    target.billTitle = finder.castView(view, R.id.tv_bill_title_bar, "field 'billTitle'");
    view = finder.findRequiredView(source, R.id.nest_scroll, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nest_scroll, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.withdraw, "field 'withdraw'");
    target.withdraw = finder.castView(view, R.id.withdraw, "field 'withdraw'");
    view = finder.findRequiredView(source, R.id.bill_charge, "field 'charge'");
    target.charge = finder.castView(view, R.id.bill_charge, "field 'charge'");
    view = finder.findRequiredView(source, R.id.coin_recy, "field 'coinRecy'");
    target.coinRecy = finder.castView(view, R.id.coin_recy, "field 'coinRecy'");
    view = finder.findRequiredView(source, R.id.charge_button_help, "field 'charge_button_help'");
    target.charge_button_help = finder.castView(view, R.id.charge_button_help, "field 'charge_button_help'");
    view = finder.findRequiredView(source, R.id.app_service_btn, "field 'appServiceBtn'");
    target.appServiceBtn = finder.castView(view, R.id.app_service_btn, "field 'appServiceBtn'");
  }

  /**
   * Clears exactly the fields bind filled, so after unbinding the activity keeps no view.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.billTitle = null;
    target.nestedScrollView = null;
    target.withdraw = null;
    target.charge = null;
    target.coinRecy = null;
    target.charge_button_help = null;
    target.appServiceBtn = null;
  }
}
