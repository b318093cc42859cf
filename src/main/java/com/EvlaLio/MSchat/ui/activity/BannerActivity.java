/*
 * Web page screen. It loads the "url" extra into a WebView with JavaScript and DOM storage on, and
 * shows the "title" extra until the page reports its own title. The user can share through
 * MsShareDialog. A single CallbackManager created in init is handed to the dialog and receives
 * every activity result, which is how the share flow gets its result back. Back steps through the
 * WebView history before leaving the screen.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.ui.dialog.MsShareDialog;
import com.facebook.CallbackManager;

/**
 * 广告/帮助网页：extras url、title（以及 id、content、share_url、thumbnail），标题栏可分享。
 */
public class BannerActivity extends BaseActivity {

    private TextView tvTitle;
    private ImageView ivShare;
    private ImageView ivBack;
    private WebView webView;
    private CallbackManager callbackManager;

    @Override
    protected int getRootView() {
        return R.layout.activity_banner;
    }

    @Override
    protected void init() {
        tvTitle = (TextView) findViewById(R.id.tv_title_bar);
        ivShare = (ImageView) findViewById(R.id.iv_share_title_bar);
        ivBack = (ImageView) findViewById(R.id.iv_back_title_bar);
        webView = (WebView) findViewById(R.id.wv_banner);
        // Must exist before the share dialog opens and before any activity result arrives, because
        // onActivityResult uses it without a null check.
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    protected void initData() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Once the page reports its title, it replaces the one from the extra.
                tvTitle.setText(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url extra, the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MsShareDialog(BannerActivity.this, "banner", callbackManager).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous page first, and leaves the screen only from the first page
        // of the history.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the callback manager so a share started from the dialog can
        // complete.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
