/*
 * Wires InviteActivity's view fields to its layout. bind looks up each of the four views by id and
 * casts it into the matching field of the target. unbind sets those fields back to null, so the
 * target no longer holds the views.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class InviteActivity$$ViewBinder<T extends com.EvlaLio.MSchat.ui.activity.InviteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a missing view fails binding with the quoted field name in
        // the message. findRequiredView and castView are used in pairs, one pair per field.
        view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title_bar, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_share_title_bar, "field 'ivShare'");
        target.ivShare = (ImageView) finder.castView(view, R.id.iv_share_title_bar, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.iv_back_title_bar, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back_title_bar, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.wv_banner, "field 'webView'");
        target.webView = (WebView) finder.castView(view, R.id.wv_banner, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.ivShare = null;
        target.ivBack = null;
        target.webView = null;
    }
}
