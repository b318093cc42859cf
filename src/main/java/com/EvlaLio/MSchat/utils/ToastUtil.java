/*
 * Shows short, long, centred and gift toasts. The plain short and long methods share one static
 * Toast created on first use with the application context. Later calls replace its text and
 * duration, so a new message overwrites the visible one instead of queueing behind it.
 * showCenterToast and showGiftToast build a new Toast each time, so their gravity and custom view
 * never change the shared one.
 */
package com.EvlaLio.MSchat.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.constant.LocalUrl;

public class ToastUtil {

    private static ToastUtil instance;
    private static Toast toast;

    private static ToastUtil getInstance() {
        if (instance == null) {
            synchronized (ToastUtil.class) {
                if (instance == null) {
                    instance = new ToastUtil();
                }
            }
        }

        return instance;
    }

    /**
     * 显示短时间Toast
     *
     * @param message msg
     */
    public static void showToast(String message) {
        // The first call creates the shared toast from the application context; every later call
        // reuses it.
        if (toast == null) {
            toast = Toast.makeText(BaseApp.getApplication(), message, Toast.LENGTH_SHORT);
        } else {
            // The shared toast may last have been shown long, so the duration is set each time.
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * 显示短时间Toast
     *
     * @param message msg
     */
    public static void showToast(int message) {
        // message is a string resource id here, resolved through Toast.makeText and setText
        // overloads that take an int.
        if (toast == null) {
            toast = Toast.makeText(BaseApp.getApplication(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * 显示长时间Toast
     *
     * @param message msg
     */
    public static void showLongToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(BaseApp.getApplication(), message, Toast.LENGTH_LONG);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }

    /**
     * 显示长时间Toast
     *
     * @param message msg
     */
    public static void showLongToast(int message) {
        // Resource-id variant of the long toast. It reuses the shared toast just like the String
        // version.
        if (toast == null) {
            toast = Toast.makeText(BaseApp.getApplication(), message, Toast.LENGTH_LONG);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }

    /**
     * 显示长时间Toast
     *
     * @param message msg
     */
    public static void showLongToast(Context context, String message) {
        if (toast == null) {
            // The application context of the given context is used only if no shared toast exists yet;
            // otherwise the earlier toast and its context are reused.
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }
    /**
     * 显示短时间Toast
     *
     * @param message msg
     */
    public static void showCenterToast(String message) {
        // Uses a local Toast, so the centre gravity applies only to this message and a quick
        // follow-up does not replace it.
        Toast toast = Toast.makeText(BaseApp.getApplication(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showGiftToast(Context context,String userName,String giftName,String userImage,String giftImage){
        // Inflates the gift layout with no parent. GlideUtils then loads both images, with names
        // resolved through LocalUrl.getPicUrl, into its views before the toast is shown.
        View inflate = LayoutInflater.from(context).inflate(R.layout.toast_gift, null);
        TextView name = inflate.findViewById(R.id.giftToast_user_name);
        TextView nameGift = inflate.findViewById(R.id.giftToast_gift_name);
        ImageView userImageView = inflate.findViewById(R.id.giftToast_user_image);
        ImageView giftView = inflate.findViewById(R.id.giftToast_gift_image);
        GlideUtils.loadCallNetPic(context, LocalUrl.getPicUrl(giftImage),giftView);
        GlideUtils.loadCallNetPic(context,LocalUrl.getPicUrl(userImage),userImageView);
        name.setText(userName);
        nameGift.setText(giftName);
        // Built from the caller's context with the custom view and START gravity. Each call makes
        // a new toast independent of the shared one.
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.START,0,0);
        toast.setView(inflate);
        toast.show();
    }
}
