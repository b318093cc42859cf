/*
 * Binds the fourteen view fields of RechargeRecordActivity to views in its layout by resource id,
 * and sets them back to null on unbind. Each view is looked up with findRequiredView and then cast
 * to the field's declared type, so a missing id or a view of the wrong type stops binding with an
 * error naming the field. The two popup helpers, pop_view and pop_text, are not bound here; the
 * activity finds them inside its popup layout.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class RechargeRecordActivity$$ViewBinder<T extends RechargeRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups follow the order in which the activity declares its fields: the title bar, the agent
   * and no-agent layouts, the month selector with its totals, and the record list with its refresh
   * container.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.recharge_help, "field 'recharge_help'");
    target.recharge_help = finder.castView(view, R.id.recharge_help, "field 'recharge_help'");
    view = finder.findRequiredView(source, R.id.recharge_title, "field 'recharge_title'");
    target.recharge_title = finder.castView(view, R.id.recharge_title, "field 'recharge_title'");
    view = finder.findRequiredView(source, R.id.no_agent_layout, "field 'no_agent_layout'");
    target.no_agent_layout = finder.castView(view, R.id.no_agent_layout, "field 'no_agent_layout'");
    view = finder.findRequiredView(source, R.id.agent_layout, "field 'agent_layout'");
    target.agent_layout = finder.castView(view, R.id.agent_layout, "field 'agent_layout'");
    view = finder.findRequiredView(source, R.id.recharge_open_popu, "field 'recharge_open_popu'");
    target.recharge_open_popu = finder.castView(view, R.id.recharge_open_popu, "field 'recharge_open_popu'");
    view = finder.findRequiredView(source, R.id.month, "field 'month'");
    target.month = finder.castView(view, R.id.month, "field 'month'");
    view = finder.findRequiredView(source, R.id.recharge_money_text, "field 'recharge_money_text'");
    target.recharge_money_text = finder.castView(view, R.id.recharge_money_text, "field 'recharge_money_text'");
    view = finder.findRequiredView(source, R.id.recharge_money, "field 'recharge_money'");
    target.recharge_money = finder.castView(view, R.id.recharge_money, "field 'recharge_money'");
    view = finder.findRequiredView(source, R.id.recharge_award_text, "field 'recharge_award_text'");
    target.recharge_award_text = finder.castView(view, R.id.recharge_award_text, "field 'recharge_award_text'");
    view = finder.findRequiredView(source, R.id.recharge_award, "field 'recharge_award'");
    target.recharge_award = finder.castView(view, R.id.recharge_award, "field 'recharge_award'");
    view = finder.findRequiredView(source, R.id.recharge_recy, "field 'recharge_recy'");
    target.recharge_recy = finder.castView(view, R.id.recharge_recy, "field 'recharge_recy'");
    // The bga_refresh id binds to bgaRefreshLayout, whose name differs from its id; this layout
    // drives pull-down refresh and load-more for the list.
    view = finder.findRequiredView(source, R.id.bga_refresh, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bga_refresh, "field 'bgaRefreshLayout'");
    // The no_user_come_recharge id binds to noUserComeRecharge, the text the activity shows in
    // place of an empty list.
    view = finder.findRequiredView(source, R.id.no_user_come_recharge, "field 'noUserComeRecharge'");
    target.noUserComeRecharge = finder.castView(view, R.id.no_user_come_recharge, "field 'noUserComeRecharge'");
  }

  /**
   * Clears all fourteen references so the activity stops holding its views once unbound; the popup
   * fields are left untouched.
   */
  @Override public void unbind(T target) {
    target.go_back = null;
    target.recharge_help = null;
    target.recharge_title = null;
    target.no_agent_layout = null;
    target.agent_layout = null;
    target.recharge_open_popu = null;
    target.month = null;
    target.recharge_money_text = null;
    target.recharge_money = null;
    target.recharge_award_text = null;
    target.recharge_award = null;
    target.recharge_recy = null;
    target.bgaRefreshLayout = null;
    target.noUserComeRecharge = null;
  }
}
