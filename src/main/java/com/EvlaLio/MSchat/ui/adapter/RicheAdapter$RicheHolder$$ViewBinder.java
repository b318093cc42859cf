/*
 * Fills the six view fields of one ordinary leaderboard row from its inflated layout. bind looks
 * up each id as a required view and casts it to the field's type, and unbind nulls the same
 * fields. RicheHolder's constructor calls ButterKnife.bind, so this runs once for every row holder
 * created.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class RicheAdapter$RicheHolder$$ViewBinder<T extends RicheAdapter.RicheHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any of these six ids is missing from the row layout, findRequiredView fails, so the
    // layout and this list must be kept in step.
    view = (View) finder.findRequiredView(source, R.id.user_img, "field 'userImg'");
    target.userImg = finder.castView(view, R.id.user_img, "field 'userImg'");
    view = (View) finder.findRequiredView(source, R.id.rank_text, "field 'rankText'");
    target.rankText = finder.castView(view, R.id.rank_text, "field 'rankText'");
    view = (View) finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = (View) finder.findRequiredView(source, R.id.user_gender, "field 'userGender'");
    target.userGender = finder.castView(view, R.id.user_gender, "field 'userGender'");
    view = (View) finder.findRequiredView(source, R.id.user_age, "field 'userAge'");
    target.userAge = finder.castView(view, R.id.user_age, "field 'userAge'");
    view = (View) finder.findRequiredView(source, R.id.user_identity, "field 'userIdentity'");
    target.userIdentity = finder.castView(view, R.id.user_identity, "field 'userIdentity'");
  }

  @Override public void unbind(T target) {
    target.userImg = null;
    target.rankText = null;
    target.userName = null;
    target.userGender = null;
    target.userAge = null;
    target.userIdentity = null;
  }
}
