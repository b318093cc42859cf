/*
 * Binds the required tv_title view in a row to the holder's tvTitle field, failing through the
 * finder if it is missing, and clears that field on unbind.
 */
package com.EvlaLio.MSchat.ui.dialog;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class JewelRuleDialog$JewelRuleAdapter$JewelRuleViewHolder$$ViewBinder<T extends JewelRuleDialog.JewelRuleAdapter.JewelRuleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
