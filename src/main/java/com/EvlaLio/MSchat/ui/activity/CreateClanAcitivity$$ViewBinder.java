/*
 * Binds the three views that CreateClanAcitivity uses. bind finds each required view id in source,
 * casts it, and assigns it to wb, ivBack or tvTitle; unbind sets the same three fields back to
 * null. Each lookup is required, so a layout missing create_clan_wb, iv_back_title_bar or
 * tv_title_bar fails when bind runs.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class CreateClanAcitivity$$ViewBinder<T extends CreateClanAcitivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.create_clan_wb, "field 'wb'");
    target.wb = finder.castView(view, R.id.create_clan_wb, "field 'wb'");
    view = finder.findRequiredView(source, R.id.iv_back_title_bar, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back_title_bar, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title_bar, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.wb = null;
    target.ivBack = null;
    target.tvTitle = null;
  }
}
