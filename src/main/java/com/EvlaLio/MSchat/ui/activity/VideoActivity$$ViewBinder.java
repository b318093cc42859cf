/*
 * Connects VideoActivity to its layout: bind looks up the video view and play icon by id and casts
 * each into its field, and unbind sets both fields back to null.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.pili.pldroid.player.widget.PLVideoView;

public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView expects the id to exist, and the quoted field name is used in the Finder's
    // error text if it does not.
    view = finder.findRequiredView(source, R.id.plvv_activity, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.plvv_activity, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.iv_play_album_item, "field 'iv_play'");
    target.iv_play = finder.castView(view, R.id.iv_play_album_item, "field 'iv_play'");
  }

  @Override public void unbind(T target) {
    target.videoView = null;
    target.iv_play = null;
  }
}
