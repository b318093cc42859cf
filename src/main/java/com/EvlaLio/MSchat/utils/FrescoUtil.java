/*
 * Loads images into SimpleDraweeView widgets through the Fresco pipeline, from URL strings, Uris
 * or this app's drawable resource ids. A lazily created shared instance carries the methods.
 * loadImage builds a request bounded by the view's size in getImageRequest and wraps it in
 * getController, reusing the view's current controller. The callback variants instead build a
 * controller straight from the Uri and forward the start and stop of an animated image to a
 * loadCallback. A null view is ignored, and empty input makes the view INVISIBLE, so it keeps its
 * layout space.
 */
package com.EvlaLio.MSchat.utils;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoUtil {
    /**
     * Created on the first getInstance call and shared by every later call.
     */
    private static FrescoUtil instance;
    public static FrescoUtil getInstance(){
        if (instance == null) {
            instance = new FrescoUtil();
        }
        return instance;
    }
    public void loadImage(SimpleDraweeView mSdvImg, String url) {
        if (mSdvImg == null) {
            return;
        }
        // A null or empty url hides the view. A non-empty url makes it visible again, undoing an
        // earlier hide.
        if (TextUtils.isEmpty(url)) {
            mSdvImg.setVisibility(View.INVISIBLE);
            return;
        }
        mSdvImg.setVisibility(View.VISIBLE);
        Uri uri = Uri.parse(url);
        ImageRequest request = getImageRequest(uri, mSdvImg);
        // Passing the view's current controller lets Fresco reuse it instead of building a fresh
        // one.
        DraweeController controller = getController(request, mSdvImg.getController());
        mSdvImg.setController(controller);
    }



    public void loadImageByUri(SimpleDraweeView mSdvImg, Uri uri) {
        // Delegates with a null callback, so no animation events are reported.
        loadImageByUri(mSdvImg,uri,null);
    }

    public void loadImageByRes(SimpleDraweeView mSdvImg, int localRes) {
        loadImageByUri(mSdvImg, Uri.parse("res://com.EvlaLio.MSchat/"+localRes), null);
    }

    //加载本地图片
    public void loadImageByUri(SimpleDraweeView mSdvImg, int localRes,int w, int h) {
        if (mSdvImg == null) {
            return;
        }
        // The view is resized only when both sizes are positive. With w=200 and h=0 it keeps its
        // current size and only the image loads.
        if(w>0&&h>0) {
            ViewGroup.LayoutParams lp = mSdvImg.getLayoutParams();
            lp.width = w;
            lp.height = h;
            mSdvImg.setLayoutParams(lp);
        }
        loadImageByRes(mSdvImg, localRes);
    }

    /**
     * Set to the callback of the latest callback-variant call that had a non-null view and Uri.
     */
    private loadCallback callback;
    public void loadImageByUri(SimpleDraweeView mSdvImg, Uri uri,final loadCallback callback) {
        if (mSdvImg == null) {
            return;
        }
        if (uri == null) {
            mSdvImg.setVisibility(View.INVISIBLE);
            return;
        }
        this.callback = callback;
        // Unlike loadImage, this builds from the bare Uri with no resize options and no old
        // controller. Auto-play starts an animated image as soon as it is set.
        DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(uri)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        // Only images decoded as AnimatedDrawable2 get a listener. For a still
                        // image anim is null, so the callback is never invoked, not even
                        // onAnimationStop.
                        if (anim != null && anim instanceof AnimatedDrawable2) {
                            AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) anim;
                            animatedDrawable2.setAnimationListener(new AnimationListener() {
                                @Override
                                public void onAnimationStart(AnimatedDrawable2 drawable) {
                                    // The callback may be null, so every forward is guarded.
                                    // Reset, repeat and frame events are ignored.
                                    if (callback != null) {
                                        callback.onAnimationStart();
                                    }
                                }

                                @Override
                                public void onAnimationStop(AnimatedDrawable2 drawable) {
                                    if (callback != null) {
                                        callback.onAnimationStop();
                                    }
                                }

                                @Override
                                public void onAnimationReset(AnimatedDrawable2 drawable) {

                                }

                                @Override
                                public void onAnimationRepeat(AnimatedDrawable2 drawable) {

                                }

                                @Override
                                public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {

                                }
                            });
                        }
                    }

                }).build();

        mSdvImg.setController(controller);
    }

    public void loadImageByRes(SimpleDraweeView mSdvImg, int localRes,final loadCallback callback) {
        if (mSdvImg == null) {
            return;
        }
        // Same controller setup as the Uri overload above, with the Uri built from the resource id
        // as in the two-argument loadImageByRes.
        Uri uri  = Uri.parse("res://com.EvlaLio.MSchat/"+localRes);
        if (uri == null) {
            mSdvImg.setVisibility(View.INVISIBLE);
            return;
        }
        this.callback = callback;
        DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(uri)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        if (anim != null && anim instanceof AnimatedDrawable2) {
                            AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) anim;
                            animatedDrawable2.setAnimationListener(new AnimationListener() {
                                @Override
                                public void onAnimationStart(AnimatedDrawable2 drawable) {
                                    if (callback != null) {
                                        callback.onAnimationStart();
                                    }
                                }

                                @Override
                                public void onAnimationStop(AnimatedDrawable2 drawable) {
                                    if (callback != null) {
                                        callback.onAnimationStop();
                                    }
                                }

                                @Override
                                public void onAnimationReset(AnimatedDrawable2 drawable) {

                                }

                                @Override
                                public void onAnimationRepeat(AnimatedDrawable2 drawable) {

                                }

                                @Override
                                public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {

                                }
                            });
                        }
                    }

                }).build();

        mSdvImg.setController(controller);
    }



    public static ImageRequest getImageRequest(Uri uri, SimpleDraweeView view) {
        int width, height;
        // getMaxWidth and getMaxHeight exist only from API 16. Older devices use the laid-out size
        // instead, which is 0 before the first layout.
        if (Build.VERSION.SDK_INT < 16) {
            width = view.getWidth();
            height = view.getHeight();
        } else {
            width = view.getMaxWidth();
            height = view.getMaxHeight();
        }
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        // With either bound at 0 no resize options are set, and the image decodes at full size.
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        //是否开启渐进式加载
        builder.setProgressiveRenderingEnabled(true);
        return builder.build();
    }

   public DraweeController getController(ImageRequest imageRequest, DraweeController oldController) {
        // With retry on tap turned off, a failed image stays failed until a new load is started.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setImageRequest(imageRequest);
        //点击重试
        builder.setTapToRetryEnabled(false);
        //是否自动播放动画
        builder.setAutoPlayAnimations(true);
        builder.setOldController(oldController);
        return builder.build();
    }


    /**
     * Receives the start and stop of an animated image's playback, forwarded from Fresco's
     * animation listener.
     */
    public interface loadCallback {
        void onAnimationStart();
        void onAnimationStop();
    }

}
