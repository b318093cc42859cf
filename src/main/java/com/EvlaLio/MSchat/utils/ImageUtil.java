package com.EvlaLio.MSchat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.EvlaLio.MSchat.constant.LocalConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Avatar and share images. Relative paths (LocalConfig.*_PATH) are under external storage.
 */
public class ImageUtil {

    /**
     * Images are scaled down by powers of two until they fit this size.
     */
    private static final int MAX_SIDE = 800;

    /**
     * Saves the first picked photo, scaled down, at relPath and shows it in imageView.
     */
    public static void savePhotoToPath(List<PhotoInfo> photos, ImageView imageView, String relPath) {
        if (photos == null || photos.isEmpty()) {
            return;
        }
        Bitmap bitmap = getImage(photos.get(0).getPhotoPath());
        if (bitmap != null) {
            saveBitmap2file(bitmap, external(relPath).getPath());
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * @return the image at path scaled to fit MAX_SIDE, or null when it can't be read
     */
    public static Bitmap getImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes bitmap as a JPEG at absPath, creating the folder.
     */
    public static boolean saveBitmap2file(Bitmap bitmap, String absPath) {
        File file = new File(absPath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteFile(String relPath) {
        return external(relPath).delete();
    }

    /**
     * Downloads the image at url in the background and saves it as the avatar file
     * (LocalConfig.AVATAR_PATH), which the sign-up form uploads.
     */
    public static void SaveurlToBitMap(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        if (bitmap != null) {
                            saveBitmap2file(bitmap, external(LocalConfig.AVATAR_PATH).getPath());
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Adds the share preview image (LocalConfig.SHARE_PREVIEW_PATH) to the gallery under name.
     */
    public static void saveImageToGallery(Context context, String name) {
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    external(LocalConfig.SHARE_PREVIEW_PATH).getPath(), name, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static File external(String relPath) {
        return new File(Environment.getExternalStorageDirectory(), relPath);
    }
}
