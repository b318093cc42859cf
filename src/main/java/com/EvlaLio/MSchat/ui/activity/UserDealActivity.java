/*
 * Loads the page passed in the url extra into a WebView and appends a language query chosen from
 * BaseApp's language value. The settings enable JavaScript and DOM storage and fit the page to the
 * screen width in a single column.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.utils.LogUtil;

public class UserDealActivity extends BaseActivity {


    WebView userdeal;

    private String language;

    @Override
    protected int getRootView() {
        return R.layout.activity_userdeal;
    }

    @Override
    protected void init() {
        // The language is read once, when the activity initialises.
        language = BaseApp.lan;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        userdeal.getSettings().setDomStorageEnabled(true);
        userdeal.getSettings().setJavaScriptEnabled(true);
        userdeal.getSettings().setSupportZoom(false);
        userdeal.getSettings().setBuiltInZoomControls(false);
        userdeal.getSettings().setUseWideViewPort(true);
        userdeal.getSettings().setLoadWithOverviewMode(true);
        userdeal.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        userdeal.requestFocus();

        // The query is appended with "?", so the url must not already carry one. Example: with
        // language "zh-hant", ".../deal" becomes ".../deal?language=zh". Any other value, such as
        // "fr", gives "?language=en".
        String language_url = url + "?language=";
        if (language.equals("zh-hant") || language.equals("zh")) {
            language_url += "zh";
        } else {
            language_url += "en";
        }
        LogUtil.i("userdeal", language_url);
        userdeal.loadUrl(language_url);
    }

}
