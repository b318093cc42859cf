/*
 * Fills the view fields of RvClanPreAdapter.clanPreListHolder from an inflated row and clears them
 * again. bind finds each required view by id in the source view and casts it to the field's
 * declared type. ButterKnife.bind in the holder's constructor runs bind, and unbind reverses it.
 * Compared with the plain member row, this row also carries agree and unagree buttons.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.view.CircleImageView;

public class RvClanPreAdapter$clanPreListHolder$$ViewBinder<T extends RvClanPreAdapter.clanPreListHolder> implements ButterKnife.ViewBinder<T> {
   /**
    * The row layout must contain all ten ids; a missing one makes findRequiredView fail, and the
    * quoted field name appears in that error.
    */
   @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.item_clanlist_avatar, "field 'itemClanlistAvatar'");
      target.itemClanlistAvatar = finder.castView(view, R.id.item_clanlist_avatar, "field 'itemClanlistAvatar'");
      view = finder.findRequiredView(source, R.id.item_clanlist_name, "field 'itemClanlistName'");
      target.itemClanlistName = finder.castView(view, R.id.item_clanlist_name, "field 'itemClanlistName'");
      view = finder.findRequiredView(source, R.id.item_clanlsit_gender, "field 'itemClanlsitGender'");
      target.itemClanlsitGender = finder.castView(view, R.id.item_clanlsit_gender, "field 'itemClanlsitGender'");
      view = finder.findRequiredView(source, R.id.item_clanlsit_age, "field 'itemClanlsitAge'");
      target.itemClanlsitAge = finder.castView(view, R.id.item_clanlsit_age, "field 'itemClanlsitAge'");
      view = finder.findRequiredView(source, R.id.item_clanlist_time, "field 'itemClanlistTime'");
      target.itemClanlistTime = finder.castView(view, R.id.item_clanlist_time, "field 'itemClanlistTime'");
      // Both buttons are RelativeLayouts, so castView succeeds only if the layout declares them
      // with that type or a subclass.
      view = finder.findRequiredView(source, R.id.item_clanlist_bt_unagree, "field 'itemClanlistBtUnagree'");
      target.itemClanlistBtUnagree = finder.castView(view, R.id.item_clanlist_bt_unagree, "field 'itemClanlistBtUnagree'");
      // The field itemCalnAgree is bound to the id item_clanlist_bt_agree; the names differ, so
      // search by id when changing the layout.
      view = finder.findRequiredView(source, R.id.item_clanlist_bt_agree, "field 'itemCalnAgree'");
      target.itemCalnAgree = finder.castView(view, R.id.item_clanlist_bt_agree, "field 'itemCalnAgree'");
      view = finder.findRequiredView(source, R.id.item_clanlist, "field 'itemClanlist'");
      target.itemClanlist = finder.castView(view, R.id.item_clanlist, "field 'itemClanlist'");
      // clanlist_gold is the container and gold_num the text inside it; the adapter shows the
      // container and writes the amount into gold_num.
      view = finder.findRequiredView(source, R.id.clanlist_gold, "field 'clanlist_gold'");
      target.clanlist_gold = finder.castView(view, R.id.clanlist_gold, "field 'clanlist_gold'");
      view = finder.findRequiredView(source, R.id.clanlist_gold_num, "field 'gold_num'");
      target.gold_num = finder.castView(view, R.id.clanlist_gold_num, "field 'gold_num'");
   }

   /**
    * Nulling every field drops the holder's references to the row's views.
    */
   @Override public void unbind(T target) {
      target.itemClanlistAvatar = null;
      target.itemClanlistName = null;
      target.itemClanlsitGender = null;
      target.itemClanlsitAge = null;
      target.itemClanlistTime = null;
      target.itemClanlistBtUnagree = null;
      target.itemCalnAgree = null;
      target.itemClanlist = null;
      target.clanlist_gold = null;
      target.gold_num = null;
   }
}
