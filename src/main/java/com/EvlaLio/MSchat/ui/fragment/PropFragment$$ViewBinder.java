/*
 * Sets the fragment's propRecycler to the R.id.prop_recy view on bind and clears it on unbind.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class PropFragment$$ViewBinder<T extends com.EvlaLio.MSchat.ui.fragment.PropFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without prop_recy makes this fail, naming the field in the error.
    view = finder.findRequiredView(source, R.id.prop_recy, "field 'propRecycler'");
    target.propRecycler = finder.castView(view, R.id.prop_recy, "field 'propRecycler'");
  }

  @Override public void unbind(T target) {
    target.propRecycler = null;
  }
}
