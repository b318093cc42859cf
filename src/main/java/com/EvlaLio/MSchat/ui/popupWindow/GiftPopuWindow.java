/*
 * Runs a full-screen gift picker: the gift, prop and UTO fragments report the chosen item through
 * the set*Value methods, which record a send type and clear the selection in the other fragments.
 * Pressing the give button runs a usage check, then giveGoldGift validates the target and the
 * selection. ifCalling checks the cached gold and balance for types 0 and 1, and giveGift or
 * giveCar then calls the server. After server success, a Rong private message is sent; its success
 * handler updates the user level and notifies the static SendGiftListener. RefrechBalance
 * re-fetches the signed balance and re-enables the button once the signature verifies.
 */
package com.EvlaLio.MSchat.ui.popupWindow;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.Gift;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.domain.StoreDrivier;
import com.EvlaLio.MSchat.domain.UTOCar;
import com.EvlaLio.MSchat.domain.UTOGift;
import com.EvlaLio.MSchat.domain.UserDetail;
import com.EvlaLio.MSchat.engine.drivier.BuyDrivierRequest;
import com.EvlaLio.MSchat.engine.gift.GiftSendRequest;
import com.EvlaLio.MSchat.engine.invite.UserDetailRequest;
import com.EvlaLio.MSchat.engine.level.UserLevelInfoRequest;
import com.EvlaLio.MSchat.engine.media.BalanceRequest;
import com.EvlaLio.MSchat.helper.ChatRoomNetHelper;
import com.EvlaLio.MSchat.myInterface.NormalRongCallback;
import com.EvlaLio.MSchat.myInterface.OnUserDetailCallback;
import com.EvlaLio.MSchat.myListener.LiveKit;
import com.EvlaLio.MSchat.myListener.RongCallBuyListener;
import com.EvlaLio.MSchat.myListener.RongCallToCallListener;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.ChargeActivity;
import com.EvlaLio.MSchat.ui.adapter.MyPagerAdapter;
import com.EvlaLio.MSchat.ui.fragment.GiftFragment;
import com.EvlaLio.MSchat.ui.fragment.HelloGiftFragment;
import com.EvlaLio.MSchat.ui.fragment.PropFragment;
import com.EvlaLio.MSchat.ui.fragment.UTOCarFragment;
import com.EvlaLio.MSchat.ui.fragment.UTOGiftFragment;
import com.EvlaLio.MSchat.ui.fragment.WorldGiftFragment;
import com.EvlaLio.MSchat.ui.message.ChatRoomUTORewardMessage;
import com.EvlaLio.MSchat.ui.message.ChatRoomWorldMessage;
import com.EvlaLio.MSchat.ui.message.RongGiftMessage;
import com.EvlaLio.MSchat.ui.message.RongUTOGiftMessage;
import com.EvlaLio.MSchat.utils.AppLanguageUtils;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.SignUtils;
import com.EvlaLio.MSchat.utils.TimeUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shown as an activity rather than a popup window. The ViewBinder fills giveGift, tabLayout and
 * gift_pager, so they must stay non-private and keep these names.
 */
public class GiftPopuWindow extends FragmentActivity {


    /**
     * Disabled in onCreate until RefrechBalance gets a verified balance. It is disabled again
     * while a store gift or car request is in flight.
     */
    Button giveGift;
    private Context mContext;
    private String uid;
    private Gift currentSelGift;
    private UTOGift currentSelUtoGift;
    private UTOCar currentSelUtoDriver;
    private StoreDrivier currentSelDriver;
    /**
     * Set true by any set*Value call and reset to false after a server-side send succeeds. It is
     * set back to true on failure so the same item can be retried without reselecting it.
     */
    private boolean isClick = false; //是否点击了礼物
    /**
     * Both values are overwritten from intent extras in onCreate and may become null. Every use
     * therefore checks TextUtils.isEmpty before comparing with "1", which selects the chat-room
     * scene.
     */
    private String chatRoom = "0";
    private String chatRoomId = "0";
    /**
     * Stays -1 until a fragment selects something. With -1, giveGoldGift never reaches a send,
     * because isClick is still false.
     */
    private int sendType = -1; //0礼物 1汽车 2UTO礼物 3UTO汽车
    /**
     * Written into BaseApp's balance when a usage check reports onGreaterThan90. ifCalling then
     * leaves a balance equal to this value unreduced instead of subtracting the cost.
     */
    private static final int BALANCE = 999999999;
    private BaseApp baseApp;
    /**
     * True only while pager index 1 is selected. When true, giveGift also posts a world message
     * for the recipient.
     */
    private boolean isWorldGift = false;
    /**
     * Static, so the listener is shared by every instance of this activity and outlives it until
     * replaced. A null listener means no chat-room callbacks are made.
     */
    private static SendGiftListener sendGiftListener;

    public static void setSendGift(SendGiftListener sendGiftListener) {
        GiftPopuWindow.sendGiftListener = sendGiftListener;
    }

    TabLayout tabLayout;
    ViewPager gift_pager;
    private MyPagerAdapter pagerAdapter;
    private PropFragment propFragment;
    private GiftFragment giftFragment;
    private UTOGiftFragment utoGiftFragment;
    private UTOCarFragment utoCarFragment;
    private HelloGiftFragment helloGiftFragment;
    private WorldGiftFragment worldGiftFragment;

    /**
     * 礼物发送监听
     */
    public interface SendGiftListener {
        /**
         * Receives all values as strings; cost is the integer cost rendered in decimal, e.g. 100
         * becomes "100".
         */
        void sendGiftListener(String url, String uid, String gifId, String positon, String send_msg_world, String send_all_chatroom, String cost, String currentRoomId);

        /**
         * Called for store and UTO cars, with the price converted to a decimal string.
         */
        void sendPropListener(String name, String toId, String avatar, String vehicle_id, String price, String currentRoomId);
    }

    private ChatRoomNetHelper netHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, because initView and initData use gift_pager,
        // tabLayout and giveGift.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation_pop_gift);
        ButterKnife.bind(this);
        // The window fills the screen, so touches outside the fragments reach onTouchEvent, which
        // closes the activity.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        baseApp = (BaseApp) getApplication();
        mContext = this;
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        chatRoom = intent.getStringExtra("chatRoom");
        chatRoomId = intent.getStringExtra("chatRoomId");
        netHelper = new ChatRoomNetHelper();
        initView();
        giveGift.setEnabled(false);
        RefrechBalance();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The saved language preference (default "en") is applied before super.attachBaseContext,
        // so the string resources loaded later use that locale.
        SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(newBase);
        String langPref = mPreferences.getString(newBase.getString(R.string.app_language_pref_key), "en");
        newBase = AppLanguageUtils.attachBaseContext(newBase, langPref);
        super.attachBaseContext(newBase);
    }

    /**
     * Creates all six fragments and gives each a back reference, but only giftFragment is added to
     * the pager, and only when BaseApp.isGift is true. The others still exist because the
     * set*Value methods call setNoSelected on them. If isGift is false, the adapter has zero
     * pages.
     */
    private void initView() {
        giftFragment = new GiftFragment();
        worldGiftFragment = new WorldGiftFragment();
        helloGiftFragment = new HelloGiftFragment();
        propFragment = new PropFragment();
        utoGiftFragment = new UTOGiftFragment();
        utoCarFragment = new UTOCarFragment();
        giftFragment.setFatherAct(this);
        worldGiftFragment.setFatherAct(this);
        helloGiftFragment.setFatherAct(this);
        propFragment.setFatherAct(this);
        utoGiftFragment.setFatherAct(this);
        utoCarFragment.setFatherAct(this);


        List fList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        if (BaseApp.isGift) {
            fList.add(giftFragment);
            titleList.add(getString(R.string.is_gift));

        }


        // MyPagerAdapter takes tab titles as an array, so the list is copied in order; the titles
        // line up one-to-one with fList.
        String[] titles = new String[titleList.size()];
        for (int i = 0; i < titleList.size(); i++) {
            titles[i] = titleList.get(i);
        }
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fList);
        pagerAdapter.setTabTitle(titles);
        gift_pager.setAdapter(pagerAdapter);
        gift_pager.setCurrentItem(0); //默认当前页
        gift_pager.setOffscreenPageLimit(4); //默认显示页数
        tabLayout.setupWithViewPager(gift_pager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE); //设置mode，当Tab Item比较多的情况一般使用scrollable
        // initData needs pagerAdapter and the pager to be set up first, because it registers the
        // page listener on gift_pager.
        initData();
    }

    public void initData() {
        gift_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 1 marks the world-gift page; any other index, including 0 with only the
                // gift tab, clears the flag.
                if (position == 1) {
                    isWorldGift = true;
                } else {
                    isWorldGift = false;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        giveGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only onNormal leads to a send. onGreaterThan90 writes the BALANCE marker and
                // refreshes without sending, and onLessThan90 does nothing, so the button state
                // stays as it was.
                RongCallToCallListener.getInstance().isNorlmalUse(GiftPopuWindow.this, new NormalRongCallback() {
                    @Override
                    public void onGreaterThan90(boolean result) {
                        BaseApp.setBalnace(BALANCE);
                        RefrechBalance();
                    }

                    @Override
                    public void onLessThan90() {
                    }

                    @Override
                    public void onNormal() {
                        // giveGoldGift is called right after the refresh starts, so it reads the
                        // values BaseApp held when the click was handled.
                        RefrechBalance();
                        giveGoldGift(uid, sendType, chatRoom, chatRoomId);
                    }
                });

            }
        });
    }

    /**
     * Records a store gift as type 0 and clears the prop fragment. The UTO fragments are cleared
     * only when the adapter has at least four pages; with the single gift tab, getCount() is 1, so
     * only propFragment is cleared.
     */
    public void setGiftValue(Gift tab) {
        currentSelGift = tab;
        sendType = 0;
        isClick = true;
        propFragment.setNoSelected();
        if (pagerAdapter.getCount() >= 4) {
            utoGiftFragment.setNoSelected();
            utoCarFragment.setNoSelected();
        }
    }

    /**
     * Records a store car as type 1 and clears the gift fragment; the UTO fragments are cleared
     * only on four or more pages.
     */
    public void setPropValue(StoreDrivier tab) {
        currentSelDriver = tab;
        sendType = 1;
        isClick = true;
        giftFragment.setNoSelected();
        if (pagerAdapter.getCount() >= 4) {
            utoGiftFragment.setNoSelected();
            utoCarFragment.setNoSelected();
        }
    }

    /**
     * Records a UTO gift as type 2 and always clears the UTO car fragment. The gift and prop
     * fragments are cleared only on four or more pages.
     */
    public void setUTOGiftValue(UTOGift tab) {
        currentSelUtoGift = tab;
        sendType = 2;
        isClick = true;
        utoCarFragment.setNoSelected();
        if (pagerAdapter.getCount() >= 4) {
            giftFragment.setNoSelected();
            propFragment.setNoSelected();
        }
    }

    /**
     * Records a UTO car as type 3 and always clears the UTO gift fragment. The gift and prop
     * fragments are cleared only on four or more pages.
     */
    public void setUTOCarValue(UTOCar tab) {
        currentSelUtoDriver = tab;
        sendType = 3;
        isClick = true;
        utoGiftFragment.setNoSelected();
        if (pagerAdapter.getCount() >= 4) {
            giftFragment.setNoSelected();
            propFragment.setNoSelected();
        }
    }

    /**
     * Gift types 0 and 2 cannot be sent to the signed-in user, but car types 1 and 3 can.
     * BaseApp.getIsSpecial() must be non-null and false, otherwise only the no_need_give toast
     * appears. Types 0 and 1 go through ifCalling's gold checks; types 2 and 3 go straight to the
     * server request.
     */
    private void giveGoldGift(final String userId, final int type, final String currentRoomType, final String currentRoomId) {
        Log.i("gifttype", type + "");
        // userId comes from the "uid" extra and is dereferenced here, so the activity needs that
        // extra to be present.
        if (userId.equals(InfoDetail._id)) {
            if (type == 0 || type == 2) {
                ToastUtil.showLongToast(R.string.no_need_give_gift_myself);
                giveGift.setEnabled(true);
                return;
            }
        }
        if (BaseApp.getIsSpecial() != null && !BaseApp.getIsSpecial()) {
            if (isClick) {
                RongCallBuyListener.getInstance().isNorlmalUse(mContext, new NormalRongCallback() {
                    @Override
                    public void onGreaterThan90(boolean result) {
                        BaseApp.setBalnace(BALANCE);
                    }

                    @Override
                    public void onLessThan90() {
                    }

                    @Override
                    public void onNormal() {
                        if (type == 0) {
                            // The current selection field matching the type is read, so the field
                            // set by the matching set*Value call must be non-null.
                            int cost = currentSelGift.getCost();
                            ifCalling(userId, type, cost, currentRoomType, currentRoomId);
                        } else if (type == 1) {
                            int price = currentSelDriver.getPrice();
                            ifCalling(userId, type, price, currentRoomType, currentRoomId);
                        } else if (type == 2) {
                            giveGift(userId, currentSelUtoGift.get_id(), currentRoomType, currentRoomId, 2, currentSelUtoGift);
                        } else if (type == 3) {
                            giveCar(userId, currentSelUtoDriver.getVehicle_id(), 3, currentSelUtoDriver, currentRoomType, currentRoomId);
                        }
                    }
                });
            } else {
                ToastUtil.showLongToast(R.string.please_select_a_gift);
                giveGift.setEnabled(true);
            }
        } else {
            ToastUtil.showToast(R.string.no_need_give);
            giveGift.setEnabled(true);
        }
    }

    /**
     * Two checks run in order: the gold count stored by RefrechBalance, then BaseApp's local
     * balance. For example, with gold 500, balance 300 and cost 400, the first passes and the
     * second fails with the calling_gold_not_enough toast. With gold 100 and cost 400, the charge
     * screen opens and this activity closes.
     */
    private void ifCalling(String userId, int type, int cost, String currentRoomType, String currentRoomId) {
        if (BaseApp.getGoldCount() >= cost) {
            LogUtil.i("tag", "----余额---》" + BaseApp.getGoldCount() + "----incost-->" + cost);
            if (BaseApp.getBalnace() >= cost) {
                LogUtil.i("tag", "----getBalnace---》" + BaseApp.getBalnace());
                // The local balance is charged before the server call, e.g. 300 minus cost 100
                // leaves 200. A balance equal to the BALANCE marker is left as is.
                if (BaseApp.getBalnace() != BALANCE) {
                    BaseApp.setBalnace(BaseApp.getBalnace() - cost);
                }
                // Disabling the button here blocks a second tap until RefrechBalance or a failure
                // callback enables it again.
                giveGift.setEnabled(false);
                if (type == 0) {
                    giveGift(userId, currentSelGift.get_id(), currentRoomType, currentRoomId, 0, currentSelGift);
                } else if (type == 1) {
                    giveCar(userId, currentSelDriver.getVehicle_id(), 1, currentSelDriver, currentRoomType, currentRoomId);
                }
            } else {
                ToastUtil.showLongToast(R.string.calling_gold_not_enough);
                giveGift.setEnabled(true);
            }
        } else {
            ToastUtil.showLongToast(R.string.remain_not_enough);
            startActivity(new Intent(GiftPopuWindow.this, ChargeActivity.class));
            finish();
        }
    }

    /**
     * Sends one gift with a fixed message text. The scene is "chatroom" with scene_id when
     * currentRoomType is "1", and "person" otherwise. On success the recipient's details are
     * fetched before any message is sent. Type 0 sends a RongGiftMessage; any other type sends a
     * UTO gift message and may also send a reward message.
     */
    private void giveGift(final String userId, final String gifId, final String currentRoomType, final String currentRoomId, final int type, final Object giftsBean) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", userId);
        map.put("gift_id", gifId);
        map.put("num", "1");
        map.put("msg", "暂不发送留言");
        if (!TextUtils.isEmpty(currentRoomType) && currentRoomType.equals("1")) {
            map.put("scene_type", "chatroom");
            map.put("scene_id", currentRoomId);
        } else {
            map.put("scene_type", "person");
        }
        new GiftSendRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, final String msg) throws JSONException {
                // With an empty userId, no messages are sent, but the balance refresh and the
                // isClick reset below still run.
                if (!TextUtils.isEmpty(userId)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("user_id", userId);
                    new UserDetailRequest(map, new OnUserDetailCallback() {
                        @Override
                        public void onUserDetail(UserDetail userDetail) {
                            if (isWorldGift) {
                                // The world message is built from the recipient's details and the
                                // gift cover, and only while the world page is selected.
                                sendWorldInfoMessage(userDetail.avatar, userDetail.nick_name, userDetail.gender, userDetail._id, ((Gift) giftsBean).getCover(), gifId);
                            }

                            if (type == 0) {
                                sendRongGiftMessage(userId, (Gift) giftsBean, currentRoomType, currentRoomId);
                            } else {
                                sendRongUTOGiftMessage(userId, (UTOGift) giftsBean, currentRoomType, currentRoomId);

                                try {

                                    // The reward figures come from the "data" object in the
                                    // server's reply text. An empty or missing object sends no
                                    // reward message, and unparsable text is only logged.
                                    JSONObject jsonObject = new JSONObject(msg);
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    if (data != null && data.length() > 0) {
                                        String reward_rate = data.optString("reward_rate");
                                        String reward_count = data.optString("reward_count");
                                        sendChatRoomUTORewardMessage(currentRoomType, currentRoomId, (UTOGift) giftsBean, reward_rate, reward_count);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(String code, String msg) {
                            LogUtil.d("error", msg);
                        }
                    });
                }
                // The button is not re-enabled directly here; RefrechBalance enables it once the
                // new balance verifies.
                RefrechBalance();
                isClick = false;

            }

            @Override
            public void onFail(String code, String msg) {
                // A failed request keeps the selection sendable and re-enables the button, then
                // shows the server's message.
                isClick = true;
                giveGift.setEnabled(true);
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Returns with no message and without re-enabling the button when userId is empty. The scene
     * is taken from the chatRoom and chatRoomId fields, which hold the values the click handler
     * also passes as parameters. carType 1 means a store car and anything else a UTO car.
     */
    private void giveCar(final String userId, final String vehicleId, final int carType, final Object vehicld, final String currentRoomType, final String currentRoomId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", userId);
        map.put("vehicle_id", vehicleId);
        if (!TextUtils.isEmpty(chatRoom) && chatRoom.equals("1")) {
            map.put("scene_type", "chatroom");
            map.put("scene_id", chatRoomId);
        } else {
            map.put("scene_type", "person");
        }
        new BuyDrivierRequest(map, new BuyDrivierRequest.BuyDriverResultCallBack() {
            @Override
            public void onBuySuccess(String stamp) {
                // The success stamp must be numeric; Long.parseLong throws NumberFormatException
                // otherwise. The formatted date plus the expire text becomes the message's expiry
                // line.
                long time = Long.parseLong(stamp);
                /***timestamp转换成date***/
                String tiem = TimeUtil.stampToDate(time) + getString(R.string.expire);
                if (carType == 1) {
                    sendRongCarMessage(userId, tiem, (StoreDrivier) vehicld, currentRoomType, currentRoomId);
                } else {
                    sendRongUTOCarMessage(userId, tiem, (UTOCar) vehicld, currentRoomType, currentRoomId);
                }
                RefrechBalance();
                isClick = false;
                // Unlike a gift, a successful car purchase closes the activity.
                GiftPopuWindow.this.supportFinishAfterTransition();
            }

            @Override
            public void onNoBalance() {
                isClick = true;
                ToastUtil.showToast(R.string.remain_not_enough);
                Intent intent = new Intent(GiftPopuWindow.this, ChargeActivity.class);
                ActivityCompat.startActivity(GiftPopuWindow.this, intent, null);
                GiftPopuWindow.this.supportFinishAfterTransition();
            }

            @Override
            public void onBuyFail() {
                // Only re-enables the button, with no toast, so the user can retry.
                isClick = true;
                giveGift.setEnabled(true);
            }
        });
    }


    private void sendRongGiftMessage(final String userId, final Gift giftTab, final String currentRoomType, final String currentRoomId) {
        final int type = 0;
        // Type 0 is fixed here so that sendRongMessage shows the gift toast and routes the
        // listener call to setGiftCallback.
        final RongGiftMessage rongGiftMessage = RongGiftMessage.obtain(giftTab.getName(), "" + giftTab.getCharm(), "" + giftTab.getCost(), giftTab.getCover(), getString(R.string.send_gift_msg_conten), "a", "a", giftTab.get_id(), giftTab.getPosition());
        sendRongMessage(userId, getString(R.string.send_gift_msg_push_conten), type, giftTab, rongGiftMessage, "", "", "", "", currentRoomType, currentRoomId);
    }

    private void sendRongUTOGiftMessage(final String userId, final UTOGift giftTab, final String currentRoomType, final String currentRoomId) {
        final int type = 2;
        // Type 2 routes the chat-room listener call to setUTOGiftCallback, and no success toast is
        // shown for it.
        final RongUTOGiftMessage rongGiftMessage = RongUTOGiftMessage.obtain(giftTab.getName(), "" + giftTab.getCharm(), "" + giftTab.getCost(), giftTab.getCover(), getString(R.string.send_gift_msg_conten));
        sendRongMessage(userId, getString(R.string.send_gift_msg_push_conten), type, giftTab, rongGiftMessage, "", "", "", "", currentRoomType, currentRoomId);
    }

    /**
     * Sends only in a chat room ("1") with a non-empty room id, reward_rate and reward_count. When
     * the gift's send_msg_world is "true", the message is posted 5000 ms later through a Handler
     * on the calling thread's looper; otherwise it is sent immediately. Either way the sender's
     * nickname and the gift name are included.
     */
    private void sendChatRoomUTORewardMessage(final String currentRoomType, final String currentRoomId, final UTOGift utoGift, final String reward_rate, final String reward_count) {
        if (!TextUtils.isEmpty(currentRoomType) && currentRoomType.equals("1")) {
            if (!TextUtils.isEmpty(currentRoomId)) {
                if (!TextUtils.isEmpty(reward_rate) && !TextUtils.isEmpty(reward_count)) {
                    if (!TextUtils.isEmpty(utoGift.getSend_msg_world()) && utoGift.getSend_msg_world().equals("true")) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ChatRoomUTORewardMessage mChatRoomUTORewardMessage = ChatRoomUTORewardMessage.obtain(InfoDetail.nick_name, utoGift.getName(), reward_rate, reward_count);
                                LiveKit.sendUTOGiftRewrdMessage(currentRoomId, mChatRoomUTORewardMessage);
                            }
                        }, 5000);
                    } else {
                        ChatRoomUTORewardMessage mChatRoomUTORewardMessage = ChatRoomUTORewardMessage.obtain(InfoDetail.nick_name, utoGift.getName(), reward_rate, reward_count);
                        LiveKit.sendUTOGiftRewrdMessage(currentRoomId, mChatRoomUTORewardMessage);
                    }
                }
            }
        }
    }

    private void sendRongCarMessage(final String userId, final String stamp, final StoreDrivier drivier, final String currentRoomType, final String currentRoomId) {
        final int msgType = 1;
        // A car is sent as a RongGiftMessage with charm and cost "0", the "vehicle" marker, the
        // expiry text as the stamp, and "scroll" in the position slot.
        final RongGiftMessage rongGiftMessage = RongGiftMessage.obtain(drivier.getName(), "0", "0", drivier.getImage(), getString(R.string.send_user_car), "vehicle", stamp, drivier.getVehicle_id(), "scroll");
        sendRongMessage(userId, getString(R.string.send_user_car), msgType, drivier, rongGiftMessage, "", "", "", "", currentRoomType, currentRoomId);
    }

    private void sendRongUTOCarMessage(final String userId, final String stamp, final UTOCar drivier, String currentRoomType, String currentRoomId) {
        final int msgType = 3;
        // Same payload layout as a store car, but type 3 routes the listener call to
        // setUTOVehicldCallback and no success toast is shown.
        RongGiftMessage rongGiftMessage = RongGiftMessage.obtain(drivier.getName(), "0", "0", drivier.getImage(), getString(R.string.send_user_car), "vehicle", stamp, drivier.getVehicle_id(), "scroll");
        sendRongMessage(userId, getString(R.string.send_user_car), msgType, drivier, rongGiftMessage, "", "", "", "", currentRoomType, currentRoomId);
    }

    private void sendWorldInfoMessage(String url, String name, String gender, String uid, String icon, String giftId) {
        // An empty avatar URL is treated as a missing user; a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showLongToast("用戶不存在");
            return;
        }
        // The message combines the sender's gender from InfoDetail with the recipient's avatar,
        // name, gender and id, plus the gift icon and id. Both image paths are converted with
        // LocalUrl.getSpecalPicUrl.
        ChatRoomWorldMessage worldMessage = ChatRoomWorldMessage.obtain("", "", "", InfoDetail.gender, LocalUrl.getSpecalPicUrl(url), name, gender,
                uid, LocalUrl.getSpecalPicUrl(icon), giftId, "2", "true", "0", null);
        // The local send time is stored in milliseconds since the epoch, as a string.
        worldMessage.setMySendTime(System.currentTimeMillis() + "");
        LiveKit.sendWordMessage(this, worldMessage);

    }

    /**
     * Always sends to userId as a PRIVATE conversation, whatever the scene. The scene only decides
     * whether the SendGiftListener is notified after success. The type value picks the toast and
     * the callback, and giftTab is cast to the class that matches it.
     */
    private void sendRongMessage(final String userId, final String pushContent, final int type, final Object giftTab, final MessageContent rongGiftMessage, String tipsMsg, String extra1, String extra2, String s, String currentRoomType, String currentRoomId) {

        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, userId, rongGiftMessage, pushContent, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                if (type == 0) {
                    ToastUtil.showToast(R.string.send_gift_successful);
                } else if (type == 1) {
                    ToastUtil.showToast(R.string.send_car_successful);
                }
                // The sent content is published to LiveKit under event code 1113 before the level
                // check.
                LiveKit.handleEvent(1113, rongGiftMessage);
                Map<String, String> map = new HashMap<>();
                map.put("user_id", InfoDetail._id);
                new UserLevelInfoRequest(map, new UserLevelInfoRequest.UserLevelResultCallback() {
                    @Override
                    public void onSuccess(int code, int user_level, int total_consume, boolean is_new, String msg) {
                        LogUtil.i("level", "贈送礼物之后返回的值-->" + user_level);
                        // The stored level and the user info are updated only when the server
                        // reports a higher level, never a lower one.
                        if (user_level > InfoDetail.user_level.getUser_level()) {
                            InfoDetail.user_level.setUser_level(user_level);
                            baseApp.getUserInfo(true, null);
                        }
                    }

                    @Override
                    public void onLevelRule(float a, float b, float c) {

                    }
                });
                // On world page index 1, setGiftCallback runs regardless of scene. So a type 0
                // gift sent in a chat room from that page reaches the listener twice: once here
                // and once in case 0 below.
                if (gift_pager.getCurrentItem() == 1) {
                    setGiftCallback(userId, currentRoomId, (Gift) giftTab);
                }
                if (!TextUtils.isEmpty(currentRoomType) && currentRoomType.equals("1")) {
                    if (sendGiftListener != null) {
                        // Each case casts giftTab to the class that matches its type, and an
                        // unknown type makes no call.
                        switch (type) {
                            case 0:
                                setGiftCallback(userId, currentRoomId, (Gift) giftTab);
                                break;
                            case 1:
                                setVehicldCallback(userId, currentRoomId, (StoreDrivier) giftTab);
                                break;
                            case 2:
                                setUTOGiftCallback(userId, currentRoomId, (UTOGift) giftTab);
                                break;
                            case 3:
                                setUTOVehicldCallback(userId, currentRoomId, (UTOCar) giftTab);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Forwards the store gift's cover, id, position, world and all-room flags and cost, e.g. cost
     * 100 as "100".
     */
    private void setGiftCallback(String userId, String currentRoomId, Gift giftTab) {
        if (sendGiftListener != null) {
            sendGiftListener.sendGiftListener(giftTab.getCover(), userId, giftTab.get_id(), giftTab.getPosition(), giftTab.getSend_msg_world(), giftTab.getSend_all_chatroom(), giftTab.getCost() + "", currentRoomId);
        }
    }

    /**
     * Maps the store car's name, image, vehicle id and price onto the prop callback.
     */
    private void setVehicldCallback(String userId, String currentRoomId, StoreDrivier giftTab) {
        if (sendGiftListener != null) {
            sendGiftListener.sendPropListener(giftTab.getName(), userId, giftTab.getImage(), giftTab.getVehicle_id(), giftTab.getPrice() + "", currentRoomId);
        }
    }

    /**
     * UTO gifts use the same listener method and argument layout as store gifts.
     */
    private void setUTOGiftCallback(String userId, String currentRoomId, UTOGift giftTab) {
        if (sendGiftListener != null) {
            sendGiftListener.sendGiftListener(giftTab.getCover(), userId, giftTab.get_id(), giftTab.getPosition(), giftTab.getSend_msg_world(), giftTab.getSend_all_chatroom(), giftTab.getCost() + "", currentRoomId);
        }
    }

    /**
     * UTO cars use the same prop callback layout as store cars.
     */
    private void setUTOVehicldCallback(String userId, String currentRoomId, UTOCar giftTab) {
        if (sendGiftListener != null) {
            sendGiftListener.sendPropListener(giftTab.getName(), userId, giftTab.getImage(), giftTab.getVehicle_id(), giftTab.getPrice() + "", currentRoomId);
        }
    }

    /**
     * Any touch that no child view consumes closes the picker and is reported as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    /**
     * Sends an empty parameter map, then reads balance, sign and withdraw_balance from "data" and
     * verifies them with SignUtils.signBalance. Only a verified result enables the button and
     * stores balance as the gold count. A signature mismatch or a failed request shows
     * get_balance_error, and a missing key only logs the JSONException; in all three cases the
     * button keeps its current state.
     */
    private void RefrechBalance() {
        Map<String, String> map = new HashMap<String, String>();
        new BalanceRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String balance = data.getString("balance");
                    String sign = data.getString("sign");
                    String withdraw_balance = data.getString("withdraw_balance");
                    boolean isSign = SignUtils.signBalance(balance, withdraw_balance, sign);
                    if (!isSign) {
                        ToastUtil.showToast(R.string.get_balance_error);
                        return;
                    }
                    giveGift.setEnabled(true);
                    BaseApp.setGoldCount(balance);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtil.showToast(R.string.get_balance_error);
            }
        });
    }

}
