/*
 * Binds TestActivity's four view fields from a layout source and clears them again. bind looks up
 * each id as a required view, casts it to the field's declared type and assigns it. unbind nulls
 * the same fields so the activity stops holding the views.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.test_image, "field 'testImage'");
    target.testImage = finder.castView(view, R.id.test_image, "field 'testImage'");
    view = finder.findRequiredView(source, R.id.test_bt, "field 'testBt'");
    target.testBt = finder.castView(view, R.id.test_bt, "field 'testBt'");
    view = finder.findRequiredView(source, R.id.test_tx, "field 'testTx'");
    target.testTx = finder.castView(view, R.id.test_tx, "field 'testTx'");
    view = finder.findRequiredView(source, R.id.test_bt2, "field 'test_bt2'");
    target.test_bt2 = finder.castView(view, R.id.test_bt2, "field 'test_bt2'");
  }

  /**
   * Must null exactly the fields bind assigned, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.testImage = null;
    target.testBt = null;
    target.testTx = null;
    target.test_bt2 = null;
  }
}
