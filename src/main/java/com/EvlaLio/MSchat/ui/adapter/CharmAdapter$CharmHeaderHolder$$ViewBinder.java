/*
 * Fills the eighteen view fields of a CharmHeaderHolder from its item view, and clears them again.
 * bind looks up each id through the ButterKnife Finder, which requires the view to exist and casts
 * it to the field's declared type. The quoted field text is the label the Finder reports when a
 * lookup or cast fails. unbind sets every field that bind filled back to null, so the holder stops
 * referring to those views.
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
 * The type bound to CharmAdapter.CharmHeaderHolder lets the same binder serve that holder or any
 * subclass of it, and it fills only the fields declared there.
 */
public class CharmAdapter$CharmHeaderHolder$$ViewBinder<T extends CharmAdapter.CharmHeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is held only long enough to be cast and
    // stored in its field.
    View view;
    // The three rank badge images come first; CharmAdapter.bindHeaderView loads a local animated
    // image into each of them on every bind.
    view = (View) finder.findRequiredView(source, R.id.charm_first_image, "field 'charm_first_image'");
    target.charm_first_image = (ImageView) finder.castView(view, R.id.charm_first_image, "field 'charm_first_image'");
    view = (View) finder.findRequiredView(source, R.id.charm_second_image, "field 'charm_second_image'");
    target.charm_second_image = (ImageView) finder.castView(view, R.id.charm_second_image, "field 'charm_second_image'");
    view = (View) finder.findRequiredView(source, R.id.charm_three_image, "field 'charm_three_image'");
    target.charm_three_image = (ImageView) finder.castView(view, R.id.charm_three_image, "field 'charm_three_image'");
    // The first slot's group is the clickable container, the avatar, the gender icon, the name and
    // the age. The second and third slots below repeat this pattern with their own ids.
    view = (View) finder.findRequiredView(source, R.id.charm_first_user, "field 'charmFirstUser'");
    // The container is cast to LinearLayout because the adapter only sets a click listener on it;
    // a layout that used another view type for this id would fail here.
    target.charmFirstUser = (LinearLayout) finder.castView(view, R.id.charm_first_user, "field 'charmFirstUser'");
    view = (View) finder.findRequiredView(source, R.id.charm_first_img, "field 'charmFirstImg'");
    // The avatar is cast to the app's CircleImageView, so the view with this id in the layout must
    // be of that class.
    target.charmFirstImg = (CircleImageView) finder.castView(view, R.id.charm_first_img, "field 'charmFirstImg'");
    view = (View) finder.findRequiredView(source, R.id.charm_first_gender, "field 'charmFirstGender'");
    target.charmFirstGender = (ImageView) finder.castView(view, R.id.charm_first_gender, "field 'charmFirstGender'");
    view = (View) finder.findRequiredView(source, R.id.charm_first_name, "field 'charmFirstName'");
    target.charmFirstName = (TextView) finder.castView(view, R.id.charm_first_name, "field 'charmFirstName'");
    view = (View) finder.findRequiredView(source, R.id.charm_first_age, "field 'charmFirstAge'");
    target.charmFirstAge = (TextView) finder.castView(view, R.id.charm_first_age, "field 'charmFirstAge'");
    view = (View) finder.findRequiredView(source, R.id.charm_second_user, "field 'charmSecondUser'");
    target.charmSecondUser = (LinearLayout) finder.castView(view, R.id.charm_second_user, "field 'charmSecondUser'");
    view = (View) finder.findRequiredView(source, R.id.charm_second_img, "field 'charmSecondImg'");
    target.charmSecondImg = (CircleImageView) finder.castView(view, R.id.charm_second_img, "field 'charmSecondImg'");
    view = (View) finder.findRequiredView(source, R.id.charm_second_gender, "field 'charmSecondGender'");
    target.charmSecondGender = (ImageView) finder.castView(view, R.id.charm_second_gender, "field 'charmSecondGender'");
    view = (View) finder.findRequiredView(source, R.id.charm_second_name, "field 'charmSecondName'");
    target.charmSecondName = (TextView) finder.castView(view, R.id.charm_second_name, "field 'charmSecondName'");
    view = (View) finder.findRequiredView(source, R.id.charm_second_age, "field 'charmSecondAge'");
    target.charmSecondAge = (TextView) finder.castView(view, R.id.charm_second_age, "field 'charmSecondAge'");
    view = (View) finder.findRequiredView(source, R.id.charm_three_user, "field 'charmThreeUser'");
    target.charmThreeUser = (LinearLayout) finder.castView(view, R.id.charm_three_user, "field 'charmThreeUser'");
    view = (View) finder.findRequiredView(source, R.id.charm_three_img, "field 'charmThreeImg'");
    target.charmThreeImg = (CircleImageView) finder.castView(view, R.id.charm_three_img, "field 'charmThreeImg'");
    view = (View) finder.findRequiredView(source, R.id.charm_three_gender, "field 'charmThreeGender'");
    target.charmThreeGender = (ImageView) finder.castView(view, R.id.charm_three_gender, "field 'charmThreeGender'");
    view = (View) finder.findRequiredView(source, R.id.charm_three_name, "field 'charmThreeName'");
    target.charmThreeName = (TextView) finder.castView(view, R.id.charm_three_name, "field 'charmThreeName'");
    view = (View) finder.findRequiredView(source, R.id.charm_three_age, "field 'charmThreeAge'");
    target.charmThreeAge = (TextView) finder.castView(view, R.id.charm_three_age, "field 'charmThreeAge'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they were bound. A field added to bind has to be
    // cleared here too, or the holder keeps a reference to the old view.
    target.charm_first_image = null;
    target.charm_second_image = null;
    target.charm_three_image = null;
    target.charmFirstUser = null;
    target.charmFirstImg = null;
    target.charmFirstGender = null;
    target.charmFirstName = null;
    target.charmFirstAge = null;
    target.charmSecondUser = null;
    target.charmSecondImg = null;
    target.charmSecondGender = null;
    target.charmSecondName = null;
    target.charmSecondAge = null;
    target.charmThreeUser = null;
    target.charmThreeImg = null;
    target.charmThreeGender = null;
    target.charmThreeName = null;
    target.charmThreeAge = null;
  }
}
