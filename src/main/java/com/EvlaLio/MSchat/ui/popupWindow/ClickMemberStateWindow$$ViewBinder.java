/*
 * Looks up each view the popup needs in its inflated layout and stores it in the matching
 * package-visible field of ClickMemberStateWindow, then clears those fields again on unbind. bind
 * fills the fields one id at a time in a fixed order, and unbind sets the same fields back to
 * null. The popup calls ButterKnife.bind with its inflated layout before it touches any of these
 * fields, so every click listener and text update in its constructor depends on bind having run
 * first.
 */
package com.EvlaLio.MSchat.ui.popupWindow;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

/**
 * The type parameter lets this binder serve ClickMemberStateWindow and any subclass, because it
 * only writes fields declared in that class.
 */
public class ClickMemberStateWindow$$ViewBinder<T extends com.EvlaLio.MSchat.ui.popupWindow.ClickMemberStateWindow> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated popup layout, and finder searches it. Each pair of lines finds a view
   * by id, then casts it to the field's declared type. findRequiredView throws if the id is
   * missing from the layout, and the quoted field text goes into that error message. A layout that
   * drops any of these ids therefore fails here, at construction, rather than later with a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.send_gift_btn, "field 'sendGiftBtn'");
    target.sendGiftBtn = finder.castView(view, R.id.send_gift_btn, "field 'sendGiftBtn'");
    view = finder.findRequiredView(source, R.id.popu_user_level_tv, "field 'popu_user_level_tv'");
    target.popu_user_level_tv = finder.castView(view, R.id.popu_user_level_tv, "field 'popu_user_level_tv'");
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.cancelBtn, "field 'cancelBtn'");
    view = finder.findRequiredView(source, R.id.ban_mic_img, "field 'banMicImg'");
    target.banMicImg = finder.castView(view, R.id.ban_mic_img, "field 'banMicImg'");
    view = finder.findRequiredView(source, R.id.close_mic_img, "field 'closeMicImg'");
    target.closeMicImg = finder.castView(view, R.id.close_mic_img, "field 'closeMicImg'");
    view = finder.findRequiredView(source, R.id.help_up_mic_text, "field 'help_up_mic_text'");
    target.help_up_mic_text = finder.castView(view, R.id.help_up_mic_text, "field 'help_up_mic_text'");
    view = finder.findRequiredView(source, R.id.ban_speak_img, "field 'banSpeakImg'");
    target.banSpeakImg = finder.castView(view, R.id.ban_speak_img, "field 'banSpeakImg'");
    view = finder.findRequiredView(source, R.id.user_age_gender_layout, "field 'userAgeGenderLayout'");
    target.userAgeGenderLayout = finder.castView(view, R.id.user_age_gender_layout, "field 'userAgeGenderLayout'");
    // The id user_detail feeds the avatar field userImg, and user_gender feeds genderImg. Because
    // id and field names differ, renaming either side means editing both the layout and these
    // lines.
    view = finder.findRequiredView(source, R.id.user_detail, "field 'userImg'");
    target.userImg = finder.castView(view, R.id.user_detail, "field 'userImg'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_gender, "field 'genderImg'");
    target.genderImg = finder.castView(view, R.id.user_gender, "field 'genderImg'");
    view = finder.findRequiredView(source, R.id.user_age, "field 'userAge'");
    target.userAge = finder.castView(view, R.id.user_age, "field 'userAge'");
    view = finder.findRequiredView(source, R.id.user_photo_recy, "field 'photoRecy'");
    target.photoRecy = finder.castView(view, R.id.user_photo_recy, "field 'photoRecy'");
    view = finder.findRequiredView(source, R.id.operation_layout, "field 'operationLayout'");
    target.operationLayout = finder.castView(view, R.id.operation_layout, "field 'operationLayout'");
    view = finder.findRequiredView(source, R.id.ban_speak_btn, "field 'banSpeakBtn'");
    target.banSpeakBtn = finder.castView(view, R.id.ban_speak_btn, "field 'banSpeakBtn'");
    view = finder.findRequiredView(source, R.id.help_up_mic_btn, "field 'help_up_mic_btn'");
    target.help_up_mic_btn = finder.castView(view, R.id.help_up_mic_btn, "field 'help_up_mic_btn'");
    view = finder.findRequiredView(source, R.id.down_mic_listener_btn, "field 'downMicBtn'");
    target.downMicBtn = finder.castView(view, R.id.down_mic_listener_btn, "field 'downMicBtn'");
    view = finder.findRequiredView(source, R.id.close_mic_btn, "field 'closeMicBtn'");
    target.closeMicBtn = finder.castView(view, R.id.close_mic_btn, "field 'closeMicBtn'");
    view = finder.findRequiredView(source, R.id.ban_mic_btn, "field 'banMicBtn'");
    target.banMicBtn = finder.castView(view, R.id.ban_mic_btn, "field 'banMicBtn'");
    view = finder.findRequiredView(source, R.id.out_room_btn, "field 'outRoomBtn'");
    target.outRoomBtn = finder.castView(view, R.id.out_room_btn, "field 'outRoomBtn'");
    view = finder.findRequiredView(source, R.id.down_mic_listener_text, "field 'downMicText'");
    target.downMicText = finder.castView(view, R.id.down_mic_listener_text, "field 'downMicText'");
    view = finder.findRequiredView(source, R.id.ban_speak_text, "field 'banSpeakText'");
    target.banSpeakText = finder.castView(view, R.id.ban_speak_text, "field 'banSpeakText'");
    view = finder.findRequiredView(source, R.id.ban_mic_text, "field 'banMicText'");
    target.banMicText = finder.castView(view, R.id.ban_mic_text, "field 'banMicText'");
    view = finder.findRequiredView(source, R.id.close_mic_text, "field 'closeMicText'");
    target.closeMicText = finder.castView(view, R.id.close_mic_text, "field 'closeMicText'");
  }

  /**
   * Nulls every field that bind set, so the popup no longer holds references to its layout's
   * views. After this, any code reading these fields sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.sendGiftBtn = null;
    target.popu_user_level_tv = null;
    target.cancelBtn = null;
    target.banMicImg = null;
    target.closeMicImg = null;
    target.help_up_mic_text = null;
    target.banSpeakImg = null;
    target.userAgeGenderLayout = null;
    target.userImg = null;
    target.userName = null;
    target.genderImg = null;
    target.userAge = null;
    target.photoRecy = null;
    target.operationLayout = null;
    target.banSpeakBtn = null;
    target.help_up_mic_btn = null;
    target.downMicBtn = null;
    target.closeMicBtn = null;
    target.banMicBtn = null;
    target.outRoomBtn = null;
    target.downMicText = null;
    target.banSpeakText = null;
    target.banMicText = null;
    target.closeMicText = null;
  }
}
