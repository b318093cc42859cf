/*
 * Static shortcuts over Glide.get and Glide.with. The with methods cast Glide's request manager to
 * GlideRequests, so any other manager type throws ClassCastException.
 */
package com.EvlaLio.MSchat.utils;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Glide 入口，返回 GlideRequests（由 GeneratedAppGlideModuleImpl 的工厂创建）
 */
public final class GlideApp {

	private GlideApp() {
	}

	public static Glide get(Context context) {
		return Glide.get(context);
	}

	public static GlideRequests with(Context context) {
		return (GlideRequests) Glide.with(context);
	}

	public static GlideRequests with(Activity activity) {
		return (GlideRequests) Glide.with(activity);
	}
}
