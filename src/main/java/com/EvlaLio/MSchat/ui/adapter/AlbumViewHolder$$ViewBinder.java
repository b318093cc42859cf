/*
 * Binds the three child views of an album list item onto an AlbumViewHolder's package-visible
 * fields, and clears them again in unbind. ButterKnife finds this binder for the holder when the
 * holder's constructor calls ButterKnife.bind.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class AlbumViewHolder$$ViewBinder<T extends com.EvlaLio.MSchat.ui.adapter.AlbumViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is missing under source,
        // and the quoted field description names the field in that error.
        view = finder.findRequiredView(source, R.id.niv_album_item, "field 'photoImage'");
        // castView fails with a described error if the view found is not an ImageView.
        target.photoImage = (ImageView) finder.castView(view, R.id.niv_album_item, "field 'photoImage'");
        view = finder.findRequiredView(source, R.id.rl_upload_photo, "field 'uploadPhoto'");
        target.uploadPhoto = (RelativeLayout) finder.castView(view, R.id.rl_upload_photo, "field 'uploadPhoto'");
        view = finder.findRequiredView(source, R.id.iv_play_album, "field 'playToken'");
        target.playToken = (ImageView) finder.castView(view, R.id.iv_play_album, "field 'playToken'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the holder from keeping the item's views reachable after
        // unbinding.
        target.photoImage = null;
        target.uploadPhoto = null;
        target.playToken = null;
    }
}
