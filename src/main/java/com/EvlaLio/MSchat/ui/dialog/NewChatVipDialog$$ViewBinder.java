/*
 * Binds the five views of the VIP offer dialog. bind looks up each id in the source view and
 * stores the cast view in the matching field of the target, and unbind clears those fields again.
 */
package com.EvlaLio.MSchat.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class NewChatVipDialog$$ViewBinder<T extends com.EvlaLio.MSchat.ui.dialog.NewChatVipDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error that names the field if the id is absent, so every id here
    // must exist in the inflated dialog layout.
    view = finder.findRequiredView(source, R.id.convenient_chat, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenient_chat, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tv_open_vip, "field 'tvOpenvip'");
    target.tvOpenvip = finder.castView(view, R.id.tv_open_vip, "field 'tvOpenvip'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'tvCoin'");
    target.tvCoin = finder.castView(view, R.id.tv_coin, "field 'tvCoin'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the dialog's references to its views once binding ends.
    target.convenientBanner = null;
    target.tvMonth = null;
    target.tvOpenvip = null;
    target.close = null;
    target.tvCoin = null;
  }
}
