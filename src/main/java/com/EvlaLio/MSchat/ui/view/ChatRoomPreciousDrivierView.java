/*
 * Plays a queue of chat-room entrance animations, one join message at a time. Each incoming
 * message is appended to a list, and the message at the head of the list is the one shown. For
 * that message the sender's name, gender colour and avatar are filled in. Frame images stored for
 * its vehicle id in the app's external pictures folder are then loaded into a fresh
 * AnimationDrawable. A private Handler drives the rest by message code: it shows and hides the
 * name panel at fixed delays, and after the summed frame time it hides the view, frees the frames
 * and moves to the next queued message. The isAnim flag keeps a second message from starting while
 * one is playing.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.helper.ChatRoomImageHelp;
import com.EvlaLio.MSchat.ui.message.ChatRoomJoinMessage;
import com.EvlaLio.MSchat.utils.AnimationUtil;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.SDCardHelper;

import io.rong.imlib.model.MessageContent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 聊天室座驾进场动画view
 */
public class ChatRoomPreciousDrivierView extends RelativeLayout {
    private Context baseContext;
    private View view;
    /**
     * Pending join messages. Index 0 is the one on screen or about to be, and only
     * reStartAnimation removes it, after its play ends or is skipped.
     */
    private ArrayList<MessageContent> messageContents = new ArrayList<>();
    /**
     * True from toPlay until handler code 2 or the skip path clears it. While it is true,
     * setContent only queues.
     */
    private boolean isAnim = false;
    /**
     * Replaced with a new drawable before each message, so frames from the previous vehicle are
     * not added to the next one.
     */
    private AnimationDrawable frameAnimation;

    private ImageView precious_animation_drivier;
    private RelativeLayout precious_animation_rela;
    private ImageView precious_animation_src;
    private TextView precious_animation_name;
    private ChatRoomImageHelp chatRoomImageHelp;
    private PreciousGiftHandler preciousGiftHandler;

    public ChatRoomPreciousDrivierView(Context context) {
        super(context);
        init(context);
    }

    public ChatRoomPreciousDrivierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatRoomPreciousDrivierView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflation, image loading and the external file lookups all use the application context
        // rather than the one passed in.
        baseContext = context.getApplicationContext();
        view = LayoutInflater.from(baseContext).inflate(R.layout.msg_precious_drivier, this);
        chatRoomImageHelp = new ChatRoomImageHelp(baseContext);
        // Holds the view through a weak reference, so delayed messages do nothing once the view
        // has been collected.
        preciousGiftHandler = new PreciousGiftHandler(this);
        frameAnimation = new AnimationDrawable();
        precious_animation_drivier = view.findViewById(R.id.precious_animation_drivier);
        precious_animation_rela = view.findViewById(R.id.precious_animation_rela);
        precious_animation_src = view.findViewById(R.id.precious_animation_src);
        precious_animation_name = view.findViewById(R.id.precious_animation_name);
    }

    /**
     * Each content must be a ChatRoomJoinMessage, because it is cast to that type when it reaches
     * the head of the queue.
     */
    public void setContent(MessageContent content) {
        messageContents.add(content);
        Log.i("tag","进入content");
        // Starts playback at once only if nothing is playing. Otherwise the message waits until
        // the current one ends and calls reStartAnimation.
        startAnimation();
    }

    private void setData(ChatRoomJoinMessage messageContend) {
        precious_animation_name.setText(messageContend.getUserInfo().getName());
        // Any gender other than exactly "male" gets the girl colour.
        if (messageContend.getGender().equals("male")) {
            precious_animation_name.setTextColor(getResources().getColor(R.color.text_boy_color));
        } else {
            precious_animation_name.setTextColor(getResources().getColor(R.color.text_girl_color));
        }
        GlideUtils.displayNetPic(baseContext, messageContend.getUserInfo().getPortraitUri(), precious_animation_src);
        // Playback depends on the vehicle id: its frames must already be on external storage, or
        // the message is skipped.
        toPlay(messageContend.getVehicle_id());
    }

    /**
     * Plays the head of the queue. It is only called right after an add, so the list is not empty
     * here.
     */
    private void startAnimation() {
        if (!isAnim) {
            frameAnimation = new AnimationDrawable();
            setData((ChatRoomJoinMessage) messageContents.get(0));
        }

    }

    /**
     * Drops the finished or skipped head and plays the next message, if any. An empty queue leaves
     * the view idle until setContent runs again.
     */
    private void reStartAnimation() {
        if (!isAnim) {
            if (messageContents.size() > 0) {
                messageContents.remove(0);
            }
            if (messageContents.size() > 0) {
                frameAnimation = new AnimationDrawable();
                setData((ChatRoomJoinMessage) messageContents.get(0));
            }
        }
    }

    /**
     * 开始播放 座驾动画，本地没有帧图片时先下载
     */
    private void toPlay(String vehicleId) {
        // Set before the frames are loaded, so messages that arrive meanwhile are only queued.
        isAnim = true;
        // Frames for a vehicle live in a subfolder of the external pictures folder named by the
        // vehicle id.
        File file = baseContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES + "/" + vehicleId);
        File[] files = file.listFiles();
        if (file.isDirectory() && files != null && files.length > 0) {
            // The file count sets how many names vehicleId_0, vehicleId_1 and so on are tried.
            // With 3 files the loop reads _0 to _2, and a missing index is skipped rather than
            // ending the loop.
            for (int i = 0; i < files.length; i++) {
                String pathName = baseContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + vehicleId + "/" + vehicleId + "_" + i;
                if (SDCardHelper.isFileExist(pathName)) {
                    Bitmap bitmap = SDCardHelper.loadBitmapFromSDCard(baseContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + vehicleId + "/" + vehicleId + "_" + i);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                    // Each frame lasts 100 ms; animonEndListener sums these durations to time the
                    // end.
                    frameAnimation.addFrame(bitmapDrawable, 100);
                }
            }
            precious_animation_drivier.setImageDrawable(frameAnimation);
            disPlay();
            // One-shot, so the drawable stops on its last frame instead of looping until code 2
            // hides the view.
            frameAnimation.setOneShot(true);
            frameAnimation.start();
            animonEndListener();
        } else {
            // No local frames: the busy flag is cleared and code 1 discards this message and moves
            // to the next one. Meanwhile the frames are requested under the "vehicle" type, and
            // the skipped message is not replayed here.
            isAnim = false;
            preciousGiftHandler.sendEmptyMessage(1);
            chatRoomImageHelp.DownIdImage("vehicle", vehicleId);
        }

    }

    private static class PreciousGiftHandler extends Handler {

        WeakReference<ChatRoomPreciousDrivierView> weakReference;

        public PreciousGiftHandler(ChatRoomPreciousDrivierView giftView) {
            weakReference = new WeakReference<>(giftView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChatRoomPreciousDrivierView view = weakReference.get();
            if (view != null) {
                // Code 1 skips the head message, code 2 ends a play, and codes 3 and 4 show and
                // hide the name panel.
                switch (msg.what) {
                    case 1:
                        // Dropped so that reStartAnimation builds a new drawable. If the queue is
                        // empty it stays null until the next startAnimation.
                        view.frameAnimation = null;
                        view.reStartAnimation();
                        break;
                    case 2:
                        // Must be cleared before reStartAnimation, which does nothing while isAnim
                        // is true.
                        view.isAnim = false;
                        view.hide();
                        view.setImageNull();
                        // Frees the finished frames before the next message loads new bitmaps.
                        AnimationUtil.freeAnimationDrawable(view.frameAnimation);
                        view.reStartAnimation();
                        break;
                    case 3:
                        view.nameDisplay();
                        break;
                    case 4:
                        view.nameHid();
                        break;
                }

            }
        }
    }
    /**
     *动画播放完毕后延时消失，并定时显示、隐藏名字信息
     */

    private void animonEndListener() {
        // The end delay is the sum of the frame durations: 15 frames at 100 ms post code 2 after
        // 1500 ms. With no frames loaded it is 0, and code 2 follows at once.
        int time = 0;
        for (int i = 0; i < frameAnimation.getNumberOfFrames(); i++) {
            time = time + frameAnimation.getDuration(i);
        }
        preciousGiftHandler.sendEmptyMessageDelayed(2, time);
        // The name panel appears 700 ms and disappears 2000 ms after the start, whatever the frame
        // count.
        preciousGiftHandler.sendEmptyMessageDelayed(3, 700);
        preciousGiftHandler.sendEmptyMessageDelayed(4, 2000);
    }

    private void hide() {
        if (this.isShown()) {
            this.setVisibility(View.GONE);
        }
    }

    private void disPlay() {
        this.setVisibility(View.VISIBLE);
    }

    //隐藏名字显示信息
    private void nameHid(){
        if (precious_animation_rela != null){
            precious_animation_rela.setVisibility(View.GONE);
        }
    }

    //显示名字显示信息
    private void nameDisplay(){
        if (precious_animation_rela != null){
            precious_animation_rela.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Detaches the played drawable so the ImageView stops drawing its bitmaps before they are
     * freed.
     */
    private void setImageNull() {
        if (precious_animation_drivier != null) {
            precious_animation_drivier.refreshDrawableState();
            precious_animation_drivier.setImageDrawable(null);
            precious_animation_drivier.setImageBitmap(null);
        }
    }
}
