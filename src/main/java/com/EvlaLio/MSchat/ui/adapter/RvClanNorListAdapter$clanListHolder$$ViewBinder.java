/*
 * Fills the view fields of RvClanNorListAdapter.clanListHolder from an inflated clan member row
 * and clears them again. bind looks up each required view by id in the source view and casts it to
 * the field's declared type. ButterKnife.bind in the holder's constructor runs bind, and unbind
 * undoes it.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.view.CircleImageView;

public class RvClanNorListAdapter$clanListHolder$$ViewBinder<T extends RvClanNorListAdapter.clanListHolder> implements ButterKnife.ViewBinder<T> {
   /**
    * Any id missing from the layout makes findRequiredView fail, so the row layout must contain
    * all eight ids; the quoted string names the field in that error.
    */
   @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.item_clanlist_avatar, "field 'itemClanlistAvatar'");
      target.itemClanlistAvatar = finder.castView(view, R.id.item_clanlist_avatar, "field 'itemClanlistAvatar'");
      view = finder.findRequiredView(source, R.id.item_clanlist_name, "field 'itemClanlistName'");
      target.itemClanlistName = finder.castView(view, R.id.item_clanlist_name, "field 'itemClanlistName'");
      // clanlistGold and clanlist_gold_num are separate views, the gold container and the text
      // inside it, which the adapter shows or hides together.
      view = finder.findRequiredView(source, R.id.clanlist_gold, "field 'clanlistGold'");
      target.clanlistGold = finder.castView(view, R.id.clanlist_gold, "field 'clanlistGold'");
      view = finder.findRequiredView(source, R.id.item_clanlsit_gender, "field 'itemClanlsitGender'");
      target.itemClanlsitGender = finder.castView(view, R.id.item_clanlsit_gender, "field 'itemClanlsitGender'");
      view = finder.findRequiredView(source, R.id.item_clanlsit_age, "field 'itemClanlsitAge'");
      target.itemClanlsitAge = finder.castView(view, R.id.item_clanlsit_age, "field 'itemClanlsitAge'");
      view = finder.findRequiredView(source, R.id.item_clanlist_time, "field 'itemClanlistTime'");
      target.itemClanlistTime = finder.castView(view, R.id.item_clanlist_time, "field 'itemClanlistTime'");
      view = finder.findRequiredView(source, R.id.item_clanlist, "field 'itemClanlist'");
      target.itemClanlist = finder.castView(view, R.id.item_clanlist, "field 'itemClanlist'");
      // The field is bound to the id clanlist_gold_num; castView fails if that view is not a
      // TextView.
      view = finder.findRequiredView(source, R.id.clanlist_gold_num, "field 'clanlist_gold_num'");
      target.clanlist_gold_num = finder.castView(view, R.id.clanlist_gold_num, "field 'clanlist_gold_num'");
   }

   /**
    * Nulling every field drops the holder's references to the views so they are no longer
    * reachable through it.
    */
   @Override public void unbind(T target) {
      target.itemClanlistAvatar = null;
      target.itemClanlistName = null;
      target.clanlistGold = null;
      target.itemClanlsitGender = null;
      target.itemClanlsitAge = null;
      target.itemClanlistTime = null;
      target.itemClanlist = null;
      target.clanlist_gold_num = null;
   }
}
