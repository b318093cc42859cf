/*
 * Binds MeFollowFragment's single RecyclerView to the rl_me_fallow id, failing if it is absent,
 * and nulls it on unbind.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class MeFollowFragment$$ViewBinder<T extends MeFollowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.<View>findRequiredView(source, R.id.rl_me_fallow, "field 'rl_me_fallow'");
    // castView checks that the view it found is a RecyclerView.
    target.rl_me_fallow = finder.<RecyclerView>castView(view, R.id.rl_me_fallow, "field 'rl_me_fallow'");
  }

  @Override
  public void unbind(T target) {
    target.rl_me_fallow = null;
  }
}
