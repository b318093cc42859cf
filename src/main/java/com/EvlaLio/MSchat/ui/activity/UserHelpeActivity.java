/*
 * Shows a web page inside a screen with a title bar and back arrow. startThis puts a title and URL
 * into the intent, init reads them along with the app language from BaseApp.lan, and initWebView
 * adds a language parameter to the URL and loads it. As the page loads, its own title replaces the
 * title bar text. Tapped links are intercepted: marked links either open an activity of this
 * package by class name or start a RongIM chat, and all other links load in the same WebView.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.utils.LogUtil;

import io.rong.imkit.RongIM;

/**
 * 帮助页-WebView加载URL
 */
public class UserHelpeActivity extends BaseActivity {

    WebView webView;
    TextView tvTitle;
    ImageView ivBack;
    private String title;
    private String url;
    private String  language;
    /**
     * The extras "title" and "url" written here are the keys init reads back.
     */
    public static void startThis(Context mContext, String title,String url) {
        Intent intent = new Intent(mContext, UserHelpeActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        mContext.startActivity(intent);
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_me_help;
    }

    @Override
    protected void init() {
        title=getIntent().getStringExtra("title");
        url=getIntent().getStringExtra("url");
        language = BaseApp.lan;
        Log.i("taglan",language);
    }

    @Override
    protected void initData() {
        initTitle();
        initWebView();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The settings are applied first, then the URL is loaded, and the title and navigation clients
     * are attached after the load call.
     */
    private void initWebView() {
        webView.getSettings().setDomStorageEnabled(true);
        WebSettings webSettings =webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setBuiltInZoomControls(false);//设置不能进行缩放
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.requestFocus();

        //语言类型：zh代表中文，en代表英文
        String languageType="en";
        if (language.equals("zh-hant")||language.equals("zh")){
            languageType="zh";
        }
        String fullUrl;
        // A URL containing "user_id" is taken to already have a query string, so the parameter is
        // joined with '&'. For example, ".../help?user_id=5" with language "zh" becomes
        // ".../help?user_id=5&language=zh", while ".../help" becomes ".../help?language=en".
        if (url.contains("user_id")){
            fullUrl=url+"&language="+languageType;
        }else{
            fullUrl=url+"?language="+languageType;
        }
        LogUtil.i("tag","bannerActivity--url-->"+fullUrl);
        webView.loadUrl(fullUrl);//加载URL。
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);

                // Replaces the empty text set by initTitle with the title the page reports.
                tvTitle.setText(s);
            }
        });
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                LogUtil.i("tag","----view--->"+view+"--url---"+url);
                // A jump link is acted on only while the page showing it has the same host as the
                // start URL; on any other host the tap is swallowed without loading anything.
                if (url.contains("jianyue") && url.contains("jumpAndroid")) {
                    if (!isStartHost(view.getUrl())) {
                        return true;
                    }
                    // Everything after the first '=' in the whole URL becomes the class name. For
                    // example, "...jumpAndroid?page=VideoActivity" gives
                    // "com.EvlaLio.MSchat.ui.activity.VideoActivity". An earlier '=' in the URL
                    // would change the result.
                    String sub = url.substring(url.indexOf("=") + 1, url.length());
                    String className = "com.EvlaLio.MSchat.ui.activity." +sub;
                    Class<?> classs = null;
                    try {
                        classs = Class.forName(className);
                        // Only classes that extend Activity are started. A missing class is
                        // printed and ignored, and the tap is still consumed.
                        if (Activity.class.isAssignableFrom(classs)) {
                            Intent intent = new Intent(baseContext,classs);
                            startActivity(intent);
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                }else if (url.contains("jianyue") && url.contains("official_serivce")) {
                    // Opens a RongIM private chat with the fixed id "184", titled with the
                    // service_clek string.
                    starContactService("184",getString(R.string.service_clek));
                }else{
                    // Other links are loaded into this same WebView, which is why the method
                    // returns true for every URL.
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    /**
     * Compares the hosts of the start URL and the given page URL, ignoring case. It returns false
     * when either URL is null or the start URL has no host.
     */
    private boolean isStartHost(String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    /**
     * The text stays blank until onReceivedTitle supplies the page's title.
     */
    private void initTitle() {
        tvTitle.setText("");
        tvTitle.setTextSize(16);
        ivBack.setVisibility(View.VISIBLE);
    }

    /**
     * 开始融云客服
     */
    private void starContactService(String RongId,String title) {
        // The chat opens only when RongIM has an instance and the id is non-empty; otherwise the
        // call does nothing.
        if (RongIM.getInstance() != null&& !TextUtils.isEmpty(RongId)) {
            RongIM.getInstance().startPrivateChat(baseContext, RongId, title);
        }
    }
}
