/*
 * Queues chat-room gift messages and plays them one at a time as a frame animation built from
 * image files stored under a folder named after the gift id. setContent appends to
 * messageContents, and while nothing is playing setData fills in the sender and receiver names,
 * colours and avatars, then either passes the gift to the listener or hands it to toPlay. toPlay
 * builds the frames and posts message 2 after the summed frame time, or posts message 1 at once
 * when no frames are on disk. Both messages clear isAnim and call reStartAnimation, which drops
 * the finished head of the queue and starts the next entry.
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
import com.EvlaLio.MSchat.utils.SDCardHelper;

import io.rong.imlib.model.MessageContent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ChatRoomSmallGIftView extends RelativeLayout {

    private TextView sendname, receivename;
    private ImageView sendavatar, receiveavatar, gift_src, gift_animation;
    private View view;
    private Context context;
    private ChatRoomImageHelp chatRoomImageHelp;
    /**
     * Pending gifts in arrival order; index 0 is the gift being shown and is removed only in
     * reStartAnimation. Every entry is cast to ChatRoomGiftMessage, so any other MessageContent
     * type throws ClassCastException when it reaches the head.
     */
    private ArrayList<MessageContent> messageContents = new ArrayList<>();
    /**
     * True from the start of a gift until handler message 1 or 2 resets it; while true, setContent
     * only queues.
     */
    private boolean isAnim = false;
    private ChatRoomAnimListener animListener;
    /**
     * Replaced by a new drawable in each toPlay and set to null by message 1.
     */
    private AnimationDrawable frameAnimation;
    /**
     * Holds this view only weakly, so a delayed message still pending does not keep the view
     * reachable.
     */
    private SmallGlftHandler smallGlftHandler;

    public ChatRoomSmallGIftView(Context context) {
        super(context);
        init(context);
    }

    public ChatRoomSmallGIftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatRoomSmallGIftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    /**
     * May stay unset; every call on the listener is guarded by a null check.
     */
    public void setGiftEnd(ChatRoomAnimListener animListener) {
        this.animListener = animListener;
    }


    private void init(Context context) {
        // The application context is kept for image loading and the external files directory,
        // while the inflater and ChatRoomImageHelp get the context passed in.
        this.context = context.getApplicationContext();
        // With this view as root, the layout's children are attached here and the returned view is
        // this view itself.
        view = LayoutInflater.from(context).inflate(R.layout.msg_small_gift, this);
        chatRoomImageHelp = new ChatRoomImageHelp(context);
        smallGlftHandler = new SmallGlftHandler(this);
        frameAnimation = new AnimationDrawable();
        sendname = (TextView) view.findViewById(R.id.precious_send_name);
        receivename = (TextView) view.findViewById(R.id.precious_receive_name);
        sendavatar = (ImageView) view.findViewById(R.id.precious_send_avatar);
        receiveavatar = (ImageView) view.findViewById(R.id.precious_receive_avatar);
        gift_src = (ImageView) view.findViewById(R.id.precious_gift);
        gift_animation = (ImageView) view.findViewById(R.id.precious_animation);
    }


    /**
     * If nothing is playing, index 0 starts at once; with an empty queue that is the gift just
     * added. Otherwise the gift waits until the current one ends.
     */
    public void setContent(MessageContent content) {
        messageContents.add(content);
        startAnimation();
    }

    /**
     * Gender must equal "male" exactly to get the boy colour; any other value gets the girl
     * colour, and a null gender throws. String.valueOf turns a null portrait or URL into the text
     * "null" before it is passed to GlideUtils.
     */
    private void setData(ChatRoomGiftMessage giftMessage) {

        sendname.setText(giftMessage.getUserInfo().getName());
        if (giftMessage.getSend_gender().equals("male")) {
            sendname.setTextColor(getResources().getColor(R.color.text_boy_color));
        } else {
            sendname.setTextColor(getResources().getColor(R.color.text_girl_color));
        }
        GlideUtils.displayNetPic(context, String.valueOf(giftMessage.getUserInfo().getPortraitUri()), sendavatar);


        receivename.setText(giftMessage.getReceive_nickname());
        if (giftMessage.getReceive_gender().equals("male")) {
            receivename.setTextColor(getResources().getColor(R.color.text_boy_color));
        } else {
            receivename.setTextColor(getResources().getColor(R.color.text_girl_color));
        }

        GlideUtils.displayNetPic(context, String.valueOf(giftMessage.getReceive_avatar()), receiveavatar);

        GlideUtils.displayNetPic(context, String.valueOf(giftMessage.getPresent_url()), gift_src);
        // A room-wide gift sent by the current user goes to the listener with type "3" and is not
        // played here. Message 1 then drops it and moves on. The listener is told only when one is
        // set.
        if (giftMessage.getSend_all_chatroom().equals("true") && InfoDetail._id.equals(giftMessage.getUserInfo().getUserId())) {
            isAnim = true;
            if (animListener != null) {
                // The listener gets the same composed text and fields that toPlay would get, but
                // with type "3" instead of "2".
                animListener.onGiftAnimEnd(giftMessage.getUserInfo().getName() + getContext().getString(2131756196)
                        + giftMessage.getReceive_nickname() + getContext().getString(2131755027), giftMessage.getSend_gender(), giftMessage.getReceive_avatar(), giftMessage.getReceive_nickname()
                        , giftMessage.getReceive_gender(), giftMessage.getReceive_id(), giftMessage.getPresent_url(), giftMessage.getGift_id(), "3", giftMessage.getSend_msg_world());
            }
            // The message is handled later on the handler's looper, so setData returns before the
            // queue advances.
            smallGlftHandler.sendEmptyMessage(1);
        } else {
            // Here send_msg_world is the first argument and the sender's user id the last.
            toPlay(giftMessage.getSend_msg_world(), giftMessage.getGift_id(), giftMessage.getUserInfo().getName()
                    + getContext().getString(2131756196) + giftMessage.getReceive_nickname() + getContext().getString(2131755027), giftMessage.getSend_gender(),
                    giftMessage.getReceive_avatar(), giftMessage.getReceive_nickname()
                    , giftMessage.getReceive_gender(), giftMessage.getReceive_id(), giftMessage.getPresent_url(), giftMessage.getUserInfo().getUserId());
        }

    }


    private void startAnimation() {

        if (!isAnim) {
            // Only reached from setContent, right after an add, so the list is not empty; the
            // entry is read but not removed.
            ChatRoomGiftMessage giftMessage = (ChatRoomGiftMessage) messageContents.get(0);
            setData(giftMessage);
        }

    }

    /**
     * Removes the gift that just finished, then plays the new head if one is left. Example: with
     * queue [A, B], when A ends A is removed and B plays; with [A] the queue empties and the view
     * stays hidden.
     */
    private void reStartAnimation() {

        if (!isAnim) {
            if (messageContents.size() > 0) {
                messageContents.remove(0);
            }
            if (messageContents.size() > 0) {
                ChatRoomGiftMessage giftMessage = (ChatRoomGiftMessage) messageContents.get(0);
                setData(giftMessage);
            }

        }

    }


    /**
     * isAnim is set first so a setContent call made while the frames load only queues. The
     * listener's type "2" call for the current user's world-wide gifts does not stop playback
     * here.
     */
    private void toPlay(String send_msg_world, String giftId, String giftText, String Gender,
                        String avatar, String me_namer, String receiveGender, String receiveid, String present, String userid) {

        isAnim = true;
        if (InfoDetail._id.equals(userid) && send_msg_world.equals("true")) {
            if (animListener != null) {
                animListener.onGiftAnimEnd(giftText, Gender, avatar, me_namer, receiveGender, receiveid, present, giftId, "2", send_msg_world);
            }

        }
        // A fresh drawable per gift keeps the previous gift's frames from being appended to.
        frameAnimation = new AnimationDrawable();
        File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES + "/" + giftId);
        File[] imgs = file.listFiles();
        // With no folder or no files, the gift is skipped: message 1 advances the queue, and
        // DownIdImage is called with "gift" and this id.
        if (!file.isDirectory() || imgs == null || imgs.length <= 0) {

            smallGlftHandler.sendEmptyMessage(1);


            chatRoomImageHelp.DownIdImage("gift", giftId);
            return;
        } else {
            // The file count only bounds the index; frames are looked up by name as giftId_0 up to
            // giftId_(n-1). Example: files 7_0, 7_1 and 7_2 in folder 7 give three 100 ms frames,
            // but files 7_0 and 7_2 give one frame, because 7_1 is missing and 7_2 is never tried.
            for (int num = 0; num < imgs.length; num++) {
                if (SDCardHelper.isFileExist(
                        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + giftId + "/" + giftId + "_" + num)) {
                    Bitmap bitmap = SDCardHelper.loadBitmapFromSDCard(
                            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + giftId + "/" + giftId + "_" + num);
                    if (bitmap != null) {
                        // 将Bitmap转换为Drawable，设置给frameAnimation
                        BitmapDrawable frameBmDraw = new BitmapDrawable(bitmap);
                        frameAnimation.addFrame(frameBmDraw, 100);
                    }
                }
            }
            // The drawable is set, the view made visible and the animation started before the end
            // message is scheduled from the finished frame list.
            gift_animation.setImageDrawable(frameAnimation);
            disPlay();
            frameAnimation.start();
            animonEndListener();

        }

    }

    /**
     * Sums every frame's duration to time one pass of the animation. Example: 12 frames at 100 ms
     * post message 2 after 1200 ms. With no frames the sum is 0 and message 2 is posted at once.
     */
    private void animonEndListener() {
        int duration = 0;
        for (int i = 0; i < frameAnimation.getNumberOfFrames(); i++) {
            duration += frameAnimation.getDuration(i);
        }
        smallGlftHandler.sendEmptyMessageDelayed(2, duration);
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
     * Message 1 means nothing was played and the queue just advances; message 2 means a played
     * animation has run its full time.
     */
    private static class SmallGlftHandler extends Handler {
        WeakReference<ChatRoomSmallGIftView> weakReference;

        public SmallGlftHandler(ChatRoomSmallGIftView smallGIftView) {
            weakReference = new WeakReference<>(smallGIftView);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChatRoomSmallGIftView smallGIftView = weakReference.get();
            // The view has been collected, so there is nothing to update.
            if (smallGIftView == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // The gift was not shown, so the drawable is dropped without hiding the view
                    // or clearing its image.
                    smallGIftView.frameAnimation = null;
                    smallGIftView.isAnim = false;
                    smallGIftView.reStartAnimation();
                    break;
                case 2:
                    // Hiding, clearing the flag, clearing the image and freeing the drawable all
                    // happen before reStartAnimation, which may start the next gift on this same
                    // view.
                    smallGIftView.hide();
                    smallGIftView.isAnim = false;
                    smallGIftView.setImageNull();
                    AnimationUtil.freeAnimationDrawable(smallGIftView.frameAnimation);
                    smallGIftView.reStartAnimation();
                    break;
            }

        }
    }
}
