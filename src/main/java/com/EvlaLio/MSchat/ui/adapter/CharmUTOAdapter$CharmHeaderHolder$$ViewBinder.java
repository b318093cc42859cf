/*
 * Looks up each of the eighteen header-row views of a CharmHeaderHolder by resource id in the
 * inflated item view, stores them into the holder's fields, and nulls those same fields again on
 * unbind. The holder's constructor reaches bind through ButterKnife.bind(this, view), with the
 * item view as source. That means the fields are ready for CharmUTOAdapter.bindHeaderView as soon
 * as the holder exists. Each of the three top slots follows one pattern: a badge image, a
 * clickable container, an avatar, a gender icon, a name text and an age text.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.view.CircleImageView;

/**
 * The type bound ties the binder to CharmHeaderHolder or a subclass, so the assignments below
 * compile against that holder's package-private fields.
 */
public class CharmUTOAdapter$CharmHeaderHolder$$ViewBinder<T extends CharmUTOAdapter.CharmHeaderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first requires a view with the given id under source, then casts it to the
   * field's declared type. The quoted string names the field, so a missing view or a wrong type
   * fails with a message pointing at that field. Renaming or retyping a holder field, or removing
   * an id from the header layout, must be matched here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.charm_uto_first_image, "field 'charm_uto_first_image'");
    target.charm_uto_first_image = (ImageView) finder.castView(view, R.id.charm_uto_first_image, "field 'charm_uto_first_image'");
    view = finder.findRequiredView(source, R.id.charm_uto_second_image, "field 'charm_uto_second_image'");
    target.charm_uto_second_image = (ImageView) finder.castView(view, R.id.charm_uto_second_image, "field 'charm_uto_second_image'");
    view = finder.findRequiredView(source, R.id.charm_uto_three_image, "field 'charm_uto_three_image'");
    target.charm_uto_three_image = (ImageView) finder.castView(view, R.id.charm_uto_three_image, "field 'charm_uto_three_image'");
    // The three container views get the click listeners in bindHeaderView, while the avatar,
    // gender, name and age views inside each slot get the data.
    view = finder.findRequiredView(source, R.id.charm_uto_first_user, "field 'charmFirstUser'");
    target.charmFirstUser = (LinearLayout) finder.castView(view, R.id.charm_uto_first_user, "field 'charmFirstUser'");
    view = finder.findRequiredView(source, R.id.charm_uto_first_img, "field 'charmFirstImg'");
    target.charmFirstImg = (CircleImageView) finder.castView(view, R.id.charm_uto_first_img, "field 'charmFirstImg'");
    view = finder.findRequiredView(source, R.id.charm_uto_first_gender, "field 'charmFirstGender'");
    target.charmFirstGender = (ImageView) finder.castView(view, R.id.charm_uto_first_gender, "field 'charmFirstGender'");
    view = finder.findRequiredView(source, R.id.charm_uto_first_name, "field 'charmFirstName'");
    target.charmFirstName = (TextView) finder.castView(view, R.id.charm_uto_first_name, "field 'charmFirstName'");
    view = finder.findRequiredView(source, R.id.charm_uto_first_age, "field 'charmFirstAge'");
    target.charmFirstAge = (TextView) finder.castView(view, R.id.charm_uto_first_age, "field 'charmFirstAge'");
    view = finder.findRequiredView(source, R.id.charm_uto_second_user, "field 'charmSecondUser'");
    target.charmSecondUser = (LinearLayout) finder.castView(view, R.id.charm_uto_second_user, "field 'charmSecondUser'");
    view = finder.findRequiredView(source, R.id.charm_uto_second_img, "field 'charmSecondImg'");
    target.charmSecondImg = (CircleImageView) finder.castView(view, R.id.charm_uto_second_img, "field 'charmSecondImg'");
    view = finder.findRequiredView(source, R.id.charm_uto_second_gender, "field 'charmSecondGender'");
    target.charmSecondGender = (ImageView) finder.castView(view, R.id.charm_uto_second_gender, "field 'charmSecondGender'");
    view = finder.findRequiredView(source, R.id.charm_uto_second_name, "field 'charmSecondName'");
    target.charmSecondName = (TextView) finder.castView(view, R.id.charm_uto_second_name, "field 'charmSecondName'");
    view = finder.findRequiredView(source, R.id.charm_uto_second_age, "field 'charmSecondAge'");
    target.charmSecondAge = (TextView) finder.castView(view, R.id.charm_uto_second_age, "field 'charmSecondAge'");
    view = finder.findRequiredView(source, R.id.charm_uto_three_user, "field 'charmThreeUser'");
    target.charmThreeUser = (LinearLayout) finder.castView(view, R.id.charm_uto_three_user, "field 'charmThreeUser'");
    view = finder.findRequiredView(source, R.id.charm_uto_three_img, "field 'charmThreeImg'");
    target.charmThreeImg = (CircleImageView) finder.castView(view, R.id.charm_uto_three_img, "field 'charmThreeImg'");
    view = finder.findRequiredView(source, R.id.charm_uto_three_gender, "field 'charmThreeGender'");
    target.charmThreeGender = (ImageView) finder.castView(view, R.id.charm_uto_three_gender, "field 'charmThreeGender'");
    view = finder.findRequiredView(source, R.id.charm_uto_three_name, "field 'charmThreeName'");
    target.charmThreeName = (TextView) finder.castView(view, R.id.charm_uto_three_name, "field 'charmThreeName'");
    view = finder.findRequiredView(source, R.id.charm_uto_three_age, "field 'charmThreeAge'");
    target.charmThreeAge = (TextView) finder.castView(view, R.id.charm_uto_three_age, "field 'charmThreeAge'");
  }

  /**
   * Clears every field that bind set, so the holder stops referencing the views; after this, any
   * access to these fields from bindHeaderView would find null.
   */
  @Override public void unbind(T target) {
    target.charm_uto_first_image = null;
    target.charm_uto_second_image = null;
    target.charm_uto_three_image = null;
    target.charmFirstUser = null;
    target.charmFirstImg = null;
    target.charmFirstGender = null;
    target.charmFirstName = null;
    target.charmFirstAge = null;
    target.charmSecondUser = null;
    target.charmSecondImg = null;
    target.charmSecondGender = null;
    target.charmSecondName = null;
    target.charmSecondAge = null;
    target.charmThreeUser = null;
    target.charmThreeImg = null;
    target.charmThreeGender = null;
    target.charmThreeName = null;
    target.charmThreeAge = null;
  }
}
