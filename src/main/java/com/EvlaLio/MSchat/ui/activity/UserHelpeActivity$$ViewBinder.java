/*
 * Connects UserHelpeActivity to its layout: bind looks up the web view, title text and back arrow
 * by id and stores each in the matching field, and unbind clears those fields again.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class UserHelpeActivity$$ViewBinder<T extends UserHelpeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView and then cast to the field's type; the quoted field
   * name is used by the Finder when reporting a missing view.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_help, "field 'webView'");
    target.webView = finder.castView(view, R.id.wv_help, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title_bar, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back_title_bar, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back_title_bar, "field 'ivBack'");
  }

  /**
   * Nulling the fields drops the activity's references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.tvTitle = null;
    target.ivBack = null;
  }
}
