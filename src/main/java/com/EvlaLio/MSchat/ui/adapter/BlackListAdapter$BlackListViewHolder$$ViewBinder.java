/*
 * Binds the avatar, name, gender icon, age and signature views of a blacklist row onto the
 * adapter's nested BlackListViewHolder, and nulls them again in unbind. The adapter builds a
 * holder with these views once per inflated row and then reuses it through the row's tag.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.view.CircleImageView;

public class BlackListAdapter$BlackListViewHolder$$ViewBinder<T extends com.EvlaLio.MSchat.ui.adapter.BlackListAdapter.BlackListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup throws if the row layout lacks the id, and the quoted text names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.blacklist_item_avatar, "field 'blacklistItemAvatar'");
        // The avatar is cast to the app's CircleImageView, so the layout must declare that view
        // type under this id.
        target.blacklistItemAvatar = (CircleImageView) finder.castView(view, R.id.blacklist_item_avatar, "field 'blacklistItemAvatar'");
        view = finder.findRequiredView(source, R.id.blacklist_item_name, "field 'blacklistItemName'");
        target.blacklistItemName = (TextView) finder.castView(view, R.id.blacklist_item_name, "field 'blacklistItemName'");
        view = finder.findRequiredView(source, R.id.blacklist_item_gender, "field 'blacklistItemGender'");
        // The gender view is an ImageView because the adapter sets a drawable on it, not text.
        target.blacklistItemGender = (ImageView) finder.castView(view, R.id.blacklist_item_gender, "field 'blacklistItemGender'");
        view = finder.findRequiredView(source, R.id.blacklist_item_age, "field 'blacklistItemAge'");
        target.blacklistItemAge = (TextView) finder.castView(view, R.id.blacklist_item_age, "field 'blacklistItemAge'");
        view = finder.findRequiredView(source, R.id.blacklist_item_signature, "field 'blacklistItemSignature'");
        target.blacklistItemSignature = (TextView) finder.castView(view, R.id.blacklist_item_signature, "field 'blacklistItemSignature'");
    }

    @Override
    public void unbind(T target) {
        // Nulling all five fields lets the row views be released while the holder object remains.
        target.blacklistItemAvatar = null;
        target.blacklistItemName = null;
        target.blacklistItemGender = null;
        target.blacklistItemAge = null;
        target.blacklistItemSignature = null;
    }
}
