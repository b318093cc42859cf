/*
 * Process-wide state and startup. onCreate stores the instance that every static getter depends
 * on, applies the saved language, and starts Fresco, the Facebook SDK, GalleryFinal and RongIM.
 * Static fields hold user state shared across screens: the gold count, the in-call balance, the
 * special flag, the language tag and the server feature switches. getUserInfo and getMyDrivier
 * fetch the user's data and write it into InfoDetail and into those fields. The rest manages the
 * one-shot location client, the device id fallback, the chat extension module and saving session
 * cookies.
 */
package com.EvlaLio.MSchat.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalConfig;
import com.EvlaLio.MSchat.database.CookieSharePreference;
import com.EvlaLio.MSchat.database.DevidePreferenceUtil;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.domain.MyDrivier;
import com.EvlaLio.MSchat.engine.drivier.GetMyDrivierRequest;
import com.EvlaLio.MSchat.engine.myCenter.InfoDetailRequest;
import com.EvlaLio.MSchat.myInterface.OnUpdateUserInfo;
import com.EvlaLio.MSchat.myListener.GiftListener;
import com.EvlaLio.MSchat.myListener.LiveKit;
import com.EvlaLio.MSchat.myListener.RongReceiveMessageListener;
import com.EvlaLio.MSchat.provider.RongCallMessageProvider;
import com.EvlaLio.MSchat.provider.RongUTOGiftMessageProvider;
import com.EvlaLio.MSchat.provider.RongUTORewardMessageProvider;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.message.RobotAnchorTelMsg;
import com.EvlaLio.MSchat.ui.message.RongCallMessage;
import com.EvlaLio.MSchat.ui.message.RongGiftMessage;
import com.EvlaLio.MSchat.ui.message.RongUTOGiftMessage;
import com.EvlaLio.MSchat.ui.message.RongUTORewardMessage;
import com.EvlaLio.MSchat.utils.AppLanguageUtils;
import com.EvlaLio.MSchat.utils.FileUtil;
import com.EvlaLio.MSchat.utils.GlideImageLoader;
import com.EvlaLio.MSchat.utils.SignUtils;
import com.EvlaLio.MSchat.utils.UIUtil;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import io.rong.callkit.SingleCallActivity;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.MessageContent;

/**
 * 应用主Application：语言、设备id、定位、图片加载、融云的初始化，以及全局的用户状态
 */
public class BaseApp extends Application {

    /**
     * Null until onCreate runs. getDeviceId_2, getLocationClient and getVersion all dereference
     * it.
     */
    private static BaseApp application;
    private static AMapLocationClient locationClient;
    /**
     * Changed only by setGoldCount; getUserInfo calls it only when the balance signature checks
     * out.
     */
    private static int goldCount;
    // 通话外不限：GiftPopuWindow 以 999999999 表示不在通话中
    private static int balnace = 999999999;
    /**
     * Stays null until the first successful getUserInfo, so callers that unbox it need a null
     * check.
     */
    private static Boolean isSpecial;

    /**
     * Always "zh" or "en". onCreate leaves the default "en" when no language is saved.
     */
    public static String lan = "en";

    //服务端功能开关，MainActivity 根据配置关闭
    public static boolean isvideo = true;
    public static boolean isGift = true;
    public static boolean isChatLive = true;
    public static boolean isMember = true;
    public static boolean isWithdrawDeposit = true;
    public static boolean isAudio = true;
    public static boolean isOppo_2 = true;
    //服务端功能开关，MainActivity 根据配置打开
    public static boolean isRedPackage = false;
    public static boolean isSignBillAgent = false;
    public static boolean isUnSignBillAgent = false;
    public static boolean isShowUto = false;

    public RobotAnchorTelMsg robotAnchorTelMsg;
    public CoreConfig coreConfig;
    private MessageContent wordMsgContent;
    private DefaultExtensionModule myExtensionModule;
    private float giftExpMultiple;
    private float vehicleExpMultiple;
    private float wordMsgExpMultiple;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be the first step, because the helpers called below may reach the static getters.
        application = this;
        UIUtil.init(this);
        String language = getAppLanguage(this);
        if (!TextUtils.isEmpty(language)) {
            AppLanguageUtils.changeAppLanguage(this, language);
            // For example, "zh-TW" gives "zh", while "fr" or "en-US" give "en".
            lan = language.startsWith("zh") ? "zh" : "en";
        }
        Fresco.initialize(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        initGalleryFinal();
        initRong();
    }

    /**
     * 融云：消息类型、消息模板、接收监听、扩展模块
     */
    private void initRong() {
        // The SDK is initialized before any message type, template or listener is registered with
        // it.
        RongIM.init(this, LocalConfig.RONGCLOUD_KEY);
        LiveKit.init(this);
        RongIM.registerMessageType(RongCallMessage.class);
        RongIM.registerMessageType(RongGiftMessage.class);
        RongIM.registerMessageType(RongUTOGiftMessage.class);
        RongIM.registerMessageType(RongUTORewardMessage.class);
        RongIM.registerMessageTemplate(new RongCallMessageProvider());
        RongIM.registerMessageTemplate(new RongUTOGiftMessageProvider());
        RongIM.registerMessageTemplate(new RongUTORewardMessageProvider());
        RongIM.setOnReceiveMessageListener(new RongReceiveMessageListener());
        // Gift clicks in the one-to-one call screen go to GiftListener.
        SingleCallActivity.setOnGiftClick(new GiftListener());
    }

    public static BaseApp getApplication() {
        return application;
    }

    /**
     * @return 设备id，没有时为 "-1"
     */
    public static String getDeviceId_2() {
        // "-1" marks an id that is not stored in preferences. The file copy is used only when it
        // is non-empty, otherwise "-1" is returned.
        String deviceId = DevidePreferenceUtil.getAppConfig(application).readDeviceId();
        if ("-1".equals(deviceId)) {
            String saved = FileUtil.readFile();
            if (!TextUtils.isEmpty(saved)) {
                deviceId = saved;
            }
        }
        return deviceId;
    }

    public static AMapLocationClient getLocationClient() {
        // The client is built on first use and shared afterwards. With setOnceLocation(true), each
        // start gives a single location fix.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(application);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            locationClient.setLocationOption(option);
        }
        return locationClient;
    }

    public static String getVersion() {
        try {
            // Returns the versionName from the manifest. The NameNotFoundException branch yields
            // "".
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getGoldCount() {
        return goldCount;
    }

    public static void setGoldCount(String balance) {
        // The string must be a decimal integer, because Integer.parseInt throws
        // NumberFormatException otherwise.
        goldCount = Integer.parseInt(balance);
    }

    public static int getBalnace() {
        return balnace;
    }

    public static void setBalnace(int balance) {
        balnace = balance;
    }

    public static Boolean getIsSpecial() {
        return isSpecial;
    }

    /**
     * 获取我的资料，填入 InfoDetail
     */
    public void getUserInfo(boolean isRefresh, final OnUpdateUserInfo listener) {
        new InfoDetailRequest(new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) throws JSONException {
                // getJSONObject throws JSONException when "data" is absent, and then nothing below
                // it runs.
                JSONObject data = new JSONObject(result).getJSONObject("data");
                InfoDetail.fill(data);
                // optBoolean gives false when the key is missing, so after any successful fetch
                // isSpecial is non-null.
                isSpecial = data.optBoolean("is_special");
                // 金币：只接受签名正确的余额（群发、送礼按它判断）
                JSONObject gold = data.optJSONObject("balance");
                // Missing fields read as "". goldCount changes only when SignUtils accepts
                // balance, withdraw_balance and sign together; otherwise the previous count stays.
                if (gold != null && SignUtils.signBalance(gold.optString("balance"), gold.optString("withdraw_balance"), gold.optString("sign"))) {
                    setGoldCount(gold.optString("balance"));
                }
                // The listener may be null, for a fetch that nobody waits on.
                if (listener != null) {
                    listener.onUpdateSuccess();
                }
            }

            @Override
            public void onFail(String code, String msg) {
                if (listener != null) {
                    listener.onUpdateFail();
                }
            }
        });
    }

    /**
     * 获取我当前使用的座驾
     */
    public void getMyDrivier() {
        new GetMyDrivierRequest(null, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) throws JSONException {
                MyDrivier data = new Gson().fromJson(new JSONObject(result).getString("data"), MyDrivier.class);
                // The field is cleared before the scan, so a reply that marks no vehicle as driven
                // leaves no stale one behind.
                InfoDetail.nowDrivier = null;
                if (data != null && data.list != null) {
                    for (MyDrivier myDrivier : data.list) {
                        // If several vehicles are marked as driven, the last one in the list wins.
                        if (myDrivier.isIs_drive()) {
                            InfoDetail.nowDrivier = myDrivier;
                        }
                    }
                }
            }

            @Override
            public void onFail(String code, String msg) {
            }
        });
    }

    public void setGiftExpMultiple(float giftExpMultiple) {
        this.giftExpMultiple = giftExpMultiple;
    }

    public void setVehicleExpMultiple(float vehicleExpMultiple) {
        this.vehicleExpMultiple = vehicleExpMultiple;
    }

    public void setWordMsgExpMultiple(float wordMsgExpMultiple) {
        this.wordMsgExpMultiple = wordMsgExpMultiple;
    }

    public MessageContent getWordMsgContent() {
        return wordMsgContent;
    }

    public void setWordMsgContent(MessageContent wordMsgContent) {
        this.wordMsgContent = wordMsgContent;
    }

    /**
     * 替换会话界面的扩展模块（插件：图片、礼物、视频、音频）
     */
    public void setMyExtensionModule(DefaultExtensionModule module) {
        // The previous module is unregistered first, so at most one module set through this method
        // is registered at a time.
        if (myExtensionModule != null) {
            RongExtensionManager.getInstance().unregisterExtensionModule(myExtensionModule);
        }
        myExtensionModule = module;
        RongExtensionManager.getInstance().registerExtensionModule(module);
    }

    /**
     * @return 用户选择的语言，未选择时为空
     */
    public String getAppLanguage(Context context) {
        // The preference file and the key inside it share the same name, the same pair
        // BaseActivity.attachBaseContext reads.
        String key = context.getString(R.string.app_language_pref_key);
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * 保存服务端返回的会话 Cookie
     */
    public void checkRetrofitSessionCookie(Map<String, List<String>> headers) {
        // Map lookup is case-sensitive, so only these two spellings of the header are found. Each
        // cookie in the list is saved in turn.
        List<String> cookies = headers.get("Set-Cookie");
        if (cookies == null) {
            cookies = headers.get("set-cookie");
        }
        if (cookies != null) {
            for (String cookie : cookies) {
                CookieSharePreference.getAppConfig(this).saveCookie(cookie);
            }
        }
    }

    public void initGalleryFinal() {
        // The built config stays in the public coreConfig field, so other code can reuse it.
        coreConfig = new CoreConfig.Builder(this, new GlideImageLoader()).build();
        GalleryFinal.init(coreConfig);
    }
}
