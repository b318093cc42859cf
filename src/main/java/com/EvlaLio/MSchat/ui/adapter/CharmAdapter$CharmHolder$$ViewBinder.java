/*
 * Connects a CharmHolder's six row views, covering avatar, rank text, name, gender icon, age and
 * identity badge, to the ids in its layout. bind requires each view and casts it to the field
 * type, and unbind clears the same six fields.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.view.CircleImageView;

/**
 * CharmAdapter.CharmHolder's constructor triggers this binder through ButterKnife.bind.
 */
public class CharmAdapter$CharmHolder$$ViewBinder<T extends CharmAdapter.CharmHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.user_img, "field 'userImg'");
    target.userImg = (CircleImageView) finder.castView(view, R.id.user_img, "field 'userImg'");
    view = (View) finder.findRequiredView(source, R.id.rank_text, "field 'rankText'");
    target.rankText = (TextView) finder.castView(view, R.id.rank_text, "field 'rankText'");
    view = (View) finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = (TextView) finder.castView(view, R.id.user_name, "field 'userName'");
    view = (View) finder.findRequiredView(source, R.id.user_gender, "field 'userGender'");
    target.userGender = (ImageView) finder.castView(view, R.id.user_gender, "field 'userGender'");
    view = (View) finder.findRequiredView(source, R.id.user_age, "field 'userAge'");
    target.userAge = (TextView) finder.castView(view, R.id.user_age, "field 'userAge'");
    view = (View) finder.findRequiredView(source, R.id.user_identity, "field 'userIdentity'");
    // The identity badge is bound even on rows that hide it, because bindNormalView switches its
    // visibility for each row.
    target.userIdentity = (ImageView) finder.castView(view, R.id.user_identity, "field 'userIdentity'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the row's views; the adapter must not touch them after unbind.
    target.userImg = null;
    target.rankText = null;
    target.userName = null;
    target.userGender = null;
    target.userAge = null;
    target.userIdentity = null;
  }
}
