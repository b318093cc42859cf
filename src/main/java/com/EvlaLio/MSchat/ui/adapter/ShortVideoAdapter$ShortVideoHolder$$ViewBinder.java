/*
 * Binds the fifteen views of a short-video row to the holder's fields, and clears them again. bind
 * looks up each view by its resource id in source and casts it to the field's declared type.
 * unbind sets the same fifteen fields back to null, so the holder no longer refers to those views
 * until it is bound again.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class ShortVideoAdapter$ShortVideoHolder$$ViewBinder<T extends ShortVideoAdapter.ShortVideoHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each lookup is required, so the row layout must
        // contain all fifteen ids. findRequiredView fails when an id is absent, and the quoted
        // text names the field in that error.
        View view;
        view = (View) finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
        // castView casts to the field's declared type, here PLVideoView. It fails with the same
        // field description when the view found has another type.
        target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
        view = (View) finder.findRequiredView(source, R.id.user_image, "field 'userImage'");
        target.userImage = finder.castView(view, R.id.user_image, "field 'userImage'");
        view = (View) finder.findRequiredView(source, R.id.like_img, "field 'likeImage'");
        target.likeImage = finder.castView(view, R.id.like_img, "field 'likeImage'");
        view = (View) finder.findRequiredView(source, R.id.like_count_text, "field 'likeCountText'");
        target.likeCountText = finder.castView(view, R.id.like_count_text, "field 'likeCountText'");
        view = (View) finder.findRequiredView(source, R.id.cover_img, "field 'coverImg'");
        target.coverImg = finder.castView(view, R.id.cover_img, "field 'coverImg'");
        view = (View) finder.findRequiredView(source, R.id.short_video_play_img, "field 'playImg'");
        target.playImg = finder.castView(view, R.id.short_video_play_img, "field 'playImg'");
        view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = (View) finder.findRequiredView(source, R.id.iv_follow, "field 'ivFollow'");
        target.ivFollow = finder.castView(view, R.id.iv_follow, "field 'ivFollow'");
        view = (View) finder.findRequiredView(source, R.id.gift_short_video, "field 'giftVideo'");
        target.giftVideo = finder.castView(view, R.id.gift_short_video, "field 'giftVideo'");
        view = (View) finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
        view = (View) finder.findRequiredView(source, R.id.tv_online, "field 'tvOnLine'");
        target.tvOnLine = finder.castView(view, R.id.tv_online, "field 'tvOnLine'");
        view = (View) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
        target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
        view = (View) finder.findRequiredView(source, R.id.iv_chat, "field 'ivChat'");
        target.ivChat = finder.castView(view, R.id.iv_chat, "field 'ivChat'");
        // The last two lookups fill the LinearLayout and the text view whose layout gravity the
        // adapter switches during binding.
        view = (View) finder.findRequiredView(source, R.id.lin_open_video, "field 'linVideo'");
        target.linVideo = finder.castView(view, R.id.lin_open_video, "field 'linVideo'");
        view = (View) finder.findRequiredView(source, R.id.open_video_money, "field 'openMoney'");
        target.openMoney = finder.castView(view, R.id.open_video_money, "field 'openMoney'");
    }

    @Override
    public void unbind(T target) {
        // Clears the references in the same order as bind. The views themselves are not touched.
        target.videoView = null;
        target.userImage = null;
        target.likeImage = null;
        target.likeCountText = null;
        target.coverImg = null;
        target.playImg = null;
        target.progressBar = null;
        target.ivFollow = null;
        target.giftVideo = null;
        target.userName = null;
        target.tvOnLine = null;
        target.tvLocation = null;
        target.ivChat = null;
        target.linVideo = null;
        target.openMoney = null;
    }
}
