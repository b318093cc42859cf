/*
 * Fills the view fields of the ranking header holder from its inflated layout, and empties them
 * again. bind looks up each id on source through the finder, casts the view to the field's widget
 * type and stores it on the target. It covers the three frame images, plus a container, avatar,
 * gender icon, name and age for each of the three top slots. unbind sets the same eighteen fields
 * back to null. The holder constructor reaches bind through ButterKnife.bind(this, view), so these
 * fields are filled before the adapter reads them.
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
 * The type bound ties this binder to RicheHeaderHolder, whose fields are package-private, so this
 * class in the same package can assign them directly.
 */
public class RicheUTOAdapter$RicheHeaderHolder$$ViewBinder<T extends RicheUTOAdapter.RicheHeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable serves every lookup; each found view is cast and stored before the next
    // lookup overwrites it.
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, so a
    // renamed id in the header layout shows up when the holder is created rather than as a null
    // field later.
    view = (View) finder.findRequiredView(source, R.id.riche_uto_first_image, "field 'riche_uto_first_image'");
    // castView checks the found view against the target widget type and reports the same
    // description on a mismatch.
    target.riche_uto_first_image = (ImageView) finder.castView(view, R.id.riche_uto_first_image, "field 'riche_uto_first_image'");
    view = (View) finder.findRequiredView(source, R.id.riche_uto_second_image, "field 'riche_uto_second_image'");
    target.riche_uto_second_image = (ImageView) finder.castView(view, R.id.riche_uto_second_image, "field 'riche_uto_second_image'");
    view = (View) finder.findRequiredView(source, R.id.riche_uto_three_image, "field 'riche_uto_three_image'");
    target.riche_uto_three_image = (ImageView) finder.castView(view, R.id.riche_uto_three_image, "field 'riche_uto_three_image'");
    // The slot container is the view the adapter attaches the click listener to, so the whole
    // block of a top user reacts to a tap.
    view = (View) finder.findRequiredView(source, R.id.riche_uto_first_user, "field 'richeFirstUser'");
    target.richeFirstUser = (LinearLayout) finder.castView(view, R.id.riche_uto_first_user, "field 'richeFirstUser'");
    view = (View) finder.findRequiredView(source, R.id.riche_uto_first_img, "field 'richeFirstImg'");
    // The avatar field is a CircleImageView; if the layout declares this id with another view
    // type, the cast fails.
    target.richeFirstImg = (CircleImageView) finder.castView(view, R.id.riche_uto_first_img, "field 'richeFirstImg'");
    view = (View) finder.findRequiredView(source, R.id.riche_uto_first_gender, "field 'richeFirstGender'");
    target.richeFirstGender = (ImageView) finder.castView(view, R.id.riche_uto_first_gender, "field 'richeFirstGender'");
    view = (View) finder.findRequiredView(source, R.id.riche_uto_first_name, "field 'richeFirstName'");
    target.richeFirstName = (TextView) finder.castView(view, R.id.riche_uto_first_name, "field 'richeFirstName'");
    view = (View) finder.findRequiredView(source, R.id.riche_uto_first_age, "field 'richeFirstAge'");
    target.richeFirstAge = (TextView) finder.castView(view, R.id.riche_uto_first_age, "field 'richeFirstAge'");
    view = (View) finder.findRequiredView(source, R.id.riche_uto_second_user, "field 'richeSecondUser'");
    target.richeSecondUser = (LinearLayout) finder.castView(view, R.id.riche_uto_second_user, "field 'richeSecondUser'");
    view = (View) finder.findRequiredView(source, R.id.riche_uto_second_img, "field 'richeSecondImg'");
    target.richeSecondImg = (CircleImageView) finder.castView(view, R.id.riche_uto_second_img, "field 'richeSecondImg'");
    view = (View) finder.findRequiredView(source, R.id.riche_uto_second_gender, "field 'richeSecondGender'");
    target.richeSecondGender = (ImageView) finder.castView(view, R.id.riche_uto_second_gender, "field 'richeSecondGender'");
    view = (View) finder.findRequiredView(source, R.id.riche_uto_second_name, "field 'richeSecondName'");
    target.richeSecondName = (TextView) finder.castView(view, R.id.riche_uto_second_name, "field 'richeSecondName'");
    view = (View) finder.findRequiredView(source, R.id.riche_uto_second_age, "field 'richeSecondAge'");
    target.richeSecondAge = (TextView) finder.castView(view, R.id.riche_uto_second_age, "field 'richeSecondAge'");
    view = (View) finder.findRequiredView(source, R.id.riche_uto_three_user, "field 'richeThreeUser'");
    target.richeThreeUser = (LinearLayout) finder.castView(view, R.id.riche_uto_three_user, "field 'richeThreeUser'");
    view = (View) finder.findRequiredView(source, R.id.riche_uto_three_img, "field 'richeThreeImg'");
    target.richeThreeImg = (CircleImageView) finder.castView(view, R.id.riche_uto_three_img, "field 'richeThreeImg'");
    view = (View) finder.findRequiredView(source, R.id.riche_uto_three_gender, "field 'richeThreeGender'");
    target.richeThreeGender = (ImageView) finder.castView(view, R.id.riche_uto_three_gender, "field 'richeThreeGender'");
    view = (View) finder.findRequiredView(source, R.id.riche_uto_three_name, "field 'richeThreeName'");
    target.richeThreeName = (TextView) finder.castView(view, R.id.riche_uto_three_name, "field 'richeThreeName'");
    view = (View) finder.findRequiredView(source, R.id.riche_uto_three_age, "field 'richeThreeAge'");
    target.richeThreeAge = (TextView) finder.castView(view, R.id.riche_uto_three_age, "field 'richeThreeAge'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped here; listeners and images already set on the views
    // are left as they are.
    target.riche_uto_first_image = null;
    target.riche_uto_second_image = null;
    target.riche_uto_three_image = null;
    target.richeFirstUser = null;
    target.richeFirstImg = null;
    target.richeFirstGender = null;
    target.richeFirstName = null;
    target.richeFirstAge = null;
    target.richeSecondUser = null;
    target.richeSecondImg = null;
    target.richeSecondGender = null;
    target.richeSecondName = null;
    target.richeSecondAge = null;
    target.richeThreeUser = null;
    target.richeThreeImg = null;
    target.richeThreeGender = null;
    target.richeThreeName = null;
    target.richeThreeAge = null;
  }
}
