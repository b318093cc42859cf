/*
 * Connects the nine views of a FreeAdapter.FreeViewHolder row to their fields in bind and releases
 * them in unbind. Each view is found by id in the source view and cast to the declared field type,
 * such as RoundImageView for userImg and LinearLayout for userAgeGenderLayout.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class FreeAdapter$FreeViewHolder$$ViewBinder<T extends FreeAdapter.FreeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a missing id throws with the quoted field name, so the
    // item_same_city layout that FreeAdapter inflates must contain all nine ids.
    view = finder.findRequiredView(source, R.id.item_view, "field 'item_view'");
    target.item_view = finder.castView(view, R.id.item_view, "field 'item_view'");
    view = finder.findRequiredView(source, R.id.user_img, "field 'userImg'");
    target.userImg = finder.castView(view, R.id.user_img, "field 'userImg'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_desc, "field 'userDesc'");
    target.userDesc = finder.castView(view, R.id.user_desc, "field 'userDesc'");
    view = finder.findRequiredView(source, R.id.login_time, "field 'loginTime'");
    target.loginTime = finder.castView(view, R.id.login_time, "field 'loginTime'");
    // The age and gender container is bound separately from its gender icon and age text because
    // FreeAdapter swaps the container's background per gender.
    view = finder.findRequiredView(source, R.id.user_age_gender_layout, "field 'userAgeGenderLayout'");
    target.userAgeGenderLayout = finder.castView(view, R.id.user_age_gender_layout, "field 'userAgeGenderLayout'");
    view = finder.findRequiredView(source, R.id.user_gender, "field 'userGender'");
    target.userGender = finder.castView(view, R.id.user_gender, "field 'userGender'");
    view = finder.findRequiredView(source, R.id.user_age, "field 'userAge'");
    target.userAge = finder.castView(view, R.id.user_age, "field 'userAge'");
    view = finder.findRequiredView(source, R.id.my_level_text, "field 'myLevelText'");
    target.myLevelText = finder.castView(view, R.id.my_level_text, "field 'myLevelText'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bind set, in the same order, leaving the holder without view references.
    target.item_view = null;
    target.userImg = null;
    target.userName = null;
    target.userDesc = null;
    target.loginTime = null;
    target.userAgeGenderLayout = null;
    target.userGender = null;
    target.userAge = null;
    target.myLevelText = null;
  }
}
