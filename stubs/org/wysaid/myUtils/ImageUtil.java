// Stand-in for android-gpuimage-plus's myUtils.ImageUtil: the folder for captured media.
package org.wysaid.myUtils;

public class ImageUtil {
    public static String getPath() {
        return FileUtil.getPath();
    }
}
