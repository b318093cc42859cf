/*
 * Binds the four views of the payment-channel sheet into a ChargeChanngeDialog by resource id, and
 * clears them on unbind. Every lookup is required, so the inflated content must contain all four
 * ids before the dialog uses them.
 */
package com.EvlaLio.MSchat.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class ChargeChanngeDialog$$ViewBinder<T extends ChargeChanngeDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is cast into the target field of the matching type, and the quoted field name is
    // passed along as the lookup's label.
    View view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.rb_pay, "field 'payPal'");
    target.payPal = finder.castView(view, R.id.rb_pay, "field 'payPal'");
    view = finder.findRequiredView(source, R.id.rb_google, "field 'gooGle'");
    target.gooGle = finder.castView(view, R.id.rb_google, "field 'gooGle'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the dialog's references to the bound views.
    target.tvNum = null;
    target.payPal = null;
    target.gooGle = null;
    target.btnPay = null;
  }
}
