// Stand-in for GalleryFinal (not served here): picks one image through the system's pick intent and hands back its path.
package cn.finalteam.galleryfinal;

import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class GalleryFinal {
    private static CoreConfig coreConfig;
    private static int pendingRequestCode;
    private static OnHanlderResultCallback pendingCallback;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static CoreConfig getCoreConfig() {
        return coreConfig;
    }

    /**
     * The FunctionConfig argument goes unused in this stub, whereas GalleryFinal applies its edit
     * and crop options to the pick.
     */
    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        if (coreConfig == null) {
            if (callback != null) callback.onHanlderFailure(requestCode, "GalleryFinal is not initialised");
            return;
        }
        pendingRequestCode = requestCode;
        pendingCallback = callback;
        coreConfig.getContext().startActivity(new Intent(coreConfig.getContext(), GalleryPickActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Called by GalleryPickActivity once: a path on success, else null and the reason. */
    static void deliver(String path, String error) {
        OnHanlderResultCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback == null) return;
        if (path == null) {
            callback.onHanlderFailure(pendingRequestCode, error);
            return;
        }
        PhotoInfo info = new PhotoInfo();
        info.setPhotoPath(path);
        List<PhotoInfo> list = new ArrayList<>();
        list.add(info);
        callback.onHanlderSuccess(pendingRequestCode, list);
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
