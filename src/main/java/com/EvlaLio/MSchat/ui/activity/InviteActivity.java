/*
 * Shows a titled web page inside the app. init reads a base URL, an id and a title from the
 * intent, along with the app language. initData then sets up the title bar and builds the final
 * address by adding platform, app version and a language flag before loading it. Page titles
 * replace the bar text as they arrive. Links whose first seven characters are jianyue are parsed
 * to open a user profile or a chat room instead of being loaded.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.utils.ActivityUtil;
import com.EvlaLio.MSchat.utils.LogUtil;

/**
 * 跳转到我的邀请页面
 */
public class    InviteActivity extends BaseActivity{

    @Bind(R.id.tv_title_bar)
    TextView tvTitle;
    @Bind(R.id.iv_share_title_bar)
    ImageView ivShare;
    @Bind(R.id.iv_back_title_bar)
    ImageView ivBack;
    @Bind(R.id.wv_banner)
    WebView webView;

    private String language;
    private String strURL;
    private String strTitle;
    private String strId;
    private String url;

    @Override
    protected void init() {
        strId = getIntent().getStringExtra("id");
        strURL = getIntent().getStringExtra("url");
        strTitle = getIntent().getStringExtra("title");
        Log.i("tagga",strTitle);
        language = BaseApp.lan;
    }

    @Override
    protected void initData() {
        initTitle();
        initWebView();
    }

    private void initTitle() {
        tvTitle.setText(strTitle);
        tvTitle.setTextSize(16);
        ivShare.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
    }

    private void initWebView() {
        webView.getSettings().setDomStorageEnabled(true);
        // 设置是否可以执行JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        //不支持缩放
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.requestFocus();
        // With a query already present, strId is appended directly after strURL with no separator,
        // so the id lands on whatever parameter strURL ends with. Without a query, strId is not
        // added at all.
        if (strURL.contains("?")) {
            url = strURL + strId + "&type=android&version=" + BaseApp.getVersion();
        } else {
            url = strURL + "?" + "type=android&version=" + BaseApp.getVersion();
        }
        Log.i("tag","InviteActivity--url-->"+url);


        String flag = "";
        // Both Chinese variants map to the flag zh. Any other value, including a regional one such
        // as zh-cn, gets en.
        if (language.equals("zh-hant") || language.equals("zh")) {
            flag = "zh";
        } else {
            flag = "en";
        }
        String realURL = "";
        // The language parameter is joined with '&' whenever the URL already carries a query.
        if (url.contains("?")) {
            //直接拼接参数
            realURL = url + "&language=" + flag;
        } else {
            realURL = url + "?language=" + flag;
        }
        Log.i("tag","InviteActivity--URl-->"+realURL);
        webView.loadUrl(realURL);
        //通过webview监听网页的title
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title reported by the page overwrites the one taken from the intent.
                tvTitle.setText(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.i("tag", "----view--->"+view+"--url---"+url);
                if (url.indexOf("?") >= 10) {
                    LogUtil.i("tag", "---截取--->"+url.substring(10, url.indexOf("?")));
                }
                //截取协议头：
                if (url.substring(0, 7).equals("jianyue")) {
                    //截取交互的数据
                    if (!url.substring(10, url.length()).equals("invitation") && url.indexOf("?") >= 10) {
                        if(url.substring(10, url.indexOf("?")).equals("get_user_detail")){
                            //跳转到个人详情页
                            String user_id = url.substring(url.indexOf("=") + 1, url.length());
                            //跳转至新的个人页
                            NewPersonActivity.startThis(InviteActivity.this,user_id);
                            // Profile jumps close this page, while the chat-room branch below
                            // leaves it open.
                            finish();
                        } else if (url.substring(10, url.indexOf("?")).equals("chatroom")) {
                            String toId = url.substring(url.indexOf("=") + 1, url.length());
                            ChatRoomActivity.starChatRoom(false,InviteActivity.this,toId);
                        } else if (url.substring(10, url.indexOf("?")).equals("invite_detail")) {
                            String user_id = url.substring(url.indexOf("=") + 1, url.length());
                            //跳转至新的个人页
                            NewPersonActivity.startThis(InviteActivity.this,user_id);
                            finish();
                        }
                    }
                } else {
                    // Ordinary links are loaded in this same web view. Returning true below stops
                    // the WebView from also handling the URL itself, for custom links as well.
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_banner;
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.finishActivty();
            }
        });
    }
}
