/*
 * Connects the six views of RecordPlayActivity's layout to its fields in bind, looking each up by
 * id and casting it to the field type, and clears the same six fields in unbind. A missing or
 * mismatched view stops binding at that field with a failure naming the field.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class RecordPlayActivity$$ViewBinder<T extends RecordPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Ids and field names differ for mPlayerView, uploadPic and videoUpload, so renaming either
    // side means updating both.
    view = finder.findRequiredView(source, R.id.videoGLSurfaceView, "field 'mPlayerView'");
    target.mPlayerView = finder.castView(view, R.id.videoGLSurfaceView, "field 'mPlayerView'");
    view = finder.findRequiredView(source, R.id.glviewFrameLayout, "field 'glviewFrameLayout'");
    target.glviewFrameLayout = finder.castView(view, R.id.glviewFrameLayout, "field 'glviewFrameLayout'");
    view = finder.findRequiredView(source, R.id.upload_pic, "field 'uploadPic'");
    target.uploadPic = finder.castView(view, R.id.upload_pic, "field 'uploadPic'");
    view = finder.findRequiredView(source, R.id.video_upload, "field 'videoUpload'");
    target.videoUpload = finder.castView(view, R.id.video_upload, "field 'videoUpload'");
    view = finder.findRequiredView(source, R.id.upload_back, "field 'upload_back'");
    target.upload_back = finder.castView(view, R.id.upload_back, "field 'upload_back'");
    view = finder.findRequiredView(source, R.id.record_title, "field 'record_title'");
    target.record_title = finder.castView(view, R.id.record_title, "field 'record_title'");
  }

  /**
   * Sets every field bound above to null, in the same order as bind.
   */
  @Override public void unbind(T target) {
    target.mPlayerView = null;
    target.glviewFrameLayout = null;
    target.uploadPic = null;
    target.videoUpload = null;
    target.upload_back = null;
    target.record_title = null;
  }
}
