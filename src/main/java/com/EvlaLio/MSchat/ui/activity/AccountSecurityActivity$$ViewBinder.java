/*
 * ButterKnife view binder that fills the activity's view fields from its inflated layout and
 * clears them again. bind looks up each id with findRequiredView, which throws if the view is
 * absent. castView then casts the view to the field's declared type. The quoted field name is used
 * only in those error messages. unbind sets the same twelve fields back to null, so the activity
 * no longer holds references to its views.
 */
package com.EvlaLio.MSchat.ui.activity;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

/**
 * Sits in the same package as the activity, so it can write the activity's package-private view
 * fields directly.
 */
public class AccountSecurityActivity$$ViewBinder<T extends AccountSecurityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The back icon and the title come from the shared title-bar ids, not from the account_* ids.
    target.accountBack = finder.castView(finder.findRequiredView(source, R.id.iv_back_title_bar, "field 'accountBack'"), R.id.iv_back_title_bar, "field 'accountBack'");
    target.accountTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title_bar, "field 'accountTitle'"), R.id.tv_title_bar, "field 'accountTitle'");
    target.accountPhoneNum = finder.castView(finder.findRequiredView(source, R.id.account_phone_num, "field 'accountPhoneNum'"), R.id.account_phone_num, "field 'accountPhoneNum'");
    target.accountPhoneText = finder.castView(finder.findRequiredView(source, R.id.account_phone_text, "field 'accountPhoneText'"), R.id.account_phone_text, "field 'accountPhoneText'");
    target.accountPhoneSrc = finder.castView(finder.findRequiredView(source, R.id.account_phone_src, "field 'accountPhoneSrc'"), R.id.account_phone_src, "field 'accountPhoneSrc'");
    target.accountPhonePhonebind = finder.castView(finder.findRequiredView(source, R.id.account_phone_phonebind, "field 'accountPhonePhonebind'"), R.id.account_phone_phonebind, "field 'accountPhonePhonebind'");
    target.accountPhoneBind = finder.castView(finder.findRequiredView(source, R.id.account_phone_bind, "field 'accountPhoneBind'"), R.id.account_phone_bind, "field 'accountPhoneBind'");
    target.accountPhone = finder.castView(finder.findRequiredView(source, R.id.account_phone, "field 'accountPhone'"), R.id.account_phone, "field 'accountPhone'");
    target.accountAlterUsername = finder.castView(finder.findRequiredView(source, R.id.account_alter_username, "field 'accountAlterUsername'"), R.id.account_alter_username, "field 'accountAlterUsername'");
    // Each message string must name the field it assigns, including faceBookBindImg's mixed
    // capitalisation.
    target.faceBookBindImg = finder.castView(finder.findRequiredView(source, R.id.facebook_bind_img, "field 'faceBookBindImg'"), R.id.facebook_bind_img, "field 'faceBookBindImg'");
    target.facebookBindBtn = finder.castView(finder.findRequiredView(source, R.id.facebook_bind_btn, "field 'facebookBindBtn'"), R.id.facebook_bind_btn, "field 'facebookBindBtn'");
    target.accountText = finder.castView(finder.findRequiredView(source, R.id.account_text, "field 'accountText'"), R.id.account_text, "field 'accountText'");
  }

  /**
   * Must null every field that bind assigns. A field added to bind but left out here would keep
   * its view referenced.
   */
  @Override
  public void unbind(T target) {
    target.accountBack = null;
    target.accountTitle = null;
    target.accountPhoneNum = null;
    target.accountPhoneText = null;
    target.accountPhoneSrc = null;
    target.accountPhonePhonebind = null;
    target.accountPhoneBind = null;
    target.accountPhone = null;
    target.accountAlterUsername = null;
    target.faceBookBindImg = null;
    target.facebookBindBtn = null;
    target.accountText = null;
  }
}
