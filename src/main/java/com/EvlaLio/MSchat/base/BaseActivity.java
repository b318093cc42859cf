/*
 * Base for every screen. onCreate inflates the layout a subclass names, binds its views, stores
 * the context and the application, registers the activity with ActivityUtil, and then runs init,
 * initData and setListener in that order. attachBaseContext applies the saved language before any
 * of this happens. onDestroy closes the progress dialog and removes the registration. The class
 * also keeps one lazily built progress dialog, switches the status-bar icon shade and reports
 * resume and pause to MobclickAgent.
 */
package com.EvlaLio.MSchat.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.utils.ActivityUtil;
import com.EvlaLio.MSchat.utils.AppLanguageUtils;
import com.umeng.analytics.MobclickAgent;

import butterknife.ButterKnife;

/**
 * 所有Activity的基类：绑定布局与控件，依次调用 init、initData、setListener
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Simple name of the runtime subclass, for example "ChatActivity", not "BaseActivity".
     */
    protected final String TAG = getClass().getSimpleName();
    protected Context baseContext;
    protected BaseApp baseApp;//应用主Application对象
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks the annotated views
        // up inside it.
        setContentView(getRootView());
        ButterKnife.bind(this);
        // Both fields are set before init runs, so subclass hooks can use them.
        baseContext = this;
        baseApp = (BaseApp) getApplication();
        ActivityUtil.addActivity(this);
        init();
        initData();
        setListener();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // 使用保存的语言
        String language = newBase.getSharedPreferences(newBase.getString(R.string.app_language_pref_key), Context.MODE_PRIVATE)
                .getString(newBase.getString(R.string.app_language_pref_key), "");
        // This runs before onCreate. An empty stored value means no language was chosen, so the
        // system locale stays in effect.
        super.attachBaseContext(TextUtils.isEmpty(language) ? newBase : AppLanguageUtils.attachBaseContext(newBase, language));
    }

    protected abstract int getRootView();

    /**
     * 初始化参数和初始化View
     */
    protected abstract void init();

    /**
     * 获取数据
     */
    protected abstract void initData();

    /**
     * 设置监听
     */
    protected abstract void setListener();

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        dismissProgressDialog();
        ActivityUtil.removeActivity(this);
        // Views stay bound: subclasses (ChatActivity) use them after super.onDestroy().
        super.onDestroy();
    }

    /**
     * @param text 为空时显示默认提示
     */
    public void showProgressDialog(String text) {
        // The dialog is built once per activity and then reused. It is cancelable, so the back key
        // dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(true);
        }
        progressDialog.setMessage(TextUtils.isEmpty(text) ? getString(R.string.loading_please_wait) : text);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 设置状态栏深色浅色切换
     *
     * @param dark true:深色 false:浅色
     */
    public void setDarkStatusIcon(boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 on, so on older systems this
        // method does nothing.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            View decorView = getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            if (dark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        }
    }

    protected int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
