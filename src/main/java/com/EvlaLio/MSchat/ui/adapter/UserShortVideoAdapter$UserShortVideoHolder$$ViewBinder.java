/*
 * Binds a UserShortVideoHolder's video view, cover image, play icon and progress bar to children
 * of its item layout by id, and sets them back to null on unbind.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.pili.pldroid.player.widget.PLVideoView;

public class UserShortVideoAdapter$UserShortVideoHolder$$ViewBinder<T extends UserShortVideoAdapter.UserShortVideoHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required and cast-checked. ButterKnife.bind therefore throws with the quoted
   * field name if the layout lacks one of these ids or the view has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = (PLVideoView) finder.castView(view, R.id.video_view, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.cover_img, "field 'coverImg'");
    target.coverImg = (AppCompatImageView) finder.castView(view, R.id.cover_img, "field 'coverImg'");
    view = finder.findRequiredView(source, R.id.short_video_play_img, "field 'playImg'");
    target.playImg = (AppCompatImageView) finder.castView(view, R.id.short_video_play_img, "field 'playImg'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * Unbinding only nulls the fields. It does not stop or release the video view.
   */
  @Override public void unbind(T target) {
    target.videoView = null;
    target.coverImg = null;
    target.playImg = null;
    target.progressBar = null;
  }
}
