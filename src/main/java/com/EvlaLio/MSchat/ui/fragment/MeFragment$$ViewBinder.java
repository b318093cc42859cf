/*
 * Connects MeFragment's view fields to the views of its inflated layout, and later disconnects
 * them. bind looks up each id in source through the Finder, casts the view to the field's declared
 * type and assigns it straight into the fragment. unbind sets the same thirty fields back to null.
 * Both methods write the fragment's fields directly, so those fields must stay non-private and
 * this class must stay in MeFragment's package. Adding or renaming a view field means changing
 * both methods together.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

/**
 * T is bounded by MeFragment so the binder can write every view field it lists, for MeFragment or
 * any subclass of it.
 */
public class MeFragment$$ViewBinder<T extends com.EvlaLio.MSchat.ui.fragment.MeFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The assignments run top to bottom. If one lookup fails, the fields above it are already
        // set and those below it stay untouched.
        target.relTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.rel_title_bar, "field 'relTitleBar'"), R.id.rel_title_bar, "field 'relTitleBar'");
        target.setting_title_bar = finder.castView((View) finder.findRequiredView(source, R.id.iv_topsetting_title_bar, "field 'setting_title_bar'"), R.id.iv_topsetting_title_bar, "field 'setting_title_bar'");
        target.help_title_bar = finder.castView((View) finder.findRequiredView(source, R.id.iv_system_top_help_title_bar, "field 'help_title_bar'"), R.id.iv_system_top_help_title_bar, "field 'help_title_bar'");
        target.tv_title_bar = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_bar, "field 'tv_title_bar'"), R.id.tv_title_bar, "field 'tv_title_bar'");
        target.iv_head = finder.castView((View) finder.findRequiredView(source, R.id.iv_head_me_fragment, "field 'iv_head'"), R.id.iv_head_me_fragment, "field 'iv_head'");
        target.anchorImg = finder.castView((View) finder.findRequiredView(source, R.id.anchor_img, "field 'anchorImg'"), R.id.anchor_img, "field 'anchorImg'");
        target.userAgeGenderLayout = finder.castView((View) finder.findRequiredView(source, R.id.user_age_gender_layout, "field 'userAgeGenderLayout'"), R.id.user_age_gender_layout, "field 'userAgeGenderLayout'");
        target.user_id_textview = finder.castView((View) finder.findRequiredView(source, R.id.user_id_textview, "field 'user_id_textview'"), R.id.user_id_textview, "field 'user_id_textview'");
        target.meAge = finder.castView((View) finder.findRequiredView(source, R.id.me_age, "field 'meAge'"), R.id.me_age, "field 'meAge'");
        target.meGender = finder.castView((View) finder.findRequiredView(source, R.id.me_gender, "field 'meGender'"), R.id.me_gender, "field 'meGender'");
        target.agent_recharge = finder.castView((View) finder.findRequiredView(source, R.id.agent_recharge, "field 'agent_recharge'"), R.id.agent_recharge, "field 'agent_recharge'");
        target.tv_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_name_me_fragment, "field 'tv_name'"), R.id.tv_name_me_fragment, "field 'tv_name'");
        // The id and the field name differ here. The layout id decides which view lands in
        // rlEditProfile, and MeFragment's onClick switches on that same id.
        target.rlEditProfile = finder.castView((View) finder.findRequiredView(source, R.id.edit_person_btn, "field 'rlEditProfile'"), R.id.edit_person_btn, "field 'rlEditProfile'");
        target.rlVip = finder.castView((View) finder.findRequiredView(source, R.id.rl_vip, "field 'rlVip'"), R.id.rl_vip, "field 'rlVip'");
        target.rlChargeStandard = finder.castView((View) finder.findRequiredView(source, R.id.rl_charge_standard, "field 'rlChargeStandard'"), R.id.rl_charge_standard, "field 'rlChargeStandard'");
        target.rlGift = finder.castView((View) finder.findRequiredView(source, R.id.rl_gift, "field 'rlGift'"), R.id.rl_gift, "field 'rlGift'");
        target.rlDrivier = finder.castView((View) finder.findRequiredView(source, R.id.rl_drivier, "field 'rlDrivier'"), R.id.rl_drivier, "field 'rlDrivier'");
        target.rlShare = finder.castView((View) finder.findRequiredView(source, R.id.rl_share, "field 'rlShare'"), R.id.rl_share, "field 'rlShare'");
        target.wallet = finder.castView((View) finder.findRequiredView(source, R.id.me_wallet, "field 'wallet'"), R.id.me_wallet, "field 'wallet'");
        target.videoVerify = finder.castView((View) finder.findRequiredView(source, R.id.rl_videoVerify, "field 'videoVerify'"), R.id.rl_videoVerify, "field 'videoVerify'");
        target.rl_discover = finder.castView((View) finder.findRequiredView(source, R.id.rl_discover, "field 'rl_discover'"), R.id.rl_discover, "field 'rl_discover'");
        target.rl_publish = finder.castView((View) finder.findRequiredView(source, R.id.rl_publish, "field 'rl_publish'"), R.id.rl_publish, "field 'rl_publish'");
        target.rl_level = finder.castView((View) finder.findRequiredView(source, R.id.rl_level, "field 'rl_level'"), R.id.rl_level, "field 'rl_level'");
        target.vip_img = finder.castView((View) finder.findRequiredView(source, R.id.vip_img, "field 'vip_img'"), R.id.vip_img, "field 'vip_img'");
        target.myLevelText = finder.castView((View) finder.findRequiredView(source, R.id.my_level_text, "field 'myLevelText'"), R.id.my_level_text, "field 'myLevelText'");
        target.flanchor = finder.castView((View) finder.findRequiredView(source, R.id.fl_meanchor, "field 'flanchor'"), R.id.fl_meanchor, "field 'flanchor'");
        target.meanchortv = finder.castView((View) finder.findRequiredView(source, R.id.meanchor_guan, "field 'meanchortv'"), R.id.meanchor_guan, "field 'meanchortv'");
        target.meanchorimg = finder.castView((View) finder.findRequiredView(source, R.id.meanchor_tu, "field 'meanchorimg'"), R.id.meanchor_tu, "field 'meanchorimg'");

        // These two are bound last. unbind clears them in the opposite order, which changes
        // nothing because each line stands alone.
        target.rlMeVip = finder.castView((View) finder.findRequiredView(source, R.id.rl_me_vip, "field 'rlMeVip'"), R.id.rl_me_vip, "field 'rlMeVip'");
        target.ivMeJion = finder.castView((View) finder.findRequiredView(source, R.id.iv_jion, "field 'ivMeJion'"), R.id.iv_jion, "field 'ivMeJion'");
    }

    @Override
    public void unbind(T target) {
        target.relTitleBar = null;
        target.setting_title_bar = null;
        target.help_title_bar = null;
        target.tv_title_bar = null;
        target.iv_head = null;
        target.anchorImg = null;
        target.userAgeGenderLayout = null;
        target.user_id_textview = null;
        target.meAge = null;
        target.meGender = null;
        target.agent_recharge = null;
        target.tv_name = null;
        target.rlEditProfile = null;
        target.rlVip = null;
        target.rlChargeStandard = null;
        target.rlGift = null;
        target.rlDrivier = null;
        target.rlShare = null;
        target.wallet = null;
        target.videoVerify = null;
        target.rl_discover = null;
        target.rl_publish = null;
        target.rl_level = null;
        target.vip_img = null;
        target.myLevelText = null;
        target.flanchor = null;
        target.meanchortv = null;
        target.meanchorimg = null;
        target.ivMeJion = null;
        target.rlMeVip = null;
    }
}
