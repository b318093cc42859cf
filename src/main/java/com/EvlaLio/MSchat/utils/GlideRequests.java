/*
 * Makes every request started from this manager a GlideRequest. The base RequestManager creates
 * its builders through as(), and this class overrides as() to return GlideRequest, which is what
 * lets asBitmap, asGif, asDrawable and each load overload cast their results. Default options
 * passed to setRequestOptions are stored as GlideOptions.
 */
package com.EvlaLio.MSchat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * GlideApp 请求管理器，创建 GlideRequest
 */
public class GlideRequests extends RequestManager {

	/**
	 * Takes the lifecycle whose events start, pause and stop this manager's requests, and the tree
	 * node that links it to managers of child fragments.
	 */
	public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
		super(glide, lifecycle, treeNode, context);
	}

	@Override
	public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
		// The one place builders are created; each as and load method below reaches it through the
		// base class.
		return new GlideRequest<>(glide, this, resourceClass, context);
	}

	@Override
	public synchronized GlideRequests applyDefaultRequestOptions(
			RequestOptions requestOptions) {
		// Merges into the current defaults, while setDefaultRequestOptions below replaces them;
		// both are synchronized like the base methods.
		return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
	}

	@Override
	public synchronized GlideRequests setDefaultRequestOptions(
			RequestOptions requestOptions) {
		return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
	}

	@Override
	public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {
		return (GlideRequests) super.addDefaultRequestListener(listener);
	}

	@Override
	public GlideRequest<Bitmap> asBitmap() {
		return (GlideRequest<Bitmap>) super.asBitmap();
	}

	@Override
	public GlideRequest<GifDrawable> asGif() {
		return (GlideRequest<GifDrawable>) super.asGif();
	}

	@Override
	public GlideRequest<Drawable> asDrawable() {
		return (GlideRequest<Drawable>) super.asDrawable();
	}

	@Override
	public GlideRequest<Drawable> load(Bitmap bitmap) {
		// Returns a Drawable request, the same as asDrawable().load(bitmap).
		return (GlideRequest<Drawable>) super.load(bitmap);
	}

	@Override
	public GlideRequest<Drawable> load(Drawable drawable) {
		return (GlideRequest<Drawable>) super.load(drawable);
	}

	@Override
	public GlideRequest<Drawable> load(String string) {
		return (GlideRequest<Drawable>) super.load(string);
	}

	@Override
	public GlideRequest<Drawable> load(Uri uri) {
		return (GlideRequest<Drawable>) super.load(uri);
	}

	@Override
	public GlideRequest<Drawable> load(File file) {
		return (GlideRequest<Drawable>) super.load(file);
	}

	@Override
	public GlideRequest<Drawable> load(Integer resourceId) {
		return (GlideRequest<Drawable>) super.load(resourceId);
	}

	@Deprecated
	@Override
	public GlideRequest<Drawable> load(URL url) {
		return (GlideRequest<Drawable>) super.load(url);
	}

	@Override
	public GlideRequest<Drawable> load(byte[] model) {
		return (GlideRequest<Drawable>) super.load(model);
	}

	@Override
	public GlideRequest<Drawable> load(Object model) {
		return (GlideRequest<Drawable>) super.load(model);

	}

	@Override
	public GlideRequest<File> downloadOnly() {
		// downloadOnly, download and asFile build File requests that deliver a file instead of a
		// decoded image.
		return (GlideRequest<File>) super.downloadOnly();
	}

	@Override
	public GlideRequest<File> download(Object model) {
		return (GlideRequest<File>) super.download(model);
	}

	@Override
	public GlideRequest<File> asFile() {
		return (GlideRequest<File>) super.asFile();
	}

	@Override
	protected void setRequestOptions(RequestOptions toSet) {
		// A plain RequestOptions is copied into a new GlideOptions so the stored defaults always
		// have that type; an instance that already is one is stored as given.
		if (toSet instanceof GlideOptions) {
			super.setRequestOptions(toSet);
		} else {
			super.setRequestOptions(new GlideOptions().apply(toSet));
		}
	}
}
