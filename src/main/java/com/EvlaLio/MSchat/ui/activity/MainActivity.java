package com.EvlaLio.MSchat.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.callback.UpdateGenderCallback;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.database.LoginSharePreference;
import com.EvlaLio.MSchat.database.SharePreferenceUtil;
import com.EvlaLio.MSchat.database.UpdateTimeSharePreference;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.domain.Mentioned;
import com.EvlaLio.MSchat.domain.OnOffData;
import com.EvlaLio.MSchat.domain.UpdateNotify;
import com.EvlaLio.MSchat.domain.UserChatInfo;
import com.EvlaLio.MSchat.domain.UserChatInfoList;
import com.EvlaLio.MSchat.domain.UserDetail;
import com.EvlaLio.MSchat.engine.UpdateRequest;
import com.EvlaLio.MSchat.engine.chatroom.EffectImageRequest;
import com.EvlaLio.MSchat.engine.invite.UserDetailRequest;
import com.EvlaLio.MSchat.engine.level.UserLevelInfoRequest;
import com.EvlaLio.MSchat.engine.media.BalanceRequest;
import com.EvlaLio.MSchat.engine.myCenter.OnlineRequest;
import com.EvlaLio.MSchat.engine.myCenter.RyTokenRequest;
import com.EvlaLio.MSchat.engine.pay.GoogleCheck;
import com.EvlaLio.MSchat.engine.pay.GooglePreorder;
import com.EvlaLio.MSchat.helper.ChatRoomImageHelp;
import com.EvlaLio.MSchat.helper.ConnectRongHelper;
import com.EvlaLio.MSchat.helper.DownLoadManager;
import com.EvlaLio.MSchat.model.ShortVideoIml;
import com.EvlaLio.MSchat.model.impl.ShortVideoImpl;
import com.EvlaLio.MSchat.myInterface.NormalRongCallback;
import com.EvlaLio.MSchat.myInterface.OnUpdateUserInfo;
import com.EvlaLio.MSchat.myInterface.OnUserDetailCallback;
import com.EvlaLio.MSchat.myListener.LiveKit;
import com.EvlaLio.MSchat.myListener.RongCallListener;
import com.EvlaLio.MSchat.myListener.RongCallToCallListener;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.adapter.MyPagerAdapter;
import com.EvlaLio.MSchat.ui.dialog.MyAlertDialog;
import com.EvlaLio.MSchat.ui.dialog.PersonDialog;
import com.EvlaLio.MSchat.ui.dialog.SelectSexDialog;
import com.EvlaLio.MSchat.ui.dialog.SignInDialog;
import com.EvlaLio.MSchat.ui.fragment.ChatsListFragment;
import com.EvlaLio.MSchat.ui.fragment.DiscoveryFragment;
import com.EvlaLio.MSchat.ui.fragment.MeFragment;
import com.EvlaLio.MSchat.ui.fragment.NewDiscoveryFragment;
import com.EvlaLio.MSchat.ui.fragment.ShortVideoBaseFragment;
import com.EvlaLio.MSchat.ui.message.ChatRoomWorldMessage;
import com.EvlaLio.MSchat.ui.message.RongGiftMessage;
import com.EvlaLio.MSchat.ui.popupWindow.GiftPopuWindow;
import com.EvlaLio.MSchat.ui.popupWindow.PopupWindowUtils;
import com.EvlaLio.MSchat.ui.view.BadgeView;
import com.EvlaLio.MSchat.ui.view.DragPointView;
import com.EvlaLio.MSchat.ui.view.MyViewPager;
import com.EvlaLio.MSchat.utils.ActivityUtil;
import com.EvlaLio.MSchat.utils.CameraPermissionTool;
import com.EvlaLio.MSchat.utils.FileUtil;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.OnOffUtil;
import com.EvlaLio.MSchat.utils.SignUtils;
import com.EvlaLio.MSchat.utils.TimeUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.EvlaLio.MSchat.utils.googleutils.GooglePayHelper;
import com.EvlaLio.MSchat.utils.googleutils.IabResult;
import com.EvlaLio.MSchat.utils.googleutils.Inventory;
import com.EvlaLio.MSchat.utils.googleutils.Purchase;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.facebook.CallbackManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import io.rong.callkit.BaseCallActivity;
import io.rong.callkit.RongCallAction;
import io.rong.callkit.SingleCallActivity;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;
import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.namee.permissiongen.PermissionGen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the four main tabs and routes Handler messages from LiveKit, the unread-count observer and
 * the world-message timer. It queues world-message popups through PopupWindowUtils and handles
 * location, gender update and Google billing callbacks.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, Handler.Callback, PopupWindowUtils.AnimEnd, AMapLocationListener, UpdateGenderCallback {

	private long mExitTime = 0;
	Button bt_test;
	//数字小圆点
	DragPointView drag_point;
	private boolean flag = false;  //判断礼物的动画是否在执行
	private static final int CAMERA_PERMISSION_REQUEST = 200;
	//新的切换tab栏
	public MyViewPager vp_main;
	private MyPagerAdapter myPagerAdapter;
	private List<BaseFragment> main_fragments;
	private DiscoveryFragment discoveryFragment;
	private static ChatsListFragment chatsListFragment;
	public static MeFragment meFragment;
	private NewDiscoveryFragment newDiscoveryFragment;
	private ShortVideoBaseFragment shortVideoBaseFragment;
	private GoogleApiAvailability googleApiAvailability;
	private int googleResult;
	private FragmentManager fm;
	private String sign;
	private BaseApp baseApp;
	private int pos;
	public static MainActivity mainActivity;
	private boolean isShort;
	private ShortVideoIml shortVideoIml;
	RelativeLayout seal_discover;    //发现
	RelativeLayout seal_video;       //视频
	RelativeLayout seal_chat;         //聊天
	RelativeLayout seal_me;             //我的
	ImageView tab_img_video;
	ImageView tab_img_discorver;
	ImageView tab_img_chat;
	ImageView tab_img_me;
	private GooglePayHelper gHelper;
	public static final int INVITE_ME = 0;
	public static final int MY_INVITE = 1;
	public static final int GOLD_AMOUNT = 2;   //刷新金额标志
	public BadgeView messageBadge;
	public CallbackManager callbackManager;
	private PackageInfo info;
	private String gold;
	RelativeLayout red_back;//弹出红包容器
	RelativeLayout red_dete;//弹出红包按钮
	ImageView red_envelope;//红包图片
	SelectSexDialog dialog;
	//google支付是否支持的标志
	private boolean googleserviceFlag = true;
	PersonDialog personDialog;
	private String TAG = "MeFragment";
	private ChatRoomImageHelp chatRoomImageHelp;
	private Handler handler = null;
	/**
	 * Appended as the thumbnail size to splash image URLs, e.g. id +
	 * "?imageMogr2/auto-orient/thumbnail/1920x1080".
	 */
	public String PIXEL="1920x1080";
	private BadgeView unreadBadge;
	private String channel;

	private String lastSginTime;

	public static final int REQUEST_FILTER = 1;

	/**
	 * Return values of judgeWorldInfoType; any other message type yields -1.
	 */
	public static final int WORLD_INFO = 1;
	public static final int WORLD_AT_INFO = 2;
	public static final int WORLD_GIFT_INFO = 3;

	public static final String[] effectConfigs = {"@beautify face 1 480 640",
			"@beautify bilateral 10 4 1 @style haze -0.5 -0.5 1 1 1 @curve RGB(0, 0)(94, 20)(160, 168)(255, 255) @curve R(0, 0)(129, 119)(255, 255)B(0, 0)(135, 151)(255, 255)RGB(0, 0)(146, 116)(255, 255)",
			"@beautify face 1 480 640@dynamic wave 1", "@beautify face 1 480 640@curve R(0, 0)(103, 191)(255, 255)",
			"@beautify face 1 480 640 @curve RGB(0, 0)(117, 170)(255, 255)",
			"@style edge 1 2 @curve RGB(0, 255)(255, 0) @adjust saturation 0 @adjust level 0.33 0.71 0.93 ",
			"@adjust level 0.31 0.54 0.13 "};

	/**
	 * Buffers world messages between receiveMsg and the timed drain in notifyMsg. It is only
	 * touched from handler callbacks, never from the Timer thread.
	 */
	private List<ChatRoomWorldMessage> mWorldList = new ArrayList<>();

	@Override
	protected int getRootView() {
		return R.layout.activity_main;
	}

	@Override
	protected void init() {
		// Created first because the RongCloud connect callbacks and LiveKit post to this handler.
		// Every poster null-checks it, so onDestroy can null it to stop late deliveries.
		handler = new Handler(this);
		AMapLocationClient mapLocationClient = BaseApp.getLocationClient();
		mapLocationClient.setLocationListener(this);
		mapLocationClient.startLocation();
		shortVideoIml = new ShortVideoImpl();
		baseApp = (BaseApp) getApplication();
		newDiscoveryFragment = new NewDiscoveryFragment();
		shortVideoBaseFragment = new ShortVideoBaseFragment();
		discoveryFragment = new DiscoveryFragment();
		chatsListFragment = new ChatsListFragment();
		meFragment = new MeFragment();
		// The four fragments must exist before initFragments adds them to the pager.
		initFragments();
		requestBaseInfoDetail();
		online(1);
		messageBadge = new BadgeView(this);
		initVideo();
		Intent intent = getIntent();
		// Read here and checked in initData to decide on the gender dialog and the red-packet
		// container.
		sign = intent.getStringExtra("sign");
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		callbackManager = CallbackManager.Factory.create();
		checkSplashImg();
		chatRoomImageHelp = new ChatRoomImageHelp(this);
		//连接融云服务器
		connectRongCloud(LoginSharePreference.getAppConfig(this).readToken());
		mPopupWindowUtils = new PopupWindowUtils();
		// Paired with removeEventHandler in onDestroy.
		LiveKit.addEventHandler(handler);
		ApplicationInfo applicationInfo = null;
		try {
			applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Sent as "channel" with the Google preorder request.
		channel = applicationInfo.metaData.getString("UMENG_CHANNEL");
	}

	/**
	 * On a token error a new token is fetched and this method runs again with it. Success and
	 * failure both post 65555 after 500 ms, so the unread observer is registered either way.
	 */
	private void connectRongCloud(String token) {
		LogUtil.i("initRongIMUnReadListener", "链接融云服务器");
		LoginSharePreference.getAppConfig(this).saveToken(token);
		new ConnectRongHelper(token, new ConnectRongHelper.OnConnectListener() {
			@Override
			public void onConnectSuccess(UserChatInfoList userChatInfoList) {
				LogUtil.i("initRongIMUnReadListener", "链接成功");
				initRongIMUserInfo();
				initRongIMUn(userChatInfoList);
				initWordRoom();
				if (handler != null) {
					LogUtil.i("initRongIMUnReadListener", "onConnectSuccess");
					handler.sendEmptyMessageDelayed(65555, 500);
				}
			}

			@Override
			public void onTokenError() {
				getRongToken();
			}

			@Override
			public void onConnectFail() {
				if (handler != null) {
					LogUtil.i("initRongIMUnReadListener", "onConnectFail");
					handler.sendEmptyMessageDelayed(65555, 500);
				}
				LogUtil.i("initRongIMUnReadListener", "融云请求错误");
			}
		}, baseContext).connectRongIM();
	}

	/**
	 * 红包开关开启时隐藏红包容器
	 */
	private void onOffRed(){
		if (BaseApp.isRedPackage){
			red_back.setVisibility(View.GONE);

		}


	}

	/**
	 * Seeds the RongIM user cache with the users returned at connect time; a null list is skipped.
	 */
	private void initRongIMUn(UserChatInfoList userChatInfoList) {
		if (userChatInfoList != null) {
			List<UserChatInfo> userChatInfos = userChatInfoList.users;
			for (UserChatInfo userChatInfo : userChatInfos) {
				LogUtil.e("userchat", "userChatInfoList--循环取出--->" + userChatInfo.avatar);
				RongIM.getInstance().refreshUserInfoCache(new UserInfo(userChatInfo._id, userChatInfo.nick_name, Uri.parse(LocalUrl.getPicUrl(userChatInfo.avatar))));
			}
		}

	}

	/**
	 * The provider returns null and fetches asynchronously; getUser later pushes the result into
	 * the cache. The second argument asks RongIM to cache provided user info.
	 */
	private void initRongIMUserInfo() {
		LogUtil.i("userchat", "进入mainactivity中的initrongimuserinfo");
		//获取userinfo
		RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
			@Override
			public UserInfo getUserInfo(String userId) {
				LogUtil.i("userchat", "getUserInfo:---------> " + userId);
				getUser(userId);
				return null;
			}
		}, true);

	}

	/**
	 * The Google Play check runs only for users who are not chat VIPs, so gHelper stays null for
	 * VIPs.
	 */
	public void requestBaseInfoDetail() {
		baseApp.getUserInfo(false, new OnUpdateUserInfo() {
			@Override
			public void onUpdateSuccess() {
				if (chatsListFragment != null) {
					chatsListFragment.setVister(Boolean.parseBoolean(InfoDetail.isWhiteLive));
				}
				if (!InfoDetail.isChatVip) {
					checkSupportGooglePlay();
				}
			}

			@Override
			public void onUpdateFail() {

			}
		});
		baseApp.getMyDrivier();
	}

	/**
	 * List index must match the tab positions used by onClick, onPageSelected and
	 * changeSelectedTabState: 0 discover, 1 video, 2 chat, 3 me.
	 */
	private void initFragments() {
		main_fragments = new ArrayList<>();
		LogUtil.i("initFragments isvideo", "==isvideo==false" + "===id===" + InfoDetail._id);
		isShort = false;
		main_fragments.add(0, newDiscoveryFragment);
		main_fragments.add(1, shortVideoBaseFragment);
		main_fragments.add(2, chatsListFragment);
		main_fragments.add(3, meFragment);
		fm = getSupportFragmentManager();
		initViewPager();
	}

	/**
	 * Runs the one-shot world-message drain tasks; cancelled and nulled in onDestroy.
	 */
	private Timer timer = new Timer();
	private IUnReadMessageObserver unReadObserver;
	/**
	 * The count arrives on the observer's callback and is posted as 65554, so the badge view is
	 * updated through the handler. Only PRIVATE conversations are counted.
	 */
	public void initRongIMUnReadListener(){
		LogUtil.i("initRongIMUnReadListener", "initRongIMUnReadListener");
		unreadBadge = new BadgeView(this);
		if (RongIM.getInstance() != null) {
			LogUtil.i("initRongIMUnReadListener", "RongIM.getInstance() != null");
			if (unReadObserver != null) {
				RongIM.getInstance().removeUnReadMessageCountChangedObserver(unReadObserver);
			}
			unReadObserver = new IUnReadMessageObserver() {
				@Override
				public void onCountChanged(int i) {
					Message message = new Message();
					message.obj = i;
					message.what = 65554;
					if (handler != null)
						handler.sendMessage(message);
				}
			};
			RongIM.getInstance().addUnReadMessageCountChangedObserver(unReadObserver, Conversation.ConversationType.PRIVATE);
		}
	}

	@Override
	protected void initData() {
		mainActivity = this;
		bt_test.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(baseContext,TestActivity.class);
				startActivity(i);
			}
		});
		dialog = new SelectSexDialog(this, new SelectSexDialog.OnSelectSexListener() {
			@Override
			public void onSelectSex(String gender) {
				if (shortVideoIml != null) {
					shortVideoIml.uploadGendet(InfoDetail._id, gender, MainActivity.this);
				}
			}
		});
		checkUpdate();
		// Only a new guest ("tourist", sent by PlatFromSignActivity) gets the gender dialog; onOffRed
		// runs for any non-null sign.
		if (sign != null) {
			if (sign.equals("tourist")) {
				dialog.show();
			}
			onOffRed();
		}
	}

	/**
	 * 显示viewPager的fragment
	 */
	private void initViewPager() {
		myPagerAdapter = new MyPagerAdapter(fm, main_fragments);
		vp_main.setNoScroll(false);
		// A limit of 4 keeps all four pages alive, since it is at least page count minus one.
		vp_main.setOffscreenPageLimit(4);
		vp_main.setAdapter(myPagerAdapter);
		changeTextVideoColor();
		changeSelectedTabState(0);
		setDarkStatusIcon(true);
	}

	/**
	 * A status of 0 reports offline and then exits the app, whether the request succeeds or fails.
	 * Any other value reports online.
	 */
	public void online(final int status) {
		LogUtil.d("time count", "online start time:" + System.currentTimeMillis());
		Map<String, String> params = new HashMap<>();
		if (status == 0) {
			params.put("status", "offline");
		} else {
			params.put("status", "online");
		}
		new OnlineRequest(params, new RetrofitCallback() {
			@Override
			public void onSuccess(String code, String json) {
				LogUtil.i("BaseAPP", "online" + json);
				if (status == 0) {
					// The chat room is left only when the offline report succeeds.
					if (discoveryFragment != null) {
						discoveryFragment.quiteChatRoom();
					}
					ActivityUtil.appExit(baseContext);
				}
			}

			@Override
			public void onFail(String code, String message) {
				if (status == 0) {
					ActivityUtil.appExit(baseContext);
				}
			}
		});
	}

	/**
	 * Fetches the current launch image id; it downloads the image when the file is missing or the
	 * id differs from the saved one. An empty or absent list clears the splash directory.
	 */
	private void checkSplashImg() {
		Map<String, String> params = new HashMap<>();
		params.put("type", "launch");
		new EffectImageRequest(params, new RetrofitCallback() {
			@Override
			public void onSuccess(String code, String json) {
				LogUtil.i("Main", "jsonObject==" + json);

				try {
					JSONArray jsonArray = new JSONObject(json).optJSONObject("data").optJSONArray("launch");
					if (jsonArray != null && jsonArray.length() > 0) {
						// Only the first entry of data.launch is used.
						String jsonid = jsonArray.optString(0);
						boolean tf = jsonid.equals(UpdateTimeSharePreference.getAppConfig(baseContext).readSplashId());
						if ((!TextUtils.isEmpty(jsonid)) && ((!FileUtil.isExisSplashImg(jsonid)) || (!tf))) {
							// The new id is saved before the download starts, so the next check
							// compares against it even if the download does not finish.
							UpdateTimeSharePreference.getAppConfig(baseContext).saveSplashId(jsonid);
							//如果图片不存在或已更换，走下载程序
							DownLoadManager.getInstance(baseContext).DownLoadFile(LocalUrl.getSplashImgUrl(jsonid + "?imageMogr2/auto-orient/thumbnail/" + PIXEL), "/MSchat/", jsonid);

						}
						Log.i("Main", "json pin==" + LocalUrl.getSplashImgUrl(jsonid + "?imageMogr2/auto-orient/thumbnail/" + PIXEL));

						LogUtil.i("Main", "jsonObject=" + jsonid);
					} else {
						FileUtil.clearFilsDirectory();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFail(String code, String message) {
			}
		});


	}

	@Override
	protected void setListener() {
		mPopupWindowUtils.setListener(this);
		seal_discover.setOnClickListener(this);
		seal_video.setOnClickListener(this);
		seal_chat.setOnClickListener(this);
		seal_me.setOnClickListener(this);
		red_dete.setOnClickListener(this);
		red_envelope.setOnClickListener(this);
		//viewPager 切换
		vp_main.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				switch (position) {
					case 0:
						setDarkStatusIcon(true);
						position = 0;
						break;
					case 1:
						setDarkStatusIcon(false);
						position = 1;
						break;
					case 2:
						setDarkStatusIcon(true);
						position = 2;
						break;
					case 3:
						setDarkStatusIcon(true);
						position = 3;
						break;
					default:
						break;
				}
				changeTextVideoColor();
				changeSelectedTabState(position);
				vp_main.setCurrentItem(position, false);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

		});
	}

	//重置图片状态
	private void changeTextVideoColor() {
		// isShort swaps the icon sets of tabs 0 and 1. initFragments sets it to false and nothing
		// else in this class changes it.
		if (isShort == true) {
			tab_img_video.setImageResource(R.mipmap.btn_topic_nor);
			tab_img_discorver.setImageResource(R.mipmap.ic_tab_shipin);
		} else {
			tab_img_discorver.setImageResource(R.mipmap.btn_topic_nor);
			tab_img_video.setImageResource(R.mipmap.ic_tab_shipin);
		}
		tab_img_chat.setImageResource(R.mipmap.btn_chat_nor);
		tab_img_me.setImageResource(R.mipmap.btn_me_nor);
	}

	//key--0为发现,key--1为视频,key--2为聊天,key--3为我的
	private void changeSelectedTabState(int position) {
		switch (position) {
			case 0:
				tab_img_discorver.setImageResource(isShort == false ? R.mipmap.btn_topic_press : R.mipmap.ic_tab_shipin_s);
				break;
			case 1:
				tab_img_video.setImageResource(isShort == true ? R.mipmap.btn_topic_press : R.mipmap.ic_tab_shipin_s);
				break;
			case 2:
				tab_img_chat.setImageResource(R.mipmap.btn_chat_selected);
				break;
			case 3:
				tab_img_me.setImageResource(R.mipmap.btn_me_press);
				// Opening the "me" tab also reloads the chat-room images.
				chatRoomImageHelp.ReplayImage();
				chatRoomImageHelp.ReplayDrivierImage();
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.delete_news:
				MyAlertDialog dialog = new MyAlertDialog(this, new MyAlertDialog.OnPositiveAlterListener() {
					@Override
					public void onAlter() {
						LogUtil.i("tag", "执行清除代码");
						// After clearing PRIVATE conversations, the unread observer is registered
						// again so the badge reflects the empty list.
						RongIM.getInstance().clearConversations(new RongIMClient.ResultCallback() {
							@Override
							public void onSuccess(Object o) {
								LogUtil.i("tag", "--onsuccess--" + o);
								initRongIMUnReadListener();
							}

							@Override
							public void onError(RongIMClient.ErrorCode e) {
								LogUtil.i("tag", "--onerror--" + e);
							}
						}, Conversation.ConversationType.PRIVATE);
					}
				});
				dialog.setTitle(R.string.log_out_title);
				dialog.setMessage(getString(R.string.are_you_sure_del_chat_list));
				dialog.show();
				break;
			case R.id.seal_discover:
				pos = 0;
				vp_main.setCurrentItem(0, false);
				break;
			case R.id.seal_video:
				pos = 1;
				vp_main.setCurrentItem(1, false);
				break;
			case R.id.seal_chat:
				pos = 2;
				vp_main.setCurrentItem(2, false);
				break;
			case R.id.seal_me:
				pos = 3;
				vp_main.setCurrentItem(3, false);
				break;
			case R.id.iv_system_top_help_title_bar:
				UserHelpeActivity.startThis(baseContext, getString(R.string.charge_help), LocalUrl.getHelpUrl());
				break;
			case R.id.iv_system_top_friend_title_bar:
				startActivity(new Intent(baseContext, FriendsListActivity.class));
				break;
			case R.id.iv_system_message_title_bar:
				messageBadge.setBadgeCount(0);
				startActivity(new Intent(this, SystemMessageActivity.class));
				break;
			case R.id.iv_topsetting_title_bar:
				startActivity(new Intent(this, SettingActivity.class));
				break;
			case R.id.rush_red_dete://关闭红包
				red_back.setVisibility(View.GONE);
				break;
			case R.id.rush_red_envelope://打开红包
				startActivity(new Intent(this, RedEnvelopeActivity.class));
				red_back.setVisibility(View.GONE);
			default:
				break;
		}
	}


	public static boolean isForeground;

	@Override
	protected void onResume() {
		// Static so other components can check whether the main screen is in front; set before
		// super.
		isForeground = true;
		super.onResume();
	}

	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
        if (mPopupWindowUtils != null && mPopupWindowUtils.isShowing()) {
            mPopupWindowUtils.dismiss();
            mPopupWindowUtils = null;
        }
		// The shared popup is dismissed above before the activity is torn down.
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (unReadObserver != null && RongIM.getInstance() != null) {
			RongIM.getInstance().removeUnReadMessageCountChangedObserver(unReadObserver);
			unReadObserver = null;
		}
		// Detach from LiveKit and drop queued messages before nulling the handler, so callbacks
		// that null-check it stop posting.
		if (handler != null) {
			LiveKit.removeEventHandler(handler);
			handler.removeCallbacksAndMessages(null);
		}
		timer.cancel();
		timer = null;
		handler = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// A second back press within 2000 ms goes offline and exits. For example, presses at
			// 10000 and 11500 ms (1500 apart) exit, while 13000 after 10000 only shows the toast
			// again. mExitTime starts at 0, so the first press always toasts.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				ToastUtil.showToast(R.string.press_return_key_again_to_exit);
				mExitTime = System.currentTimeMillis();
			} else {
				online(0);
			}
			// Back is always consumed here and never reaches super.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Reads the int extra "type", defaulting to -1. GOLD_AMOUNT (2) refreshes the "me" fragment
	 * and INVITE_ME (0) marks the message badge "new"; any other value, MY_INVITE (1) included, is
	 * only logged. It goes through the static meFragment and mainActivity, so MainActivity must
	 * have run init and initData first.
	 */
	public static class RefreshRequestReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			int action = intent.getIntExtra("type", -1);
			switch (action) {
				case GOLD_AMOUNT:
					LogUtil.d("MainActivity", "RefreshRequestReceiver:GOLD_AMOUNT");
					meFragment.requestBaseInfoDetail();
					break;
				case INVITE_ME:
					LogUtil.d("MainActivity", "RefreshRequestReceiver:INVITE_ME");
					if (mainActivity.messageBadge != null) {
						mainActivity.messageBadge.setText("new", TextView.BufferType.NORMAL);
						mainActivity.messageBadge.setTextSize(8);
						mainActivity.messageBadge.setBadgeMargin(0, 8, 4, 0);
					}
					break;
				default:
					LogUtil.d("MainActivity", "RefreshRequestReceiver:DEFAULT");
					break;
			}
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Facebook and Google billing results are forwarded before this activity's own request
		// codes are checked.
		callbackManager.onActivityResult(requestCode, resultCode, data);
		//google pay回调
		if (gHelper != null) {
			gHelper.handleActivityResult(requestCode, resultCode, data);
		}
		if (requestCode == REQUEST_FILTER && resultCode == RESULT_OK) {
			LogUtil.d("MainActivity", "onActivityResult");
			if (data != null) {
				// Expects extras "list" whose first element is a List whose first element is a
				// Map; the map is only logged.
				Map paramsMap = (Map) ((List) data.getExtras().getParcelableArrayList("list").get(0)).get(0);
				LogUtil.d("MainActivity", "paramsMap:" + paramsMap.toString());
			}

		}

	}


	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		LogUtil.i("onLocationChanged--","country---"+aMapLocation.getCountry()+"---pro=="+aMapLocation.getProvince());
		// An empty string is uploaded when the fix has no country, so every location update
		// triggers an upload.
		String code = "";
		if(aMapLocation.getCountry()!=null&&!TextUtils.isEmpty(aMapLocation.getCountry())) {
			code = aMapLocation.getCountry();
		}
		shortVideoIml.uploadCity(code);
	}

	@Override
	public void getUpdateGenderSuccess() {
		if (meFragment != null) {
			meFragment.requestBaseInfoDetail();
		}
	}

	@Override
	public void getUpdateGenderFail(String code, String msg) {
		ToastUtil.showToast(msg);
	}

	/**
	 * 获取userinfo
	 *
	 * @param userId
	 */
	private void getUser(String userId) {
		// The "rong" user id is never looked up on the server.
		if (userId.equals("rong")) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("user_id", userId);
		new UserDetailRequest(params, new OnUserDetailCallback() {
			@Override
			public void onUserDetail(UserDetail detail) {
				if (detail != null) {
					RongIM.getInstance().refreshUserInfoCache(new UserInfo(detail._id, detail.nick_name, Uri.parse(LocalUrl.getPicUrl(detail.avatar))));
				}
			}

			@Override
			public void onError(String code, String msg) {
				ToastUtil.showToast(msg);
			}
		});

	}

	/**
	 * 检查应用更新
	 */
	private void checkUpdate() {
		Log.i("tag", "更新----->");
		Map<String, String> params = new HashMap<>();
		params.put("platform", "android");
		params.put("version", info.versionName);
		new UpdateRequest(params, new RetrofitCallback() {
			@Override
			public void onSuccess(String code, String json) {
				LogUtil.i("SplashActivity", "Response: " + json);
				try {
					UpdateNotify updateNotify = GsonUtil.parse(new JSONObject(json).getString("data"), UpdateNotify.class);
					// The server sends the update flag as the string "true", not a boolean.
					if (updateNotify.update.equals("true")) {
						buildUpdateDialog(updateNotify);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(String code, String message) {
				LogUtil.i("tag", "更新错误---》" + message);
			}
		});

	}

	/**
	 * 获取融云token
	 */
	private void getRongToken() {
		new RyTokenRequest(null, new RetrofitCallback() {
			@Override
			public void onSuccess(String code, String json) throws JSONException {
				LogUtil.i("MainActivity", "getRongToken success");
				JSONObject jsonObject = new JSONObject(json);
				jsonObject = jsonObject.optJSONObject("data");
				String token = jsonObject.optString("ry_token");
				connectRongCloud(token);
			}

			@Override
			public void onFail(String code, String message) {
			}
		});
	}

	private void buildUpdateDialog(UpdateNotify notify) {
		MyAlertDialog myAlertDialog = new MyAlertDialog(baseContext, new MyAlertDialog.OnPositiveAlterListener() {
			@Override
			public void onAlter() {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.parse(LocalUrl.getDownloadUrl());
				intent.setData(uri);
				startActivity(intent);

				// The positive button opens the download page in a browser and then exits the app.
				// The dialog cannot be cancelled, so a button must be pressed.
				ActivityUtil.appExit(baseContext);
			}
		});
		myAlertDialog.setOnNegativeAlterListener(new MyAlertDialog.OnNegativeAlterListener() {
			@Override
			public void onAlter() {
			}


		});
		myAlertDialog.setTitle(getString(R.string.update_title) + "(" + notify.version + ")");
		myAlertDialog.setMessage("\n" + notify.info);
		myAlertDialog.setCancelable(false);
		myAlertDialog.show();
	}


	/**
	 * 等级提升时显示升级弹窗，否则显示签到弹窗
	 */
	private void showDialog(Context context, final boolean isFromVideo) {
		// Also stores lastSginTime, which showSignInDialog compares against; showSignInDialog
		// needs this to have run first.
		lastSginTime = SharePreferenceUtil.getAppConfig(this).readSignDate(InfoDetail.invite_code);// 上次签到的时间
		int lastLevel = SharePreferenceUtil.getAppConfig(this).readLevel(InfoDetail._id);// 上次的等级
		if (InfoDetail.user_level != null) {
			int currentLevel = InfoDetail.user_level.getUser_level();
			// The current level is saved before comparing, so the next call sees it as the last
			// level.
			SharePreferenceUtil.getAppConfig(this).saveCurrentLevel(InfoDetail._id, currentLevel);

			// A stored level of 0 means none is saved, so no upgrade dialog is shown. Example:
			// stored 3, current 5 shows the upgrade dialog; stored 0, current 5 shows sign-in.
			if (lastLevel != 0 && lastLevel < currentLevel) {    //本地存储的等级不为零，并且小于现在的等级  升级
				showUplevelDialog(currentLevel, isFromVideo);
			} else {
				showSignInDialog(context);
			}
		} else {
			showSignInDialog(context);
		}

	}

	private void showSignInDialog(final Context context) {
		Map<String, String> params = new HashMap<>();
		params.put("user_id", InfoDetail._id);
		new UserLevelInfoRequest(params, new UserLevelInfoRequest.UserLevelResultCallback() {
			@Override
			public void onSuccess(int is_sign_days, final int user_level, int upgradeExp, boolean is_sign_status, String currentGoldStr) {
				LogUtil.i("SignInDialog", "upgradeExp=" + upgradeExp);
				// Today's date is saved before the check, but the check uses lastSginTime, which
				// was read earlier in showDialog.
				SharePreferenceUtil.getAppConfig(context).saveSignDate(InfoDetail.invite_code, TimeUtil.getChinaStringTime());
				// The dialog appears only when the server reports the user has not signed in and
				// the last stored sign date is not today.
				if (!is_sign_status && !lastSginTime.equals(TimeUtil.getChinaStringTime())) {
					SignInDialog dialog = new SignInDialog(context, currentGoldStr, is_sign_days, upgradeExp);
					dialog.setOnUserUpLevel(new SignInDialog.OnUserUpLevel() {
						@Override
						public void isUpLevel(boolean isRank) {
							if (isRank) {
								// A sign-in that ranks up shows the level one above the level the
								// server reported.
								showUplevelDialog(user_level + 1, false);
								if (meFragment != null) {
									meFragment.requestBaseInfoDetail();
								}
							}
						}
					});

					dialog.show();
				}

			}

			@Override
			public void onLevelRule(float rate, float giftCallRate, float smsRate) {
				baseApp.setGiftExpMultiple(rate);
				baseApp.setVehicleExpMultiple(giftCallRate);
				baseApp.setWordMsgExpMultiple(smsRate);
			}
		});
	}

	private void showUplevelDialog(final int user_level, final boolean isFromVideo) {
	}


	/**
	 * 初始化世界房间
	 */
	private void initWordRoom() {
		LiveKit.joinWordRoom(1, new RongIMClient.OperationCallback() {
			@Override
			public void onSuccess() {
				LogUtil.i("wordMsg", "进入世界房间成功");
			}

			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {
				LogUtil.i("wordMsg", "进入世界房间失败-->" + errorCode);
			}
		});
	}

	private void initVideo() {
		// Each flag is switched only one way here, to off or to on, when the config value ends
		// with that keyword. Any other value leaves the BaseApp default.
		new OnOffUtil(new OnOffUtil.getOnOffListener() {
			@Override
			public boolean getOnOff(OnOffData resultod) {
				if (resultod.getData().getConfig() != null) {
					if (resultod.getData().getConfig().getVideo().endsWith("off")) {

						//false 关闭短视频 true 开启短视频
						BaseApp.isvideo = false;

					}
					if (resultod.getData().getConfig().getRed_envelope().endsWith("on")) {

							BaseApp.isRedPackage = true;


					}

					if (resultod.getData().getConfig().getGift().endsWith("off")) {
						BaseApp.isGift = false;

					}

					if (resultod.getData().getConfig().getChatlive().endsWith("off")) {
						BaseApp.isChatLive = false;

					}

					if (resultod.getData().getConfig().getMember().endsWith("off")) {
						BaseApp.isMember = false;
					}

					if (resultod.getData().getConfig().getWithdraw().endsWith("off")) {
						BaseApp.isWithdrawDeposit = false;
					}
					if (resultod.getData().getConfig().getAudio().endsWith("off")) {
						BaseApp.isAudio = false;
					}
					if (resultod.getData().getConfig().getOppo_2().endsWith("off")) {
						BaseApp.isOppo_2 = false;
					}
					// These three fields are checked for null before the suffix test.
					if (resultod.getData().getConfig().getSign_bill_agent() != null && resultod.getData().getConfig().getSign_bill_agent().endsWith("on")) {
						BaseApp.isSignBillAgent = true;
					}
					if (resultod.getData().getConfig().getUnsign_bill_agent() != null && resultod.getData().getConfig().getUnsign_bill_agent().endsWith("on")) {
						BaseApp.isUnSignBillAgent = true;
					}
					if (resultod.getData().getConfig().getShow_uto() != null && resultod.getData().getConfig().getShow_uto().endsWith("on")) {
						BaseApp.isShowUto = true;
					}
				}
				return false;
			}
		}).isOnOff();
	}

	//处理LiveKit和未读数消息

	@Override
	public boolean handleMessage(Message message) {
		// Codes are 1113/1114 gift, 1211 world message, 4403 timed drain of the world buffer,
		// 65554 unread count and 65555 register the unread observer.
		switch (message.what) {
			case 1113:
			case 1114:
				manageLiveKitRoomGiftMsg(message);
				break;
			case 1211:
				receiveMsg((ChatRoomWorldMessage) message.obj);
				break;
			case 4403:
				if (mWorldList.size() > 0) {
					notifyMsg();
				}
				break;
			case 65554:
				// obj is the boxed int posted by the unread observer.
				int count = (int) message.obj;
				LogUtil.i("initRongIMUnReadListener","onCountChanged ===" + count );
				if (count == 0) {
					drag_point.setVisibility(View.GONE);
				} else {
					drag_point.setVisibility(View.VISIBLE);
					drag_point.setText(String.valueOf(count));
				}
				break;
			case 65555:
				initRongIMUnReadListener();
				break;
		}
		return false;
	}

	/**
	 * Plays a gift effect only while a ChatActivity is in front or a call session exists. It also
	 * needs downloaded effect files under Pictures/<gift id>.
	 */
	private void manageLiveKitRoomGiftMsg(Message message) {
		if (message.obj instanceof RongGiftMessage) {
			if (ActivityUtil.getCurrentActivity() instanceof ChatActivity
					|| RongCallClient.getInstance().getCallSession() != null) {
				RongGiftMessage rongGiftMsg = (RongGiftMessage) message.obj;
				String id = rongGiftMsg.get_id();
				File[] mFiles = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES + "/" + id).listFiles();
				if (mFiles != null && mFiles.length != 0) {
					Activity activity = null;
					// During an answered call the intent uses the call screen as its context;
					// otherwise it uses the current activity. It is started from this activity in
					// both cases.
					if (RongCallClient.getInstance().getCallSession() != null
							&& RongCallClient.getInstance().getCallSession().getActiveTime() > 0) {
						activity = SingleCallActivity.getActivity();
					} else {
						activity = ActivityUtil.getCurrentActivity();
					}
					LogUtil.d("position-AAAAA", "值为" + rongGiftMsg.toString());
					if (rongGiftMsg.getPosition() != null) {
						Intent in = new Intent(activity, GiftSpecialEffectsActivity.class);
						in.putExtra("gift", rongGiftMsg);
						startActivity(in);
					}
				}
			}

		}

	}

	/**
	 * Each message schedules a one-shot 2 s task. Messages arriving before it fires are drained
	 * together by 4403. The task runs on the Timer thread, so it only posts to the handler.
	 */
	private void receiveMsg(ChatRoomWorldMessage message) {
		mWorldList.add(message);
		TimerTask task = new TimerTask() {
			public void run() {
				handler.sendEmptyMessage(4403);
				cancel();
			}
		};
		timer.schedule(task, 2000);
	}

	/**
	 * 判断世界消息是普通世界消息、@消息还是礼物消息
	 *
	 * @param message
	 */
	public int judgeWorldInfoType(ChatRoomWorldMessage message) {
		// With no type, a message is an @ message only when mentionedType is "2" and there is at
		// least one mention; otherwise it is plain. Type "2" is a gift; any other non-empty type
		// gives -1.
		if (TextUtils.isEmpty(message.getType())) {
			if (message.getMentionedType() != null && message.getMentionedType().equals("2")) {//at 消息处理
				List<Mentioned> mentioneds = message.getMentioneds();
				if (mentioneds != null && mentioneds.size() > 0) {
					return WORLD_AT_INFO;
				}
			}
			return WORLD_INFO;

		} else {
			if (message.getType().equals("2")) {
				return WORLD_GIFT_INFO;
			}
		}
		return -1;
	}

	/**
	 * Drops the message during an answered call unless the call screen exists. Otherwise it drops
	 * it unless MainActivity or ChatActivity is in front with a tab other than chat (2) selected.
	 */
	private void popupPopupWd(ChatRoomWorldMessage message, int type) {
		BaseActivity activity = ActivityUtil.getCurrentActivity();
		RongCallSession currentCallSession = RongCallClient.getInstance().getCallSession();
		if (currentCallSession != null && currentCallSession.getActiveTime() > 0) {
			if (SingleCallActivity.getActivity() == null) {
				removeMsg();
			} else {
				dealMsg(SingleCallActivity.getActivity(), message, type);
			}
		} else {
			if (activity != null && vp_main.getCurrentItem() != 2) {
				if (activity instanceof MainActivity || activity instanceof ChatActivity) {
					dealMsg(activity, message, type);
				} else {
					removeMsg();
				}

			} else {
				removeMsg();
			}
		}


	}

	/**
	 * Popup queue; while flag is true its head is the message being shown.
	 */
	private List<ChatRoomWorldMessage> messages = new ArrayList<>();
	/**
	 * If a message is being shown, the head is removed first. The next one is also removed when no
	 * animation is running. Example: [A, B] with flag true and no animation leaves [].
	 */
	private void removeMsg() {
		ListIterator<ChatRoomWorldMessage> iterator = messages.listIterator();
		if (flag) {
			iterator.next();
			iterator.remove();
			flag = false;
		}
		if (!mPopupWindowUtils.isAnim()) {
			if (iterator.hasNext()) {
				iterator.next();
				iterator.remove();
			}
		}

	}

	private void dealMsg(Activity activity, ChatRoomWorldMessage message, int type) {
		String targetId = message.getUserInfo().getUserId();
		String nick_name = message.getUserInfo().getName();
		String avatar = message.getUserInfo().getPortraitUri().toString();
		String receive_nickname = message.getReceive_nickname();
		String receive_avatar = message.getReceive_avatar();
		String present_url = message.getPresent_url();
		String content = message.getContent();
		switch (type) {
			case WORLD_INFO:
				mPopupWindowUtils.setPopupParams(activity, WORLD_INFO, targetId);
				mPopupWindowUtils.addSampleParams(nick_name, content, avatar);
				break;
			case WORLD_AT_INFO:
				// WORLD_AT_INFO is only returned when mentioneds is non-empty, so index 0 exists.
				List<Mentioned> mentioneds = message.getMentioneds();
				Mentioned mentioned = mentioneds.get(0);
				String at_nick_name = mentioned.getNick_name();
				String at_avatar = mentioned.getAvatar();
				mPopupWindowUtils.setPopupParams(activity, WORLD_AT_INFO, targetId);
				if (content.contains(at_nick_name)) {
					// Strips the leading "@" plus nick and one separator character. Example: "@Tom
					// hello" with nick "Tom" (length 3) becomes substring(5) = "hello".
					String new_content = content.substring(Math.min(at_nick_name.length() + 2, content.length()), content.length());
					mPopupWindowUtils.addAtParams(nick_name, at_nick_name, new_content, avatar, at_avatar);
				} else {
					mPopupWindowUtils.addAtParams(nick_name, at_nick_name, content, avatar, at_avatar);
				}
				break;
			case WORLD_GIFT_INFO:
				mPopupWindowUtils.setPopupParams(activity, WORLD_GIFT_INFO, targetId);
				mPopupWindowUtils.addGiftParams(nick_name, receive_nickname, avatar, receive_avatar, present_url);
				break;
			default:
				removeMsg();
				return;
		}

		mPopupWindowUtils.show();
	}

	/**
	 * True while every buffered message has a send time, so the buffer can be sorted.
	 */
	private boolean isFlag = true;

	/**
	 * Orders the batch by send time, then shows plain world-chat messages before @, gift and other
	 * messages. Each group keeps its sorted order, and every message is moved out of mWorldList
	 * into the popup queue.
	 */
	private void notifyMsg() {
		for (int i = 0; i < mWorldList.size(); i++) {
			boolean isEmpty = TextUtils.isEmpty(mWorldList.get(i).getMySendTime());
			if (isEmpty) {
				isFlag = false;
			}
		}
		if (isFlag) {
			// Bubble sort ascending; send times must parse as long. Example: times 300, 100, 200
			// become 100, 200, 300.
			for (int i = 0; i < this.mWorldList.size() - 1; i++) {
				for (int j = 0; j < mWorldList.size() - 1 - i; j++) {
					if ((Long.valueOf(mWorldList.get(j).getMySendTime())) > (Long.valueOf(mWorldList.get(j + 1).getMySendTime()))) {
						ChatRoomWorldMessage temp = mWorldList.get(j);
						mWorldList.set(j, mWorldList.get(j + 1));
						mWorldList.set(j + 1, temp);
					}
				}
			}
		}
		List<ChatRoomWorldMessage> savedWorldList = new ArrayList<>();
		List<ChatRoomWorldMessage> saveOthersList = new ArrayList<>();
		for (int i = 0; i < mWorldList.size(); i++) {
			ChatRoomWorldMessage message = mWorldList.get(i);
			if (!TextUtils.isEmpty(message.getSend_msg_world()) && message.getSend_msg_world().equals("true")
					&& TextUtils.isEmpty(message.getType()) && TextUtils.isEmpty(message.getMentionedType())) {
				savedWorldList.add(message);
			} else {
				saveOthersList.add(message);
			}
		}
		for (int i = 0; i < savedWorldList.size(); i++) {
			ChatRoomWorldMessage message = savedWorldList.get(i);
			startAnim(message);
			mWorldList.remove(message);
		}

		for (int i = 0; i < saveOthersList.size(); i++) {

			ChatRoomWorldMessage message = saveOthersList.get(i);
			startAnim(message);
			mWorldList.remove(message);
		}
		// isFlag is reset only once the buffer is empty, so a batch with a missing time stays
		// unsorted until it has been drained.
		if (mWorldList.size() == 0) {
			isFlag = true;
		}
	}


	/**
	 * Only the first message queued triggers a popup; later ones wait for end() to pull them.
	 */
	private void startAnim(ChatRoomWorldMessage message) {
		messages.add(message);
		if (messages.size() == 1) {
			flag = true;
			ChatRoomWorldMessage msg = messages.get(0);
			popupPopupWd(msg, judgeWorldInfoType(msg));
		}
	}


	@Override
	public void end(boolean isCancelAnim) {
		if (!isCancelAnim) {
			ListIterator<ChatRoomWorldMessage> iterator = messages.listIterator();
			if (flag) {
				iterator.next();
				iterator.remove();
				flag = false;
			}
			ListIterator<ChatRoomWorldMessage> iter = messages.listIterator();
			if (iterator.hasNext()) {
				ChatRoomWorldMessage message = iter.next();
				flag = true;
				popupPopupWd(message, judgeWorldInfoType(message));
			}
		}
	}

	/**
	 * Static and shared by every instance; created in init and dismissed and nulled in onDestroy
	 * or finish.
	 */
	public static PopupWindowUtils mPopupWindowUtils = null;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mPopupWindowUtils != null) {
			if (mPopupWindowUtils.isShowing()) {
				return super.dispatchTouchEvent(ev);
			}
		}
		return super.dispatchTouchEvent(ev);
	}


	@Override
	public void finish() {
        if (mPopupWindowUtils != null && mPopupWindowUtils.isShowing()) {
            mPopupWindowUtils.dismiss();
            mPopupWindowUtils = null;
        }
		super.finish();
	}

	/**
	 * The balance check runs only when the call listener reports normal use; the other two
	 * outcomes do nothing.
	 */
	public void getBalance(final UserDetail user) {
		RongCallToCallListener.getInstance().isNorlmalUse(baseContext, new NormalRongCallback() {
			@Override
			public void onNormal() {
				getUserBalance(user);
			}

			@Override
			public void onGreaterThan90(boolean result) {

			}

			@Override
			public void onLessThan90() {

			}
		});

	}

	private void getUserBalance(final UserDetail user) {
		new BalanceRequest(null, new RetrofitCallback() {
			@Override
			public void onSuccess(String code, String json) throws JSONException {
				LogUtil.i("ShortVideoActivity", "lin_open_video ==aaa");
				JSONObject jsonObject = new JSONObject(json);
				jsonObject = jsonObject.getJSONObject("data");
				String balance = jsonObject.getString("balance");
				String sign = jsonObject.getString("sign");
				String withdrawBlance = jsonObject.getString("withdraw_balance");
				// The balance is stored and the call started only when the signature over balance
				// and withdraw_balance verifies. Otherwise the response is ignored without
				// feedback.
				if (SignUtils.signBalance(balance, withdrawBlance, sign)) {
					BaseApp.setGoldCount(balance);
					LogUtil.i("ShortVideoActivity", "lin_open_video ==bbb");

					String id = user._id;
					Map<String, String> params = new HashMap<>();
					params.put("user_id", id);
					new UserDetailRequest(params, new OnUserDetailCallback() {
						@Override
						public void onUserDetail(UserDetail detail) {
							starCallVideo(detail);
						}

						@Override
						public void onError(String code, String msg) {
							ToastUtil.showToast(msg);
						}
					});


					//判断摄像头权限
					boolean isCamearPermission = isCamearPermission();
					if (isCamearPermission) {
						LogUtil.i("ShortVideoActivity", "lin_open_video ==ccc");
					}
				}

			}

			@Override
			public void onFail(String code, String message) {
				ToastUtil.showToast(R.string.get_balance_error);
			}
		});
	}

	/**
	 * 判断摄像头权限
	 */
	private boolean isCamearPermission() {
		// 摄像头权限检查,系统版本大于等于23时才检查权限；此分支总是返回false
		if (Build.VERSION.SDK_INT >= 23) {
			int checkCallPhonePermission = ContextCompat.checkSelfPermission(baseContext, Manifest.permission.CAMERA);
			if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
				// Requests camera and microphone with code 200; baseContext must be an Activity
				// for this cast.
				PermissionGen.with((Activity) baseContext).addRequestCode(CAMERA_PERMISSION_REQUEST).permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).request();
			}
			return false;
		} else {
			boolean cameraCanUse = CameraPermissionTool.isCameraCanUse();
			if (cameraCanUse) {
				return true;
			} else {
				ToastUtil.showToast(R.string.please_agree_camera_permission);
				return false;
			}
		}
	}

	/**
	 * Checks run in order: a person dialog is open, video is switched off, the callee has video
	 * disabled, special mode is on, a call is already active, both users are live. Each failing
	 * check stops with a toast, or with a resume broadcast for an active call.
	 */
	private void starCallVideo(UserDetail detail) {
		if (personDialog != null && personDialog.isShowing()) {
			return;
		}
		if (!BaseApp.isvideo) {
			ToastUtil.showToast(R.string.the_function_is_not_open_yet);
			return;
		} else if (!Boolean.parseBoolean(detail.video_enable)) {
			ToastUtil.showToast(R.string.this_user_no_reciver_video_chat);
			return;
		}
		if (BaseApp.getIsSpecial()) {
			ToastUtil.showToast(R.string.not_call);
			return;
		}
		RongCallSession currentCallSession = RongCallClient.getInstance().getCallSession();
		if (currentCallSession != null && currentCallSession.getActiveTime() > 0) {
			// An answered call is brought back to the front instead of starting a new one.
			Intent intent = new Intent("io.rong.imkit.WINDOW_RESUME");
			sendBroadcast(intent);
			return;
		}
		//如果双方都在直播，就不能打电话
		if (InfoDetail.is_live) {
			if (detail.is_live) {
				ToastUtil.showToast(R.string.not_live_call);
				return;
			}
		}

		// A live caller skips the gold check.
		if (InfoDetail.is_live) {
			BaseCallActivity.setBaseCallListener(new RongCallListener(detail, baseContext));
			Intent intent = new Intent("io.rong.intent.action.voip.SINGLEVIDEO");
			intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
			intent.putExtra("targetId", detail._id);
			intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Limits the call intent to this app's own activities.
			intent.setPackage(getPackageName());
			getApplicationContext().startActivity(intent);

		} else {


			// video_pay must be an integer string. Example: with 120 gold, a video_pay of "100"
			// places the call, while "150" opens the charge screen.
			if (BaseApp.getGoldCount() >= Integer.parseInt(detail.video_pay)) {

				BaseCallActivity.setBaseCallListener(new RongCallListener(detail, baseContext));
				if (currentCallSession != null && currentCallSession.getActiveTime() > 0) {
					Toast.makeText(baseContext, getString(R.string.now_calling), Toast.LENGTH_SHORT).show();
					return;
				}
				ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
				NetworkInfo info = manager.getActiveNetworkInfo();
				if (info == null || !info.isConnected() || !info.isAvailable()) {
					Toast.makeText(baseContext, getString(R.string.rc_voip_call_network_error), Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent("io.rong.intent.action.voip.SINGLEVIDEO");
				intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
				intent.putExtra("targetId", detail._id);
				intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setPackage(getPackageName());
				getApplicationContext().startActivity(intent);
			} else {
				ToastUtil.showToast(R.string.coin_to_less_please_charge);
				Intent intent = new Intent("com.EvlaLio.MSchat.ChargeActivity");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		}
	}


	/**
	 * Starts a video call without the gold check. An answered call is resumed instead.
	 */
	public void callVideo(String uid) {

		Map<String, String> params = new HashMap<>();
		params.put("user_id", uid);
		RongCallSession currentCallSession = RongCallClient.getInstance().getCallSession();
		if (currentCallSession != null && currentCallSession.getActiveTime() > 0) {
			Intent intent = new Intent("io.rong.imkit.WINDOW_RESUME");
			sendBroadcast(intent);
		} else {
			new UserDetailRequest(params, new OnUserDetailCallback() {
				@Override
				public void onUserDetail(UserDetail detail) {
					BaseCallActivity.setBaseCallListener(new RongCallListener(detail, baseContext));

					if (currentCallSession != null && currentCallSession.getActiveTime() > 0) {
						Toast.makeText(baseContext, getString(R.string.now_calling), Toast.LENGTH_SHORT).show();
						return;
					}
					ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
					NetworkInfo info = manager.getActiveNetworkInfo();
					if (info == null || !info.isConnected() || !info.isAvailable()) {
						Toast.makeText(baseContext, getString(R.string.rc_voip_call_network_error), Toast.LENGTH_SHORT).show();
						return;
					}
					Intent intent = new Intent("io.rong.intent.action.voip.SINGLEVIDEO");
					intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
					intent.putExtra("targetId", detail._id);
					intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setPackage(getPackageName());
					getApplicationContext().startActivity(intent);
				}

				@Override
				public void onError(String code, String msg) {
					ToastUtil.showToast(msg);
				}
			});
		}
		// Runs immediately on both paths, before the user detail request returns.
		if (chatsListFragment != null) {
			chatsListFragment.setEnabled();
		}
	}



	public void sendGift(String uid) {
		Intent intent = new Intent(this, GiftPopuWindow.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("uid", uid);
		// "0" marks a gift sent outside a chat room.
		intent.putExtra("chatRoom", "0");
		startActivity(intent);
	}


	/**
	 * 支持谷歌支付模式
	 */
	private void checkSupportGooglePlay() {
		//谷歌支付
		googleApiAvailability = GoogleApiAvailability.getInstance();
		googleResult = googleApiAvailability.isGooglePlayServicesAvailable(this);
		if (googleResult != ConnectionResult.SUCCESS) {
			LogUtil.i("tag", "不支持支持google服务");
			googleserviceFlag = false;
		} else {
			googleserviceFlag = true;
			LogUtil.i("tag", "支持google服务");
			gHelper = new GooglePayHelper(MainActivity.this);
			gHelper.startSetup(new GooglePayHelper.OnIabSetupFinishedListener() {
				@Override
				public void onIabSetupFinished(IabResult result) {
					LogUtil.i(TAG, "gHelper--->" + result);
					if (!result.isSuccess()) {
						LogUtil.i(TAG, "Problem setting up in-app billing: " + result);
					}
				}

			});
		}

	}

	/**
	 * gold is kept in a field because the preorder is requested only after the async inventory
	 * query returns.
	 */
	public void startPay(String sku, String gold) {
		showProgressDialog("");
		this.gold = gold;
		if (googleserviceFlag && gHelper != null) {
			gHelper.queryInventoryAsync(mGotInventoryListener, mFailListener, sku);
		} else {
			if (googleApiAvailability != null && googleApiAvailability.isUserResolvableError(googleResult)) {
				// 2404 is the request code for Play services' own resolution dialog.
				googleApiAvailability.getErrorDialog(this, googleResult, 2404).show();
			}
			payFinish(true, getString(R.string.pay_failer));
		}
	}

	private void payFinish(boolean error, String errorMsg) {
		dismissProgressDialog();
		if (error) {
			ToastUtil.showToast(errorMsg);
		}
	}

	/**
	 * 获得订单号
	 *
	 * @param sku
	 */

	private void getPerpayLoad(final String sku, String gold) {
		// The order _id returned by the server is passed as the developer payload, so the purchase
		// can be matched on verification.
		Map params = new HashMap<>();
		params.put("sum", gold + "");
		params.put("channel", channel);
		new GooglePreorder(params, new RetrofitCallback() {
			@Override
			public void onSuccess(String code, String json) throws JSONException {
				LogUtil.i("tag", "获取preorder--》" + json);
				JSONObject jsonObject = new JSONObject(json);
				jsonObject = jsonObject.getJSONObject("data");
				String developerPayload = jsonObject.getString("_id");
				//调用支付
				if (gHelper != null) {
					gHelper.launchPurchaseFlow(MainActivity.this, sku, 31245, mPurchaseFinishedListener, developerPayload);
				}
			}

			@Override
			public void onFail(String code, String message) {
				payFinish(true, getString(R.string.get_pay_order_failer) + "");
			}
		});

	}

	/**
	 * 检查支付状态
	 */
	private void checkPayResult(Purchase purchase) {
		// Sends every purchase field plus its signature for server verification. A success marks
		// the user a chat VIP locally and refreshes the profile.
		Map params = new HashMap<>();
		params.put("item_type", purchase.getItemType());
		params.put("order_id", purchase.getOrderId());
		params.put("original_json", purchase.getOriginalJson());
		params.put("package_name", purchase.getPackageName());
		params.put("payload", purchase.getDeveloperPayload());
		params.put("product_id", purchase.getSku());
		LogUtil.i("product_id==", "product_id--》" + purchase.getSku());
		params.put("time", purchase.getPurchaseTime() + "");
		params.put("state", purchase.getPurchaseState() + "");
		params.put("token", purchase.getToken());
		params.put("sign", purchase.getSignature());
		new GoogleCheck(params, new RetrofitCallback() {
			@Override
			public void onSuccess(String code, String json) throws JSONException {
				LogUtil.i("tag", "检查支付是否成功--》" + json);
				JSONObject jsonObject = new JSONObject(json);
				jsonObject = jsonObject.optJSONObject("data");
				InfoDetail.isChatVip = true;
				dismissProgressDialog();
				if (meFragment != null) {
					meFragment.requestBaseInfoDetail();
				}
				baseApp.getUserInfo(false, null);
				meFragment.requestBaseInfoDetail();
				// error is false, so no toast is shown on success.
				payFinish(false, getString(R.string.checkout_pay_order_failer));
			}

			@Override
			public void onFail(String code, String message) {
				payFinish(true, getString(R.string.checkout_pay_order_failer));
			}
		});

	}

	//查询已购商品的监听
	GooglePayHelper.QueryInventoryFinishedListener mGotInventoryListener = new GooglePayHelper.QueryInventoryFinishedListener()

	{
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory, String sku) {
			LogUtil.i(TAG, "Query inventory finished.");

			// 已释放或查询失败
			if (gHelper == null || result.isFailure()) {
				payFinish(true, result.getMessage());
			} else {
				Purchase premiumPurchase = inventory.getPurchase(sku);
				// An owned purchase of the same sku is consumed and the flow ends there. A new
				// order is created only when none is owned.
				if (premiumPurchase != null) {
					LogUtil.i(TAG, "这个商品在我购买的商品列表中 消费掉它");
					gHelper.consumeAsync(inventory.getPurchase(sku), mConsumeFinishedListener);
					payFinish(false, "");
					return;
				}
				getPerpayLoad(sku, gold);
			}
			LogUtil.i(TAG, "Initial inventory query finished; enabling main UI.");
		}
	};

	GooglePayHelper.QueryInventFailListener mFailListener = new GooglePayHelper.QueryInventFailListener() {
		@Override
		public void onQueryInventFail() {
			LogUtil.i("tag", "mService为null");
			payFinish(true, getString(R.string.pay_failer));
		}
	};
	// Called when consumption is complete
	GooglePayHelper.OnConsumeFinishedListener mConsumeFinishedListener = new GooglePayHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult pIabResult) {
			String msg = "消费监听---》 " + purchase + ", result: " + pIabResult;
			LogUtil.i(TAG, msg);

			if (gHelper == null) return;
			if (pIabResult.isSuccess()) {
				LogUtil.i(TAG, "消费成功");
			} else {
				LogUtil.i(TAG, "消费失败: " + pIabResult);
			}
		}
	};

	//支付的结果回调
	GooglePayHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new GooglePayHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (gHelper != null && result.isSuccess()) {
				LogUtil.i("googlePay", "完成developer:" + purchase.getOrderId());
				String msg = "查看支付各个项的值-->" + purchase.getDeveloperPayload() + "--->" + purchase.getSku() + "---->" + purchase.getPurchaseTime() + purchase.getPurchaseState() + "--->" + purchase.getSignature();
				LogUtil.i("tag", msg);
				// Only "vip0.99" is consumed after purchase; every successful purchase is still
				// sent for verification.
				if (purchase.getSku().equals("vip0.99")) {
					LogUtil.i(TAG, "购买物品成功 消耗掉它");
					gHelper.consumeAsync(purchase, mConsumeFinishedListener);
				}
				//检查支付是否是成功的
				checkPayResult(purchase);

			} else {
				// A failed or cancelled purchase shows no toast, since error is false.
				payFinish(false, "");
			}
		}
	};


}
