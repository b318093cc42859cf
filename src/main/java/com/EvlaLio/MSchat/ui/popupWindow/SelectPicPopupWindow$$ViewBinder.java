/*
 * ButterKnife binder that assigns SelectPicPopupWindow's package-private view fields from its
 * inflated layout by resource id and clears them on unbind. The popup's constructor depends on it
 * through ButterKnife.bind(this, mMenuView). It binds seven TextView buttons and five plain View
 * fields.
 */
package com.EvlaLio.MSchat.ui.popupWindow;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class SelectPicPopupWindow$$ViewBinder<T extends  SelectPicPopupWindow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails, using the quoted field description in its error, if the id is
        // missing from the layout, and castView checks that the view can be cast to TextView.
        target.takePhotoBtn=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.takePhotoBtn, "field 'takePhotoBtn'"), R.id.takePhotoBtn, "field 'takePhotoBtn'");
        target.pickPhotoBtn=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.pickPhotoBtn, "field 'pickPhotoBtn'"), R.id.pickPhotoBtn, "field 'pickPhotoBtn'");
        target.pickVideoBtn=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.pickVideoBtn, "field 'pickVideoBtn'"), R.id.pickVideoBtn, "field 'pickVideoBtn'");
        target.cancelBtn=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn'"), R.id.cancelBtn, "field 'cancelBtn'");
        target.lookBtn=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.lookBtn, "field 'lookBtn'"), R.id.lookBtn, "field 'lookBtn'");
        // The field name and the id differ here: avatar_update is bound to avatar_update_btn.
        target.avatar_update=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.avatar_update_btn, "field 'avatar_update'"), R.id.avatar_update_btn, "field 'avatar_update'");
        target.deleteBtn=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn'"), R.id.deleteBtn, "field 'deleteBtn'");
        // These five fields are typed as plain View, so no cast check is needed.
        target.avatar_update_view=(View) finder.findRequiredView(source, R.id.avatar_update_btn_view, "field 'avatar_update_view'");
        target.lookView=(View) finder.findRequiredView(source, R.id.lookView, "field 'lookView'");
        target.takePhotoView=(View) finder.findRequiredView(source, R.id.takePhotoView, "field 'takePhotoView'");
        target.pickPhotoView=(View) finder.findRequiredView(source, R.id.pickPhotoView, "field 'pickPhotoView'");
        target.pickVideoView=(View) finder.findRequiredView(source, R.id.pickVideoView, "field 'pickVideoView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind every field is null, so the popup's visibility setters would fail if called
        // afterwards.
        target.takePhotoBtn=null;
        target.pickPhotoBtn=null;
        target.pickVideoBtn=null;
        target.cancelBtn=null;
        target.lookBtn=null;
        target.avatar_update=null;
        target.deleteBtn=null;
        target.avatar_update_view=null;
        target.lookView=null;
        target.takePhotoView=null;
        target.pickPhotoView=null;
        target.pickVideoView=null;
    }
}
