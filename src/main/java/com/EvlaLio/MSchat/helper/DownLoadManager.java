/*
 * Downloads a URL on a fresh background thread into a folder under external storage. Bytes go
 * first to a ".part" file, which is renamed to the final name only after the whole body has been
 * read. The shared instance holds no state between calls, so each call is independent. Success or
 * failure is never reported back to the caller; a failure is only logged.
 */
package com.EvlaLio.MSchat.helper;

import android.content.Context;
import android.os.Environment;

import com.EvlaLio.MSchat.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file in the background into a folder of external storage (the launch image).
 */
public class DownLoadManager {

    private static DownLoadManager instance;

    public static DownLoadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownLoadManager();
        }
        return instance;
    }

    /**
     * Saves url as dir/fileName under external storage. The file appears only once complete.
     */
    public void DownLoadFile(final String url, final String dir, final String fileName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File folder = new File(Environment.getExternalStorageDirectory(), dir);
                // If the folder is missing and cannot be created, the thread ends quietly with
                // nothing written.
                if (!folder.exists() && !folder.mkdirs()) {
                    return;
                }
                // Bytes go here until the copy finishes, so dir/fileName never holds a
                // half-written file.
                File part = new File(folder, fileName + ".part");
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Try-with-resources closes both streams before the finally block disconnects
                    // the connection.
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        // Copies in 8 KB chunks; read returns -1 at the end of the body.
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    // If the rename does not succeed, the partial file is removed so no stale
                    // ".part" stays behind.
                    if (!part.renameTo(new File(folder, fileName))) {
                        part.delete();
                    }
                } catch (IOException | RuntimeException e) {
                    LogUtil.i("DownLoadManager", "download failed: " + url);
                    part.delete();
                }
            }
        }).start();
    }
}
