/*
 * Adapts GalleryFinal's ImageLoader to Glide. displayImage turns a file path into a MediaStore
 * content Uri through getImageContentUri and loads it with both of Glide's caches off. Each Glide
 * request is kept in the view's tag under a dedicated key rather than in the plain tag.
 */
package com.EvlaLio.MSchat.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.EvlaLio.MSchat.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int resize, int resize1) {

        // getImageContentUri runs here and again in load below. If this first call inserts a row,
        // the second finds it by path.
        LogUtil.i("displayImage---","path000==="+getImageContentUri(activity,path));
        // Decodes at resize by resize1 pixels and bypasses both caches, so each display reads the
        // file again. defaultDrawable shows while loading and on failure, including a null Uri.
        GlideApp.with(activity)
                .load(getImageContentUri(activity,path))
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(resize, resize1)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(new DrawableImageViewTarget(imageView){
                    @Override
                    protected void setResource(Drawable resource) {
                        imageView.setImageDrawable(resource);
                    }
                    @Override
                    public void setRequest(Request request) {
                        // Storing under R.id.adapter_item_tag_key lets getRequest find the request
                        // again when the view is reused.
                        imageView.setTag(R.id.adapter_item_tag_key, request);
                    }

                    @Override
                    public Request getRequest() {
                        return (Request) imageView.getTag(R.id.adapter_item_tag_key);
                    }
                });
    }

   public static Uri getImageContentUri(Context context,String path) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ", new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // With no row but an existing file, it inserts a row holding just the path and returns
            // the Uri the provider assigns. A missing file gives null.
            if (new File(path).exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }



    /**
     * Nothing to clear, because displayImage already skips Glide's memory cache.
     */
    @Override
    public void clearMemoryCache() {
    }


}
