/*
 * Shows chat-room gift messages one after another as a banner that slides from right to left
 * across the screen. setContent adds each message to a queue and starts the banner if none is
 * running. The animation listener sets isAnim on start. On end it clears isAnim, hides the view
 * and posts message 1, and the handler then calls reStartAnimation. That method drops the finished
 * message and shows the next one, so messages keep showing until the queue is empty.
 */
package com.EvlaLio.MSchat.ui.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.message.ChatRoomGiftMessage;
import com.EvlaLio.MSchat.utils.GlideUtils;

import io.rong.imlib.model.MessageContent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ChatRoomGiftMessageView extends RelativeLayout {

    private Context context;
    private TextView sendname,receivename;
    private ImageView sendavatar,receiveavatar,gift_src;
    private View view;
    /**
     * Turns the end of an animation into a later call to reStartAnimation, holding this view only
     * weakly.
     */
    private GiftMsgHandler giftMsgHandler;
    /**
     * True from onAnimationStart until onAnimationEnd. While it is set, new messages only wait in
     * the queue.
     */
    private boolean isAnim = false;
    /**
     * Index 0 is the message being shown; it is removed only after its animation ends, in
     * reStartAnimation.
     */
    private ArrayList<MessageContent> messageContents = new ArrayList<>();


    public ChatRoomGiftMessageView(Context context) {
        super(context);
        init(context);
    }

    public ChatRoomGiftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatRoomGiftMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.msg_gift_view, this);
        giftMsgHandler = new GiftMsgHandler(this);
        sendname = (TextView) view.findViewById(R.id.msg_gift_sendname);
        receivename = (TextView) view.findViewById(R.id.msg_gift_receivename);
        sendavatar = (ImageView) view.findViewById(R.id.msg_gift_sendavatar);
        receiveavatar = (ImageView) view.findViewById(R.id.msg_gift_receiveavatar);
        gift_src = (ImageView) view.findViewById(R.id.msg_gift_src);
        // Builds an initial animation here; intoAnim replaces it for every message shown.
        starTranslateAnim();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Below API 19, a view with no layout params gets fixed LinearLayout params taken from the
        // dimension resources.
        if (Build.VERSION.SDK_INT < 19 && getLayoutParams() == null) {
            setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.activity_width_160), getResources().getDimensionPixelOffset(R.dimen.margin_size_30)));
        }
        // The height is measured as UNSPECIFIED, so the content decides the height whatever the
        // parent allows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    /**
     * Each item must be a ChatRoomGiftMessage, because the display code casts index 0 and any
     * other type throws ClassCastException.
     */
    public void setContent(MessageContent message) {
        messageContents.add(message);
        startAnimation();
    }

    private void startAnimation() {
        // If a banner is already running, the new message waits until reStartAnimation reaches it.
        if (!isAnim) {
            ChatRoomGiftMessage giftMessage = (ChatRoomGiftMessage) messageContents.get(0);
            sendname.setText(giftMessage.getUserInfo().getName());
            // Only the exact string "male" gets the boy colour; any other value gets the girl
            // colour.
            if (giftMessage.getSend_gender().equals("male")) {
                sendname.setTextColor(getResources().getColor(R.color.text_boy_color));
            } else {
                sendname.setTextColor(getResources().getColor(R.color.text_girl_color));
            }
            // String.valueOf turns a null Uri into the text "null" before it is passed to the
            // loader.
            GlideUtils.displayNetPic(this.context, String.valueOf(giftMessage.getUserInfo().getPortraitUri()), sendavatar);
            receivename.setText(giftMessage.getReceive_nickname());
            if (giftMessage.getReceive_gender().equals("male")) {
                receivename.setTextColor(getResources().getColor(R.color.text_boy_color));
            } else {
                receivename.setTextColor(getResources().getColor(R.color.text_girl_color));
            }
            GlideUtils.displayNetPic(this.context, String.valueOf(giftMessage.getReceive_avatar()), receiveavatar);
            GlideUtils.displayNetPic(this.context, String.valueOf(giftMessage.getPresent_url()), gift_src);
            intoAnim();

        }
    }

    /**
     * Drops the message that just finished, then shows the new head if there is one. An empty
     * queue leaves the view hidden until setContent is called again.
     */
    private void reStartAnimation() {
        if (!isAnim) {
            if(messageContents.size()>0) {
                messageContents.remove(0);
            }
            if(messageContents.size() > 0){
                ChatRoomGiftMessage giftMessage = (ChatRoomGiftMessage) messageContents.get(0);
                sendname.setText(giftMessage.getUserInfo().getName());
                if (giftMessage.getSend_gender().equals("male")) {
                    sendname.setTextColor(getResources().getColor(R.color.text_boy_color));
                } else {
                    sendname.setTextColor(getResources().getColor(R.color.text_girl_color));
                }
                GlideUtils.displayNetPic(this.context, String.valueOf(giftMessage.getUserInfo().getPortraitUri()), sendavatar);

                receivename.setText(giftMessage.getReceive_nickname());
                if (giftMessage.getReceive_gender().equals("male")) {
                    receivename.setTextColor(getResources().getColor(R.color.text_boy_color));
                } else {
                    receivename.setTextColor(getResources().getColor(R.color.text_girl_color));
                }
                GlideUtils.displayNetPic(this.context, String.valueOf(giftMessage.getReceive_avatar()), receiveavatar);
                GlideUtils.displayNetPic(this.context, String.valueOf(giftMessage.getPresent_url()), gift_src);

                intoAnim();
            }

        }
    }

    /**
     * A fresh animation is built for each message because the start offset depends on the width
     * after the new texts are set.
     */
    private void intoAnim() {
        starTranslateAnim();
        this.setAnimation(translateAnimation);
        this.startAnimation(translateAnimation);
    }

    private TranslateAnimation translateAnimation;

    private void starTranslateAnim() {
        // Measuring with UNSPECIFIED in both directions gives the content's natural width,
        // unconstrained by the parent.
        this.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = this.getMeasuredWidth();
        // The animation runs from the screen width minus the view width plus 250 px to minus the
        // screen width, relative to the view's own position. For example, with a 1080 px screen
        // and a 400 px view it slides from 930 to -1080.
        translateAnimation = new TranslateAnimation(getScreenWidth() - width+250, -getScreenWidth(), 0, 0);
        translateAnimation.setAnimationListener(translateListener);
        // Each banner takes 8 seconds to cross.
        translateAnimation.setDuration(8000);
    }

    /**
     * Width of the default display in pixels, read from the WindowManager each time.
     */
    private int getScreenWidth(){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    private void hide() {
        this.setVisibility(View.GONE);
    }

    private void disPlay() {
        this.setVisibility(View.VISIBLE);
    }

    Animation.AnimationListener translateListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            isAnim = true;
            disPlay();
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            isAnim = false;
            // Posting message 1, rather than calling reStartAnimation directly, runs the next
            // banner in a later loop pass after this listener has returned.
            giftMsgHandler.sendEmptyMessage(1);
            hide();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    private static class GiftMsgHandler extends Handler {
        WeakReference<ChatRoomGiftMessageView> weakReference;
        public GiftMsgHandler(ChatRoomGiftMessageView context) {
            weakReference = new WeakReference<ChatRoomGiftMessageView>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChatRoomGiftMessageView giftMessageView = weakReference.get();
            // Only message 1 is handled; it advances the queue.
            if (msg.what == 1) {
                giftMessageView.reStartAnimation();
            }
        }
    }
}
