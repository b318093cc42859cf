/*
 * Runs a one-to-one chat screen around an embedded RongIM ConversationFragment. It adds gated
 * voice and send buttons, a priced broadcast ("world") message mode with @-mentions, a video call
 * button and a chat-VIP purchase. init binds the views and reads package and channel metadata.
 * Through initTitle it then takes the target id and conversation type from the intent Uri, fetches
 * the target's UserDetail and wires the fragment's input controls. setListener then hooks RongIM
 * callbacks and an input watcher onto the RongExtension found there. The fields isWorldInfo,
 * isAtInfo, isLongClick and mUserDetail carry the mode and the mention target between the touch
 * handlers, the watcher and the send paths. A pay switch fetched at start decides whether a chosen
 * item goes straight to Google Play billing or to a charge dialog that offers Google Play or a
 * PayPal page.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.callback.jewel.PaypalSwitchCallback;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.Coin;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.domain.Mentioned;
import com.EvlaLio.MSchat.domain.UserDetail;
import com.EvlaLio.MSchat.engine.chatroom.ChatRoomGlobalRequest;
import com.EvlaLio.MSchat.engine.invite.UserDetailRequest;
import com.EvlaLio.MSchat.engine.media.BalanceRequest;
import com.EvlaLio.MSchat.engine.pay.GoogleCheck;
import com.EvlaLio.MSchat.engine.pay.GooglePreorder;
import com.EvlaLio.MSchat.model.impl.JewelBillImpl;
import com.EvlaLio.MSchat.myInterface.NormalRongCallback;
import com.EvlaLio.MSchat.myInterface.OnUserDetailCallback;
import com.EvlaLio.MSchat.myListener.LiveKit;
import com.EvlaLio.MSchat.myListener.RongCallBuyListener;
import com.EvlaLio.MSchat.myListener.RongCallListener;
import com.EvlaLio.MSchat.myListener.RongCallToCallListener;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.dialog.ChargeChanngeDialog;
import com.EvlaLio.MSchat.ui.dialog.MyAlertDialog;
import com.EvlaLio.MSchat.ui.dialog.NewChatVipDialog;
import com.EvlaLio.MSchat.ui.message.ChatRoomWorldMessage;
import com.EvlaLio.MSchat.ui.popupWindow.GiftPopuWindow;
import com.EvlaLio.MSchat.ui.popupWindow.PopupWindowUtils;
import com.EvlaLio.MSchat.ui.view.AttachButton;
import com.EvlaLio.MSchat.utils.CameraPermissionTool;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.SignUtils;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.EvlaLio.MSchat.utils.googleutils.GooglePayHelper;
import com.EvlaLio.MSchat.utils.googleutils.IabResult;
import com.EvlaLio.MSchat.utils.googleutils.Inventory;
import com.EvlaLio.MSchat.utils.googleutils.Purchase;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.umeng.analytics.MobclickAgent;

import io.rong.callkit.BaseCallActivity;
import io.rong.callkit.RongCallAction;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionGen;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the VIP dialog's, pay-switch lookup's and charge dialog's listener interfaces, so all
 * three call back into this activity.
 */
public class ChatActivity extends BaseActivity implements NewChatVipDialog.OnPositiveAlterListener, PaypalSwitchCallback, ChargeChanngeDialog.toPayItemLintener {
    ImageView iv_back;
    TextView iv_title;
    ImageView pop_gift;
    ImageView pop_world_img;
    TextView popWorldInfoText;
    TextView tv_status;
    AttachButton attCall;

    FrameLayout fm_vip;

    FrameLayout fm_buy;

    NewChatVipDialog dialog;
    private String mTargetId;

    private BaseApp baseApp;

    /**
     * Request code given to PermissionGen and matched again in onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 200;

    private Conversation.ConversationType mConversationType;

    /**
     * Request code used by startVipActivity; onActivityResult refreshes user info whenever a
     * result arrives with RESULT_CODE_UDPATE_PAY, whatever its request code.
     */
    private static final int REQUEST_CODE_UDPATE_PAY = 3;
    private static final int RESULT_CODE_UDPATE_PAY = 4;

    private String channel;

    /**
     * Static field holding the Handler that init registers with LiveKit; onDestroy unregisters it,
     * drops its queued messages and sets it to null.
     */
    private static Handler handler;

    /**
     * Shared popup taken from MainActivity in init and dismissed in onDestroy if it is still
     * showing.
     */
    private PopupWindowUtils popupWindowUtils = null;

    class MyHandler extends Handler {
        WeakReference<Activity> mWeakReference;

        public MyHandler(Activity activity) {
            mWeakReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
        }
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_chat;
    }

    @Override
    protected void init() {
        MobclickAgent.onEvent(ChatActivity.this, "LU3_2");
        // The switch result arrives later in getPaypalSwitchSuccess or getPaypalSwitchFail and
        // sets iswitch, which onItem reads to choose between the charge dialog and Google Play.
        jewelBill = new JewelBillImpl();
        jewelBill.getPaySwitch(this);

        baseApp = (BaseApp) getApplication();
        // Views must be bound before initTitle runs, because initTitle sets visibility, text and
        // listeners on them.
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initTitle();
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        version = info.versionName;
        RongIM.getInstance().enableUnreadMessageIcon(true);
        // A fresh Handler is registered with LiveKit so its events reach this screen until
        // onDestroy removes it.
        handler = new Handler();
        LiveKit.addEventHandler(handler);
        popupWindowUtils = MainActivity.mPopupWindowUtils;

        ApplicationInfo appInfo = null;
        try {
            appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The UMENG_CHANNEL manifest meta-data value is later sent as channel with each Google
        // preorder in getPerpayLoad.
        channel = appInfo.metaData.getString("UMENG_CHANNEL");
        baseApp.getUserInfo(false, null);
        // Created up front so that onItem can give it a Coin and toPayItem can dismiss it.
        chargeChanngeDialog = new ChargeChanngeDialog(ChatActivity.this, ChatActivity.this);
    }

    @Override
    protected void initData() {
        // The VIP dialog created here is opened through getChatgeBill by the buy button, the voice
        // toggle and the send toggle.
        dialog = new NewChatVipDialog(this, this);
        // Billing is prepared only for users who are not yet chat VIP. For VIP users gHelper stays
        // null, so startPay takes its failure branch.
        if (!InfoDetail.isChatVip) {
            checkSupportGooglePlay();
        }

    }

    @Override
    protected void setListener() {

        // Sets RongIM's static conversation behaviour listener, so these handlers decide what
        // happens on taps in conversation views.
        RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {
            /**
             * 当点击用户头像后执行。
             *
             * @param context          上下文。
             * @param conversationType 会话类型。
             * @param userInfo         被点击的用户的信息。
             * @return 如果用户自己处理了点击后的逻辑处理，则返回 true, 否则返回 false, false 走融云默认处理方式。
             */
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                // isLongClick stops the profile from opening once a long press has started a
                // mention; sendAtInfo clears it again.
                if (!isLongClick) {
                    NewPersonActivity.startThis(ChatActivity.this, userInfo.getUserId());
                }

                // Returning false lets RongIM's default portrait handling run after the profile is
                // opened.
                return false;
            }

            /**
             * 当长按用户头像后执行。
             *
             * @param context          上下文。
             * @param conversationType 会话类型。
             * @param userInfo         被点击的用户的信息。
             * @return 如果用户自己处理了点击后的逻辑处理，则返回 true, 否则返回 false, false 走融云默认处理方式。
             */
            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, final UserInfo userInfo) {
                // A mention can start only in world mode and only for the conversation's target
                // user. Every long press is still consumed by returning true.
                if (isWorldInfo && userInfo.getUserId().equals(mTargetId)) {
                    isLongClick = true;
                    isAtInfo = true;
                    atOthers(userInfo);
                }
                return true;
            }

            /**
             * 当点击消息时执行。
             *
             * @param context 上下文。
             * @param view    触发点击的 View。
             * @param message 被点击的消息的实体信息。
             * @return 如果用户自己处理了点击后的逻辑处理，则返回 true, 否则返回 false, false 走融云默认处理方式。
             */
            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                // Messages with this object name are consumed here, so RongIM takes no default
                // action on them.
                if (message.getObjectName().equals("RC:VSTMsg")) {
                    return true;
                }
                return false;
            }

            /**
             * 当点击链接消息时执行。
             *
             * @param context 上下文。
             * @param link    被点击的链接。
             * @return 如果用户自己处理了点击后的逻辑处理，则返回 true, 否则返回 false, false 走融云默认处理方式。
             */
            @Override
            public boolean onMessageLinkClick(Context context, String link) {

                return false;
            }

            /**
             * 当长按消息时执行。
             *
             * @param context 上下文。
             * @param view    触发点击的 View。
             * @param message 被长按的消息的实体信息。
             * @return 如果用户自己处理了长按后的逻辑处理，则返回 true, 否则返回 false, false 走融云默认处理方式。
             */
            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });

        // temp is the RongExtension that enterFragment looks up, so this must run after init has
        // gone through initTitle.
        temp.getInputEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // These two checks only show a warning; the truncation below is what enforces the
                // limit.
                if (isAtInfo && isLengthEnough(1)) {
                    ToastUtil.showToast(R.string.send_info_length_to_long);
                }
                if (isWorldInfo && !isAtInfo && isLengthEnough(0)) {
                    ToastUtil.showToast(R.string.send_info_length_to_long);
                }

                // In world mode without a mention, text longer than 30 characters is cut to its
                // first 30 and the cursor moved to the end. The setText call fires this watcher
                // again, which then sees 30 characters and stops.
                if (isWorldInfo && s.length() > 30 && !isAtInfo) {
                    temp.getInputEditText().setText(s.toString().substring(0, 30));
                    temp.getInputEditText().setSelection(30);
                } else if (isWorldInfo && isAtInfo && (s.length() - (mUserDetail.nick_name.length() + 2) > 30)) {
                    temp.getInputEditText().setText(s.toString().substring(0, 30 + mUserDetail.nick_name.length() + 2));
                    temp.getInputEditText().setSelection(30 + mUserDetail.nick_name.length() + 2);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A tap on the call button starts the video path: usage check, then balance fetch, then
        // camera permission and finally the call.
        attCall.setOnClickListener(new AttachButton.onCallPlay() {
            @Override
            public void onCall() {
                callVideoOrAudio(true);
            }
        });
    }

    /**
     * Only onNormal continues to the balance fetch; the other two outcomes of the usage check
     * leave the call unstarted.
     */
    private void callVideoOrAudio(final boolean isVideo) {
        RongCallToCallListener.getInstance().isNorlmalUse(baseContext, new NormalRongCallback() {
            @Override
            public void onLessThan90() {

            }

            @Override
            public void onGreaterThan90(boolean overTotalCallTime) {

            }

            @Override
            public void onNormal() {
                getBalance(isVideo);
            }
        });
    }

    private void getBalance(final boolean isCallVideo) {
        Map<String, String> map = null;
        new BalanceRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String t) throws JSONException {
                JSONObject jsonObject = new JSONObject(t);
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                String balance = jsonObject1.getString("balance");
                String balalnce_encode = jsonObject1.getString("withdraw_balance");
                String sign = jsonObject1.getString("sign");
                // The balance is stored only when the sign matches balance and withdraw_balance.
                // If it does not match, neither the stored count nor the call is touched.
                if (SignUtils.signBalance(balance, balalnce_encode, sign)) {
                    BaseApp.setGoldCount(balance);
                    // On API 23 and above, isCamearPermission starts the call itself or requests
                    // permission, and it returns false. So this line dials only on older APIs
                    // where the camera probe succeeded.
                    if (isCallVideo && isCamearPermission()) {
                        starCallVideo();
                    }
                }
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtil.showToast(R.string.get_balance_error);
            }
        });
    }

    private boolean isCamearPermission() {
        // Below API 23 there are no runtime permissions, so the camera is probed directly instead.
        if (Build.VERSION.SDK_INT < 23) {
            if (CameraPermissionTool.isCameraCanUse()) {
                return true;
            } else {
                ToastUtil.showToast(R.string.please_agree_camera_permission);
                return false;
            }
        }

        if (ContextCompat.checkSelfPermission(baseContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                ) {
            starCallVideo();

        } else {

            // The answer comes back in onRequestPermissionsResult under CAMERA_PERMISSION_REQUEST.
            // That method checks only the first grant result, which is the camera because CAMERA
            // is listed first.
            PermissionGen.with((Activity) baseContext)
                    .addRequestCode(CAMERA_PERMISSION_REQUEST)
                    .permissions(
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO
                    )
                    .request();
        }
        return false;
    }

    //艾特，设置@的人，并打开键盘
    private void atOthers(UserInfo userInfo) {
        // Focus and the forced soft keyboard are requested before the text is inserted, so the
        // user can type after the mention at once.
        temp.getInputEditText().setFocusable(true);
        temp.getInputEditText().setFocusableInTouchMode(true);
        temp.getInputEditText().requestFocus();
        temp.getInputEditText().findFocus();
        imm.showSoftInput(temp.getInputEditText(), InputMethodManager.SHOW_FORCED);

        // For a user named Amy the field becomes "@Amy " with the cursor after the space;
        // sendAtInfo later strips everything up to the first space.
        String info = "@" + userInfo.getName() + " ";
        temp.getInputEditText().setText(info);
        temp.getInputEditText().setSelection(info.length());
    }

    private InputMethodManager imm = null;

    /**
     * Filled by the detail request in initTitle and null until it returns. sendAtInfo,
     * sendSampleInfo and starCallVideo return early while it is null.
     */
    private UserDetail mUserDetail = null;

    // 要 @ 这个用户发送消息 true 是  否则就 正常发送
    private boolean isAtInfo = false;

    private boolean isLongClick = false;
    /**
     * Only formatted into the confirmation text of showSendWordMessageDialog; it is not sent with
     * the world-message request.
     */
    private int sendWorldInfoPrice = 50;

    private void initTitle() {

        // The VIP bar shows only for users who are neither chat VIP nor live; checkPayResult hides
        // it after a verified purchase.
        if (!InfoDetail.isChatVip && !InfoDetail.is_live) {
            fm_vip.setVisibility(View.VISIBLE);
        } else {
            fm_vip.setVisibility(View.GONE);
        }

        fm_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(v.getContext(), "clickChatVip");
                dialog.getChatgeBill();
            }
        });

        // Must run before the detail request and enterFragment, because both use mTargetId and
        // enterFragment also uses mConversationType.
        getIntentDate(getIntent());
        findViewById(R.id.tv_title_bar).setVisibility(View.GONE);
        findViewById(R.id.rl_status_title_bar).setVisibility(View.VISIBLE);

        // 发一个请求来得到对方用户的信息
        Map<String, String> map = new HashMap();
        LogUtil.i("MainActivity", "user_ids:" + mTargetId);
        map.put("user_id", mTargetId);
        new UserDetailRequest(map, new OnUserDetailCallback() {
            @Override
            public void onUserDetail(final UserDetail userDetail) {
                mUserDetail = userDetail;
                ChatActivity.this.iv_title.setText(userDetail.nick_name);
                // is_online is compared with the exact string "true", so any other value,
                // including a different case, shows offline.
                if (userDetail.is_online.equals("true")) {
                    tv_status.setText(R.string.online);
                } else {
                    tv_status.setText(R.string.offline);
                }

                // onDestroy calls exit only while the button is visible, which matches this branch.
                if (userDetail.video_url != null && !TextUtils.isEmpty(userDetail.video_url)) {
                    attCall.setVisibility(View.VISIBLE);
                    attCall.setDate(userDetail.video_url);
                } else {
                    attCall.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(String code, String msg) {

            }
        });

        HashMap<String, String> map2 = new HashMap<>();
        map2.put("android_version", version);
        // INVISIBLE rather than GONE keeps the space of the gift and world buttons in the title
        // bar when the feature is off.
        if (BaseApp.isGift) {
            pop_gift.setVisibility(View.VISIBLE);
            pop_world_img.setVisibility(View.VISIBLE);
        } else {
            pop_gift.setVisibility(View.INVISIBLE);
            pop_world_img.setVisibility(View.INVISIBLE);
        }

        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pop_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatActivity.this, GiftPopuWindow.class);
                // GiftPopuWindow is started as an activity with the target id and chatRoom set to
                // "0".
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("uid", mTargetId);
                intent.putExtra("chatRoom", "0");
                ChatActivity.this.startActivity(intent);
            }
        });

        pop_world_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWorldInfo();
            }
        });
        // Runs last, once the views are wired and mTargetId and mConversationType are set.
        enterFragment(mConversationType, mTargetId);
    }

    /**
     * 展示如何从 Intent 中得到 融云会话页面传递的 Uri
     */
    private void getIntentDate(Intent intent) {

        // The target comes from a query parameter and the type from the last path segment. For
        // .../conversation/private?targetId=42 this gives targetId 42 and type PRIVATE. A segment
        // with no matching enum constant makes valueOf throw IllegalArgumentException.
        mTargetId = intent.getData().getQueryParameter("targetId");

        mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.ROOT));

    }

    private RongExtension temp;
    private String version;

    /**
     * 加载会话页面 ConversationFragment
     *
     * @param mConversationType 会话类型
     * @param mTargetId         会话 Id
     */
    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {

        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon().appendPath("conversation").appendPath(mConversationType.getName().toLowerCase()).appendQueryParameter("targetId", mTargetId).build();
        // The fragment's view must already exist here, because the voice toggle, send toggle and
        // extension are looked up inside it.
        View view = fragment.getView();
        fragment.setUri(uri);
        View inputview = view.findViewById(R.id.rc_audio_input_toggle);
        View sendview = view.findViewById(R.id.rc_send_toggle);
        temp = (RongExtension) view.findViewById(R.id.rc_extension);
        inputview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Voice input reaches the fragment only for user level 20 or above, a target
                // accepted by SignUtils.signSupport, chat VIP or live users. Anyone else gets the
                // VIP dialog on press. Returning false lets the view's own touch handling continue
                // in both cases.
                if ((InfoDetail.user_level != null && InfoDetail.user_level.getUser_level() >= 20) || SignUtils.signSupport(mTargetId) || InfoDetail.isChatVip || InfoDetail.is_live) {
                    fragment.onVoiceInputToggleTouch(v, event);
                } else {
                    //事件类型,Action_DOWN按下屏幕在 MotionEvent属性中获取
                    int ac = event.getAction();

                    if (ac == MotionEvent.ACTION_DOWN) {
                        openVipDialog();
                    }
                }
                return false;
            }
        });
        sendview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MobclickAgent.onEvent(ChatActivity.this, "LU3_2_1");
                String info = temp.getInputEditText().getText().toString();
                // A press is consumed by returning true and the message is sent from here, so the
                // button's own handling does not send it too. Other actions return false.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (InfoDetail.isChatVip || InfoDetail.is_live) {
                        // A mention is measured without its "@nick " prefix, and any other text
                        // as a whole.
                        if (isWorldInfo && isAtInfo && isLengthEnough(1)) {
                            ToastUtil.showToast(R.string.send_info_length_to_long);
                        } else if (isWorldInfo && !isAtInfo && isLengthEnough(0)) {
                            ToastUtil.showToast(R.string.send_info_length_to_long);
                        } else if (isWorldInfo) {
                            // Text within the limit in world mode is sent only after the user
                            // confirms in showSendWordMessageDialog.
                            showSendWordMessageDialog(fragment, v, isAtInfo, sendWorldInfoPrice, info);
                        } else {
                            // Outside world mode the text goes straight to the fragment as a
                            // normal message, and the field is then cleared.
                            fragment.onSendToggleClick(v, info);
                            temp.getInputEditText().setText("");
                        }
                    } else {
                        //事件类型,Action_DOWN按下屏幕在 MotionEvent属性中获取
                        int ac = event.getAction();
                        if (ac == MotionEvent.ACTION_DOWN) {
                            openVipDialog();
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The isAtInfo parameter is captured at the time of the press, so resetting the field in
     * either button does not change which send path the positive button takes.
     */
    private void showSendWordMessageDialog(final ConversationFragment fragment, final View v, final boolean isAtInfo, final int sendPrice, final String info) {
        MyAlertDialog dialog = new MyAlertDialog(this, new MyAlertDialog.OnPositiveAlterListener() {
            @Override
            public void onAlter() {
                ChatActivity.this.isAtInfo = false;
                // Confirming sends the priced world message through the usage check and the server
                // request.
                reqeustSendWordMessage(fragment, v, isAtInfo, info);
            }
        });
        dialog.setOnNegativeAlterListener(new MyAlertDialog.OnNegativeAlterListener() {
            @Override
            public void onAlter() {
                ChatActivity.this.isAtInfo = false;
                // Declining still sends the text, only as an ordinary private message.
                fragment.onSendToggleClick(v, info);
                temp.getInputEditText().setText("");
            }
        });
        dialog.setTitle(R.string.log_out_title);
        // With the default price this puts 50 into the confirmation string.
        dialog.setMessage(String.format(getString(R.string.are_you_sure_send_person_msg), sendPrice + ""));
        dialog.show();
    }

    /**
     * 请求发送消息
     *
     * @param fragment
     * @param v
     * @param isAtInfo
     * @param info
     */
    private void reqeustSendWordMessage(final ConversationFragment fragment, final View v, final boolean isAtInfo, final String info) {
        // Only onNormal goes on to the request; the other outcomes of the usage check send
        // nothing.
        RongCallBuyListener.getInstance().isNorlmalUse(ChatActivity.this, new NormalRongCallback() {
            @Override
            public void onLessThan90() {

            }

            @Override
            public void onGreaterThan90(boolean overTotalCallTime) {

            }

            @Override
            public void onNormal() {

                Map<String, String> map = new HashMap<>();
                map.put("userid", InfoDetail._id);
                // scene_id is sent empty, and at_uid is added only for a mention, naming the
                // conversation target.
                map.put("scene_id", "");
                if (isAtInfo) {
                    map.put("at_uid", mTargetId);
                }
                new ChatRoomGlobalRequest(map, new RetrofitCallback() {
                    @Override
                    public void onSuccess(String code, String t) throws JSONException {
                        // On success the text is first sent as a private message and then
                        // broadcast as a world message built from the same text.
                        fragment.onSendToggleClick(v, info);
                        temp.getInputEditText().setText("");
                        if (isAtInfo) {
                            sendAtInfo(info);
                        } else {
                            sendSampleInfo(info);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // On failure the text is still sent privately; code 202 also shows the
                        // no-balance dialog.
                        fragment.onSendToggleClick(v, info);
                        temp.getInputEditText().setText("");
                        if (code.equals("202")) {
                            MyAlertDialog dialog = new MyAlertDialog(baseContext);
                            dialog.showNoBalanceDialog();
                        }
                    }
                });
            }
        });
    }

    private void sendAtInfo(String info) {
        if (mUserDetail == null) {
            ToastUtil.showLongToast("用戶不存在");
            return;
        }
        isLongClick = false;
        isAtInfo = false;
        info = info.substring(info.indexOf(" ") + 1);
        ArrayList<Mentioned> listMentionedUser = new ArrayList<Mentioned>();
        Mentioned o = new Mentioned();
        o.setAvatar(LocalUrl.getSpecalPicUrl(mUserDetail.avatar));
        o.setGender(mUserDetail.gender);
        o.setNick_name(mUserDetail.nick_name);
        o.setUser_id(mUserDetail._id);
        listMentionedUser.add(o);
        // The avatar, nick name, gender and id passed here are the target's from mUserDetail; the
        // gender before them is the current user's from InfoDetail.
        ChatRoomWorldMessage message = ChatRoomWorldMessage.obtain(info, "", "", InfoDetail.gender, LocalUrl.getSpecalPicUrl(mUserDetail.avatar), mUserDetail.nick_name, mUserDetail.gender, mUserDetail._id, "", "", "", "true", "2", listMentionedUser);
        // The send time is the current epoch milliseconds, as a string.
        message.setMySendTime("" + System.currentTimeMillis());
        LiveKit.sendWordMessage(ChatActivity.this, message);
    }

    private void sendSampleInfo(String info) {
        if (mUserDetail == null) {
            ToastUtil.showLongToast("用戶不存在");
            return;
        }
        // Builds the same message as sendAtInfo, but with an empty type argument and no mention
        // list.
        ChatRoomWorldMessage message = ChatRoomWorldMessage.obtain(info, "", "", InfoDetail.gender, LocalUrl.getSpecalPicUrl(mUserDetail.avatar), mUserDetail.nick_name, mUserDetail.gender, mUserDetail._id, "", "", "", "true", "", null);
        message.setMySendTime("" + System.currentTimeMillis());
        LiveKit.sendWordMessage(ChatActivity.this, message);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard that atOthers or sendWorldInfo may have forced open.
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // The shared popup is dismissed while the window still exists, and the reference is then
        // dropped.
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
            popupWindowUtils = null;
        }
        super.onDestroy();
        // Unregistering from LiveKit and clearing queued callbacks stops events from reaching this
        // destroyed screen.
        if (null != handler) {
            LiveKit.removeEventHandler(handler);
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;

        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        if (attCall.getVisibility() == View.VISIBLE) {
            attCall.exit();
        }
    }

    private void sendWorldInfo() {
        // Each tap flips between world and private mode. The label shows the new mode, and
        // entering world mode opens the keyboard.
        isWorldInfo = !isWorldInfo;
        if (isWorldInfo) {
            popWorldInfoText.setText(R.string.edit_world);
            temp.getInputEditText().setFocusable(true);
            temp.getInputEditText().setFocusableInTouchMode(true);
            temp.getInputEditText().requestFocus();
            temp.getInputEditText().findFocus();
            imm.showSoftInput(temp.getInputEditText(), InputMethodManager.SHOW_FORCED);
        } else {
            popWorldInfoText.setText(R.string.private_chat);
        }
    }

    private Boolean isWorldInfo = false;

    private boolean isLengthEnough(int type) {
        if (type == 1) {
            return temp.getInputEditText().getText().toString().length() - (mUserDetail.nick_name.length() + 2) > 30 ? true : false;
        } else {
            return temp.getInputEditText().getText().toString().length() > 30 ? true : false;
        }
    }

    /**
     * Checks for null because the dialog is only created in initData.
     */
    public void openVipDialog() {
        if (dialog != null) {
            dialog.getChatgeBill();
        }
    }

    /**
     * Opens VipActivity with request code 3; onActivityResult refreshes user info when a result
     * comes back with code 4.
     */
    private void startVipActivity() {
        Intent intent = new Intent(this, VipActivity.class);
        startActivityForResult(intent, REQUEST_CODE_UDPATE_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CODE_UDPATE_PAY) {
            Log.i("tag", "执行一次 vip");
            baseApp.getUserInfo(false, null);
        }
        // Forwards the result so gHelper can finish a purchase started by launchPurchaseFlow. This
        // is skipped when billing was never set up.
        if (gHelper != null) {
            gHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    private GooglePayHelper gHelper;
    private boolean googleserviceFlag = true;
    private GoogleApiAvailability googleApiAvailability;
    private int googleResult;
    /**
     * Coin amount used as the preorder sum and as the PayPal coin type; onItem replaces the
     * default 399.
     */
    private String gold = "399";
    /**
     * Google SKU chosen in onItem. While it is empty, toPayItem does not start Google Play.
     */
    private String vipPurchase = "";

    private void checkSupportGooglePlay() {
        googleApiAvailability = GoogleApiAvailability.getInstance();
        googleResult = googleApiAvailability.isGooglePlayServicesAvailable(this);
        // Any result other than SUCCESS marks billing as unavailable and leaves gHelper null.
        if (googleResult != ConnectionResult.SUCCESS) {
            LogUtil.i("tag", "不支持支持google服务");
            googleserviceFlag = false;
        } else {
            googleserviceFlag = true;
            LogUtil.i("tag", "支持google服务");
            gHelper = new GooglePayHelper(ChatActivity.this);
            // Setup runs asynchronously, and a failed setup is only logged.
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

    private boolean isPay = false;
    private boolean isrefule = false;

    /**
     * Needs both the availability flag and a helper. Without them it shows Play Services' own
     * resolution dialog when the error is user-resolvable, then ends the purchase with a failure
     * toast.
     */
    private void startPay(String pay_sku) {
        if (googleserviceFlag && gHelper != null) {
            // isPay stays true until payFinish clears it.
            isPay = true;
            gHelper.queryInventoryAsync(mGotInventoryListener, mFailListener, pay_sku);
        } else {
            if (googleApiAvailability != null && googleApiAvailability.isUserResolvableError(googleResult)) {
                googleApiAvailability.getErrorDialog(this, googleResult,
                        2404).show();
            }
            payFinish(true, getString(R.string.pay_failer));
        }
    }

    /**
     * Runs after the inventory query for pay_sku. If the SKU is already owned, it is consumed and
     * the flow ends without a new purchase. Otherwise a server preorder is created for the current
     * gold amount.
     */
    GooglePayHelper.QueryInventoryFinishedListener mGotInventoryListener = new GooglePayHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory, String pay_sku) {
            LogUtil.i(TAG, "Query inventory finished.");

            if (gHelper == null || result.isFailure()) {
                payFinish(true, result.getMessage());
            } else {
                if (inventory.getPurchase(pay_sku) != null) {
                    LogUtil.i(TAG, "这个商品在我购买的商品列表中 消费掉它");
                    gHelper.consumeAsync(inventory.getPurchase(pay_sku), mConsumeFinishedListener);
                    payFinish(false, "");
                    return;
                }
                getPerpayLoad(pay_sku, gold);
            }
            LogUtil.i(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };

    /**
     * Called when the helper cannot run the query; it ends the flow with the generic failure
     * toast.
     */
    GooglePayHelper.QueryInventFailListener mFailListener = new GooglePayHelper.QueryInventFailListener() {
        @Override
        public void onQueryInventFail() {
            LogUtil.i("tag", "mService为null");
            payFinish(true, getString(R.string.pay_failer));
        }
    };

    /**
     * Consume results are only logged; VIP state is updated by checkPayResult, not here.
     */
    GooglePayHelper.OnConsumeFinishedListener mConsumeFinishedListener = new GooglePayHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            LogUtil.i(TAG, "消费监听---》 " + purchase + ", result: " + result);

            // if we were disposed of in the meantime, quit.
            if (gHelper == null) return;

            if (result.isSuccess()) {
                LogUtil.i(TAG, "消费成功");
            } else {
                LogUtil.i(TAG, "消费失败: " + result);
            }
        }
    };

    /**
     * Every pay outcome ends here: it clears isPay and the progress dialog that onItem showed, and
     * toasts only when asked.
     */
    private void payFinish(boolean needToast, String message) {
        isPay = false;
        dismissProgressDialog();
        if (needToast) {
            ToastUtil.showToast(message);
        }
    }

    /**
     * Creates a server order with sum and channel. Its data._id becomes the developer payload for
     * launchPurchaseFlow, and checkPayResult sends that payload back. A failed preorder ends the
     * flow with a toast.
     */
    private void getPerpayLoad(final String pay_sku, String sum) {
        Map<String, String> map = new HashMap<>();
        map.put("sum", "" + sum);
        map.put("channel", channel);
        new GooglePreorder(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String t) throws JSONException {
                String payload;
                LogUtil.i("tag", "获取preorder--》" + t);
                JSONObject jsonObject = new JSONObject(t);
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                payload = jsonObject1.getString("_id");

                if (gHelper != null) {
                    // The purchase result comes back through onActivityResult, which forwards it
                    // to gHelper and from there to mPurchaseFinishedListener.
                    gHelper.launchPurchaseFlow(ChatActivity.this, pay_sku, 31245, mPurchaseFinishedListener, payload);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                payFinish(true, getString(R.string.get_pay_order_failer));
            }
        });
    }

    GooglePayHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new GooglePayHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // A result that is not a success, or one arriving after gHelper is cleared, ends the
            // flow without a toast.
            if (gHelper != null && result.isSuccess()) {
                LogUtil.i("googlePay", "完成developer:" + purchase.getOriginalJson());
                LogUtil.i("tag", "查看支付各个项的值-->" + purchase.getDeveloperPayload() + "--->" + purchase.getSku() + "---->"
                        + purchase.getPurchaseTime() + purchase.getPurchaseState() + "--->" + purchase.getToken() + "--->" + purchase.getSignature());
                // Only this SKU is consumed right after purchase; every successful purchase is
                // then verified with the server.
                if (purchase.getSku().equals("vip0.99")) {
                    LogUtil.i(TAG, "购买物品成功 消耗掉它");
                    gHelper.consumeAsync(purchase, mConsumeFinishedListener);
                }
                checkPayResult(purchase);
            } else {
                payFinish(false, "");
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("tag", "--->" + requestCode);
        // Only the camera request code is handled; any other code is just logged.
        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            Log.i("tag", "11");

            // 请求被取消时结果数组为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                starCallVideo();
            } else {
                ToastUtil.showToast(R.string.please_agree_camera_permission);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getPayToken sets isrefule after opening the PayPal page, so coming back to this screen
        // refreshes user info once.
        if (isrefule) {
            baseApp.getUserInfo(false, null);
            isrefule = false;
        }
    }


    //拨打视频
    private void starCallVideo() {
        // The call needs the target's details, so nothing happens until the detail request has
        // returned.
        if (mUserDetail == null) return;
        LogUtil.i("starCallVideo--", mUserDetail.toString());
        if (!BaseApp.isvideo) {
            ToastUtil.showToast(R.string.the_function_is_not_open_yet);
        } else if (!Boolean.parseBoolean(mUserDetail.video_enable)) {
            ToastUtil.showToast(R.string.this_user_no_reciver_video_chat);
        } else if (BaseApp.getIsSpecial()) {
            ToastUtil.showToast(R.string.not_call);
        } else {
            RongCallSession session = RongCallClient.getInstance().getCallSession();
            // A call that is already active is resumed by broadcasting the window-resume action,
            // instead of dialing again.
            if (session != null && session.getActiveTime() > 0) {
                sendBroadcast(new Intent("io.rong.imkit.WINDOW_RESUME"));
            } else {
                // Blocked only when both the caller and the target are live users.
                if (!InfoDetail.is_live || !mUserDetail.is_live) {
                    // A live caller dials without any balance check.
                    if (InfoDetail.is_live) {
                        BaseCallActivity.setBaseCallListener(new RongCallListener(mUserDetail, baseContext));
                        Intent intent = new Intent("io.rong.intent.action.voip.SINGLEVIDEO");
                        intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
                        intent.putExtra("targetId", mUserDetail._id);
                        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage(getPackageName());
                        getApplicationContext().startActivity(intent);
                    } else {
                        // Other callers need at least video_pay coins. For example, 100 coins
                        // against a price of "120" opens the charge screen instead. parseInt
                        // throws on a price that is not numeric.
                        if (BaseApp.getGoldCount() >= Integer.parseInt(mUserDetail.video_pay)) {
                            BaseCallActivity.setBaseCallListener(new RongCallListener(mUserDetail, baseContext));

                            if (session != null && session.getActiveTime() > 0) {
                                Toast.makeText(baseContext, getString(R.string.now_calling), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            ConnectivityManager manager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
                            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
                            // No call is started unless there is a connected, available network.
                            if (activeNetwork == null || !activeNetwork.isConnected() || !activeNetwork.isAvailable()) {
                                Toast.makeText(baseContext, getString(R.string.rc_voip_call_network_error), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Intent intent = new Intent("io.rong.intent.action.voip.SINGLEVIDEO");
                            intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
                            intent.putExtra("targetId", mUserDetail._id);
                            intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setPackage(getPackageName());
                            getApplicationContext().startActivity(intent);

                        } else {
                            ToastUtil.showToast(R.string.coin_to_less_please_charge);
                            // The charge screen is opened by its intent action string.
                            Intent intent = new Intent("com.EvlaLio.MSchat.ChargeActivity");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtil.showToast(R.string.not_live_call);
                }
            }
        }
    }

    /**
     * 支付sdk检查支付是否成功
     */
    private void checkPayResult(Purchase purchase) {
        Map<String, String> map = new HashMap<>();
        map.put("item_type", purchase.getItemType());
        map.put("order_id", purchase.getOrderId());
        map.put("original_json", purchase.getOriginalJson());
        map.put("package_name", purchase.getPackageName());
        map.put("payload", purchase.getDeveloperPayload());
        map.put("product_id", purchase.getSku());
        LogUtil.i("product_id==","product_id--》"+purchase.getSku());
        map.put("time", "" + purchase.getPurchaseTime());
        map.put("state", "" + purchase.getPurchaseState());
        map.put("token", purchase.getToken());
        map.put("sign", purchase.getSignature());
        new GoogleCheck(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String t) throws JSONException {
                LogUtil.i("tag", "检查支付是否成功--》" + t);
                dismissProgressDialog();
                JSONObject jsonObject = new JSONObject(t);
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                InfoDetail.isChatVip = true;
                fm_vip.setVisibility(View.GONE);
                if (dialog != null)
                    dialog.dismiss();
                baseApp.getUserInfo(false, null);
                // Reads MainActivity's static meFragment, which must already be set when a
                // purchase is verified.
                MainActivity.meFragment.requestBaseInfoDetail();
                payFinish(false, getString(R.string.checkout_pay_order_failer));
            }

            @Override
            public void onFail(String code, String msg) {
                payFinish(true, getString(R.string.checkout_pay_order_failer));
            }
        });
    }


    JewelBillImpl jewelBill;
    private boolean iswitch = false;

    /**
     * true makes onItem pass the chosen item to the charge dialog; false sends it straight to
     * Google Play.
     */
    @Override
    public void getPaypalSwitchSuccess(boolean result) {
        iswitch = result;
    }

    @Override
    public void getPaypalSwitchFail(String code, String message) {
        // A failed lookup falls back to Google Play and shows the server's message.
        iswitch = false;
        ToastUtil.showToast(message);
    }

    ChargeChanngeDialog chargeChanngeDialog;

    /**
     * Receives the coin amount, Google SKU and price text of the chosen item and stores the amount
     * and SKU for toPayItem. It closes the VIP dialog, then either builds a Coin for the charge
     * dialog (switch on) or starts Google Play with the SKU. The progress dialog shown first is
     * cleared by payFinish or getPayToken.
     */
    @Override
    public void onItem(String pay, String google, String doler) {
        showProgressDialog("");
        gold = pay;
        vipPurchase = google;
        LogUtil.i("onItem","不支持支持google服务"+google+"----doler---"+doler);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (iswitch) {
            if (chargeChanngeDialog != null && pay != null && google != null) {
                // The coin id is "coin" plus the amount, so 399 gives coin399. parseInt throws if
                // the amount is not numeric.
                Coin coin = new Coin("coin" + pay, getString(R.string.gold_400), doler, Integer.parseInt(pay), "1");
                chargeChanngeDialog.setCoin(coin);
            }
        } else {
            //开启google
            if (google != null) {
                startPay(google);
            }
        }
    }

    /**
     * Receives the payment type picked in the charge dialog. Types other than google and paypal do
     * nothing after the dialog closes.
     */
    @Override
    public void toPayItem(String paytype) {
        if (chargeChanngeDialog != null && chargeChanngeDialog.isShowing()) {
            chargeChanngeDialog.dismiss();
        }
        switch (paytype) {
            case "google":
//开启google
                if (!TextUtils.isEmpty(vipPurchase))
                    startPay(vipPurchase);
                break;
            case "paypal":
                if (!TextUtils.isEmpty(gold))
                    getPayToken(gold);
                break;
        }
    }


    /**
     * 获取paypal token
     */
    private void getPayToken(String coinType) {
        LogUtil.i("getPayToken==",""+coinType);
        String url = LocalUrl.getPaySsionlUrl(InfoDetail._id, coinType);
        Uri uri = Uri.parse(url);  //指定网址
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);//指定Action
        intent.setData(uri);//设置Uri
        startActivity(intent);
        isPay = false;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dismissProgressDialog();
        isrefule = true;
    }
}
