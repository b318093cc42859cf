// Stand-in for android-gpuimage-plus's myUtils.FileUtil: a storage folder and small text files.
package org.wysaid.myUtils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtil {
    private static final String TAG = "libCGE_java";

    public static String getPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "libCGE");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static void saveTextContent(String text, String filename) {
        try {
            Files.write(new File(filename).toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "saveTextContent failed: " + filename, e);
        }
    }

    /** Null when the file can't be read. */
    public static String getTextContent(String filename) {
        try {
            return new String(Files.readAllBytes(new File(filename).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
