/*
 * Connects the three RecyclerView fields of DetailsCharmFragment to the views with matching ids in
 * the given source, and clears them again on unbind.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class DetailsCharmFragment$$ViewBinder<T extends DetailsCharmFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup goes through the ButterKnife finder. The finder reports the quoted field name if
    // the id is missing or the view is not a RecyclerView, so the layout must contain all three
    // ids.
    target.userGiftReceiver = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.user_gift_receiver, "field 'userGiftReceiver'"), R.id.user_gift_receiver, "field 'userGiftReceiver'");
    target.userGiftSend = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.user_gift_send, "field 'userGiftSend'"), R.id.user_gift_send, "field 'userGiftSend'");
    target.userDrivier = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.user_drivier, "field 'userDrivier'"), R.id.user_drivier, "field 'userDrivier'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView; the fields are null until
   * the next bind.
   */
  @Override public void unbind(T target) {
    target.userGiftReceiver = null;
    target.userGiftSend = null;
    target.userDrivier = null;
  }
}
