/*
 * Queues world gift messages and plays every one of them, one at a time, as a frame animation
 * built from image files stored under a folder named after the gift id. setContent appends to
 * messageContents; while isAnim is false, startAnimation or reStartAnimation creates a fresh
 * AnimationDrawable and calls setData, which fills in names, colours and avatars and then calls
 * toPlay. toPlay adds the numbered frames and posts message 2 after their total time, or posts
 * message 1 at once when the folder is empty. Both messages clear isAnim, and reStartAnimation
 * then removes the finished head and plays the next entry.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.helper.ChatRoomImageHelp;
import com.EvlaLio.MSchat.myInterface.ChatRoomAnimListener;
import com.EvlaLio.MSchat.ui.message.ChatRoomWorldMessage;
import com.EvlaLio.MSchat.utils.AnimationUtil;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.SDCardHelper;

import io.rong.imlib.model.MessageContent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ChatRoomWorldGiftVIew extends RelativeLayout {

    private TextView sendname, receivename;
    private ImageView sendavatar, receiveavatar, gift_src, gift_animation;
    private View view;
    private Context context;
    /**
     * Pending gifts in arrival order; index 0 is the one playing. Every entry is cast to
     * ChatRoomWorldMessage when it reaches the head.
     */
    private ArrayList<MessageContent> messageContents = new ArrayList<>();
    private boolean isAnim = false;
    private ChatRoomAnimListener animListener;
    private ChatRoomImageHelp chatRoomImageHelp;
    private WorldGiftHandler worldGiftHandler;
    /**
     * Recreated before each setData call, since toPlay adds frames to whatever drawable this
     * holds.
     */
    private AnimationDrawable frameAnimation;

    public ChatRoomWorldGiftVIew(Context context) {
        super(context);
        init(context);
    }

    public ChatRoomWorldGiftVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatRoomWorldGiftVIew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    public void setWorldGiftEnd(ChatRoomAnimListener animListener) {
        this.animListener = animListener;
    }


    private void init(Context context) {
        this.context = context.getApplicationContext();
        // With this view as root, the layout's children are attached here and the returned view is
        // this view itself.
        view = View.inflate(context, R.layout.msg_precious_gift,
                this);
        // Unlike the other views here, ChatRoomImageHelp gets the application context.
        chatRoomImageHelp = new ChatRoomImageHelp(this.context);
        worldGiftHandler = new WorldGiftHandler(this);
        sendname = (TextView) view.findViewById(R.id.precious_send_name);
        receivename = (TextView) view.findViewById(R.id.precious_receive_name);
        sendavatar = (ImageView) view.findViewById(R.id.precious_send_avatar);
        receiveavatar = (ImageView) view.findViewById(R.id.precious_receive_avatar);
        gift_src = (ImageView) view.findViewById(R.id.precious_gift);
        gift_animation = (ImageView) view.findViewById(R.id.precious_animation);
        // Replaced in startAnimation before it is first used.
        frameAnimation = new AnimationDrawable();

    }


    /**
     * If nothing is playing, the head starts at once; with an empty queue that is the gift just
     * added.
     */
    public void setContent(MessageContent content) {
        messageContents.add(content);
        startAnimation();
    }

    private void setData(ChatRoomWorldMessage worldMessage) {

        sendname.setText(worldMessage.getUserInfo().getName());
        // Gender must equal "male" exactly to get the boy colour; anything else gets the girl
        // colour, and null throws.
        if (worldMessage.getGender().equals("male")) {
            sendname.setTextColor(getResources().getColor(R.color.text_boy_color));
        } else {
            sendname.setTextColor(getResources().getColor(R.color.text_girl_color));
        }
        GlideUtils.displayNetPic(context, String.valueOf(worldMessage.getUserInfo().getPortraitUri()), sendavatar);


        receivename.setText(worldMessage.getReceive_nickname());
        if (worldMessage.getReceive_gender().equals("male")) {
            receivename.setTextColor(getResources().getColor(R.color.text_boy_color));
        } else {
            receivename.setTextColor(getResources().getColor(R.color.text_girl_color));
        }

        GlideUtils.displayNetPic(context, String.valueOf(worldMessage.getReceive_avatar()), receiveavatar);

        GlideUtils.displayNetPic(context, String.valueOf(worldMessage.getPresent_url()), gift_src);

        // Here the gift id is the first argument and send_msg_world the last.
        toPlay(worldMessage.getGift_id(), worldMessage.getUserInfo().getName() + getContext().getString(2131756196)
                + worldMessage.getReceive_nickname() + getContext().getString(2131755027), worldMessage.getGender(),
                worldMessage.getReceive_avatar(), worldMessage.getReceive_nickname()
                , worldMessage.getReceive_gender(), worldMessage.getReceive_Id(), worldMessage.getPresent_url(), worldMessage.getUserInfo().getUserId(), worldMessage.getSend_msg_world());

    }


    private void startAnimation() {
        if (!isAnim) {
            // Creating the drawable here keeps frames from a gift played earlier out of this one.
            frameAnimation = new AnimationDrawable();
            ChatRoomWorldMessage worldMessage = (ChatRoomWorldMessage) messageContents.get(0);
            setData(worldMessage);
        }

    }

    /**
     * Example: with queue [A, B], when A ends A is removed and B plays with a new drawable; with
     * [A] nothing is left and the view stays hidden.
     */
    private void reStartAnimation() {

        if (!isAnim) {
            if (messageContents.size() > 0) {
                messageContents.remove(0);
            }
            if (messageContents.size() > 0) {
                // Message 1 sets frameAnimation to null, so this recreation is what gives toPlay a
                // drawable for the next gift.
                frameAnimation = new AnimationDrawable();
                ChatRoomWorldMessage worldMessage = (ChatRoomWorldMessage) messageContents.get(0);
                setData(worldMessage);
            }

        }

    }


    /**
     * isAnim is set before any file access so setContent calls made meanwhile only queue. The
     * listener's type "2" call for the current user's world-wide gifts comes before playback,
     * which goes on anyway.
     */
    private void toPlay(String giftId, String giftText, String Gender,
                        String avatar, String receiveName, String receiveGender, String receiveid, String present, String userId, String send_msg_world) {

        isAnim = true;
        if (InfoDetail._id.equals(userId) && send_msg_world.equals("true")) {
            if (animListener != null) {
                animListener.onGiftAnimEnd(giftText, Gender, avatar, receiveName, receiveGender, receiveid, present, giftId, "2", send_msg_world);
            }

        }


        File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES + "/" + giftId);
        File[] imgs = file.listFiles();

        // With no folder or no files, message 1 skips this gift, and DownIdImage is called with
        // "gift" and this id.
        if (!file.isDirectory() || imgs == null || imgs.length <= 0) {

            worldGiftHandler.sendEmptyMessage(1);
            chatRoomImageHelp.DownIdImage("gift", giftId);
            return;
        } else {
            // Frames are looked up as giftId_0 up to giftId_(n-1), where n is the file count.
            // Example: files 9_0 and 9_2 lead to tries of 9_0 and 9_1, so only one frame is added.
            for (int num = 0; num < imgs.length; num++) {
                if (SDCardHelper.isFileExist(
                        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + giftId + "/" + giftId + "_" + num)) {
                    Bitmap bitmap = SDCardHelper.loadBitmapFromSDCard(
                            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + giftId + "/" + giftId + "_" + num);
                    // 将Bitmap转换为Drawable，设置给frameAnimation
                    BitmapDrawable frameBmDraw = new BitmapDrawable(bitmap);
                    frameAnimation.addFrame(frameBmDraw, 100);
                }
            }
            // The drawable is set, the view made visible and the animation started before the end
            // message is scheduled.
            gift_animation.setImageDrawable(frameAnimation);
            disPlay();
            frameAnimation.start();
            animonEndListener();

        }

    }

    /**
     * Example: 8 frames of 100 ms post message 2 after 800 ms; with no frames it is posted at
     * once.
     */
    private void animonEndListener() {
        int duration = 0;
        for (int i = 0; i < frameAnimation.getNumberOfFrames(); i++) {
            duration += frameAnimation.getDuration(i);
        }
        worldGiftHandler.sendEmptyMessageDelayed(2, duration);
    }


    /**
     * isShown also needs every ancestor to be visible, so a view already hidden through a parent
     * is left as it is.
     */
    private void hide() {
        if (isShown()) {
            setVisibility(GONE);
        }
    }

    private void disPlay() {


        setVisibility(VISIBLE);

    }

    /**
     * Clears the ImageView's reference to the frames before the handler passes the drawable to
     * AnimationUtil.freeAnimationDrawable.
     */
    private void setImageNull() {
        if (gift_animation != null) {
            gift_animation.refreshDrawableState();
            gift_animation.setImageDrawable(null);
            gift_animation.setImageBitmap(null);
        }

    }

    /**
     * Keeps the view only weakly; message 1 skips a gift that had no frames, and message 2 ends
     * one that played for its full time.
     */
    private static class WorldGiftHandler extends Handler {
        WeakReference<ChatRoomWorldGiftVIew> weakReference;

        public WorldGiftHandler(ChatRoomWorldGiftVIew giftVIew) {
            weakReference = new WeakReference<>(giftVIew);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChatRoomWorldGiftVIew giftVIew = weakReference.get();
            if (giftVIew == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // The gift was not shown, so the view is not hidden and only the drawable
                    // reference is dropped.
                    giftVIew.frameAnimation = null;
                    giftVIew.isAnim = false;
                    giftVIew.reStartAnimation();
                    break;
                case 2:
                    // All cleanup happens before reStartAnimation, which may start the next gift
                    // on this same view.
                    giftVIew.hide();
                    giftVIew.isAnim = false;
                    giftVIew.setImageNull();
                    AnimationUtil.freeAnimationDrawable(giftVIew.frameAnimation);
                    giftVIew.reStartAnimation();
                    break;
            }

        }
    }
}
