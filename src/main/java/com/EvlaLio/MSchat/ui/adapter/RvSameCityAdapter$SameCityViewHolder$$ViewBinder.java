/*
 * Binds the eight views of a SameCityViewHolder from the user row layout by id, and clears them on
 * unbind.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class RvSameCityAdapter$SameCityViewHolder$$ViewBinder<T extends RvSameCityAdapter.SameCityViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by id and then cast to the field's declared type, for example a
   * RoundImageView for userImg and a LinearLayout for userAgeGenderLayout. If an id is missing or
   * a view has the wrong type, the call fails with the quoted field description.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_img, "field 'userImg'");
    target.userImg = finder.castView(view, R.id.user_img, "field 'userImg'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_desc, "field 'userDesc'");
    target.userDesc = finder.castView(view, R.id.user_desc, "field 'userDesc'");
    view = finder.findRequiredView(source, R.id.login_time, "field 'loginTime'");
    target.loginTime = finder.castView(view, R.id.login_time, "field 'loginTime'");
    view = finder.findRequiredView(source, R.id.user_age_gender_layout, "field 'userAgeGenderLayout'");
    target.userAgeGenderLayout = finder.castView(view, R.id.user_age_gender_layout, "field 'userAgeGenderLayout'");
    view = finder.findRequiredView(source, R.id.user_gender, "field 'userGender'");
    target.userGender = finder.castView(view, R.id.user_gender, "field 'userGender'");
    view = finder.findRequiredView(source, R.id.user_age, "field 'userAge'");
    target.userAge = finder.castView(view, R.id.user_age, "field 'userAge'");
    view = finder.findRequiredView(source, R.id.my_level_text, "field 'myLevelText'");
    target.myLevelText = finder.castView(view, R.id.my_level_text, "field 'myLevelText'");
  }

  /**
   * Sets all eight fields to null so the holder no longer refers to views after unbind.
   */
  @Override public void unbind(T target) {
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
