/*
 * Binds the sign-up screen's views into the fields of a SignActivity for Butter Knife, and clears
 * them again. bind looks up each view by its layout id in the source and casts it to the field's
 * declared type. unbind sets the same ten fields back to null, so the views are no longer held
 * once the screen is gone.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class SignActivity$$ViewBinder<T extends SignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This variable is reused for each lookup. findRequiredView fails with the quoted field
    // description when an id is absent from the layout, so every one of these ids must exist in
    // the inflated view.
    View view;
    view = finder.findRequiredView(source, R.id.ic_back_btn, "field 'iv_back'");
    // castView is generic, so the cast target comes from the field's type; a layout widget of
    // another class fails here rather than later in the activity.
    target.iv_back = finder.castView(view, R.id.ic_back_btn, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title_tv, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.choose_country_layout, "field 'chooseCountry'");
    target.chooseCountry = finder.castView(view, R.id.choose_country_layout, "field 'chooseCountry'");
    view = finder.findRequiredView(source, R.id.choose_country_tv, "field 'countryTv'");
    target.countryTv = finder.castView(view, R.id.choose_country_tv, "field 'countryTv'");
    view = finder.findRequiredView(source, R.id.contry_code_tv, "field 'countryCodeTv'");
    target.countryCodeTv = finder.castView(view, R.id.contry_code_tv, "field 'countryCodeTv'");
    view = finder.findRequiredView(source, R.id.et_number_sign_up_activity, "field 'et_number'");
    target.et_number = finder.castView(view, R.id.et_number_sign_up_activity, "field 'et_number'");
    view = finder.findRequiredView(source, R.id.et_verification_sign_up_activity, "field 'et_verification'");
    target.et_verification = finder.castView(view, R.id.et_verification_sign_up_activity, "field 'et_verification'");
    view = finder.findRequiredView(source, R.id.btn_verification_sign_up_activity, "field 'btn_verification'");
    target.btn_verification = finder.castView(view, R.id.btn_verification_sign_up_activity, "field 'btn_verification'");
    view = finder.findRequiredView(source, R.id.btn_next_step_sign_up_activity, "field 'btn_next_step'");
    target.btn_next_step = finder.castView(view, R.id.btn_next_step_sign_up_activity, "field 'btn_next_step'");
    view = finder.findRequiredView(source, R.id.et_password_sign_up_activity, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password_sign_up_activity, "field 'et_password'");
  }

  @Override
  public void unbind(T target) {
    // This nulls exactly the fields that bind assigned, so a field added to bind needs a matching
    // line here.
    target.iv_back = null;
    target.tv_title = null;
    target.chooseCountry = null;
    target.countryTv = null;
    target.countryCodeTv = null;
    target.et_number = null;
    target.et_verification = null;
    target.btn_verification = null;
    target.btn_next_step = null;
    target.et_password = null;
  }
}
