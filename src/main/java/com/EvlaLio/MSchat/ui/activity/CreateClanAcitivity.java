/*
 * Hosts a web page for creating a clan and reacts to results the page sends back as custom URLs.
 * initData configures the WebView, loads the creation URL built from InfoDetail._id, and installs
 * two clients. The chrome client copies page titles into the title bar and routes file-upload
 * requests to a system image picker. The view client intercepts navigation. The picker's answer
 * returns through onActivityResult, which passes the chosen image to whichever upload callback is
 * pending, single-Uri or Uri-array, and then clears it.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.ui.dialog.AlertDialog;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

/**
 * 创建家族
 */
public class CreateClanAcitivity extends BaseActivity {

    WebView wb;
    ImageView ivBack;
    TextView tvTitle;

    /**
     * Pending callback for the single-Uri upload path used by the openFileChooser methods. It is
     * set when the page asks for a file and cleared once a result is delivered.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser; onActivityResult checks this one before
     * uploadMessage.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;



    @Override
    protected void init() {




    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



        // JavaScript and DOM storage are enabled for the page. Zoom is off, and wide viewport with
        // overview mode fits the page to the screen width.
        wb.getSettings().setDomStorageEnabled(true);
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setSupportZoom(false);
        wb.getSettings().setBuiltInZoomControls(false);
        wb.getSettings().setUseWideViewPort(true);
        wb.getSettings().setLoadWithOverviewMode(true);
        wb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wb.requestFocus();

        wb.loadUrl(LocalUrl.getCreateClanUrl(InfoDetail._id));

        wb.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }

            // The three openFileChooser overloads carry no @Override. Each one stores the
            // single-Uri callback and opens the same image picker.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                // Returning true tells the WebView that this activity will answer filePathCallback
                // later, which onActivityResultAboveL does.
                return true;
            }


        });
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.i("tag", "----view--->" + view + "--url---" + url);
                if (url.startsWith("jianyue://create")) {
                    //创建成功
                    if (url.substring(25, 26).equals("0")) {
                        LogUtil.i("tag","35---url.lengthj-->"+url.substring(35,url.length()));
                        ToastUtil.showToast("家族创建成功");
                        // When the character at index 25 is "0", everything from index 35 to the
                        // end is taken as the new group id. The chat room for that id opens before
                        // this screen closes.
                        String groupId = url.substring(35, url.length());
                        ChatRoomActivity.starChatRoom(false, baseContext, groupId);
                        finish();
                    }
                    //service_status=203  用来区分是否在家族
                    LogUtil.i("tag", "url截取一位--203》" + url.substring(25, url.length()));
                    // These checks compare the whole tail from index 25, so they match only when
                    // the tail is exactly "203", "204" or "205". A success URL with "0" at index
                    // 25 matches none of them.
                    if (url.substring(25, url.length()).equals("203")) {
                        ToastUtil.showToast("您已在其他家族");
                    }
                    if (url.substring(25, url.length()).equals("204")) {
                        ToastUtil.showToast("家族名称已被使用");
                    }
                    if (url.substring(25, url.length()).equals("205")) {
                        // On "205", a dialog offers to open ChargeActivity when its confirm action
                        // runs.
                        AlertDialog aler = new AlertDialog(baseContext, new AlertDialog.onFunctionListener() {
                            @Override
                            public void onfunction() {
                                //启动充值界面
                                Intent intent = new Intent(baseContext, ChargeActivity.class);
                                startActivity(intent);
                            }
                        });
                        aler.setContent("余额不足 是否充值","取消","确定");
                        aler.show();


                    }
                } else {
                    // Any other URL is loaded in the same WebView rather than being handed to
                    // another app.
                    wb.loadUrl(url);
                }
                // Always true, so the WebView never navigates by itself: the custom scheme is
                // consumed here, and other URLs go through loadUrl above.
                return true;
            }
        });
    }



    /**
     * Opens a system chooser for openable image content. The result returns to onActivityResult
     * under FILE_CHOOSER_RESULT_CODE.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // With no callback pending, no page is waiting for a file, so the result is dropped.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // A cancelled pick or missing data becomes null, and null is still passed to the
            // single-Uri callback.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                // Clearing the field after delivery keeps a later result from reaching a callback
                // that was already answered.
                uploadMessage = null;
            }
        }
    }

    /**
     * Builds the array for the newer callback. With RESULT_OK and data, a ClipData gives one Uri
     * per item, and a non-null data string replaces that with a one-element array. In every other
     * case null is delivered. For example, three clip items and no data string yield a
     * three-element array.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int j = 0; j < clipData.getItemCount(); j++) {
                        ClipData.Item item = clipData.getItemAt(j);
                        results[j] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        // Cleared after delivery so the next chooser request starts with no stale callback.
        uploadMessageAboveL = null;
    }




    @Override
    protected void setListener() {

    }

    @Override
    protected int getRootView() {
        return R.layout.activity_create_clan;
    }
}
