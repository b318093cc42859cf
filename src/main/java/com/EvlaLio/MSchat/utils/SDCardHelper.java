package com.EvlaLio.MSchat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files in the app's external storage (gift effect frames).
 */
public class SDCardHelper {

    /**
     * Writes data to getExternalFilesDir(dir)/fileName, creating the folder.
     *
     * @return true when written
     */
    public static boolean saveFileToSDCardPrivateFilesDir(byte[] data, String dir, String fileName, Context context) {
        File folder = context.getExternalFilesDir(dir);
        if (folder == null || (!folder.exists() && !folder.mkdirs())) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean removeFileFromSDCard(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean isFileExist(String path) {
        return new File(path).isFile();
    }

    /**
     * @return the decoded image, or null when the file is missing or not an image
     */
    public static Bitmap loadBitmapFromSDCard(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
