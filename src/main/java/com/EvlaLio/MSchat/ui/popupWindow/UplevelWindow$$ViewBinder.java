/*
 * ButterKnife binder that fills UplevelWindow's five view fields from the activity's content by
 * resource id and clears them on unbind. The activity relies on it through ButterKnife.bind(this),
 * which runs after setContentView.
 */
package com.EvlaLio.MSchat.ui.popupWindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public  class UplevelWindow$$ViewBinder<T extends UplevelWindow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required: a missing id fails binding, and castView checks the view's type
        // against the field's type.
        target.signInImg=(ImageView) finder.castView((View) finder.findRequiredView(source, R.id.sign_in_img, "field 'signInImg'"), R.id.sign_in_img, "field 'signInImg'");
        target.currLevelText=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.curr_level_text, "field 'currLevelText'"), R.id.curr_level_text, "field 'currLevelText'");
        target.upLevelSuccessTips=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.up_level_success_tips, "field 'upLevelSuccessTips'"), R.id.up_level_success_tips, "field 'upLevelSuccessTips'");
        target.sureBtn=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.sure_btn, "field 'sureBtn'"), R.id.sure_btn, "field 'sureBtn'");
        target.dialogCancel=(ImageView) finder.castView((View) finder.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel'"), R.id.dialog_cancel, "field 'dialogCancel'");
    }

    @Override
    public void unbind(T target) {
        // Once cleared, the click listeners set in onStart would fail if onStart ran again without
        // binding again.
        target.signInImg=null;
        target.currLevelText=null;
        target.upLevelSuccessTips=null;
        target.sureBtn=null;
        target.dialogCancel=null;
    }
}
