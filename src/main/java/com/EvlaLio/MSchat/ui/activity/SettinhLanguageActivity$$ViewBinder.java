/*
 * Binds the language-settings screen's five view fields to its layout: bind finds each required
 * view by resource id and casts it to the field's widget type, and unbind sets the same fields
 * back to null.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class SettinhLanguageActivity$$ViewBinder<T extends com.EvlaLio.MSchat.ui.activity.SettinhLanguageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name is what ButterKnife reports if a view is absent or cannot be cast; note
   * that the id rg_language fills the field rg_languange.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_title_bar, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back_title_bar, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title_bar, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rg_language, "field 'rg_languange'");
    target.rg_languange = (RadioGroup) finder.castView(view, R.id.rg_language, "field 'rg_languange'");
    view = finder.findRequiredView(source, R.id.rb_chinese, "field 'rb_chinese'");
    target.rb_chinese = (RadioButton) finder.castView(view, R.id.rb_chinese, "field 'rb_chinese'");
    view = finder.findRequiredView(source, R.id.rb_english, "field 'rb_english'");
    target.rb_english = (RadioButton) finder.castView(view, R.id.rb_english, "field 'rb_english'");
  }

  /**
   * Clears every field that bind set, so the screen keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.rg_languange = null;
    target.rb_chinese = null;
    target.rb_english = null;
  }
}
