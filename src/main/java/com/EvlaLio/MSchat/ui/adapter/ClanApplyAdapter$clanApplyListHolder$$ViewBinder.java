/*
 * Looks up the seven views of one clan-application row by id, casts each one to the type of its
 * holder field and stores it. On unbind it sets every field back to null.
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

public class ClanApplyAdapter$clanApplyListHolder$$ViewBinder<T extends ClanApplyAdapter.clanApplyListHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with the quoted field name when the inflated layout has no view
   * with that id. Renaming an id in the layout therefore has to be matched here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_clanapply_avatar, "field 'itemClanapplyAvatar'");
    target.itemClanapplyAvatar = finder.castView(view, R.id.item_clanapply_avatar, "field 'itemClanapplyAvatar'");
    view = finder.findRequiredView(source, R.id.item_clanapply_name, "field 'itemClanapplyName'");
    target.itemClanapplyName = finder.castView(view, R.id.item_clanapply_name, "field 'itemClanapplyName'");
    view = finder.findRequiredView(source, R.id.item_clanapply_gender, "field 'itemClanapplyGender'");
    target.itemClanapplyGender = finder.castView(view, R.id.item_clanapply_gender, "field 'itemClanapplyGender'");
    view = finder.findRequiredView(source, R.id.item_clanapply_age, "field 'itemClanapplyAge'");
    target.itemClanapplyAge = finder.castView(view, R.id.item_clanapply_age, "field 'itemClanapplyAge'");
    // The agree and decline targets are cast to RelativeLayout, so the layout must use that type,
    // or a subclass of it, for these ids or castView fails.
    view = finder.findRequiredView(source, R.id.item_clanapply_bt_agree, "field 'itemClanapplyBtAgree'");
    target.itemClanapplyBtAgree = finder.castView(view, R.id.item_clanapply_bt_agree, "field 'itemClanapplyBtAgree'");
    view = finder.findRequiredView(source, R.id.item_clanapply_bt_unagree, "field 'itemClanapplyBtUnagree'");
    target.itemClanapplyBtUnagree = finder.castView(view, R.id.item_clanapply_bt_unagree, "field 'itemClanapplyBtUnagree'");
    view = finder.findRequiredView(source, R.id.item_clanapply, "field 'itemClanapply'");
    target.itemClanapply = finder.castView(view, R.id.item_clanapply, "field 'itemClanapply'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views once binding is undone.
   */
  @Override public void unbind(T target) {
    target.itemClanapplyAvatar = null;
    target.itemClanapplyName = null;
    target.itemClanapplyGender = null;
    target.itemClanapplyAge = null;
    target.itemClanapplyBtAgree = null;
    target.itemClanapplyBtUnagree = null;
    target.itemClanapply = null;
  }
}
