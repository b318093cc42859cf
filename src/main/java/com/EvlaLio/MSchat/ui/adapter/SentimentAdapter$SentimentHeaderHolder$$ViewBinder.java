/*
 * Copies the eighteen views of the ranking header layout into a SentimentHeaderHolder and clears
 * them again. bind looks up each id under source through the Finder, casts the view to the field's
 * declared type and stores it. unbind sets the same eighteen fields back to null. The holder's
 * constructor triggers bind through ButterKnife.bind, so every field the adapter reads is filled
 * before the header row is first bound. The fields are assigned directly, so the holder fields
 * must stay non-private for these assignments to compile.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.view.CircleImageView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SentimentAdapter$SentimentHeaderHolder$$ViewBinder<T extends SentimentAdapter.SentimentHeaderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first requires the id to exist under source and fails with the quoted field
   * description if the layout lacks it. It then casts the view and fails with the same description
   * if the view is of another type. Any renamed id or changed view class in the layout must be
   * matched here and in the holder.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The three banner images come first; the adapter reloads an animated image into each of them
    // on every header bind.
    view = finder.findRequiredView(source, R.id.sentiment_first_image, "field 'sentiment_first_image'");
    target.sentiment_first_image = (ImageView) finder.castView(view, R.id.sentiment_first_image, "field 'sentiment_first_image'");
    view = finder.findRequiredView(source, R.id.sentiment_second_image, "field 'sentiment_second_image'");
    target.sentiment_second_image = (ImageView) finder.castView(view, R.id.sentiment_second_image, "field 'sentiment_second_image'");
    view = finder.findRequiredView(source, R.id.sentiment_three_image, "field 'sentiment_three_image'");
    target.sentiment_three_image = (ImageView) finder.castView(view, R.id.sentiment_three_image, "field 'sentiment_three_image'");
    // Each rank slot has a clickable container plus avatar, gender icon, name and age views; the
    // first, second and three groups repeat this five-view pattern with their own ids.
    view = finder.findRequiredView(source, R.id.sentiment_first_user, "field 'sentimentFirstUser'");
    target.sentimentFirstUser = (LinearLayout) finder.castView(view, R.id.sentiment_first_user, "field 'sentimentFirstUser'");
    view = finder.findRequiredView(source, R.id.sentiment_first_img, "field 'sentimentFirstImg'");
    // Bound as CircleImageView, so sentiment_first_img in the layout must be that class or a
    // subclass for the cast to succeed.
    target.sentimentFirstImg = (CircleImageView) finder.castView(view, R.id.sentiment_first_img, "field 'sentimentFirstImg'");
    view = finder.findRequiredView(source, R.id.sentiment_first_gender, "field 'sentimentFirstGender'");
    target.sentimentFirstGender = (ImageView) finder.castView(view, R.id.sentiment_first_gender, "field 'sentimentFirstGender'");
    view = finder.findRequiredView(source, R.id.sentiment_first_name, "field 'sentimentFirstName'");
    target.sentimentFirstName = (TextView) finder.castView(view, R.id.sentiment_first_name, "field 'sentimentFirstName'");
    view = finder.findRequiredView(source, R.id.sentiment_first_age, "field 'sentimentFirstAge'");
    target.sentimentFirstAge = (TextView) finder.castView(view, R.id.sentiment_first_age, "field 'sentimentFirstAge'");
    // The second slot mirrors the first; the adapter fills it only when the header list has at
    // least two entries and blanks it otherwise.
    view = finder.findRequiredView(source, R.id.sentiment_second_user, "field 'sentimentSecondUser'");
    target.sentimentSecondUser = (LinearLayout) finder.castView(view, R.id.sentiment_second_user, "field 'sentimentSecondUser'");
    view = finder.findRequiredView(source, R.id.sentiment_second_img, "field 'sentimentSecondImg'");
    target.sentimentSecondImg = (CircleImageView) finder.castView(view, R.id.sentiment_second_img, "field 'sentimentSecondImg'");
    view = finder.findRequiredView(source, R.id.sentiment_second_gender, "field 'sentimentSecondGender'");
    target.sentimentSecondGender = (ImageView) finder.castView(view, R.id.sentiment_second_gender, "field 'sentimentSecondGender'");
    view = finder.findRequiredView(source, R.id.sentiment_second_name, "field 'sentimentSecondName'");
    target.sentimentSecondName = (TextView) finder.castView(view, R.id.sentiment_second_name, "field 'sentimentSecondName'");
    view = finder.findRequiredView(source, R.id.sentiment_second_age, "field 'sentimentSecondAge'");
    target.sentimentSecondAge = (TextView) finder.castView(view, R.id.sentiment_second_age, "field 'sentimentSecondAge'");
    view = finder.findRequiredView(source, R.id.sentiment_three_user, "field 'sentimentThreeUser'");
    target.sentimentThreeUser = (LinearLayout) finder.castView(view, R.id.sentiment_three_user, "field 'sentimentThreeUser'");
    view = finder.findRequiredView(source, R.id.sentiment_three_img, "field 'sentimentThreeImg'");
    target.sentimentThreeImg = (CircleImageView) finder.castView(view, R.id.sentiment_three_img, "field 'sentimentThreeImg'");
    view = finder.findRequiredView(source, R.id.sentiment_three_gender, "field 'sentimentThreeGender'");
    target.sentimentThreeGender = (ImageView) finder.castView(view, R.id.sentiment_three_gender, "field 'sentimentThreeGender'");
    view = finder.findRequiredView(source, R.id.sentiment_three_name, "field 'sentimentThreeName'");
    target.sentimentThreeName = (TextView) finder.castView(view, R.id.sentiment_three_name, "field 'sentimentThreeName'");
    view = finder.findRequiredView(source, R.id.sentiment_three_age, "field 'sentimentThreeAge'");
    target.sentimentThreeAge = (TextView) finder.castView(view, R.id.sentiment_three_age, "field 'sentimentThreeAge'");
  }

  /**
   * Drops every reference taken in bind, in the same field order, so the holder no longer keeps
   * the layout's views reachable; after this call any adapter code reading these fields gets null.
   */
  @Override
  public void unbind(T target) {
    target.sentiment_first_image = null;
    target.sentiment_second_image = null;
    target.sentiment_three_image = null;
    target.sentimentFirstUser = null;
    target.sentimentFirstImg = null;
    target.sentimentFirstGender = null;
    target.sentimentFirstName = null;
    target.sentimentFirstAge = null;
    target.sentimentSecondUser = null;
    target.sentimentSecondImg = null;
    target.sentimentSecondGender = null;
    target.sentimentSecondName = null;
    target.sentimentSecondAge = null;
    target.sentimentThreeUser = null;
    target.sentimentThreeImg = null;
    target.sentimentThreeGender = null;
    target.sentimentThreeName = null;
    target.sentimentThreeAge = null;
  }
}
