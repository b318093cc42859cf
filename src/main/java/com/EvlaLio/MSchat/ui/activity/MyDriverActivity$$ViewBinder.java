/*
 * Binds six views of a MyDriverActivity layout to the activity's fields and clears them again.
 * bind looks up each id with findRequiredView, which fails when the view is absent. It then casts
 * the view to the field's declared type. unbind nulls the same six fields, so the activity no
 * longer holds the views.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;

public class MyDriverActivity$$ViewBinder<T extends MyDriverActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field. It is used only in the message of the failure raised
    // when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.buy_drivier, "field 'drivierBuy'");
    target.drivierBuy = (Button) finder.castView(view, R.id.buy_drivier, "field 'drivierBuy'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.my_drivier_recy, "field 'myDrivierRecy'");
    target.myDrivierRecy = (RecyclerView) finder.castView(view, R.id.my_drivier_recy, "field 'myDrivierRecy'");
    view = finder.findRequiredView(source, R.id.no_content, "field 'noContent'");
    target.noContent = (ImageView) finder.castView(view, R.id.no_content, "field 'noContent'");
    view = finder.findRequiredView(source, R.id.buy_drivier_hint, "field 'buy_drivier_hint'");
    target.buy_drivier_hint = (ImageView) finder.castView(view, R.id.buy_drivier_hint, "field 'buy_drivier_hint'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, in the same order.
    target.back = null;
    target.drivierBuy = null;
    target.bgaRefreshLayout = null;
    target.myDrivierRecy = null;
    target.noContent = null;
    target.buy_drivier_hint = null;
  }
}
