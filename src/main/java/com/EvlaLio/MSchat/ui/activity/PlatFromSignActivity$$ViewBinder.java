/*
 * Binds the sign-up screen's twelve view fields to views in the inflated layout, and clears them
 * again. bind looks up each view by resource id through the ButterKnife finder and casts it to the
 * target field's type. unbind sets each of those fields back to null. The activity can use the
 * fields only between bind and unbind.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.view.CircleImageView;

/**
 * Generic over T so the same binder serves PlatFromSignActivity and any subclass of it. The fields
 * are assigned directly, so in the target they must be visible within the package, not private.
 */
public class PlatFromSignActivity$$ViewBinder<T extends PlatFromSignActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines first looks up a required view by id in source, with the quoted text
     * naming the field in the error raised if the view is absent. It then casts the view to the
     * field's declared type. Ids and field names differ, e.g. iv_head_sign_up_activity fills
     * iv_head and edit_invitation fills Invitation_code.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ic_back_btn, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.ic_back_btn, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.title_tv, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.iv_head_sign_up_activity, "field 'iv_head'");
        target.iv_head = finder.castView(view, R.id.iv_head_sign_up_activity, "field 'iv_head'");
        view = finder.findRequiredView(source, R.id.female_btn, "field 'femaleBtn'");
        target.femaleBtn = finder.castView(view, R.id.female_btn, "field 'femaleBtn'");
        view = finder.findRequiredView(source, R.id.male_btn, "field 'maleBtn'");
        target.maleBtn = finder.castView(view, R.id.male_btn, "field 'maleBtn'");
        view = finder.findRequiredView(source, R.id.edit_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.edit_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.birthday_layout, "field 'll_birthday'");
        target.ll_birthday = finder.castView(view, R.id.birthday_layout, "field 'll_birthday'");
        view = finder.findRequiredView(source, R.id.birthday_tv, "field 'tv_birthday'");
        target.tv_birthday = finder.castView(view, R.id.birthday_tv, "field 'tv_birthday'");
        view = finder.findRequiredView(source, R.id.edit_invitation, "field 'Invitation_code'");
        target.Invitation_code = finder.castView(view, R.id.edit_invitation, "field 'Invitation_code'");
        view = finder.findRequiredView(source, R.id.btn_ensure_sign_up_activity, "field 'btn_ensure'");
        target.btn_ensure = finder.castView(view, R.id.btn_ensure_sign_up_activity, "field 'btn_ensure'");
        view = finder.findRequiredView(source, R.id.lin_gender, "field 'linGender'");
        target.linGender = finder.castView(view, R.id.lin_gender, "field 'linGender'");
        view = finder.findRequiredView(source, R.id.tv_non_select, "field 'tvNon'");
        target.tvNon = finder.castView(view, R.id.tv_non_select, "field 'tvNon'");
    }

    /**
     * Nulls exactly the twelve fields that bind assigned, so the activity keeps no references to
     * the layout's views; reading any of them afterwards gives null.
     */
    @Override public void unbind(T target) {
        target.iv_back = null;
        target.tv_title = null;
        target.iv_head = null;
        target.femaleBtn = null;
        target.maleBtn = null;
        target.et_name = null;
        target.ll_birthday = null;
        target.tv_birthday = null;
        target.Invitation_code = null;
        target.btn_ensure = null;
        target.linGender = null;
        target.tvNon = null;
    }
}
