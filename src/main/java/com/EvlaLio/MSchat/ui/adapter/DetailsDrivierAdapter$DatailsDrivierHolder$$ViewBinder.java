/*
 * Fills the vehicle row holder's four view fields from its row layout, and clears them again.
 * ButterKnife runs bind when the holder's constructor calls ButterKnife.bind, and runs unbind when
 * that binding is released.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class DetailsDrivierAdapter$DatailsDrivierHolder$$ViewBinder<T extends DetailsDrivierAdapter.DatailsDrivierHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field if the id is missing from
    // the row. A layout without any one of these four ids therefore breaks holder creation.
    view = finder.findRequiredView(source, R.id.is_drivier, "field 'isDrivier'");
    // castView gives back the view as the field's declared type, ImageView for this one.
    target.isDrivier = finder.castView(view, R.id.is_drivier, "field 'isDrivier'");
    view = finder.findRequiredView(source, R.id.drivier_img, "field 'drivierImg'");
    target.drivierImg = finder.castView(view, R.id.drivier_img, "field 'drivierImg'");
    view = finder.findRequiredView(source, R.id.drivier_name, "field 'drivierName'");
    target.drivierName = finder.castView(view, R.id.drivier_name, "field 'drivierName'");
    view = finder.findRequiredView(source, R.id.drivier_time, "field 'drivierTime'");
    target.drivierTime = finder.castView(view, R.id.drivier_time, "field 'drivierTime'");
  }

  @Override public void unbind(T target) {
    // Nulling each field drops the holder's references to the row's views after unbinding.
    target.isDrivier = null;
    target.drivierImg = null;
    target.drivierName = null;
    target.drivierTime = null;
  }
}
