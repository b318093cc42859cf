/*
 * Abstract base for the app's fragments. onCreateView runs a fixed setup sequence that subclasses
 * fill in, and each instance owns a Handler that routes messages back to the fragment through a
 * weak reference. The handler exists from onCreateView until onDestroyView, and every send helper
 * silently does nothing outside that window. The remaining methods lay content under the status
 * bar and pick its color and icon tint.
 */
package com.EvlaLio.MSchat.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.utils.GlideUtils;

import java.lang.ref.WeakReference;

/**
 * 所有Fragment的基类,添加了Hanlder通信机制,加入了沉浸式状态栏
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Created in onCreateView and nulled in onDestroyView; while it is null, every send and post
     * is dropped.
     */
    private BaseFragmentHandler baseFragmentHandler;
    protected BaseApp baseApp;//应用主Application对象
    /**
     * Reserved code: any message with this what goes to updateUI rather than
     * dealBaseFragmentHanlderMsg, so subclass codes must avoid this value.
     */
    private static final int NOTITY_UI = 0x00aaa02;//通知更新UI

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws ClassCastException unless the Application is a BaseApp.
        baseApp = (BaseApp) getActivity().getApplication();
        // The no-argument Handler binds to the looper of the calling thread, which here is the UI
        // thread running onCreateView.
        baseFragmentHandler = new BaseFragmentHandler(this);
        // init runs before inflation and binding, so it cannot use bound views.
        init();
        View rootView = inflater.inflate(getRootView(), container, false);
        // Binding happens before initData and setListener, so annotated view fields are set by
        // then.
        ButterKnife.bind(this, rootView);
        initData(rootView);
        // The abstract single-argument initData runs first, then this overridable one, which does
        // nothing by default.
        initData(inflater, container, rootView);
        setListener();
        return rootView;
    }

    public BaseFragmentHandler getBaseFragmentHandler() {
        return baseFragmentHandler;
    }

    protected abstract int getRootView();

    /**
     * 状态栏颜色，不设置返回-1
     *
     * @return 颜色的int
     */
    protected int getStatusBarColor() {
        // -1 is the "no color" sentinel.
        return -1;
    }

    /**
     * 初始化参数和初始化View
     */
    protected abstract void init();

    /**
     * 获取数据
     */
    public void initData(LayoutInflater inflater, ViewGroup container, View rootView) {
    }

    /**
     * 获取数据
     */
    protected abstract void initData(View view);

    /**
     * 设置监听
     */
    protected abstract void setListener();

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The handler is cleared before super, so queued messages and runnables can no longer
        // reach a fragment whose view is gone.
        destroyHander();
        GlideUtils.stopGlide(this);
        super.onDestroyView();
    }

    //释放hander
    private void destroyHander() {
        if (baseFragmentHandler != null) {
            // A null token removes every pending message and runnable.
            baseFragmentHandler.removeCallbacksAndMessages(null);
            baseFragmentHandler = null;
        }
    }

    /**
     * 通知更新UI
     */
    public void notityUpdateUI() {
        if (baseFragmentHandler != null) {
            baseFragmentHandler.sendEmptyMessage(NOTITY_UI);
        }
    }

    public void sendBaseFragmentHanlderMessage(int what) {
        if (baseFragmentHandler != null) {
            baseFragmentHandler.sendEmptyMessage(what);
        }
    }

    public void sendBaseFragmentHanlderMessage(int what, long delayMillis) {
        if (baseFragmentHandler != null) {
            baseFragmentHandler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    public void sendBaseFragmentHanlderMessage(Message msg) {
        if (baseFragmentHandler != null) {
            baseFragmentHandler.sendMessage(msg);
        }
    }

    public void sendBaseFragmentHanlderMessage(Message msg, long delayMillis) {
        if (baseFragmentHandler != null) {
            baseFragmentHandler.sendMessageDelayed(msg, delayMillis);
        }
    }

    /**
     * The runnable runs on the handler's thread after the delay, unless the view is destroyed
     * first.
     */
    public void postRunableDelayed(Runnable r, long delayMillis) {
        if (baseFragmentHandler != null) {
            baseFragmentHandler.postDelayed(r, delayMillis);
        }
    }

    public void removeHandlerWhat(int what) {
        if (baseFragmentHandler != null) {
            baseFragmentHandler.removeMessages(what);
        }
    }

    /**
     * Static with a weak reference, so pending messages do not keep the fragment alive; once the
     * fragment is collected, messages are dropped.
     */
    private static class BaseFragmentHandler extends Handler {
        WeakReference<BaseFragment> weakReference;

        private BaseFragmentHandler(BaseFragment fragment) {
            weakReference = new WeakReference<BaseFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseFragment fm = weakReference.get();
            if (msg.what == NOTITY_UI) {
                if (fm != null) {
                    fm.updateUI();
                }
            } else {
                if (fm != null) {
                    fm.dealBaseFragmentHanlderMsg(msg);
                }
            }
        }
    }

    protected abstract void updateUI();

    public abstract void dealBaseFragmentHanlderMsg(Message msg);


    /**
     * 在4.4以上的手机上才能够使用
     *
     * @param view 设置的状态布局
     */
    protected void setStatusBar(View view) {
        // Requires the view to already have layout params, for example from inflation into a
        // parent; the view then acts as a spacer exactly as tall as the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = getStatusBarHeight(getContext());
            //动态的设置隐藏布局的高度
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = statusBarHeight;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 获取状态栏的高度
     *
     * @param context 上下文
     * @return 当前的状态栏高度
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimension by name; if it is missing, the id is 0 and the result
        // stays 0. For example, a 24dp bar at density 3 gives 72 pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void setImmerseLayout(View view, Activity activity) {
        // Adds the bar height to the existing top padding, e.g. 8px + 72px = 80px; a second call
        // adds it again.
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = getStatusBarHeight(activity);
            // The window then draws under the status bar, and the padding keeps this view's
            // content below it.
            translucentStatusBar();
            //需要修改的view就是stateBar的父容器
            view.setPadding(view.getPaddingLeft(), statusBarHeight + view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    //按状态栏高度增加顶部内边距
    public void setImmerseLayoutColor(View view, Activity activity) {
        // Same padding as setImmerseLayout but leaves the window flags unchanged, for a window
        // that is already drawn under the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = getStatusBarHeight(activity);
            //需要修改的view就是stateBar的父容器
            view.setPadding(view.getPaddingLeft(), statusBarHeight + view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * 状态栏透明化,布局延伸至状态栏下
     */
    protected void translucentStatusBar() {
        if (getActivity() == null) {
            return;
        }
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            // The window draws its own bar background and the translucent flag is cleared, so the
            // transparent color set below shows instead of the system scrim.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        // This replaces all visibility flags, which clears any light-icon bit, so
        // setDarkStatusIcon has to be called after this method.
        window.getDecorView().setSystemUiVisibility(option);
        // The first child of the content frame is the activity's layout root; turning off
        // fitsSystemWindows stops it padding itself, and requestApplyInsets re-dispatches the
        // insets.
        ViewGroup contentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        View rootView = contentView.getChildAt(0);
        if (rootView != null) {
            rootView.setFitsSystemWindows(false);
            ViewCompat.requestApplyInsets(rootView);
        }
    }

    /**
     * 设置状态栏深色浅色切换
     *
     * @param dark true:深色 false:浅色
     */
    public void setDarkStatusIcon(boolean dark) {
        if (getActivity() == null) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            View decorView = getActivity().getWindow().getDecorView();
            if (decorView != null) {
                // Reads the current flags and toggles only the light-status-bar bit, so the layout
                // flags from translucentStatusBar survive.
                int vis = decorView.getSystemUiVisibility();
                if (dark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity 需要设置的activity
     * @param color    状态栏颜色值
     */
    protected void setStatusBar(Activity activity, int color) {
        // The light-icon flag exists only from API 23, so below that this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(color);

            if (isLightColor(color)) {
                // Replaces every flag with the light bit alone, which drops the fullscreen layout
                // flags set by translucentStatusBar.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }

    /**
     * 根据颜色值自动判断合适的深色或浅色
     *
     * @param color 状态栏颜色值
     * @return true:亮色，false:暗色
     */
    private boolean isLightColor(int color) {
        // Luminance runs from 0 to 1. White (1.0) counts as light and gets dark icons, while mid
        // gray 0x808080 (about 0.22) counts as dark.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }


}
