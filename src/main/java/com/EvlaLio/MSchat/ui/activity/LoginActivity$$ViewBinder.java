/*
 * Connects the login screen's layout views to LoginActivity's fields through ButterKnife's Finder,
 * and releases them again on unbind.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each of the ten views by id. findRequiredView fails with the quoted field description
   * when an id is absent from the layout, and castView converts the view to the field's type, so
   * the field types must match the layout's widgets. LoginActivity uses these fields in initTitle,
   * setListener and onClick.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_back_btn, "field 'ivBackBtn'");
    target.ivBackBtn = finder.castView(view, R.id.ic_back_btn, "field 'ivBackBtn'");
    view = finder.findRequiredView(source, R.id.ic_right_btn, "field 'ivRightBtn'");
    target.ivRightBtn = finder.castView(view, R.id.ic_right_btn, "field 'ivRightBtn'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.choose_country_layout, "field 'chooseCountry'");
    target.chooseCountry = finder.castView(view, R.id.choose_country_layout, "field 'chooseCountry'");
    view = finder.findRequiredView(source, R.id.choose_country_tv, "field 'countryTv'");
    target.countryTv = finder.castView(view, R.id.choose_country_tv, "field 'countryTv'");
    // countryCodeTv holds the dialing code that onClick sends as the lac parameter.
    view = finder.findRequiredView(source, R.id.contry_code_tv, "field 'countryCodeTv'");
    target.countryCodeTv = finder.castView(view, R.id.contry_code_tv, "field 'countryCodeTv'");
    view = finder.findRequiredView(source, R.id.et_number_login_activity, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_number_login_activity, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_password_login_activity, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password_login_activity, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.tv_forget_login_activity, "field 'tv_forget_password'");
    target.tv_forget_password = finder.castView(view, R.id.tv_forget_login_activity, "field 'tv_forget_password'");
    view = finder.findRequiredView(source, R.id.btn_login_activity, "field 'btn_login'");
    target.btn_login = finder.castView(view, R.id.btn_login_activity, "field 'btn_login'");
  }

  /**
   * Nulls all ten fields, so the activity must not touch the views after this runs.
   */
  @Override public void unbind(T target) {
    target.ivBackBtn = null;
    target.ivRightBtn = null;
    target.titleTv = null;
    target.chooseCountry = null;
    target.countryTv = null;
    target.countryCodeTv = null;
    target.et_phone = null;
    target.et_password = null;
    target.tv_forget_password = null;
    target.btn_login = null;
  }
}
