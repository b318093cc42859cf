/*
 * Shows queued world chat messages one at a time as a banner that slides in from the right edge of
 * the screen, holds, and then slides out to the left. New messages are appended to
 * messageContents, whose head is the one on screen. startAnimation binds the head to one of three
 * layouts (plain, gift, mention) and starts the entry slide, whose end schedules a hold on mTimer.
 * When the hold ends, a timer task posts to a Handler to start the exit slide, whose end drops the
 * head and shows the next message. If only one message was queued, the banner stays up until a 500
 * ms polling task sees another arrive.
 */
package com.EvlaLio.MSchat.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.domain.Mentioned;
import com.EvlaLio.MSchat.ui.message.ChatRoomWorldMessage;
import com.EvlaLio.MSchat.utils.GlideUtils;

import io.rong.imlib.model.MessageContent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * HomeWorldMsgView 首页世界通知控件
 */
public class HomeWorldMsgView extends RelativeLayout {

    /**
     * Root returned by the inflate call; because the layout is attached to this view, it is this
     * view itself, so view.findViewById and findViewById find the same children.
     */
    private View view;
    /**
     * Container for plain messages; it, worldMsgGiftLayout and worldMsgTellLayout are
     * alternatives, and each setWord...Data method shows one of them and hides the other two.
     */
    private RelativeLayout worldMsgLayout;
    LinearLayout worldMsgGiftLayout;
    /**
     * Application context, used for the window service and for image loading in the mention
     * layout.
     */
    private Context context;

    private CircleImageView sendImg;
    private TextView sendNameText;
    private TextView msg_word_content;
    private RelativeLayout send_back;
    private TextView msg_word_clan;

    /**
     * Children of the gift layout: sender, receiver and gift picture.
     */
    private CircleImageView sendUserImg;
    private CircleImageView receiveUserImg;
    private TextView sendUserName;
    private TextView receiveUserName;
    private ImageView giftImg;

    /**
     * Children of the mention layout: sender and the single mentioned user.
     */
    private CircleImageView sendTellImg;
    private CircleImageView receiveTellImg;
    private TextView sendTellName;
    private TextView receiveTellName;
    private TextView msg_word_tell_content;
    RelativeLayout worldMsgTellLayout;

    /**
     * Entry slide, filled after so the banner stays at its laid-out position once the slide ends.
     */
    private TranslateAnimation translateAnimation;

    private TranslateAnimation exitTranslate;

    private int translateTime = 500;

    private int exitTime = 500;

    /**
     * Hold between the end of the entry slide and the start of the exit slide, in milliseconds.
     */
    private int stopTime = 2000;

    /**
     * True from the start of the entry slide to its end.
     */
    private boolean isTranslateAnim = false;

    /**
     * True while the exit slide runs.
     */
    private boolean isScaleAnim = false;

    /**
     * True from the end of the entry slide until stopTimer. It blocks startAnimation so a new
     * message does not replace the one being held.
     */
    private boolean isNowTimer = false;

    /**
     * Set by the hold task when only one message was queued at the end of the hold; the polling
     * task then starts the exit once another message arrives.
     */
    private boolean isLastOne = false;

    /**
     * True once the hold for the current message has elapsed; cleared by starTimer and stopTimer.
     */
    private boolean isStopThree = false;

    private int type = 1;

    /**
     * Daemon timer for the one-shot hold task. Both timers are cancelled on detach and rebuilt on
     * attach, because a cancelled Timer cannot schedule again.
     */
    private Timer mTimer;

    private MyTimerTask mTimerTask;

    private Timer messageTimer;

    private MessageTimerTask messageTimerTask;

    private HomeWorldHanlder homeWorldHanlder;

    /**
     * Queue whose index 0 is the message on screen. It is removed only when its exit slide ends,
     * or when setData skips it.
     */
    private ArrayList<MessageContent> messageContents = new ArrayList<>();

    private MessageContent currentMessage;

    private onSkipClan skipClan;

    private float viewWidth = 0;

    private ClickWorldTips clickWorldTips;

    public HomeWorldMsgView(Context context) {
        super(context);
        init(context);
    }

    public HomeWorldMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public HomeWorldMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnSkipClan(onSkipClan clan){
        this.skipClan = clan;
    }

    public MessageContent getCurrentMessage() {
        return currentMessage;
    }

    public void setViewWidth(float width){
        this.viewWidth = width;
    }

    /**
     * Takes effect at the next starTimer call, since each hold reads stopTime when it is
     * scheduled.
     */
    public void setStopTime(int time){
        this.stopTime = time;
    }

    public void setClickWorldListener(ClickWorldTips clickWorldTips){
        this.clickWorldTips = clickWorldTips;
    }

    /**
     * The hardware layer is on only while a message is animating or held: it is turned on at the
     * start of the entry slide and off at the end of the exit slide.
     */
    private void openHardWare() {
        // 打开硬件加速
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    private void closeHardWare() {
        // 关闭硬件加速
        setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /**
     * The Handler is built here, on the thread creating the view, so messages posted from the
     * timer threads are handled on that thread.
     */
    private void init(Context context) {
        this.context = context.getApplicationContext();
        view = LayoutInflater.from(context).inflate(R.layout.home_world_tip, this);

        homeWorldHanlder = new HomeWorldHanlder(this);

        initNormalView();
        initGitView();
        initTellView();
        setListener();

        initTranslateAnim();
    }

    private void initNormalView() {
        send_back = (RelativeLayout) findViewById(R.id.send_back);
        worldMsgLayout = (RelativeLayout) view.findViewById(R.id.home_world_msg_layout);
        sendImg = (CircleImageView) view.findViewById(R.id.send_img);
        sendNameText = (TextView) view.findViewById(R.id.send_name);
        msg_word_content = (TextView) view.findViewById(R.id.msg_word_content);
        msg_word_clan = (TextView) findViewById(R.id.msg_word_clan);
        // Underlines the clan name, which send_back's click listener makes tappable.
        msg_word_clan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void initGitView() {
        worldMsgGiftLayout = (LinearLayout) view.findViewById(R.id.home_world_msg_gift_layout);
        sendUserImg = (CircleImageView) view.findViewById(R.id.send_user_img);
        receiveUserImg = (CircleImageView) view.findViewById(R.id.receive_user_img);
        sendUserName = (TextView) view.findViewById(R.id.send_user_name);
        receiveUserName = (TextView) view.findViewById(R.id.receive_user_name);
        giftImg = (ImageView) view.findViewById(R.id.gift_img);
    }

    private void initTellView() {
        worldMsgTellLayout = (RelativeLayout) view.findViewById(R.id.home_world_msg_tell_layout);
        sendTellImg = (CircleImageView) view.findViewById(R.id.send_tell_img);
        receiveTellImg = (CircleImageView) view.findViewById(R.id.recive_tell_img);
        sendTellName = (TextView) view.findViewById(R.id.send_tell_name);
        receiveTellName = (TextView) view.findViewById(R.id.recive_tell_name);
        msg_word_tell_content = (TextView) view.findViewById(R.id.msg_word_tell_content);
    }

    private void setListener() {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickWorldTips != null){
                    // The user id comes from the head of the queue, which is the message on
                    // screen.
                    clickWorldTips.onClickWorldTips(messageContents.get(0).getUserInfo().getUserId());
                }
            }
        });
    }

    /**
     * The message is shown at once only if nothing is animating or held; otherwise the exit-end
     * path or the polling task reaches it later.
     */
    public void setContent(MessageContent content) {
        messageContents.add(content);
        startAnimation();
    }

    public void isPauseContent(MessageContent finalContent) {
        // With more than one queued, the queue is cut to the shown head, its newest entry and
        // finalContent, and no animation is started here; the running cycle picks them up.
        if (messageContents.size() > 1) {
            MessageContent shownMessage = messageContents.get(0);
            MessageContent nowMessage = messageContents.get(messageContents.size() - 1);
            messageContents.removeAll(messageContents);

            // Example: queue [A, B, C, D] with finalContent F leaves [A, D, F], so B and C are
            // never shown.
            messageContents.add(shownMessage);
            messageContents.add(nowMessage);
            messageContents.add(finalContent);
        } else {
            // With zero or one message queued, the new one is appended and shown at once if the
            // view is idle.
            messageContents.add(finalContent);
            startAnimation();
        }
    }

    /**
     * The clan click listener is replaced for each message, so a tap always refers to the clan of
     * the message on screen.
     */
    private void setData(final ChatRoomWorldMessage msg) {
        msg_word_clan.setText(msg.getSend_ClanName());
        send_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                skipClan.goSkip(msg.getSend_ClanId(), msg.getSend_ClanName());
            }
        });

        // An empty type means text. mentionedType "2" with exactly one mention uses the mention
        // layout; zero or several mentions, or any other mentionedType, use the plain layout. Type
        // "2" uses the gift layout.
        if (TextUtils.isEmpty(msg.getType())) {
            if (msg.getMentionedType() != null && msg.getMentionedType().equals("2")) {
                if (msg.getMentioneds() != null && msg.getMentioneds().size() == 1) {
                    setWordTellData(msg);
                } else {
                    setWordData(msg);
                }
            } else {
                setWordData(msg);
            }
        } else {
            if (msg.getType().equals("2")) {
                setWordGiftData(msg);
            } else if (msg.getType().equals("3")) {

            }
            if (!msg.getType().equals("2")) {
                // No layout for this type: drop it so the messages behind it are shown.
                messageContents.remove(0);
                // Through startAnimation this repeats for consecutive unsupported heads until one
                // is shown or the queue is empty.
                startAnimation();
            }
        }
    }

    private void setWordData(ChatRoomWorldMessage message) {
        worldMsgLayout.setVisibility(View.VISIBLE);
        worldMsgGiftLayout.setVisibility(View.GONE);
        worldMsgTellLayout.setVisibility(View.GONE);
        // Name, text and portrait are set only when user info is present; the entry slide runs
        // either way.
        if (message.getUserInfo() != null) {
            if (message.getUserInfo().getPortraitUri() != null) {
                GlideUtils.displayNetPic(BaseApp.getApplication(), message.getUserInfo().getPortraitUri(), sendImg);
            }
            sendNameText.setText(message.getUserInfo().getName());
            msg_word_content.setText(message.getContent());
        }

        starIntoAnim();
    }

    private void setWordGiftData(ChatRoomWorldMessage message) {
        worldMsgGiftLayout.setVisibility(View.VISIBLE);
        worldMsgLayout.setVisibility(View.GONE);
        worldMsgTellLayout.setVisibility(View.GONE);
        GlideUtils.displayNetPic(BaseApp.getApplication(), message.getUserInfo().getPortraitUri(), sendUserImg);
        GlideUtils.displayNetPic(BaseApp.getApplication(), message.getReceive_avatar(), receiveUserImg);
        sendUserName.setText(message.getUserInfo().getName());
        receiveUserName.setText(message.getReceive_nickname());

        GlideUtils.displayNetPic(BaseApp.getApplication(), message.getPresent_url(), giftImg);

        starIntoAnim();
    }

    private void setWordTellData(ChatRoomWorldMessage message) {
        worldMsgTellLayout.setVisibility(VISIBLE);
        worldMsgLayout.setVisibility(GONE);
        worldMsgGiftLayout.setVisibility(GONE);

        msg_word_tell_content.setText(message.getContent());
        // The mentioned user is element 0 of the mentions list, which setData has checked holds
        // exactly one entry.
        receiveTellName.setText(((Mentioned) message.getMentioneds().get(0)).getNick_name());
        sendTellName.setText(message.getUserInfo().getName());
        GlideUtils.displayNetPic(context, message.getUserInfo().getPortraitUri(), sendTellImg);
        GlideUtils.displayNetPic(context, ((Mentioned) message.getMentioneds().get(0)).getAvatar(), receiveTellImg);

        starIntoAnim();

    }

    private void startAnimation() {
        // Gate: nothing happens while an entry, hold or exit is in progress, or when the queue is
        // empty. A head that is not a ChatRoomWorldMessage stays queued and nothing is shown.
        if (!isTranslateAnim && !isNowTimer && !isScaleAnim && messageContents.size() > 0) {
            if (messageContents.get(0) instanceof ChatRoomWorldMessage) {
                currentMessage = (ChatRoomWorldMessage) messageContents.get(0);
            } else {
                return;
            }

            if (currentMessage != null) {
                setData((ChatRoomWorldMessage) currentMessage);
            }
        }
    }

    Animation.AnimationListener translateListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            isTranslateAnim = true;
            openHardWare();
            // Made visible at the start of the entry slide, because hide() left the view GONE
            // after the previous exit.
            disPlay();
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            isTranslateAnim = false;

            // Starts the hold; from here isNowTimer blocks startAnimation until the exit ends.
            starTimer();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    Animation.AnimationListener exitListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            isScaleAnim = true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            isScaleAnim = false;

            // Drops the message that just left the screen.
            messageContents.remove(0);

            // stopTimer clears isNowTimer. This must run before startAnimation below, or its gate
            // would reject the next message.
            stopTimer();

            closeHardWare();

            hide();
            startAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    private void initTranslateAnim() {
        // Daemon timers; the polling task runs from construction onward.
        mTimer = new Timer(true);
        messageTimer = new Timer(true);

        startMessageTimer();

        // Entry runs from one screen width to the right back to the laid-out position; exit runs
        // from there one screen width to the left.
        translateAnimation = new TranslateAnimation(getScreenWidth(), 0, 0, 0);
        translateAnimation.setDuration(translateTime);
        translateAnimation.setAnimationListener(translateListener);
        translateAnimation.setFillAfter(true);

        exitTranslate = new TranslateAnimation(0, -getScreenWidth(), 0, 0);
        exitTranslate.setDuration(exitTime);
        exitTranslate.setAnimationListener(exitListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // messageTimer is null only after a detach, so the first attach keeps the timers that init
        // made.
        if (messageTimer == null) {
            mTimer = new Timer(true);
            messageTimer = new Timer(true);
            startMessageTimer();
            // If the view was detached mid-hold, before the hold task ran, the hold restarts with
            // the full stopTime. A hold that had already elapsed is not rescheduled.
            if (isNowTimer && !isStopThree) {
                starTimer();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (messageTimer != null) {
            // Timer.cancel drops pending tasks, so a hold or poll pending at detach never runs.
            mTimer.cancel();
            messageTimer.cancel();
            mTimer = null;
            messageTimer = null;
        }
    }

    private void starIntoAnim() {
        // startAnimation(Animation) here is View's method, not the queue's no-argument
        // startAnimation().
        setAnimation(translateAnimation);
        startAnimation(translateAnimation);
    }

    private void starExitAnim() {
        setAnimation(exitTranslate);
        startAnimation(exitTranslate);
    }

    private void disPlay() {
        setVisibility(VISIBLE);
    }

    private void hide() {
        setVisibility(GONE);
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 开启定时
     */
    private void starTimer() {

        // Cancelling the previous task keeps at most one hold pending. A TimerTask cannot be
        // scheduled twice, so a new one is built each time.
        if(mTimer != null) {
            if(mTimerTask != null) {
                mTimerTask.cancel();  //将原任务从队列中移除
            }
        }

        isStopThree = false;
        // Marks the hold as started and not yet elapsed; onAttachedToWindow reads both flags to
        // decide whether to restart it.
        isNowTimer = true;

        mTimerTask = new MyTimerTask();  //新建一个任务
        if (mTimer != null) {
            // One-shot run on mTimer's thread, for example 2000 ms after the entry slide ends with
            // the default stopTime.
            mTimer.schedule(mTimerTask, stopTime);
        }
    }

    private void stopTimer() {

        if(mTimer != null) {
            if(mTimerTask != null) {
                mTimerTask.cancel();  //将原任务从队列中移除
            }
        }

        isStopThree = false;
        // isLastOne is left as it is. The next hold task sets it again, and the polling task also
        // needs isNowTimer, which is now false.
        isNowTimer = false;

    }

    public void startMessageTimer(){
        if(messageTimer != null) {
            if(messageTimerTask != null) {
                messageTimerTask.cancel();  //将原任务从队列中移除
            }
        }

        messageTimerTask = new MessageTimerTask();  //新建一个任务
        // Polls every 500 ms after a 500 ms delay while the view is attached. It covers a
        // message arriving while the last one is held, with a delay of at most about 500 ms.
        if (messageTimer != null) {
            // After detach messageTimer is null, so nothing is scheduled until onAttachedToWindow
            // rebuilds the timer.
            messageTimer.schedule(messageTimerTask, 500, 500);
        }
    }

    /**
     * 定时执行动画
     */
    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on mTimer's thread, so view work goes through the handler. With queue [A],
            // isLastOne is set and A stays on screen; with [A, B], message 0 starts A's exit.
            isStopThree = true;

            if (messageContents.size() == 1) {
                isLastOne = true;
            } else {
                isLastOne = false;
                homeWorldHanlder.sendEmptyMessage(0);
            }
        }
    }

    private class MessageTimerTask extends TimerTask {

        @Override
        public void run() {
            // Example: if B arrives 3 s after A's hold ended with A alone, within about 500 ms
            // this posts 1, A slides out, and B slides in after it.
            if (isLastOne && isNowTimer && isStopThree) {
                if (messageContents.size() > 1) {
                    homeWorldHanlder.sendEmptyMessage(1);
                }
            }
        }
    }

    /**
     * Static and holding the view only weakly, so a queued message does not keep a strong
     * reference to the view.
     */
    private static class HomeWorldHanlder
            extends Handler {
        WeakReference<HomeWorldMsgView> weakReference;

        public HomeWorldHanlder(HomeWorldMsgView msgView){
            weakReference = new WeakReference<>(msgView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            HomeWorldMsgView msgFragment = weakReference.get();

            switch (msg.what) {
                // Hold ended with more messages queued. isNowTimer stays true until exitListener's
                // end calls stopTimer.
                case 0: {
                    msgFragment.starExitAnim();
                    break;
                }
                // Polling path: the hold is cleared first, then the exit slide starts.
                case 1: {
                    msgFragment.stopTimer();
                    msgFragment.starExitAnim();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Callback for tapping the clan name, given the clan id and name of the message on screen.
     */
    public interface onSkipClan{
        void goSkip(String clanId,String clanName);
    }

    /**
     * Callback for tapping the banner, given the sender user id of the head message.
     */
    public interface ClickWorldTips{
        void onClickWorldTips(String userId);
    }
}
