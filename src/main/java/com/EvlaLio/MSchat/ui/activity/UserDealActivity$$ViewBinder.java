/*
 * Binds UserDealActivity's userdeal field to the required view with that id, cast to its declared
 * type, and nulls the field again on unbind.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class UserDealActivity$$ViewBinder<T extends UserDealActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userdeal, "field 'userdeal'");
    target.userdeal = finder.castView(view, R.id.userdeal, "field 'userdeal'");
  }

  @Override public void unbind(T target) {
    target.userdeal = null;
  }
}
