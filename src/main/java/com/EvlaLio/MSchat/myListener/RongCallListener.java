/*
 * Tracks an outgoing Rong call for the caller. It flags the call state and timestamps in
 * IsCallSharePreference and checks the balance when the call starts. From connect onward it bills
 * one minute per minute through a main-thread Handler loop, and it reports the call when it
 * disconnects. The payMinute runnable is the state shared by connect, lowBalance and disconnect:
 * it is posted at connect, re-posts itself, and is removed by a low-balance result or by the
 * disconnect. The saved call time is refreshed at start, at connect and after each paid minute.
 */
package com.EvlaLio.MSchat.myListener;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.database.IsCallSharePreference;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.domain.UserDetail;
import com.EvlaLio.MSchat.engine.media.AVPayRequest;
import com.EvlaLio.MSchat.engine.media.AvCallBlanceRequest;
import com.EvlaLio.MSchat.engine.media.CallBreakOffRequest;
import com.EvlaLio.MSchat.engine.media.CallCountRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.SignUtils;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拨打方的通话监听：记录通话状态（IsCallSharePreference，供90秒异常退出检查），
 * 接通后按分钟扣费，余额不足时挂断并打开充值页面，结束时上报通话。
 * A live caller is not billed (callers skip its balance check too).
 */
public class RongCallListener implements IRongCallListener {
    /**
     * One billing period in milliseconds, 60,000.
     */
    private static final long MINUTE = 60 * 1000;
    private final UserDetail user;
    private final Context context;
    /**
     * Bound to the main looper, so the per-minute runnable runs on the UI thread whatever thread
     * the call events come from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each run bills one minute and schedules the next run 60 s later, so the first charge falls
     * right at connect. A call lasting 2 min 10 s is charged at 0, 60 and 120 s, three minutes in
     * all.
     */
    private final Runnable payMinute = new Runnable() {
        @Override
        public void run() {
            pay();
            handler.postDelayed(this, MINUTE);
        }
    };

    public RongCallListener(UserDetail user, Context context) {
        this.user = user;
        // Only the application context is kept. Starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK, which lowBalance sets.
        this.context = context.getApplicationContext();
    }

    /**
     * Builds the base request body shared by the balance, pay and report requests. Any media type
     * other than AUDIO is sent as "video".
     */
    private Map<String, String> params(RongCallSession session) {
        Map<String, String> map = new HashMap<>();
        map.put("to_id", user._id);
        map.put("type", session.getMediaType() == RongCallCommon.CallMediaType.AUDIO ? "audio" : "video");
        return map;
    }

    private boolean billed() {
        return !InfoDetail.is_live;
    }

    @Override
    public void onCallOutgoing(RongCallSession session) {
        IsCallSharePreference pref = IsCallSharePreference.getAppConfig(context);
        // Marks the call as open and not closed, with a start time; onCallDisconnected reverses
        // both flags.
        pref.saveCallIsClose(false);
        pref.saveCallState(true);
        pref.saveCallTime(System.currentTimeMillis());
        // A live caller gets the state bookkeeping above but no balance check.
        if (!billed()) return;
        // 余额至少够一分钟
        new AvCallBlanceRequest(params(session), new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) throws JSONException {
                JSONObject data = new JSONObject(result).getJSONObject("data");
                // A missing "minute" key reads as 0 through optInt and so counts as too little
                // balance.
                if (data.optInt("minute") < 1) lowBalance();
            }

            @Override
            public void onFail(String code, String msg) {
                LogUtil.i("RongCallListener", "call.balance " + code + " " + msg);
            }
        });
    }

    @Override
    public void onCallConnected(RongCallSession session) {
        IsCallSharePreference.getAppConfig(context).saveCallTime(System.currentTimeMillis());
        // Posting instead of running it directly pays the first minute on the next main-loop pass,
        // right after connect.
        if (billed()) handler.post(payMinute);
    }

    /** Pays the minute that starts now; a refusal (too little gold) ends the call. */
    private void pay() {
        // The session is read fresh on each run; once the call has ended there is none, and
        // nothing is charged.
        RongCallSession session = RongCallClient.getInstance().getCallSession();
        if (session == null) return;
        Map<String, String> map = params(session);
        map.put("minute", "1");
        new AVPayRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) throws JSONException {
                JSONObject data = new JSONObject(result).getJSONObject("data");
                String balance = data.optString("balance");
                // The new gold balance is applied only when the sign check over balance,
                // withdraw_balance and sign passes. The call time is refreshed either way.
                if (SignUtils.signBalance(balance, data.optString("withdraw_balance"), data.optString("sign"))) {
                    BaseApp.setGoldCount(balance);
                }
                IsCallSharePreference.getAppConfig(context).saveCallTime(System.currentTimeMillis());
            }

            @Override
            public void onFail(String code, String msg) {
                // 203: 余额不足
                if ("203".equals(code)) {
                    lowBalance();
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

    private void lowBalance() {
        // Removed first so no further minute is charged while the charge screen opens and the call
        // hangs up. Removing it again in onCallDisconnected has no effect.
        handler.removeCallbacks(payMinute);
        ToastUtil.showToast(R.string.coin_to_less_please_charge);
        // Opens the charge screen by action name. The flag is required because the context is not
        // an Activity.
        Intent intent = new Intent("com.EvlaLio.MSchat.ChargeActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        RongCallClient.getInstance().hangUpCall();
    }

    @Override
    public void onCallDisconnected(RongCallSession session, RongCallCommon.CallDisconnectedReason reason) {
        handler.removeCallbacks(payMinute);
        IsCallSharePreference pref = IsCallSharePreference.getAppConfig(context);
        pref.saveCallState(false);
        pref.saveCallIsClose(true);
        Map<String, String> map = params(session);
        RetrofitCallback log = new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) {
                LogUtil.i("RongCallListener", result);
            }

            @Override
            public void onFail(String code, String msg) {
                LogUtil.i("RongCallListener", code + " " + msg);
            }
        };
        // An active time above zero means the call was answered.
        if (session.getActiveTime() > 0) {
            // 接通过的通话：上报通话时长（秒）
            map.put("duration", String.valueOf((System.currentTimeMillis() - session.getActiveTime()) / 1000));
            new CallCountRequest(map, log);
        } else {
            // 未接通就中断
            map.put("duration", "0");
            // An unanswered call is reported with a duration of "0" to the break-off request
            // instead.
            new CallBreakOffRequest(map, log);
        }
    }
}
