// Stand-in for GalleryFinal's CoreConfig (not served here): the context, image loader and folder for picked copies.
package cn.finalteam.galleryfinal;

import android.content.Context;

import java.io.File;

public class CoreConfig {
    private final Context context;
    private final ImageLoader imageLoader;
    private final File takePhotoFolder;

    private CoreConfig(Builder builder) {
        context = builder.context;
        imageLoader = builder.imageLoader;
        takePhotoFolder = builder.takePhotoFolder != null ? builder.takePhotoFolder
                : new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "GalleryFinal");
    }

    public Context getContext() {
        return context;
    }

    /** Kept for the app; this stand-in shows no grid of its own, so it draws nothing with it. */
    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public File getTakePhotoFolder() {
        return takePhotoFolder;
    }

    public static class Builder {
        private final Context context;
        private final ImageLoader imageLoader;
        private File takePhotoFolder;

        public Builder(Context context, ImageLoader imageLoader) {
            this.context = context.getApplicationContext();
            this.imageLoader = imageLoader;
        }

        public Builder setTakePhotoFolder(File folder) {
            takePhotoFolder = folder;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
