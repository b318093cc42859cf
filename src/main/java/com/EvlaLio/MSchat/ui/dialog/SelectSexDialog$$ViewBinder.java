/*
 * Binds the female and male choice views into the sex-selection dialog, failing with an error that
 * names the field if an id is absent, and sets both fields back to null on unbind.
 */
package com.EvlaLio.MSchat.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class SelectSexDialog$$ViewBinder<T extends com.EvlaLio.MSchat.ui.dialog.SelectSexDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.female_btn, "field 'femaleBtn'");
    target.femaleBtn = finder.castView(view, R.id.female_btn, "field 'femaleBtn'");
    view = finder.findRequiredView(source, R.id.male_btn, "field 'maleBtn'");
    target.maleBtn = finder.castView(view, R.id.male_btn, "field 'maleBtn'");
  }

  @Override
  public void unbind(T target) {
    target.femaleBtn = null;
    target.maleBtn = null;
  }
}
