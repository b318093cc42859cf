/*
 * Fills the six view fields of a SentimentHolder from a rank row layout and sets them back to null
 * on unbind. bind resolves each id under source through the Finder and fails with the quoted field
 * description if the id is missing or the view has another type. The holder's constructor runs it
 * through ButterKnife.bind, so the fields are ready before bindNormalView uses them.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.view.CircleImageView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SentimentAdapter$SentimentHolder$$ViewBinder<T extends SentimentAdapter.SentimentHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar must be a CircleImageView in rank_item; the other views are plain TextView or
    // ImageView.
    view = finder.findRequiredView(source, R.id.user_img, "field 'userImg'");
    target.userImg = (CircleImageView) finder.castView(view, R.id.user_img, "field 'userImg'");
    view = finder.findRequiredView(source, R.id.rank_text, "field 'rankText'");
    target.rankText = (TextView) finder.castView(view, R.id.rank_text, "field 'rankText'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = (TextView) finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_gender, "field 'userGender'");
    target.userGender = (ImageView) finder.castView(view, R.id.user_gender, "field 'userGender'");
    view = finder.findRequiredView(source, R.id.user_age, "field 'userAge'");
    target.userAge = (TextView) finder.castView(view, R.id.user_age, "field 'userAge'");
    view = finder.findRequiredView(source, R.id.user_identity, "field 'userIdentity'");
    target.userIdentity = (ImageView) finder.castView(view, R.id.user_identity, "field 'userIdentity'");
  }

  /**
   * Clears the same six fields that bind set.
   */
  @Override
  public void unbind(T target) {
    target.userImg = null;
    target.rankText = null;
    target.userName = null;
    target.userGender = null;
    target.userAge = null;
    target.userIdentity = null;
  }
}
