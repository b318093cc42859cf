/*
 * Plays a frame-by-frame gift animation from images cached under the app's external Pictures
 * directory, and downloads the frames first when they are absent. setGift picks the target
 * ImageView and calls startAnimation, which calls toPlay. toPlay either builds an
 * AnimationDrawable from files named id_0, id_1 and so on and schedules an end message, or
 * requests the image list, whose JSON reply starts one download per frame. The downloads share the
 * pendingFrames counter, and when it drops to zero the handler runs toPlay again. A non-null
 * GiftAnimEnd must be passed to setGift before any play, because toPlay calls it unchecked.
 */
package com.EvlaLio.MSchat.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.database.UpdateTimeSharePreference;
import com.EvlaLio.MSchat.engine.chatroom.EffectImageRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;
import com.EvlaLio.MSchat.ui.message.RongGiftMessage;
import com.EvlaLio.MSchat.utils.AnimationUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.SDCardHelper;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class GiftPreciousView extends RelativeLayout {

    /**
     * Application context taken in init and used for storage paths and preferences; inflation uses
     * the constructor's own context instead.
     */
    private Context context;
    private View view;
    private ImageView gift_animation;
    private PreciousGiftHandler preciousGiftHandler;
    /**
     * Set while a play is running or being prepared; startAnimation ignores calls while it is
     * true, and message 2 or a failed cache lookup clears it.
     */
    private boolean isAnim = false;
    private AnimationDrawable frameAnimation;
    private RongGiftMessage gift;
    private UpdateTimeSharePreference preference;
    private GiftAnimEnd animListener;
    /**
     * Set once the single post-download replay has been posted, and never cleared for this view.
     */
    private boolean isDownloadOver = false;
    /**
     * Frame downloads still outstanding: raised in parseJson by each id's array length, lowered by
     * one for each finished or failed download.
     */
    private int pendingFrames = 0;

    public GiftPreciousView(Context context) {
        super(context);
        init(context);
    }

    public GiftPreciousView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftPreciousView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context.getApplicationContext();
        preference = UpdateTimeSharePreference.getAppConfig(this.context);
        // With a root and attach set, inflate returns this same layout, so view is searched for
        // both ImageViews in setGift.
        view = LayoutInflater.from(context).inflate(R.layout.msg_gift_precious, this);
        // The handler binds to the looper of the thread that builds the view, so the replay and
        // end messages run on that thread.
        preciousGiftHandler = new PreciousGiftHandler(this);
    }

    public void setGift(RongGiftMessage gift, GiftAnimEnd animListener) {
        this.gift = gift;
        this.animListener = animListener;
        // Only the exact position "small_center" uses the small ImageView; any other value uses
        // the big one, capped at screen width and center-cropped.
        if (gift.getPosition().equals("small_center")) {
            gift_animation = view.findViewById(R.id.msg_gift_animation_small);
        } else {
            gift_animation = view.findViewById(R.id.msg_gift_animation_big);
            gift_animation.setAdjustViewBounds(true);
            gift_animation.setMaxWidth(getScreenWidth());
            gift_animation.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        startAnimation();
    }

    private void startAnimation() {
        if (isAnim) {
            return;
        }
        // A fresh AnimationDrawable for each play keeps frames of an earlier gift out; toPlay adds
        // frames to this one.
        frameAnimation = new AnimationDrawable();
        if (gift != null) {
            toPlay();
        }
    }

    private void toPlay() {
        isAnim = true;
        // onGiftAnimEnd is reported on every entry, including the replay after download, before
        // any frame is loaded.
        animListener.onGiftAnimEnd();
        String id = gift.get_id();
        // An id that is empty or resolves outside the Pictures directory ends with onGiftAnimStop
        // and no download.
        if (!isPictureSubDir(id)) {
            isAnim = false;
            animListener.onGiftAnimStop();
            return;
        }
        // getExternalFilesDir creates a missing subdirectory, so an uncached gift usually shows up
        // as an empty directory and the length check sends it to download.
        File preciousGiftFiles = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES + "/" + id);
        File[] files = preciousGiftFiles.listFiles();
        if (preciousGiftFiles.isDirectory() && files != null && files.length > 0) {
            // Frames are looked up by index name id_0 to id_(n-1), where n is the file count; with
            // files id_0 and id_2 the loop tries id_0 and id_1 and adds only id_0.
            for (int i = 0; i < files.length; i++) {
                if (SDCardHelper.isFileExist(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + id + "/" + id + "_" + i)) {
                    Bitmap bufferedBitmap = SDCardHelper.loadBitmapFromSDCard(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + id + "/" + id + "_" + i);
                    BitmapDrawable bitmap = new BitmapDrawable(bufferedBitmap);
                    frameAnimation.addFrame(bitmap, 100);
                }
            }
            animListener.onGiftAnimStart();
            gift_animation.setImageDrawable(frameAnimation);
            // The view is made visible before start so the first frame is drawn.
            disPlay();
            frameAnimation.start();
            animationEndListener();
        } else {
            // Clearing isAnim lets a later setGift play while frames download; the post-download
            // replay calls toPlay directly and skips that guard.
            isAnim = false;
            downIdImage("gift", id);
        }
    }

    /**
     * Sums every frame's duration and posts message 2 after the total, e.g. 12 frames of 100 ms
     * post the cleanup after 1200 ms; playback itself is not watched.
     */
    private void animationEndListener() {
        int end = 0;
        for (int i = 0; i < frameAnimation.getNumberOfFrames(); i++) {
            end = end + frameAnimation.getDuration(i);
        }
        preciousGiftHandler.sendEmptyMessageDelayed(2, end);
    }

    private void hide() {
        // isShown also needs every ancestor visible and attached, so a hidden parent leaves this
        // view's own visibility unchanged.
        if (isShown()) {
            setVisibility(GONE);
        }
    }

    private void disPlay() {
        setVisibility(VISIBLE);
    }

    private void setImageNull() {
        if (gift_animation != null) {
            gift_animation.refreshDrawableState();
            // Clearing the image lets the ImageView drop the frame animation before the handler
            // frees it.
            gift_animation.setImageDrawable(null);
            gift_animation.setImageBitmap(null);
        }
    }

    /**
     * @param type（礼物 或载具）
     */
    public void downIdImage(String type, String id) {
        Map<String, String> param = new HashMap<>();
        param.put("type", type);
        param.put("_id", id);
        // Sending last_update "0" asks for the full image list whatever times are stored.
        param.put("last_update", "0");
        new EffectImageRequest(param, new RetrofitCallback() {

            @Override
            public void onSuccess(String methodName, String resJson) {
                LogUtil.i("ChatRoomImageHelp", "读取图片数据----》" + resJson);
                // Parsed with type 0, so no update time is saved from this reply.
                parseJson(resJson, 0);
            }

            @Override
            public void onFail(String methodName, String errorMes) {
                ToastUtil.showToast(errorMes);
                if (animListener != null) {
                    animListener.onGiftAnimStop();
                }
            }
        });
    }

    /**
     * @param type 0.只下载图片
     *             1.同时保存礼物的最新更新时间
     *             2.同时保存载具的最新更新时间
     */
    private void parseJson(String resJson, int type) {
        try {
            // getJSONObject throws when "data" is missing, and the catch turns that into
            // onGiftAnimStop.
            JSONObject jsonObject = new JSONObject(resJson).getJSONObject("data");
            if (jsonObject != null && jsonObject.keys().hasNext()) {
                Iterator<String> iterator = jsonObject.keys();
                String next;
                while (iterator.hasNext()) {
                    next = iterator.next();
                    // Every key other than last_update is taken as a gift id whose value is an
                    // array of image paths.
                    if (!next.equals("last_update")) {
                        if (!isPictureSubDir(next)) {
                            continue;
                        }
                        JSONArray jsonArray = jsonObject.getJSONArray(next);
                        String deleteFilePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + next;
                        // The id's old directory is removed first, so no stale frame with a higher
                        // index remains.
                        SDCardHelper.removeFileFromSDCard(deleteFilePath);
                        LogUtil.i("ChatRoomImageHelp", "需要删除的文件地址--->" + deleteFilePath);
                        // Two ids with 5 and 3 paths raise the counter to 8, and the replay is
                        // posted by the eighth finished download.
                        pendingFrames += jsonArray.length();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            LogUtil.i("ChatRoomImageHelp", "图片的地址-->" + jsonArray.get(i));
                            // The array index becomes the file suffix, so frame order follows
                            // array order.
                            downImage(LocalUrl.getPicUrl(jsonArray.get(i).toString()), next, i);
                        }
                    } else {
                        String last_update = jsonObject.getString("last_update");
                        LogUtil.i("ChatRoomImageHelp", "最后更新的时间--->" + last_update);
                        if (type == 1) {
                            preference.saveGiftTime(last_update);
                        } else if (type == 2) {
                            preference.saveVehicleTime(last_update);
                        }
                    }
                }
            } else {
                // An empty data object ends the play with onGiftAnimStop and starts no download.
                animListener.onGiftAnimStop();
                LogUtil.i("ChatRoomImageHelp", "--图片返回的数据为空-");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (animListener != null) {
                animListener.onGiftAnimStop();
            }
        }
    }

    // The replay is triggered at most once per view instance. It is sent when all queued
    // downloads have finished. If that replay found no frames and downloaded again, the stop is
    // signalled instead of a second replay.
    private void onFrameDownloaded() {
        pendingFrames--;
        if (pendingFrames <= 0) {
            if (!isDownloadOver) {
                preciousGiftHandler.sendEmptyMessage(1);
                isDownloadOver = true;
            } else if (animListener != null) {
                animListener.onGiftAnimStop();
            }
        }
    }

    private void downImage(String url, String id, int next) {
        final String path = android.os.Environment.DIRECTORY_PICTURES + "/" + id;
        // Names the file id_index, the pattern toPlay reads frames by.
        final String fileName = id + "_" + next;
        RetrofitClient.getInstance().downloadFile(url, new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> arg0, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        InputStream is = response.body().byteStream();
                        // The whole body is buffered in memory and then written in one call.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len = -1;
                        while ((len = is.read(buffer)) != -1) {
                            baos.write(buffer, 0, len);
                        }
                        SDCardHelper.saveFileToSDCardPrivateFilesDir(baos.toByteArray(), path, fileName, context);
                        LogUtil.i("ChatRoomImageHelp", "下载并保存到了---》" + path + "名字----》" + fileName);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                    // Running in finally counts the frame as done even when reading threw, so the
                    // counter still reaches zero.
                    onFrameDownloaded();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtil.i("download", "下载失败");
                // A failed request is counted like a success, so the replay can run with fewer
                // frames.
                onFrameDownloaded();
            }
        });
    }

    private static class PreciousGiftHandler extends Handler {
        /**
         * The weak reference lets the view be collected while a delayed message waits; the message
         * is then dropped.
         */
        WeakReference<GiftPreciousView> weakReference;

        private PreciousGiftHandler(GiftPreciousView view) {
            weakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            GiftPreciousView view = weakReference.get();
            super.handleMessage(msg);
            if (view == null) {
                return;
            }
            // What 1 is the post-download replay; what 2 is the end of playback posted by
            // animationEndListener.
            switch (msg.what) {
                case 1:
                    //重新播放
                    view.toPlay();
                    break;
                case 2:
                    //动画播放结束，回收资源。
                    view.isAnim = false;
                    view.hide();
                    view.setImageNull();
                    // Called after the ImageView has let go of the drawable, so freeing it does
                    // not touch an image still on screen.
                    AnimationUtil.freeAnimationDrawable(view.frameAnimation);
                    if (view.animListener != null) {
                        view.animListener.onGiftAnimStop();
                    }
                    break;
            }
        }
    }

    /**
     * Resolves symlinks and dot segments: "42" gives Pictures/42 and returns true, while "." gives
     * Pictures itself and "../x" leaves it, so both return false.
     */
    private boolean isPictureSubDir(String name) {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null || name == null || name.isEmpty()) {
            return false;
        }
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = new File(base, name).getCanonicalPath();
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private int getScreenWidth() {
        // Default display width in pixels, used as the big ImageView's maximum width.
        return ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    private int getScreenHeight() {
        return ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    /**
     * Callbacks: onGiftAnimEnd on each toPlay entry, onGiftAnimStart once frames are set,
     * onGiftAnimStop on end, failure or empty data.
     */
    public interface GiftAnimEnd {
        void onGiftAnimStart();

        void onGiftAnimEnd();

        void onGiftAnimStop();
    }
}
