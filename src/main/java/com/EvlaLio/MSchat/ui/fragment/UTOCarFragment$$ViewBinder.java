/*
 * Looks up the view with id prop_recy in the bound source, casts it and stores it in the
 * fragment's propRecycler field; unbind sets that field back to null.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class UTOCarFragment$$ViewBinder<T extends UTOCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.prop_recy, "field 'propRecycler'");
    target.propRecycler = finder.castView(view, R.id.prop_recy, "field 'propRecycler'");
  }

  @Override public void unbind(T target) {
    target.propRecycler = null;
  }
}
