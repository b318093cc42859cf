/*
 * Shows incoming chat-room world messages one at a time as an animated banner. setContent queues
 * each world message, and only the head of the queue is ever on screen. A message slides in from
 * the right edge and stays for stopTime. It then shrinks away, is dequeued, and the next one
 * starts. Two daemon timers post to a handler on the view's thread: one ends the stay, and one
 * polls each second to end it early when more messages are waiting. Avatar and notice taps go out
 * through the onSkipClan and ClickWorldTips callbacks.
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
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.message.ChatRoomWorldMessage;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.LogUtil;

import io.rong.imlib.model.MessageContent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class InfoWordMessageView extends RelativeLayout {
	private Context context;
	private View view;
	private CircleImageView sendImg, receiveUserImg, sendUserImg;
	private TextView msg_word_content, msg_word_clan;
	private TextView sendNameText, receiveUserName, sendUserName;
	private RelativeLayout worldMsgLayout;
	private LinearLayout worldMsgGiftLayout;
	private TranslateAnimation translateAnimation;
	private AnimationSet animationSet;
	private MyTimerTask mTimerTask;
	/**
	 * These three flags together mark the view as busy. startAnimation() shows nothing new while
	 * any flag is set, so only one message runs through slide-in, stay and shrink at a time.
	 */
	private boolean isTranslateAnim = false;
	private boolean isScaleAnim = false;
	private boolean isNowTimer = false;
	/**
	 * A FIFO queue whose element 0 is the message currently displayed. It is removed only when the
	 * shrink animation ends, so click handlers can read get(0) as the visible message.
	 */
	private ArrayList<MessageContent> messageContents = new ArrayList<>();
	private float viewWidth = 0;
	private ImageView giftImg, wordNoticeImg;
	private onSkipClan skipClan;
	private Timer mTimer, messageTimer;
	private InfoWordHandler infoWordHandler;
	/**
	 * Milliseconds the banner stays after sliding in. starTimer reads it each time it schedules,
	 * so a new value takes effect from the next stay.
	 */
	private int stopTime = 15 * 1000;
	private int translateTime = 700;
	private int scaleTime = 300;
	private ClickWorldTips clickWorldTips;
	private RelativeLayout mentionedLayout;
	private CircleImageView mentionedSendImage, mentionedReceiveImage;
	private TextView mentionedSendName, mentionedReceiveName,
			mentionedReceivecontent;
	private MessageTimerTask messageTimerTask;
	public void setOnSkipClan(onSkipClan skipClan) {
		this.skipClan = skipClan;
	}

	// 点击世界飞屏
	public void setClickWorldListener(ClickWorldTips clickWorldTips) {
		this.clickWorldTips = clickWorldTips;
	}

	public void setViewWidth(float viewWidth) {
		this.viewWidth = viewWidth;
	}

	public void setStopTime(int stopTime) {
		this.stopTime = stopTime;
	}

	public void setTranslateTime(int translateTime) {
		this.translateTime = translateTime;
	}

	public void setScaleTime(int scaleTime) {
		this.scaleTime = scaleTime;
	}

	public InfoWordMessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public InfoWordMessageView(Context context) {
		super(context);
		init(context);
	}

	public InfoWordMessageView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		LogUtil.i("InfoWordMessageView", "初始化");
		// Glide loads and the window-service lookup use the application context. Inflation just
		// below uses the context that was passed in.
		this.context = context.getApplicationContext();
		view = LayoutInflater.from(context).inflate(R.layout.msg_word_info,
				this);
		// The handler must exist before initTranslateAnim, because that method starts the polling
		// timer and its tasks post straight to infoWordHandler.
		infoWordHandler = new InfoWordHandler(this);
		initView();
		initTranslateAnim();
	}

	private void initView() {
		initWordUI();
		initWordGiftUI();
		initWordTelltUI();
		wordNoticeImg = (ImageView) view.findViewById(R.id.word_notice_img);
		msg_word_clan = (TextView) view.findViewById(R.id.msg_word_clan);
		// Draws the clan name underlined, so it reads as a link.
		msg_word_clan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		GlideUtils.loadLocalGif(context, R.mipmap.world_notice, wordNoticeImg);
	}

	private void initWordUI() {
		worldMsgLayout = (RelativeLayout) view
				.findViewById(R.id.world_msg_layout);
		sendImg = (CircleImageView) view.findViewById(R.id.send_img);
		sendNameText = (TextView) view.findViewById(R.id.send_name);
		msg_word_content = (TextView) view.findViewById(R.id.msg_word_content);
	}

	// 初始化礼物View
	private void initWordGiftUI() {
		worldMsgGiftLayout = (LinearLayout) view
				.findViewById(R.id.world_msg_gift_layout);
		sendUserImg = (CircleImageView) view.findViewById(R.id.send_user_img);
		receiveUserImg = (CircleImageView) view
				.findViewById(R.id.receive_user_img);
		sendUserName = (TextView) view.findViewById(R.id.send_user_name);
		receiveUserName = (TextView) view.findViewById(R.id.receive_user_name);
		giftImg = (ImageView) view.findViewById(R.id.gift_img);
	}

	// 初始化@消息View
	private void initWordTelltUI() {
		mentionedLayout = (RelativeLayout) view
				.findViewById(R.id.world_msg_mentioned_layout);
		mentionedSendImage = (CircleImageView) view
				.findViewById(R.id.mentioned_send_img);
		mentionedReceiveImage = (CircleImageView) view
				.findViewById(R.id.mentioned_receive_img);
		mentionedSendName = (TextView) view
				.findViewById(R.id.mentioned_send_name);
		mentionedReceiveName = (TextView) view
				.findViewById(R.id.mentioned_receive_name);
		mentionedReceivecontent = (TextView) view
				.findViewById(R.id.mentioned_msg_word_content);
	}

	/**
	 * Reads the queue head when the tap happens, not when the listener is attached, so it reports
	 * whichever message is showing at that moment.
	 */
	private OnClickListener sendUserListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (clickWorldTips != null) {
				if (messageContents.get(0) instanceof ChatRoomWorldMessage) {
					ChatRoomWorldMessage info = (ChatRoomWorldMessage) messageContents
							.get(0);
					clickWorldTips.onClickWorldTips(info.getSend_ClanId(), info
							.getUserInfo().getUserId());
				}
			}
		}
	};

	// 点击接收者头像
	private OnClickListener recviceUserListener(final String userId) {
		// The clan id passed on is the sender's clan from the displayed message, paired with the
		// receiver's user id captured when the listener was built.
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickWorldTips != null) {
					String clanId = "";
					if (messageContents.get(0) instanceof ChatRoomWorldMessage) {
						ChatRoomWorldMessage info = (ChatRoomWorldMessage) messageContents
								.get(0);
						clanId = info.getSend_ClanId();
					}
					clickWorldTips.onClickWorldTips(clanId,
							userId);
				}
			}
		};
	}

	// 长按用户获得个人信息
	private OnLongClickListener onLongClickListener(
			final ChatRoomWorldMessage msg) {
		return new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (skipClan != null) {
					skipClan.onLongAvatarClick(msg.getUserInfo().getUserId(),
							msg.getUserInfo().getName(), msg.getGender(), msg
									.getUserInfo().getPortraitUri().toString());
				}
				// Returning true consumes the long press, so the avatar's click listener does not
				// also fire for the same touch.
				return true;
			}
		};
	}

	// 长按用户获得个人信息
	private OnLongClickListener recviceLongClickListener(
			final ChatRoomWorldMessage msg) {
		return new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (skipClan != null) {
					// Reports the first mentioned user rather than the sender. This avatar's
					// layout is made visible only for messages with exactly one mention.
					skipClan.onLongAvatarClick(msg.getMentioneds().get(0)
							.getUser_id(),
							msg.getMentioneds().get(0).getNick_name(), msg
									.getMentioneds().get(0).getGender(), msg
									.getMentioneds().get(0).getAvatar());
				}
				return true;
			}
		};
	}

	// 设置点击监听
	private void setListener(final ChatRoomWorldMessage msg) {
		// Every listener is rebuilt for each displayed message, so the closures capture that
		// message's sender, receiver and clan.
		sendImg.setOnClickListener(sendUserListener);
		sendImg.setOnLongClickListener(onLongClickListener(msg));
		sendUserImg.setOnClickListener(sendUserListener);
		receiveUserImg.setOnClickListener(recviceUserListener(msg
				.getReceive_Id()));
		mentionedSendImage.setOnLongClickListener(onLongClickListener(msg));
		mentionedReceiveImage.setOnLongClickListener(recviceLongClickListener(msg));
		wordNoticeImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (skipClan != null) {
					skipClan.goSkip(msg.getSend_ClanId(),
							msg.getSend_ClanName());
				}
			}
		});

	}

	public void setContent(MessageContent letters) {
		// Anything other than a world message is dropped here, so every queue entry is a
		// ChatRoomWorldMessage.
		if (!(letters instanceof ChatRoomWorldMessage)) {
			return;
		}
		messageContents.add(letters);
		// Starts the display only if the view is idle. Otherwise the message waits in the queue
		// until the current one is dequeued.
		startAnimation();
	}

	private void setData(ChatRoomWorldMessage msg) {
		setListener(msg);
		msg_word_clan.setText(msg.getSend_ClanName());
		// Worked example: a message with an empty type, mentionedType "2" and one mention gets the
		// @ layout. The same message with two mentions falls back to the plain text layout. Type
		// "2" gets the gift layout. Any other non-empty type changes no layout visibility.
		if (TextUtils.isEmpty(msg.getType())) {
			//如果有@消息，显示@界面（仅@一人）
			if (msg.getMentionedType() != null
					&& msg.getMentionedType().equals("2")
					&& msg.getMentioneds() != null
					&& msg.getMentioneds().size() == 1) {
				setWordTellData(msg);
			} else {
				setWordData(msg);
			}
		} else if (msg.getType().equals("2")) {
			setWordGiftData(msg);
		}
		// The slide-in listener makes the view visible on start and begins the stay timer on end.
		setAnimation(translateAnimation);
		startAnimation(translateAnimation);
	}

	// 设置正常文字view
	private void setWordData(ChatRoomWorldMessage info) {
		worldMsgLayout.setVisibility(View.VISIBLE);
		mentionedLayout.setVisibility(GONE);
		worldMsgGiftLayout.setVisibility(View.GONE);
		GlideUtils.displayNetPic(context, info.getUserInfo().getPortraitUri(),
				sendImg);
		sendNameText.setText(info.getUserInfo().getName());
		msg_word_content.setText(info.getContent());
	}

	// 设置赠送礼物view
	private void setWordGiftData(ChatRoomWorldMessage info) {
		worldMsgGiftLayout.setVisibility(View.VISIBLE);
		worldMsgLayout.setVisibility(GONE);
		mentionedLayout.setVisibility(GONE);
		GlideUtils.displayNetPic(context, info.getUserInfo().getPortraitUri(),
				sendUserImg);
		GlideUtils.displayNetPic(context, info.getReceive_avatar(),
				receiveUserImg);
		sendUserName.setText(info.getUserInfo().getName());
		receiveUserName.setText(info.getReceive_nickname());
		GlideUtils.displayNetPic(context, info.getPresent_url(), giftImg);
	}

	// 设置@消息view
	private void setWordTellData(ChatRoomWorldMessage info) {
		mentionedLayout.setVisibility(View.VISIBLE);
		worldMsgLayout.setVisibility(View.GONE);
		worldMsgGiftLayout.setVisibility(View.GONE);
		mentionedReceivecontent.setText(info.getContent());
		mentionedReceiveName.setText(info.getMentioneds().get(0).getNick_name());
		mentionedSendName.setText(info.getUserInfo().getName());
		GlideUtils.displayNetPic(context, info.getUserInfo().getPortraitUri(),
				mentionedSendImage);
		GlideUtils.displayNetPic(context, info.getMentioneds().get(0)
				.getAvatar(), mentionedReceiveImage);
	}

	private void startAnimation() {
		// A message is taken from the queue only when the view is not sliding in, not in its stay,
		// and not shrinking.
		if (!isTranslateAnim && !isNowTimer && !isScaleAnim
				&& messageContents.size() > 0
				&& messageContents.get(0) instanceof ChatRoomWorldMessage) {
			setData((ChatRoomWorldMessage) messageContents.get(0));
		}
	}

	private void openHardWare() {
		setLayerType(View.LAYER_TYPE_HARDWARE, null);
	}

	private void closeHardWare() {
		setLayerType(View.LAYER_TYPE_NONE, null);
	}

	private void initTranslateAnim() {
		mTimer = new Timer(true);
		messageTimer = new Timer(true);
		startMessageTimer();
		// The banner moves horizontally from an x offset equal to the display width back to 0, so
		// it enters from the right edge.
		translateAnimation = new TranslateAnimation(getScreenWidth(), 0f, 0f,
				0f);

		translateAnimation.setDuration(translateTime);
		translateAnimation.setAnimationListener(translateListener);

		animationSet = new AnimationSet(true);
		// With viewWidth at its default 0, the set moves the view 26 px right and 25 px up while
		// it shrinks to a tenth of its size. The scale pivots around the view's top-left corner.
		TranslateAnimation mytranslateanimaion = new TranslateAnimation(0f,
				26f, 0f, viewWidth - 25);
		ScaleAnimation myAnimation_Scale = new ScaleAnimation(1f, 0.1f, 1f,
				0.1f);
		animationSet.addAnimation(myAnimation_Scale);
		animationSet.addAnimation(mytranslateanimaion);
		animationSet.setAnimationListener(scaleListener);
		// An AnimationSet passes its duration to both child animations, and the true argument
		// makes them share one interpolator.
		animationSet.setDuration(scaleTime);
	}

	// 开始缩放动画
	private void starScaleAnim() {
		setAnimation(animationSet);
		startAnimation(animationSet);
	}

	/**
	 * 缩放动画监听
	 */
	AnimationListener scaleListener = new AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
			isScaleAnim = true;
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			isScaleAnim = false;
			closeHardWare();
			// The message leaves the queue only here, after it has fully shrunk. The flags are
			// cleared before startAnimation() checks them for the next message.
			messageContents.remove(0);
			stopTimer();
			hide();
			startAnimation();
		}
	};

	/**
	 * 平移动画监听
	 */
	AnimationListener translateListener = new AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
			isTranslateAnim = true;
			// The hardware layer stays on through the stay and the shrink. The scale listener
			// turns it off at the end of the cycle.
			openHardWare();
			disPlay();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			isTranslateAnim = false;
			// The stay starts only once the slide-in has finished. isNowTimer then keeps the view
			// busy until the shrink ends.
			starTimer();
		}
	};

	private void disPlay() {
		setVisibility(View.VISIBLE);
	}

	private void hide() {
		setVisibility(View.GONE);
	}

	private int getScreenWidth() {
		// The display width in pixels. It is read once, when the slide-in animation is built.
		return ((WindowManager) context
				.getSystemService(context.WINDOW_SERVICE)).getDefaultDisplay()
				.getWidth();
	}

	private class MyTimerTask extends TimerTask {
		@Override
		public void run() {
			// Runs on the timer thread. It only posts what = 0, so the shrink animation starts on
			// the handler's thread.
			infoWordHandler.sendEmptyMessage(0);
		}
	}

	private void starTimer() {
		if (mTimer != null) {
			if (mTimerTask != null) {
				mTimerTask.cancel();
			}
		}
		isNowTimer = true;
		mTimerTask = new MyTimerTask();
		// A one-shot task. Any earlier pending stay task was cancelled just above, so only one
		// stay countdown is live at a time.
		mTimer.schedule(mTimerTask, stopTime);
	}

	// 取消Timer
	private void stopTimer() {
		if (mTimer != null) {
			if (mTimerTask != null) {
				mTimerTask.cancel();
			}
		}
		// Clearing isNowTimer lets startAnimation() and the polling handler treat the stay as
		// over, even when the task had already fired.
		isNowTimer = false;
	}

	// 当前消息监视
	public void startMessageTimer() {
		if (messageTimer != null) {
			if (messageTimerTask != null) {
				messageTimerTask.cancel();
			}
		}
		messageTimerTask = new MessageTimerTask();
		// The first poll comes after one second, then one every second until stopMessageTimer
		// cancels the task.
		messageTimer.schedule(messageTimerTask, 1000, 1000);
	}

	//结束消息监视
	public void stopMessageTimer() {
		if (messageTimer != null) {
			if (messageTimerTask != null) {
				messageTimerTask.cancel();
			}
		}
	}

	// 消息监视任务
	private class MessageTimerTask extends TimerTask {
		@Override
		public void run() {
			// Runs on the timer thread and only posts. The handler checks on its own thread
			// whether another message is waiting and then cuts the current dwell short instead of
			// waiting the full stopTime. A lone message always stays the full time.
			infoWordHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * Built with the no-argument Handler constructor, so messages run on the looper of the thread
	 * that created the view. It holds the view only through a weak reference, so queued messages
	 * do not keep the view reachable.
	 */
	private static class InfoWordHandler extends Handler {
		WeakReference<InfoWordMessageView> weakReference;

		public InfoWordHandler(InfoWordMessageView view) {
			weakReference = new WeakReference<>(view);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			InfoWordMessageView infoWorldView = weakReference.get();
			switch (msg.what) {
			case 0:
				infoWorldView.starScaleAnim();
				break;
			case 1:
				// Example: during a stay with two messages queued, the next poll cancels the stay
				// task and starts the shrink at once. The second message then slides in right
				// after the first is dequeued.
				if (infoWorldView.messageContents.size() > 1 && infoWorldView.isNowTimer) {
					infoWorldView.stopTimer();
					infoWorldView.starScaleAnim();
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Callbacks for leaving the banner: goSkip carries the sender's clan from the notice image.
	 * onLongAvatarClick carries the sender's details or the mentioned user's details, depending on
	 * which avatar was long-pressed.
	 */
	public interface onSkipClan {
		void goSkip(String clanId, String clanName);

		void onLongAvatarClick(String userId, String nickName, String gender,
				String avatar);
	}

	/**
	 * Receives a clan id and user id when a sender or gift receiver avatar is tapped.
	 */
	public interface ClickWorldTips {
		void onClickWorldTips(String clanId, String userId);
	}
}
