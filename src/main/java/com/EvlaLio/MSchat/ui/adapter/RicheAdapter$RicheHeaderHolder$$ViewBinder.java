/*
 * Ties the header row of the riches leaderboard to its holder for ButterKnife. bind finds each
 * view in source through the Finder, casts it to the field's type and stores it on the target.
 * unbind sets those same fields back to null. RicheHeaderHolder's constructor runs bind through
 * ButterKnife.bind, so the fields are filled before the adapter ever reads them.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

/**
 * T is bound to RicheAdapter.RicheHeaderHolder so that the holder's package-private view fields
 * can be assigned directly.
 */
public class RicheAdapter$RicheHeaderHolder$$ViewBinder<T extends RicheAdapter.RicheHeaderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so the inflated header layout must contain each of these
   * ids. The quoted field text is only the description used in the error raised when a view is
   * missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The three identity image views come first. bindHeaderView later loads a local gif into each
    // of them.
    view = (View) finder.findRequiredView(source, R.id.riche_first_image, "field 'riche_first_image'");
    target.riche_first_image = finder.castView(view, R.id.riche_first_image, "field 'riche_first_image'");
    view = (View) finder.findRequiredView(source, R.id.riche_second_image, "field 'riche_second_image'");
    target.riche_second_image = finder.castView(view, R.id.riche_second_image, "field 'riche_second_image'");
    view = (View) finder.findRequiredView(source, R.id.riche_three_image, "field 'riche_three_image'");
    target.riche_three_image = finder.castView(view, R.id.riche_three_image, "field 'riche_three_image'");
    // Each of the three leader slots (first, second, three) binds the same five views in the same
    // order: the clickable container, avatar, gender icon, name and age.
    view = (View) finder.findRequiredView(source, R.id.riche_first_user, "field 'richeFirstUser'");
    target.richeFirstUser = finder.castView(view, R.id.riche_first_user, "field 'richeFirstUser'");
    view = (View) finder.findRequiredView(source, R.id.riche_first_img, "field 'richeFirstImg'");
    target.richeFirstImg = finder.castView(view, R.id.riche_first_img, "field 'richeFirstImg'");
    view = (View) finder.findRequiredView(source, R.id.riche_first_gender, "field 'richeFirstGender'");
    target.richeFirstGender = finder.castView(view, R.id.riche_first_gender, "field 'richeFirstGender'");
    view = (View) finder.findRequiredView(source, R.id.riche_first_name, "field 'richeFirstName'");
    target.richeFirstName = finder.castView(view, R.id.riche_first_name, "field 'richeFirstName'");
    view = (View) finder.findRequiredView(source, R.id.riche_first_age, "field 'richeFirstAge'");
    target.richeFirstAge = finder.castView(view, R.id.riche_first_age, "field 'richeFirstAge'");
    view = (View) finder.findRequiredView(source, R.id.riche_second_user, "field 'richeSecondUser'");
    target.richeSecondUser = finder.castView(view, R.id.riche_second_user, "field 'richeSecondUser'");
    view = (View) finder.findRequiredView(source, R.id.riche_second_img, "field 'richeSecondImg'");
    target.richeSecondImg = finder.castView(view, R.id.riche_second_img, "field 'richeSecondImg'");
    view = (View) finder.findRequiredView(source, R.id.riche_second_gender, "field 'richeSecondGender'");
    target.richeSecondGender = finder.castView(view, R.id.riche_second_gender, "field 'richeSecondGender'");
    view = (View) finder.findRequiredView(source, R.id.riche_second_name, "field 'richeSecondName'");
    target.richeSecondName = finder.castView(view, R.id.riche_second_name, "field 'richeSecondName'");
    view = (View) finder.findRequiredView(source, R.id.riche_second_age, "field 'richeSecondAge'");
    target.richeSecondAge = finder.castView(view, R.id.riche_second_age, "field 'richeSecondAge'");
    view = (View) finder.findRequiredView(source, R.id.riche_three_user, "field 'richeThreeUser'");
    target.richeThreeUser = finder.castView(view, R.id.riche_three_user, "field 'richeThreeUser'");
    view = (View) finder.findRequiredView(source, R.id.riche_three_img, "field 'richeThreeImg'");
    target.richeThreeImg = finder.castView(view, R.id.riche_three_img, "field 'richeThreeImg'");
    view = (View) finder.findRequiredView(source, R.id.riche_three_gender, "field 'richeThreeGender'");
    target.richeThreeGender = finder.castView(view, R.id.riche_three_gender, "field 'richeThreeGender'");
    view = (View) finder.findRequiredView(source, R.id.riche_three_name, "field 'richeThreeName'");
    target.richeThreeName = finder.castView(view, R.id.riche_three_name, "field 'richeThreeName'");
    view = (View) finder.findRequiredView(source, R.id.riche_three_age, "field 'richeThreeAge'");
    target.richeThreeAge = finder.castView(view, R.id.riche_three_age, "field 'richeThreeAge'");
  }

  /**
   * This clears exactly the eighteen fields that bind set, so the holder keeps no references to
   * the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.riche_first_image = null;
    target.riche_second_image = null;
    target.riche_three_image = null;
    target.richeFirstUser = null;
    target.richeFirstImg = null;
    target.richeFirstGender = null;
    target.richeFirstName = null;
    target.richeFirstAge = null;
    target.richeSecondUser = null;
    target.richeSecondImg = null;
    target.richeSecondGender = null;
    target.richeSecondName = null;
    target.richeSecondAge = null;
    target.richeThreeUser = null;
    target.richeThreeImg = null;
    target.richeThreeGender = null;
    target.richeThreeName = null;
    target.richeThreeAge = null;
  }
}
