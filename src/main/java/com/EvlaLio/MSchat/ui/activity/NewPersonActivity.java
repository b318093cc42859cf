/*
 * Static entry points that forward their arguments unchanged to PersonActivity.startThis; the
 * private constructor stops it from being instantiated.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Context;

/**
 * 进入用户主页的入口：与 PersonActivity 是同一个页面。
 */
public final class NewPersonActivity {

    private NewPersonActivity() {
    }

    public static void startThis(Context context, String userId) {
        PersonActivity.startThis(context, userId);
    }

    public static void startThis(Context context, String userId, String from) {
        PersonActivity.startThis(context, userId, from);
    }
}
