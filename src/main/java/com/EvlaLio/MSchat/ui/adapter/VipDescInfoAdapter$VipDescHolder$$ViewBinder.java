/*
 * Binds the two views of a VipDescInfoAdapter row, the image desc_image and the text desc_text, to
 * descImg and descText, and throws with the field name if either id is missing or has the wrong
 * type; unbind sets both fields back to null.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class VipDescInfoAdapter$VipDescHolder$$ViewBinder<T extends VipDescInfoAdapter.VipDescHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.desc_image, "field 'descImg'");
    target.descImg = finder.castView(view, R.id.desc_image, "field 'descImg'");
    view = finder.findRequiredView(source, R.id.desc_text, "field 'descText'");
    target.descText = finder.castView(view, R.id.desc_text, "field 'descText'");
  }

  @Override
  public void unbind(T target) {
    target.descImg = null;
    target.descText = null;
  }
}
