/*
 * Connects the album RecyclerView and the seven profile TextViews of DetailsDataFragment to the
 * views with matching ids in the source. On unbind it clears all eight references.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class DetailsDataFragment$$ViewBinder<T extends DetailsDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView reports the quoted field description when the id is absent, and castView
    // does the same when the view is not of the declared type. The layout must therefore provide
    // each of these eight ids with the right view class.
    target.dataAlbum = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.data_album, "field 'dataAlbum'"), R.id.data_album, "field 'dataAlbum'");
    target.userDetailsStature = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_details_stature, "field 'userDetailsStature'"), R.id.user_details_stature, "field 'userDetailsStature'");
    target.userDetailsWeight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_details_weight, "field 'userDetailsWeight'"), R.id.user_details_weight, "field 'userDetailsWeight'");
    target.userDetailsWork = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_details_work, "field 'userDetailsWork'"), R.id.user_details_work, "field 'userDetailsWork'");
    target.likedDataWay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.liked_data_way, "field 'likedDataWay'"), R.id.liked_data_way, "field 'likedDataWay'");
    target.likeAdvantageField = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.like_advantage_field, "field 'likeAdvantageField'"), R.id.like_advantage_field, "field 'likeAdvantageField'");
    target.advantageField = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.advantage_field, "field 'advantageField'"), R.id.advantage_field, "field 'advantageField'");
    target.interests = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.interests, "field 'interests'"), R.id.interests, "field 'interests'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView. After this, any use of
   * these fields before the next bind throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.dataAlbum = null;
    target.userDetailsStature = null;
    target.userDetailsWeight = null;
    target.userDetailsWork = null;
    target.likedDataWay = null;
    target.likeAdvantageField = null;
    target.advantageField = null;
    target.interests = null;
  }
}
