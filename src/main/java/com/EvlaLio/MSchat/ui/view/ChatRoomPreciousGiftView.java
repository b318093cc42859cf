/*
 * Shows chat-room gift animations one message at a time from a queue of gift messages. For the
 * head message it fills in the sender and receiver names, their gender colours and avatars, and
 * the gift image. It then either reports the gift to a ChatRoomAnimListener without playing it, or
 * loads the gift's frame images from the app's external pictures folder into a fresh
 * AnimationDrawable. A private Handler finishes each cycle: code 1 skips the head message. Code 2,
 * posted after the summed frame time, hides the view, frees the frames, tells the listener the
 * animation stopped and plays the next queued gift.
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
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.helper.ChatRoomImageHelp;
import com.EvlaLio.MSchat.myInterface.ChatRoomAnimListener;
import com.EvlaLio.MSchat.ui.message.ChatRoomGiftMessage;
import com.EvlaLio.MSchat.utils.AnimationUtil;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.SDCardHelper;

import io.rong.imlib.model.MessageContent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 聊天室礼物底层view
 */
public class ChatRoomPreciousGiftView extends RelativeLayout {
    private Context context;
    private View view;
    /**
     * Gift messages waiting to play. Index 0 is the current one, and only reStartAnimation removes
     * it.
     */
    private ArrayList<MessageContent> messageContents = new ArrayList<>();
    /**
     * Set when a gift starts and cleared by handler code 1 or 2. While it is true, setContent only
     * queues.
     */
    private boolean isAnim = false;
    private AnimationDrawable frameAnimation;
    private TextView sendname, receivename;
    private ImageView sendavatar, receiveavatar, gift_src, gift_animation;
    private ChatRoomImageHelp chatRoomImageHelp;
    private PreciousGiftHandler preciousGiftHandler;

    /**
     * 礼物动画回调接口
     */
    private ChatRoomAnimListener animListener;

    public ChatRoomPreciousGiftView(Context context) {
        super(context);
        init(context);
    }

    public ChatRoomPreciousGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatRoomPreciousGiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 定义用来传递接口实例的方法。
     */
    public void setGiftEnd(ChatRoomAnimListener listener) {
        animListener = listener;
    }

    private void init(Context context) {
        // Only the application context is kept, for image loading and file lookups; inflation and
        // ChatRoomImageHelp use the context passed in.
        this.context = context.getApplicationContext();
        view = LayoutInflater.from(context).inflate(R.layout.msg_precious_gift, this);
        chatRoomImageHelp = new ChatRoomImageHelp(context);
        // Holds the view through a weak reference, so delayed messages do nothing once the view
        // has been collected.
        preciousGiftHandler = new PreciousGiftHandler(this);
        frameAnimation = new AnimationDrawable();
        //礼物动画集合
        sendname = view.findViewById(R.id.precious_send_name);
        receivename = view.findViewById(R.id.precious_receive_name);
        sendavatar = view.findViewById(R.id.precious_send_avatar);
        receiveavatar = view.findViewById(R.id.precious_receive_avatar);
        gift_src = view.findViewById(R.id.precious_gift);
        gift_animation = view.findViewById(R.id.precious_animation);
    }

    /**
     * Each content must be a ChatRoomGiftMessage, because it is cast to that type at the head of
     * the queue. It plays now only if nothing else is in progress.
     */
    public void setContent(MessageContent content) {
        messageContents.add(content);
        Log.i("giftMsg","进入content");
        startAnimation();
    }

    private void setData(ChatRoomGiftMessage messageContend) {
        sendname.setText(messageContend.getUserInfo().getName());
        // For both sender and receiver, any gender other than exactly "male" gets the girl colour.
        if (messageContend.getSend_gender().equals("male")) {
            sendname.setTextColor(getResources().getColor(R.color.text_boy_color));
        } else {
            sendname.setTextColor(getResources().getColor(R.color.text_girl_color));
        }
        // String.valueOf turns a null URI into the text "null" rather than passing null to the
        // loader.
        GlideUtils.displayNetPic(context, String.valueOf(messageContend.getUserInfo().getPortraitUri()), sendavatar);

        receivename.setText(messageContend.getReceive_nickname());
        if (messageContend.getReceive_gender().equals("male")) {
            receivename.setTextColor(getResources().getColor(R.color.text_boy_color));
        } else {
            receivename.setTextColor(getResources().getColor(R.color.text_girl_color));
        }
        GlideUtils.displayNetPic(context, String.valueOf(messageContend.getReceive_avatar()), receiveavatar);

        GlideUtils.displayNetPic(context, String.valueOf(messageContend.getPresent_url()), gift_src);

        LogUtil.i("specailssss","是否在全部聊天室播放-->" + messageContend.getSend_all_chatroom());

        // A gift the current user sent to all chat rooms is not played here. The listener gets its
        // details tagged "3", then code 1 clears isAnim and skips to the next message.
        if (messageContend.getSend_all_chatroom().equals("true") && InfoDetail._id.equals(messageContend.getUserInfo().getUserId())) {//全部聊天室发送礼物,自己回调
            // Held true until code 1 is handled, so a gift added in between is only queued.
            isAnim = true;
            if (animListener != null) {
                animListener.onGiftAnimEnd(messageContend.getUserInfo().getName() + getContext().getString(2131756196) + messageContend.getReceive_nickname() + getContext().getString(2131755027),
                        messageContend.getSend_gender(), messageContend.getReceive_avatar(),messageContend.getReceive_nickname(),messageContend.getReceive_gender(),
                        messageContend.getReceive_id(), messageContend.getPresent_url(),messageContend.getGift_id(),"3",messageContend.getSend_msg_world());
            }
            preciousGiftHandler.sendEmptyMessage(1);
        } else {
            // All other gifts go to toPlay, with send_msg_world as its special flag and the
            // sender's user id, which toPlay uses for its own report check.
            toPlay(messageContend.getSend_msg_world(), messageContend.getGift_id(), messageContend.getUserInfo().getName() + getContext().getString(2131756196) +
                    messageContend.getReceive_nickname() + getContext().getString(2131755027), messageContend.getSend_gender(), messageContend.getReceive_avatar(),
                    messageContend.getReceive_nickname(), messageContend.getReceive_gender(), messageContend.getReceive_id(), messageContend.getPresent_url(),messageContend.getUserInfo().getUserId());
        }

    }

    /**
     * Plays the head message. The queue is not empty here because setContent has just added to it.
     */
    private void startAnimation() {
        if (!isAnim) {
            frameAnimation = new AnimationDrawable();
            setData((ChatRoomGiftMessage) messageContents.get(0));
        }

    }

    /**
     * Removes the finished or skipped head and starts the next gift, if one is left, on a fresh
     * drawable.
     */
    private void reStartAnimation() {
        if (!isAnim) {
            if (messageContents.size() > 0) {
                messageContents.remove(0);
            }
            if (messageContents.size() > 0) {
                frameAnimation = new AnimationDrawable();
                setData((ChatRoomGiftMessage) messageContents.get(0));
            }
        }
    }

    /**
     * 开始播放 礼物动画
     */
    private void toPlay(String special, String giftId, String sendMsg, String sendGender, String receodeAvatar,
                        String recodeName, String receodeSex, String receodeId, String imgUrl, String userId) {
        isAnim = true;
            // This check uses send_msg_world, not send_all_chatroom. So the user's own gift can be
            // reported with tag "2" and still be played below.
            if (InfoDetail._id.equals(userId) && special.equals("true")) {//全部聊天室发送礼物,自己回调
                animListener.onGiftAnimEnd(sendMsg, sendGender, receodeAvatar, recodeName, receodeSex, receodeId, imgUrl, giftId, "2",special);
            }
            // Frames sit in a subfolder of the external pictures folder named by the gift id.
            File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES + "/" + giftId);
            File[] files = file.listFiles();
            if (file.isDirectory() && files != null && files.length > 0) {
                // The file count sets how many names giftId_0, giftId_1 and so on are tried. With
                // 4 files the loop reads _0 to _3 and skips any missing index.
                for (int i = 0; i < files.length; i++) {
                    String pathName = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + giftId + "/" + giftId + "_" + i;
                    if (SDCardHelper.isFileExist(pathName)) {
                        Bitmap bitmap = SDCardHelper.loadBitmapFromSDCard(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + giftId + "/" + giftId + "_" + i);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                        // Each frame lasts 100 ms; animonEndListener sums these durations to time
                        // the end.
                        frameAnimation.addFrame(bitmapDrawable, 100);
                    }
                }
                gift_animation.setImageDrawable(frameAnimation);
                disPlay();
                // Started without setOneShot, so the drawable's default looping applies until code
                // 2 hides the view.
                frameAnimation.start();
                animonEndListener();
            } else {
                // No local frames: code 1 clears isAnim and skips this gift while the frames are
                // requested under the "gift" type. The skipped gift is not retried here.
                preciousGiftHandler.sendEmptyMessage(1);
                chatRoomImageHelp.DownIdImage("gift", giftId);
            }

    }

    private static class PreciousGiftHandler extends Handler {

        WeakReference<ChatRoomPreciousGiftView> weakReference;

        public PreciousGiftHandler(ChatRoomPreciousGiftView giftView) {
            weakReference = new WeakReference<>(giftView);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the view has been collected, every code is ignored.
            ChatRoomPreciousGiftView view = weakReference.get();
            super.handleMessage(msg);
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // Skip path. isAnim is cleared here because reStartAnimation does nothing
                    // while it is true, and the drawable is rebuilt there for the next gift.
                    view.frameAnimation = null;
                    view.isAnim = false;
                    view.reStartAnimation();
                    break;
                case 2:
                    // End path. The view is hidden and its frames detached and freed before the
                    // next gift allocates new ones.
                    view.isAnim = false;
                    view.hide();
                    view.setImageNull();
                    AnimationUtil.freeAnimationDrawable(view.frameAnimation);
                    // The listener hears the stop after cleanup and before the next gift begins.
                    if (view.animListener != null) {
                        view.animListener.onGiftAnimStop();
                    }
                    view.reStartAnimation();
                    break;
            }
        }
    }
    /**
     *礼物动画播放完毕后延时消失
     */

    private void animonEndListener() {
        // The end delay is the sum of the frame durations: 20 frames at 100 ms post code 2 after
        // 2000 ms. With no frames loaded it is 0, and code 2 follows at once.
        int time = 0;
        for (int i = 0; i < frameAnimation.getNumberOfFrames(); i++) {
            time = time + frameAnimation.getDuration(i);
        }
        preciousGiftHandler.sendEmptyMessageDelayed(2, time);
    }

    private void hide() {
        if (this.isShown()) {
            this.setVisibility(View.GONE);
        }
    }

    private void disPlay() {
        this.setVisibility(View.VISIBLE);
    }

    /**
     * Detaches the played drawable so the ImageView stops drawing its bitmaps before they are
     * freed.
     */
    private void setImageNull() {
        if (gift_animation != null) {
            gift_animation.refreshDrawableState();
            gift_animation.setImageDrawable(null);
            gift_animation.setImageBitmap(null);
        }
    }
}
