/*
 * Static helpers for the app's files on external storage: they create its working folders, append
 * to and read back one text file at the storage root, copy a content Uri's bytes into the temp
 * folder, and delete or probe files. Each path is rebuilt from
 * Environment.getExternalStorageDirectory() on every call, so the methods share only the on-disk
 * layout. saveTempFile writes into MSchatTemp/Temp, so createApplicationFolder must have run
 * first, because FileOutputStream does not create missing parent folders.
 */
package com.EvlaLio.MSchat.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

public class FileUtil {

    /**
     * 创建应用所需文件夹
     */
    public static void createApplicationFolder() {
        // Each folder is made only when missing, and mkdirs also creates absent parents, so the
        // nested CompressedVideos and Temp folders do not depend on MSchatTemp being made first.
        File folder = new File(Environment.getExternalStorageDirectory(), File.separator + "MSchatTemp/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File folderAPK = new File(Environment.getExternalStorageDirectory(), File.separator + "/MSchat/");
        if (!folderAPK.exists()) {
            folderAPK.mkdirs();
        }
        File folderVideo = new File(Environment.getExternalStorageDirectory(), File.separator + "MSchatTemp/CompressedVideos/");
        if (!folderVideo.exists()) {
            folderVideo.mkdirs();
        }
        File folderTemp = new File(Environment.getExternalStorageDirectory(), File.separator + "MSchatTemp/Temp/");
        if (!folderTemp.exists()) {
            folderTemp.mkdirs();
        }
    }

    //删除文件
    public static boolean deleteFile(String filepath) {
        // A null or empty path counts as already gone. Like every other branch it returns true, so
        // the result never says whether anything was deleted; the File.delete outcome only reaches
        // the log.
        if (TextUtils.isEmpty(filepath)) {
            Log.e("tag","删除文件不存在");
            return true;
        }
        File file = new File(filepath);
        if (file.exists()) {
            Log.e("tag","删除文件" + file.delete());
        } else {
            Log.e("tag","删除文件不存在");
        }
        return true;
    }

    /**
     * 追加内容到隐藏文件 devide.txt
     */
    public static void createFile(final String id) {

        try {
            // Appends id to devide.txt at the storage root, creating the file first if needed. No
            // separator is written between ids, so readFile later returns successive ids joined
            // into one string.
            File file = new File(Environment.getExternalStorageDirectory(), "devide.txt");
            if (!file.exists()) {
                boolean isCreateOK = file.createNewFile();
                LogUtil.i("FileUtil", "隐藏文件路径： " + file.getPath()+"\t是否创建成功：" + isCreateOK);
            } else {
                LogUtil.i("FileUtil","隐藏文件路径： " + file.getPath()+"\t存在");
            }
            try {
                // Seeking to the current length turns the write into an append rather than an
                // overwrite at offset 0. Mode rwd pushes content to the device on each write. A
                // failure here, including a null id, is logged and not thrown to the caller.
                RandomAccessFile randomFile = new RandomAccessFile(file, "rwd");
                long fileLength = file.length();
                randomFile.seek(fileLength);
                randomFile.write(id.getBytes());
                randomFile.close();
            } catch (Exception e2) {
                Log.e("TestFile", "Error on write File:" + e2);
            }
        } catch (Exception e){
            e.printStackTrace();
            LogUtil.i("FileUtil","隐藏文件路径： 创建失败-"+e.getMessage());
        }
    }

    /**
     * 从隐藏文件 devide.txt 读取内容
     */
    public static String readFile() {
        // Returns an empty string when the file is missing or unreadable, so callers cannot tell
        // an absent file from an empty one.
        String res = "";
        File file = new File(Environment.getExternalStorageDirectory(), "devide.txt");
        if (!file.isDirectory()) {
            if (file.getName().endsWith("txt")) {
                FileInputStream fin = null;
                try {
                    fin = new FileInputStream(file);
                    InputStreamReader reader = new InputStreamReader(fin,
                            "UTF-8");
                    BufferedReader bufReader = new BufferedReader(reader);
                    String line = "";
                    // Line breaks are dropped while joining: lines "ab" and "cd" give "abcd".
                    while ((line = bufReader.readLine()) != null) {
                        res += line;
                    }
                    fin.close();
                } catch (FileNotFoundException e) {
                    Log.d("TestFile", "The File doesn't not exist.");
                } catch (IOException e) {
                    Log.d("TestFile", e.getMessage());
                } finally {
                    if (fin != null) {
                        try {
                            fin.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }
        return res;
    }

    /**
     * 拷贝Uri指向的内容到应用临时目录
     */
    public static File saveTempFile(String filePath,Context context, Uri selectedImage) {
        // Copies the stream behind selectedImage into MSchatTemp/Temp/filePath and truncates any
        // existing file of that name. After an IOException the partly written file is deleted and
        // null is returned.
        ContentResolver resolver = context.getContentResolver();
        InputStream is = null;
        FileOutputStream os = null;
        File file = null;
        try {
            is = resolver.openInputStream(selectedImage);
            file = new File(Environment.getExternalStorageDirectory() + File.separator + "MSchatTemp/Temp/", filePath);
            os = new FileOutputStream(file, false);
            // Only len bytes of each read are written, so a 2500-byte source becomes writes of
            // 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
        } catch (IOException e) {
            LogUtil.d("FileUtil","catch exception");
            e.printStackTrace();
            if (file != null) {
                file.delete();
            }
            file = null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
            }
        }
        return file;
    }

    //文件是否存在
    public static boolean isExistFile(String filePath) {
        // filePath must not be null, because the File constructor throws on null. An existing but
        // empty file gives false.
        File file = new File(filePath);
        if (file.exists() && (file.isDirectory() || file.isFile()) && file.length() > 0)
            return true;
        else
            return false;
    }

    //清空文件夹
    public static void clearFilsDirectory() {
        // Passes each entry directly inside MSchat to deleteFile. File.delete removes a subfolder
        // only when it is empty, so nested content stays. If a plain file occupies the folder's
        // path, that file is deleted instead.
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "/MSchat/");
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files == null || files.length <= 0) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i].getAbsolutePath());
            }
        } else if (folder.exists()) {
            folder.delete();
        }
    }

    //文件是否存在
    public static boolean isExisSplashImg() {
        // True when MSchat holds at least one entry, whether file or subfolder. A plain file at
        // the folder's path is deleted, and the result is then false.
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "/MSchat/");
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files == null || files.length <= 0) {
                return false;
            } else {
                return true;
            }
        } else if (folder.exists()) {
            folder.delete();
        }
        return false;
    }

    //文件是否存在
    public static boolean isExisSplashImg(String fileName) {
        // Matches a regular file named exactly fileName, case-sensitive and without descending
        // into subfolders. It returns at the first match and logs every name it checks on the way.
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "/MSchat/");
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files == null) {
                return false;
            }
            for (File file : files) {
                Log.i("FileUtil","file name="+file.getName());
                if (file.isFile()) {
                    String name = file.getName();
                    if (name.equals(fileName)) {
                        return true;
                    }
                }
            }
        } else if (folder.exists()) {
            folder.delete();
        }
        return false;
    }

    //文件是否存在
    public static boolean isExisEffect(Context context,String filePath) {
        // getExternalFilesDir resolves filePath under the app's own external files area and
        // creates the folder if it is missing. It returns null when that storage is unavailable,
        // which the null checks cover. A folder it has just created is empty, so the result is
        // false.
        File folder = context.getExternalFilesDir(filePath);
        if (folder != null && folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files.length <= 0) {
                return false;
            } else {
                return true;
            }
        } else if (folder != null && folder.exists()) {
            folder.delete();
        }
        return false;
    }

}
