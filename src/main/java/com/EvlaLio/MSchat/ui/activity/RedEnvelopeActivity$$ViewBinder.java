/*
 * Butter Knife view binder for RedEnvelopeActivity. It fills the title text, back icon and web
 * view fields by layout id and casts each view to its field type, and unbind clears all three.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class RedEnvelopeActivity$$ViewBinder<T extends RedEnvelopeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title_bar, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_back_title_bar, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back_title_bar, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.wv_red_envelope, "field 'webView'");
        target.webView = (WebView) finder.castView(view, R.id.wv_red_envelope, "field 'webView'");
    }

    /**
     * Nulls the three fields that bind assigned, releasing the activity's view references.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.ivBack = null;
        target.webView = null;
    }
}
