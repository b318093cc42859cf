/*
 * Shows HTML passed in the "content" extra and turns a success URL from that HTML into a server
 * request. The view client intercepts every navigation. A URL whose first seven characters are
 * "jianyue" and whose text from index 10 on is exactly "0" triggers dianXinVip. Any other URL
 * loads in the same view. On success, the request refreshes user info through baseApp and closes
 * the activity; on failure, it shows the server's message.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.engine.DianxinVipRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

/**
 * 地信会员
 */
public class DianxinWebView extends BaseActivity {

    WebView wb;



    @Override
    protected void init() {


    }

    @Override
    protected void initData() {
         wb=(WebView)findViewById(R.id.dianxinweb2);
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setDefaultTextEncodingName("utf-8");
        String url=getIntent().getStringExtra("content");
        // The extra holds markup, not an address, so it is loaded with loadDataWithBaseURL and no
        // base URL.
        wb.loadDataWithBaseURL(null, url,"text/html",  "UTF-8", null);
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("webview","---dianxinurl--->"+url);
                if (url.substring(0, 7).equals("jianyue")) {
                    if (url.substring(10, url.length()).equals("0")) {
                        //表示获取成功
                        dianXinVip();
                    }
                } else {
                    view.loadUrl(url);
                }
                // Always true, so a jianyue URL with any other status is consumed and nothing
                // happens.
                return true;
            }

        });


    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getRootView() {
        return R.layout.activity_dianxin;
    }



    //请求服务器的地信会员
    private void dianXinVip(){
        new DianxinVipRequest(new RetrofitCallback() {
            @Override
            public void onSuccess(String content, String msg) {
                LogUtil.i("tag","查看开启会员的response--->"+msg);
                baseApp.getUserInfo(true,null);
                DianxinWebView.this.finish();
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtil.showToast(msg);

            }
        });

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only logs the result before passing it on to the superclass.
        Log.i("webview", "requestcode-->"+requestCode+"--resultcode ---》"+resultCode+"--data--->"+data);

      super.onActivityResult(requestCode, resultCode, data);
    }





}
