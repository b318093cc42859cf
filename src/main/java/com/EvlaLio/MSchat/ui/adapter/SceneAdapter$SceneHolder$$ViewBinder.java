/*
 * Fills the eight view fields of SceneAdapter.SceneHolder from a scene_item row and clears them
 * again. ButterKnife.bind in the holder's constructor calls bind with the row view as source. Each
 * field is found by its id and then cast to the field's declared type. Because of this, bind must
 * finish before onBindViewHolder reads any field.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.view.CircleImageView;

public class SceneAdapter$SceneHolder$$ViewBinder<T extends SceneAdapter.SceneHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field description, when an id is missing. So every id
    // listed here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.iv_show, "field 'ivShow'");
    target.ivShow = finder.castView(view, R.id.iv_show, "field 'ivShow'");
    view = finder.findRequiredView(source, R.id.iv_head_pic, "field 'ivHeadPic'");
    target.ivHeadPic = finder.castView(view, R.id.iv_head_pic, "field 'ivHeadPic'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    // ivGender is bound to iv_gender_label, not to an id named after the field.
    view = finder.findRequiredView(source, R.id.iv_gender_label, "field 'ivGender'");
    target.ivGender = finder.castView(view, R.id.iv_gender_label, "field 'ivGender'");
    view = finder.findRequiredView(source, R.id.iv_favorite, "field 'ivFavorite'");
    target.ivFavorite = finder.castView(view, R.id.iv_favorite, "field 'ivFavorite'");
    view = finder.findRequiredView(source, R.id.anchor_img, "field 'anchorImg'");
    target.anchorImg = finder.castView(view, R.id.anchor_img, "field 'anchorImg'");
  }

  @Override
  public void unbind(T target) {
    // Setting each field to null drops the holder's references to its views after unbinding.
    target.ivShow = null;
    target.ivHeadPic = null;
    target.tvCity = null;
    target.tvName = null;
    target.tvAge = null;
    target.ivGender = null;
    target.ivFavorite = null;
    target.anchorImg = null;
  }
}
