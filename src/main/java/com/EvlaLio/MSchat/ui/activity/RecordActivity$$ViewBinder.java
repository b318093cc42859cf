/*
 * Connects the layout views of a RecordActivity to its fields: bind looks up each required view by
 * resource id, casts it to the field's type and stores it on the target, and unbind sets the same
 * nine fields back to null. The quoted field description passed with each lookup names the field
 * in the failure ButterKnife raises if a view is absent or of the wrong type.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class RecordActivity$$ViewBinder<T extends RecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and then cast, so a missing or mismatched view stops binding at that
   * field and the fields after it stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Ids and field names differ in several pairs, such as myGLSurfaceView to mCameraView,
    // video_back to vide_back and record_topic to topic, so renaming either side means updating
    // both.
    view = finder.findRequiredView(source, R.id.myGLSurfaceView, "field 'mCameraView'");
    target.mCameraView = finder.castView(view, R.id.myGLSurfaceView, "field 'mCameraView'");
    view = finder.findRequiredView(source, R.id.switchCameraBtn, "field 'switchCameraBtn'");
    target.switchCameraBtn = finder.castView(view, R.id.switchCameraBtn, "field 'switchCameraBtn'");
    view = finder.findRequiredView(source, R.id.video_back, "field 'vide_back'");
    target.vide_back = finder.castView(view, R.id.video_back, "field 'vide_back'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
    view = finder.findRequiredView(source, R.id.record_topic, "field 'topic'");
    target.topic = finder.castView(view, R.id.record_topic, "field 'topic'");
    view = finder.findRequiredView(source, R.id.select_topic, "field 'select_topic'");
    target.select_topic = finder.castView(view, R.id.select_topic, "field 'select_topic'");
    view = finder.findRequiredView(source, R.id.record_video_src, "field 'record_video_src'");
    target.record_video_src = finder.castView(view, R.id.record_video_src, "field 'record_video_src'");
    view = finder.findRequiredView(source, R.id.record_video_btn, "field 'record_video_btn'");
    target.record_video_btn = finder.castView(view, R.id.record_video_btn, "field 'record_video_btn'");
    view = finder.findRequiredView(source, R.id.effect_title, "field 'effect_title'");
    target.effect_title = finder.castView(view, R.id.effect_title, "field 'effect_title'");
  }

  /**
   * Clears every field set in bind so the target no longer holds the views; this list must match
   * the fields bound above.
   */
  @Override public void unbind(T target) {
    target.mCameraView = null;
    target.switchCameraBtn = null;
    target.vide_back = null;
    target.activityMain = null;
    target.topic = null;
    target.select_topic = null;
    target.record_video_src = null;
    target.record_video_btn = null;
    target.effect_title = null;
  }
}
