/*
 * Shows queued chat room broadcast messages one at a time in a single strip. Each message slides
 * in from the right edge of the screen, holds for a time set by its text length, then slides off
 * to the left before the next one enters. setContent appends to a list whose head is the message
 * on screen. The end of the enter animation schedules a Timer task, which posts to MarqueeHandler;
 * the handler runs the exit animation, and the end of that animation posts again so
 * reStartAnimation shows the next head. A message that is alone in the queue is shown again on
 * every cycle.
 */
package com.EvlaLio.MSchat.ui.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.message.ChatRoomUTORewardMessage;
import com.EvlaLio.MSchat.ui.message.ChatRoomWorldMessage;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.UIUtil;

import io.rong.imlib.model.MessageContent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * 聊天室广播消息的进场、停留、退场滚动展示
 */
public class MarqueeView extends RelativeLayout {
    /**
     * Inflated with this view as the root, so this holds the MarqueeView itself, and its measured
     * width is the width of the whole strip.
     */
    private View view;
    private CircleImageView sendImg;
    private TextView sendNameText;
    /**
     * Text for plain and reward messages; it is ellipsized while sliding in and switched to
     * marquee scrolling only during the hold.
     */
    private MarqueeTextView msg_word_content;

    //gift
    private LinearLayout informGiftLayout;//礼物的布局

    private CircleImageView sendUserImg;

    private TextView sendUserName;

    private CircleImageView receiveUserImg;

    private TextView receiveUserName;

    private ImageView giftImg;

    private ImageView magicImg;
    private LinearLayout informMagicLayout;
    private CircleImageView magicSendImg;
    private TextView magicSendName;
    private CircleImageView magicReceiveImg;
    private TextView magicReceiveName;

    /**
     * One of three alternative layouts; each of the four data setters makes exactly one of
     * informLayout, informGiftLayout and mentioned_inform_content visible and hides the other two.
     */
    private LinearLayout informLayout;
    private Context context;
    private TranslateAnimation translateAnimation;//进入动画
    private TranslateAnimation exitTranslateAnim;//退出动画
    //@功能布局
    private LinearLayout mentioned_inform_content;
    private CircleImageView mentioned_send_img;
    private TextView mentioned_send_name;
    private MarqueeTextView mentioned_content;
    private CircleImageView mentioned_receive_img;
    private TextView mentioned_receive_name;
    private TextView mentioned_mention;
    private Timer mTimer;
    private MyTimerTask mTimerTask;
    /**
     * True from the start of the enter animation until the end of the exit animation; while it is
     * set, new messages only wait in the queue.
     */
    private boolean isAnim = false;
    /**
     * Unconstrained width measured in starTranslateAnim; the exit animation moves the strip left
     * by this much, so it leaves completely.
     */
    private int width;
    /**
     * 存消息
     */
    private ArrayList<MessageContent> messageContents = new ArrayList<>();
    /**
     * Hold time in milliseconds between the enter animation ending and the exit starting; it is
     * overwritten by setStopTime for every message shown.
     */
    private long stopTime = 3000;

    /**
     * The count includes the head, which stays in the list while it is on screen.
     */
    public int getCurrentMessageContentSize() {
        return messageContents.size();
    }
    /**
     * Carries timer and animation callbacks back to the thread that constructed the view.
     */
    private MarqueeHandler marqueeHandler;

    public MarqueeView(Context context) {
        super(context);
        init(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Below KitKat, a view with no layout params gets full width and a fixed height of 60 px.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (getLayoutParams() == null) {
                setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
            }
        }
        // A height spec of 0 is UNSPECIFIED mode with size 0, so the height is measured without
        // the parent's limit.
        super.onMeasure(widthMeasureSpec, 0);
    }

    /**
     * Views must be found before starTranslateAnim, which configures msg_word_content.
     * starTranslateAnim must also run before exitTranslateAnim, which reads the width it measures.
     */
    private void init(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.broadcast_marquess, this);
        initView();
        marqueeHandler = new MarqueeHandler(this);
        // A daemon timer thread does not keep the process alive; the one timer is reused for every
        // hold.
        mTimer = new Timer(true);
        starTranslateAnim();
        exitTranslateAnim();
    }

    private void initView() {

        initInformLayout();
        initmentionedLayout();
        initGiftLayout();
    }

    /**
     * 原来的inform布局
     */
    private void initInformLayout() {
        informLayout = (LinearLayout) view.findViewById(R.id.inform_content);
        sendImg = (CircleImageView) view.findViewById(R.id.send_img);
        sendNameText = (TextView) view.findViewById(R.id.send_name);
        msg_word_content = (MarqueeTextView) view.findViewById(R.id.content);
    }

    /**
     * @功能布局
     */
    private void initmentionedLayout() {
        mentioned_inform_content = (LinearLayout) view.findViewById(R.id.mentioned_inform_content);
        mentioned_send_img = (CircleImageView) view.findViewById(R.id.mentioned_send_img);
        mentioned_send_name = (TextView) view.findViewById(R.id.mentioned_send_name);
        mentioned_content = (MarqueeTextView) view.findViewById(R.id.mentioned_content);
        mentioned_receive_img = (CircleImageView) view.findViewById(R.id.mentioned_receive_img);
        mentioned_receive_name = (TextView) view.findViewById(R.id.mentioned_receive_name);
    }

    /**
     * 礼物布局初始化
     */
    private void initGiftLayout() {
        informGiftLayout = (LinearLayout) view.findViewById(R.id.inform_gift_content);
        sendUserImg = (CircleImageView) view.findViewById(R.id.send_user_img);
        receiveUserImg = (CircleImageView) view.findViewById(R.id.receive_user_img);
        sendUserName = (TextView) view.findViewById(R.id.send_user_name);
        receiveUserName = (TextView) view.findViewById(R.id.receive_user_name);
        giftImg = (ImageView) view.findViewById(R.id.inform_gift_img);
    }

    /**
     * A hardware layer is on from the start of the enter animation and stays on through the hold
     * until the exit ends.
     */
    private void openHardWare() {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    private void closeHardWare() {
        setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /**
     * 设置消息内容
     *
     * @param content
     */
    public void setContent(MessageContent content) {
        // Queue only grows here; the head stays in the list while it is shown and is removed in
        // reStartAnimation only when a newer message waits behind it. A head that cannot be shown
        // is dropped in startAnimation.
        messageContents.add(content);
        startAnimation();
    }

    /**
     * An empty type means a text message. Mentioned type "2" with exactly one mentioned user uses
     * the @ layout; every other text message uses the plain layout.
     */
    private void setData(ChatRoomWorldMessage chatRoomWorldContent) {
        if (TextUtils.isEmpty(chatRoomWorldContent.getType())) { //非礼物消息
            if (chatRoomWorldContent.getMentionedType() != null) { //1.inform消息,2.@消息
                if (chatRoomWorldContent.getMentionedType().equals("2") && chatRoomWorldContent.getMentioneds() != null && chatRoomWorldContent.getMentioneds().size() == 1) {
                    setMentionedData(chatRoomWorldContent);
                } else {
                    setNormalData(chatRoomWorldContent);
                }
            } else {
                setNormalData(chatRoomWorldContent);
            }
        } else if (chatRoomWorldContent.getType().equals("2")) {
            setGiftData(chatRoomWorldContent);
        }
        intoAnim();
    }

    private void setData(ChatRoomUTORewardMessage chatRoomUTORewardMessage) {
        setNormalUTORewardData(chatRoomUTORewardMessage);

        intoAnim();
    }

    private void setNormalData(ChatRoomWorldMessage chatRoomWorldContent) {
        informLayout.setVisibility(VISIBLE);
        informGiftLayout.setVisibility(GONE);
        mentioned_inform_content.setVisibility(GONE);
        // Every message type starts by switching to its own layout before loading images and text
        // into it.
        GlideUtils.displayNetPic(context, chatRoomWorldContent.getUserInfo().getPortraitUri(), sendImg);
        sendNameText.setText(chatRoomWorldContent.getUserInfo().getName() + ": ");
        if (chatRoomWorldContent.getGender().equals("male")) {
            sendNameText.setTextColor(getResources().getColor(R.color.home_qq));
        } else {
            sendNameText.setTextColor(getResources().getColor(R.color.home_weibo_ba));
        }
        String content = chatRoomWorldContent.getContent();
        msg_word_content.setText(content);
        // A longer text gets a longer hold, so the marquee has time to scroll it.
        setStopTime(content.length());
    }

    private void setNormalUTORewardData(ChatRoomUTORewardMessage chatRoomUTORewardMessage) {
        informLayout.setVisibility(VISIBLE);
        informGiftLayout.setVisibility(GONE);
        mentioned_inform_content.setVisibility(GONE);
        GlideUtils.displayNetPic(context, chatRoomUTORewardMessage.getUserInfo().getPortraitUri(), sendImg);
        sendNameText.setText(chatRoomUTORewardMessage.getUserInfo().getName() + ": ");//用户昵称：
        sendNameText.setTextColor(getResources().getColor(R.color.home_weibo_ba));
        // The hint string takes four values in order: user name, gift name, reward rate and reward
        // count.
        String content = String.format(UIUtil.getString(R.string.chatroom_uto_reward_hint_less_3000),chatRoomUTORewardMessage.getUser_name(),
                chatRoomUTORewardMessage.getGift_name(),chatRoomUTORewardMessage.getReward_rate(),chatRoomUTORewardMessage.getReward_count());
        msg_word_content.setText(content);
        setStopTime(content.length());
    }

    /**
     * 设置@消息内容
     *
     * @param chatRoomWorldContent
     */
    private void setMentionedData(ChatRoomWorldMessage chatRoomWorldContent) {
        mentioned_inform_content.setVisibility(VISIBLE);
        informLayout.setVisibility(GONE);
        informGiftLayout.setVisibility(GONE);
        String mentioned = chatRoomWorldContent.getContent();
        // Pattern.quote makes the nick match literally, so regex characters in it are not
        // interpreted. For example, with nick "x", the content "@x hi" becomes " hi".
        mentioned = mentioned.replaceAll(Pattern.quote("@"+chatRoomWorldContent.getMentioneds().get(0).getNick_name()),"");//匹配一个确定好的字符串，包括特殊字符
        LogUtil.i("tag", "----mentioned-->" + mentioned);
        mentioned_content.setText(mentioned);
        mentioned_receive_name.setText(chatRoomWorldContent.getMentioneds().get(0).getNick_name());
        mentioned_send_name.setText(chatRoomWorldContent.getUserInfo().getName());
        GlideUtils.displayNetPic(context, chatRoomWorldContent.getUserInfo().getPortraitUri(), mentioned_send_img);
        GlideUtils.displayNetPic(context, chatRoomWorldContent.getMentioneds().get(0).getAvatar(), mentioned_receive_img);
        // The hold time is based on the text after the mention has been removed.
        setStopTime(mentioned.length());
        if (chatRoomWorldContent.getGender().equals("male")) {
            mentioned_send_name.setTextColor(getResources().getColor(R.color.home_qq));
        } else {
            mentioned_send_name.setTextColor(getResources().getColor(R.color.home_weibo_ba));
        }

        if (chatRoomWorldContent.getMentioneds().get(0).getGender().equals("male")) {
            mentioned_receive_name.setTextColor(getResources().getColor(R.color.home_qq));
        } else {
            mentioned_receive_name.setTextColor(getResources().getColor(R.color.home_weibo_ba));
        }
    }

    /**
     * 设置礼物消息内容
     *
     * @param chatRoomWorldContent
     */
    private void setGiftData(ChatRoomWorldMessage chatRoomWorldContent) {
        informLayout.setVisibility(GONE);
        mentioned_inform_content.setVisibility(GONE);
        informGiftLayout.setVisibility(VISIBLE);

        GlideUtils.displayNetPic(context, chatRoomWorldContent.getUserInfo().getPortraitUri(), sendUserImg);
        GlideUtils.displayNetPic(context, chatRoomWorldContent.getReceive_avatar(), receiveUserImg);

        if (chatRoomWorldContent.getGender().equals("male")) {
            sendUserName.setTextColor(getResources().getColor(R.color.home_qq));
        }else{
            sendUserName.setTextColor(getResources().getColor(R.color.home_weibo_ba));
        }

        if (chatRoomWorldContent.getReceive_gender().equals("male")) {
            receiveUserName.setTextColor(getResources().getColor(R.color.home_qq));
        }else{
            receiveUserName.setTextColor(getResources().getColor(R.color.home_weibo_ba));
        }

        sendUserName.setText(chatRoomWorldContent.getUserInfo().getName());
        receiveUserName.setText(chatRoomWorldContent.getReceive_nickname());
        GlideUtils.displayNetPic(context, chatRoomWorldContent.getPresent_url(), giftImg);
        // Gift messages always use length 30, which gives a 3100 ms hold.
        setStopTime(30);
    }

    /**
     * 如果当前没有动画,自动开启第一个动画
     */
    private void startAnimation() {
        // This is called from setContent right after an add, and recursively only after a
        // non-empty check, so get(0) always finds an element.
        if (!isAnim) {
            // A head that cannot be shown (null, or a ChatRoomWorldMessage without user info) is
            // dropped and the next head is tried.
            MessageContent messageContent = messageContents.get(0);
            if (messageContent instanceof ChatRoomWorldMessage) {
                ChatRoomWorldMessage chatRoomWorldContent = (ChatRoomWorldMessage) messageContent;
                if (chatRoomWorldContent != null && chatRoomWorldContent.getUserInfo() != null) {
                    setData(chatRoomWorldContent);
                } else {
                    messageContents.remove(0);
                    if (!messageContents.isEmpty()) {
                        startAnimation();
                    }
                }
            } else if (messageContent instanceof ChatRoomUTORewardMessage) {
                // Reward messages are shown without any user info check.
                setData((ChatRoomUTORewardMessage) messageContent);
            } else {
                messageContents.remove(0);
                if (!messageContents.isEmpty()) {
                    startAnimation();
                }
            }
        }
    }

    /**
     * 重新开始动画
     */
    private void reStartAnimation() {
        // Runs after each exit. The head is dropped only when another message waits; a lone head
        // is shown again, so the cycle repeats until the view is detached.
        if (!isAnim) {
            if (messageContents.size() > 1) {
                messageContents.remove(0);
            }
            MessageContent messageContent = messageContents.get(0);
            if (messageContent instanceof ChatRoomWorldMessage) {
                ChatRoomWorldMessage chatRoomWorldContent = (ChatRoomWorldMessage) messageContent;
                // Unlike startAnimation, this path does not check for a null message before
                // calling getUserInfo.
                if (chatRoomWorldContent.getUserInfo() != null) {
                    setData(chatRoomWorldContent);
                } else {
                    messageContents.remove(0);
                    if (!messageContents.isEmpty()) {
                        startAnimation();
                    }
                }
            } else if (messageContent instanceof ChatRoomUTORewardMessage) {
                ChatRoomUTORewardMessage chatRoomUTORewardContent = (ChatRoomUTORewardMessage) messageContent;
                // A head of any other type is left in place and nothing starts. The next
                // setContent call runs startAnimation, which drops that head.
                setData(chatRoomUTORewardContent);
            }
        }
    }
    /**
     * Listener for the enter animation: it marks the view busy when the slide begins and starts
     * the hold when it ends.
     */
    Animation.AnimationListener translateListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            isAnim = true;
            openHardWare();
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The hold countdown starts only after the slide has finished, so stopTime measures
            // the time fully on screen.
            starTimer();//在动画结束的时候开始计时
        }
        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Listener for the exit animation, which closes the cycle.
     */
    Animation.AnimationListener exitTranslate = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            isAnim = false;
            closeHardWare();
            // The restart is posted rather than called, so reStartAnimation runs after this
            // callback returns.
            marqueeHandler.sendEmptyMessage(1);//发送消息 让新的消息进场 重新开始动画
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Maps text length to hold time. Under 30 chars gives 500 ms; 30–34 gives 3100; 35–39 gives
     * 5200; 40–44 gives 7300; 45 or more gives 9400. For example, a 37-char message holds for 5200
     * ms.
     */
    private void setStopTime(int length) {
        if (length < 30) {
            stopTime = 500;
        } else if (length >= 30 && length < 35) {
            stopTime = 3100;
        } else if (length >= 35 && length < 40) {
            stopTime = 5200;
        } else if (length >= 40 && length < 45) {
            stopTime = 7300;
        } else {
            stopTime = 9400;
        }
    }

    /**
     * 进来动画
     */
    private void intoAnim() {
        // The animation is rebuilt for each message, so the width is measured again for the new
        // content.
        starTranslateAnim();
        setAnimation(translateAnimation);
        startAnimation(translateAnimation);
    }

    /**
     * 结束动画
     */
    private void exitAnim() {
        exitTranslateAnim();
        // exitTranslateAnim builds the animation from the width measured by the latest intoAnim.
        setAnimation(exitTranslateAnim);
        startAnimation(exitTranslateAnim);
    }



    private void starTranslateAnim() {
        // UNSPECIFIED specs measure the full natural width of the content, without any parent
        // limit.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        width = view.getMeasuredWidth();
        // The slide starts the width of the screen to the right and ends at the view's normal
        // position, over 4 seconds.
        translateAnimation = new TranslateAnimation(getScreenWidth(), 0, 0, 0);
        translateAnimation.setAnimationListener(translateListener);
        translateAnimation.setDuration(4000);
        // Keeps the view at its end position after the enter animation, for the whole hold.
        translateAnimation.setFillAfter(true);
        msg_word_content.setEllipsize(TextUtils.TruncateAt.END);//动画开始时先显示省略 待动画完成后开启
        msg_word_content.setFocusableInTouchMode(false);
        msg_word_content.setFocusable(false);
    }

    private void exitTranslateAnim() {
        // Slides from the normal position to one full measured width to the left, over 4 seconds;
        // there is no fillAfter.
        exitTranslateAnim = new TranslateAnimation(0, 0 - width, 0, 0);
        exitTranslateAnim.setAnimationListener(exitTranslate);
        exitTranslateAnim.setDuration(4000);
    }

    /**
     * This is the default display width in pixels, used as the enter animation's start offset.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * Runs on the Timer's background thread, so it only posts message 0 and leaves the view work
     * to the handler's thread.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            marqueeHandler.sendEmptyMessage(0);
        }
    }


    /**
     * The view is held only through a weak reference, so pending messages do not hold a strong
     * reference to it.
     */
    private static class MarqueeHandler extends Handler {
        WeakReference<MarqueeView> weakReference = null;

        public MarqueeHandler(MarqueeView marqueeView) {
            weakReference = new WeakReference<MarqueeView>(marqueeView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MarqueeView marqueeView = weakReference.get();
            int what = msg.what;
            switch (what) {
                case 0://播放停止时间到,隐藏这一条信息,播放下一条信息
                    // What 0 means the hold has ended: the timer task is cancelled and the exit
                    // animation starts.
                    marqueeView.stopTimer();
                    marqueeView.exitAnim();
                    break;

                case 1:
                    // What 1 means the exit has ended: the next message, or the same lone one, is
                    // shown.
                    marqueeView.reStartAnimation();
                    break;
            }
        }
    }

    /**
     * A shown message keeps cycling through the timer and the handler, so both stop when the view
     * leaves its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
        // Clears pending what-0 and what-1 messages, so no exit or restart runs after detach.
        marqueeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 开始计时
     */
    private void starTimer() {
        // Any pending task is cancelled before a new one replaces it in mTimerTask.
        if (mTimer != null && mTimerTask != null) {
            mTimerTask.cancel();
        }
        // A TimerTask cannot be scheduled twice, so every hold gets a new instance.
        mTimerTask = new MyTimerTask();
        // Fires once after stopTime milliseconds.
        mTimer.schedule(mTimerTask, stopTime);
        // Marquee scrolling, focus and a single repeat are enabled only for the hold;
        // starTranslateAnim turns them off again for the next slide.
        msg_word_content.setEllipsize(TextUtils.TruncateAt.MARQUEE);//动画完成时才开启
        msg_word_content.setFocusableInTouchMode(true);
        msg_word_content.setFocusable(true);
        msg_word_content.setMarqueeRepeatLimit(1);
    }

    /**
     * 停止计时
     */
    private void stopTimer() {
        // This only cancels the task; the timer thread stays alive for later holds.
        if (mTimer != null && mTimerTask != null) {
            mTimerTask.cancel();
        }
    }
}
