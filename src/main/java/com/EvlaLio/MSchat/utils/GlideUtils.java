package com.EvlaLio.MSchat.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.ui.view.round.RoundedImageView;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Glide 相关操作
 * 
 */
public class GlideUtils {

	/**
	 * 显示网络图片
	 *
	 * @param context
	 *            上下文
	 * @param url
	 *            图片地址
	 * @param imageView
	 *            ImageView
	 */
	public static void displayNetPic(Context context, String url, ImageView imageView) {
		try {
			GlideApp.with(context).load(url)
					.placeholder(R.mipmap.home_show_loading)// 设置占位图
					.error(R.mipmap.home_show_loading)// 设置错误图片
					.into(imageView);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载轮播图专属方法
	 */
	public static void loadBannberPic(Context context,String url,ImageView imageView){
		try {
			// TextUtils.isEmpty also covers null, so a missing banner URL shows the loading image
			// directly instead of a failed request.
			if(TextUtils.isEmpty(url)){
				GlideApp.with(context).load(R.mipmap.home_show_loading).into(imageView);
			}else {
				// Banner images skip both caches, so every display fetches from the network again.
				GlideApp.with(context).load(url)
						.skipMemoryCache(true) // 跳过内存缓存
						.diskCacheStrategy(DiskCacheStrategy.NONE) // 跳过磁盘缓存
						.placeholder(R.mipmap.home_show_loading)// 设置占位图
						.error(R.mipmap.home_show_loading)// 设置错误图片
						.into(imageView);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 显示网络图片 圆角
	 * 
	 * @param context
	 *            上下文
	 * @param url
	 *            图片地址
	 * @param imageView
	 *            RoundedImageView
	 */
	public static void displayNetPic(Context context, String url, RoundedImageView imageView) {
		try {
			// fitCenter scales the image to fit inside the view without cropping. This variant
			// also catches NullPointerException and logs it.
			GlideApp.with(context).load(url).placeholder(R.mipmap.home_show_loading).error(R.mipmap.home_show_loading).fitCenter().into(imageView);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			LogUtil.i("InfoWord", "IllegalArgumentException");
		} catch (NullPointerException e) {
			e.printStackTrace();
			LogUtil.i("InfoWord", "NullPointerException");
		}
	}


	/**
	 * 显示网络图片 不带动画效果
	 *
	 * @param context
	 *            上下文
	 * @param uri
	 *            gif资源地址或图片地址
	 * @param imageView
	 *            ImageView
	 */
	public static void displayNetPic(Context context, Uri uri, ImageView imageView) {
		try {
			GlideApp.with(context).load(uri).into(imageView);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 视频通话 专属方法
	 */
	public static void loadCallNetPic(Context context,String url,ImageView view){
		try {
			// RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888 and drops alpha.
			// disallowHardwareConfig keeps the bitmap in software memory so it can be drawn on a
			// software canvas.
			GlideApp.with(context).load(url)
					.apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565).disallowHardwareConfig())
					.placeholder(R.mipmap.home_show_loading)
					.error(R.mipmap.home_show_loading)// 设置错误图片
					.into(view);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 显示网络图片 圆角
	 * 
	 * @param context
	 *            上下文
	 * @param url
	 *            图片地址
	 * @param imageView
	 *            CircleImageView
	 */
	public static void displayNetPic(Context context, String url, CircleImageView imageView) {
		try {
			GlideApp.with(context).load(url).into(imageView);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示网络图片 圆角
	 *
	 * @param context
	 *            上下文
	 * @param uri
	 *            图片地址
	 * @param imageView
	 *            CircleImageView
	 */
	public static void displayNetPic(Context context, Uri uri, CircleImageView imageView) {
		try {
			GlideApp.with(context).load(uri).into(imageView);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示网络图片
	 *
	 * @param context
	 *            上下文
	 * @param url
	 *            图片地址
	 * @param size
	 *            大小 eg: resize=84*50
	 * @param imageView
	 *            ImageView
	 */
	public static void displayNetPic(Context context, String url, int size, ImageView imageView) {
		try {
			GlideApp.with(context).load(url).into(imageView);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 显示网络图片
	 *
	 * @param context   上下文
	 * @param url       图片地址
	 * @param size      大小 eg: resize=84*50
	 * @param width     宽
	 * @param height    高
	 * @param imageView ImageView
	 */
	public static void displayNetPic(Context context, String url, int size, int width, int height, ImageView imageView) {
		try {
			GlideApp.with(context).load(url).override(width, height).into(imageView);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载Bitmap
	 *
	 * @param context
	 *            上下文
	 * @param bmp
	 *            bitmap对象
	 * @param imageView
	 *            ImageView
	 */
	public static void loadSDCardPic(Context context, Bitmap bmp, ImageView imageView) {
		try {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value of 100 is ignored. The bitmap is re-encoded to
			// bytes because the loader is given a byte array.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);

			byte[] byteArray = stream.toByteArray();
			stream.close();// 关闭流
			GlideApp.with(context).load(byteArray).skipMemoryCache(true)// 不做内存缓存
					.into(imageView);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载本地图片
	 *
	 * @param context
	 *            上下文
	 * @param url
	 *            本地图片地址
	 * @param imageView
	 *            ImageView
	 */
	public static void loadSDCardPic(Context context, String url, ImageView imageView) {
		try {
			GlideApp.with(context).load("file://" + url)
					.transition(DrawableTransitionOptions.withCrossFade())
					.diskCacheStrategy(DiskCacheStrategy.NONE)// 不做磁盘缓存
					.skipMemoryCache(true)// 不做内存缓存

					.into(imageView);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载本地文件图片
	 *
	 * @param context
	 *            上下文
	 * @param url
	 *            本地图片地址
	 * @param imageView
	 *            ImageView
	 */
	public static void loadSDCardPic(Context context, File url, ImageView imageView) {
		try {
			GlideApp.with(context).load(url)
					.diskCacheStrategy(DiskCacheStrategy.NONE)// 不做磁盘缓存
					.skipMemoryCache(true)// 不做内存缓存
					.into(imageView);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 载入本地assets文件图片
	 *
	 * @param context
	 *            上下文
	 * @param url
	 *            assets本地路径example:"iconfactory_googleplaceholder.png"
	 * @param imageView
	 *            ImageView
	 */
	public static void loadAssetsPic(Context context, String url, ImageView imageView) {
		try {
			GlideApp.with(context).load("file:///android_asset/" + url)
					.skipMemoryCache(true)// 不做内存缓存
					.override(480, 320) // 图片尺寸
					.into(imageView);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载指定的图片尺寸
	 * 
	 * @param context
	 *            上下文
	 * @param url
	 *            本地图片地址
	 * @param width
	 *            宽
	 * @param height
	 *            高
	 * @param imageView
	 *            ImageView
	 */
	public static void loadPicAndSetSize(Context context, String url, int width, int height, ImageView imageView) {
		try {
			GlideApp.with(context).load(url).override(width, height).into(imageView);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 使用图片的大小来设置图片
	 * 
	 * @param context
	 *            上下文
	 * @param url
	 *            本地图片地址
	 * @param sizeReadyCallback
	 *            回掉接口
	 */
	public static void loadPicSetListener(Context context, String url, SimpleTarget<Drawable> sizeReadyCallback) {
		try {
			// The callback receives a 50x50 drawable, and the result is kept out of the memory
			// cache.
			GlideApp.with(context).load(url).override(50)// 图片尺寸
					.skipMemoryCache(true).into(sizeReadyCallback);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示网络动画,其他gif资源格式的
	 *
	 * @param context
	 *            上下文
	 * @param url
	 *            gif资源地址或图片地址
	 * @param imageView
	 *            ImageView
	 */
	public static void loadGifPic(Context context, String url, ImageView imageView) {
		try {
			// asGif must come before load. A resource that is not a GIF fails the load instead of
			// falling back to a static image.
			GlideApp.with(context).asGif()
					.load(url)
					.skipMemoryCache(false)
					.into(imageView);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载本地动态gif
	 *
	 * @param context
	 * @param imgId
	 * @param imageView
	 */
	public static void loadLocalGif(Context context, int imgId, ImageView imageView) {
		try {
			GlideApp.with(context).asGif().load(imgId)
					.apply(RequestOptions.formatOf(DecodeFormat.PREFER_ARGB_8888))
					.skipMemoryCache(false)
					.into(imageView);

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}





	/**
	 * 显示本地drawable 静态图片
	 *
	 * @param context
	 *            上下文
	 * @param resId
	 *            资源drawable 图片
	 * @param imageView
	 *            ImageView
	 */
	public static void loadResPic(Context context, int resId, ImageView imageView) {
		try {
			GlideApp.with(context).load(resId).into(imageView);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	public static void clearGlideAppCache(Context context){
		// The application context fetches the shared Glide instance without tying it to an
		// activity lifecycle. Glide clears the disk cache only off the main thread and memory
		// only on it.
		final Context appContext = context.getApplicationContext();
		new Thread(new Runnable() {
			@Override
			public void run() {
				GlideApp.get(appContext).clearDiskCache();
			}
		}).start();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				GlideApp.get(appContext).clearMemory();
			}
		});
	}

	/**
	 * Glide 暂停加载
	 *
	 * @param activity
	 */
	public static void stopGlide(Activity activity) {
		try {
			if (!activity.isDestroyed()) {
				GlideApp.with(activity).pauseRequests();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Glide 回复加载
	 *
	 * @param context
	 *            上下文
	 */
	public static void resumeGlide(Context context) {
		GlideApp.with(context).resumeRequests();
	}

	/**
	 * Glide 暂停加载
	 *
	 * @param fragment
	 *            Fragment
	 */
	public static void stopGlide(Fragment fragment) {
		// Same destroyed check as the Activity version. Requests are paused on the hosting
		// activity's manager, not on the fragment's.
		if (!fragment.getActivity().isDestroyed()) {
			GlideApp.with(fragment.getActivity()).pauseRequests();
		}
	}


}
