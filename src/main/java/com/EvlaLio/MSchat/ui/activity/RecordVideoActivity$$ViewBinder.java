/*
 * Butter Knife view binder for RecordVideoActivity: it copies views from an inflated layout into
 * the activity's package-visible fields, and later clears them. Each field is filled by looking up
 * its layout id and then casting the found view to the field's declared type. bind must run after
 * the activity's layout exists, and unbind releases every reference that bind set.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.view.CustomProgress;

import org.wysaid.view.CameraRecordGLSurfaceView;

public class RecordVideoActivity$$ViewBinder<T extends RecordVideoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills all seven fields in a fixed order. Each text argument names the target field, so a
     * missing or wrongly typed view is reported against that field. For example, if
     * new_custom_progress is absent, the error names recordVideoView.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView rejects a missing id instead of returning null. After bind, none of
        // these fields is null.
        view = finder.findRequiredView(source, R.id.new_myGLSurfaceView, "field 'mCameraView'");
        target.mCameraView = (CameraRecordGLSurfaceView) finder.castView(view, R.id.new_myGLSurfaceView, "field 'mCameraView'");
        view = finder.findRequiredView(source, R.id.new_video_back, "field 'vide0_back'");
        target.vide0_back = (ImageView) finder.castView(view, R.id.new_video_back, "field 'vide0_back'");
        view = finder.findRequiredView(source, R.id.new_record_video_src, "field 'record_video_src'");
        target.record_video_src = (ImageView) finder.castView(view, R.id.new_record_video_src, "field 'record_video_src'");
        view = finder.findRequiredView(source, R.id.new_custom_progress, "field 'recordVideoView'");
        target.recordVideoView = (CustomProgress) finder.castView(view, R.id.new_custom_progress, "field 'recordVideoView'");
        view = finder.findRequiredView(source, R.id.new_record_video_btn, "field 'record_video_btn'");
        target.record_video_btn = (RelativeLayout) finder.castView(view, R.id.new_record_video_btn, "field 'record_video_btn'");
        view = finder.findRequiredView(source, R.id.effect_title, "field 'effect_title'");
        target.effect_title = (TextView) finder.castView(view, R.id.effect_title, "field 'effect_title'");
        view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
        target.activityMain = (RelativeLayout) finder.castView(view, R.id.activity_main, "field 'activityMain'");
    }

    /**
     * Nulls exactly the fields that bind set, so the target no longer holds its views after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mCameraView = null;
        target.vide0_back = null;
        target.record_video_src = null;
        target.recordVideoView = null;
        target.record_video_btn = null;
        target.effect_title = null;
        target.activityMain = null;
    }
}
