/*
 * A coin recharge screen that shows the verified balance, lists coin packages and buys a tapped
 * package. By default a tap goes through Google Play billing: startPay queries the inventory for
 * the SKU, and an owned but unconsumed item is consumed and the attempt ends. Otherwise
 * getPerpayLoad gets a preorder id from the server and uses it as the purchase payload, and the
 * finished purchase is consumed and sent to checkPayResult for server checking, after which the
 * balance is reloaded. When the server's pay switch is on, a tap goes to a dialog that lets the
 * user choose Google or a browser payment page. The isPay flag blocks a second payment while one
 * is running, and payFinish clears it.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.callback.jewel.PaypalSwitchCallback;
import com.EvlaLio.MSchat.callback.jewel.UserIsLiverCallback;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.Coin;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.engine.media.BalanceRequest;
import com.EvlaLio.MSchat.engine.media.GroupCallRequest;
import com.EvlaLio.MSchat.engine.pay.GoogleCheck;
import com.EvlaLio.MSchat.engine.pay.GooglePreorder;
import com.EvlaLio.MSchat.model.impl.JewelBillImpl;
import com.EvlaLio.MSchat.myInterface.OnItemClickListener;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.adapter.CoinAdapter;
import com.EvlaLio.MSchat.ui.dialog.ChargeChanngeDialog;
import com.EvlaLio.MSchat.ui.dialog.GroupCallDialog;
import com.EvlaLio.MSchat.utils.ActivityUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.SignUtils;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.EvlaLio.MSchat.utils.googleutils.GooglePayHelper;
import com.EvlaLio.MSchat.utils.googleutils.IabResult;
import com.EvlaLio.MSchat.utils.googleutils.Inventory;
import com.EvlaLio.MSchat.utils.googleutils.Purchase;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import io.rong.imkit.RongIM;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives list taps from CoinAdapter, the liver and pay-switch replies started by JewelBillImpl,
 * and the payment choice from ChargeChanngeDialog.
 */
public class ChargeActivity extends BaseActivity implements OnItemClickListener,UserIsLiverCallback,PaypalSwitchCallback,ChargeChanngeDialog.toPayItemLintener {
    ImageView iv_back;
    TextView tv_title;
    TextView billTitle;
    NestedScrollView nestedScrollView;
    RelativeLayout withdraw;
    TextView charge;
    RecyclerView coinRecy;
    Button charge_button_help;
    Button appServiceBtn;

    private Map<String,String> paramsMap;
    /**
     * Read from the manifest meta-data and sent with every preorder request.
     */
    private String channel;
    /**
     * init replaces this with the "userId" extra, which is null when the extra is absent;
     * checkPayResult tests it with TextUtils.isEmpty, which accepts null.
     */
    private String agentId="";
    JewelBillImpl jewelBill;
    private CoinAdapter coinAdapter;
    ChargeHandler chargeHandler;
    private GoogleApiAvailability googleApiAvailability;
    /**
     * Set by checkSupportGooglePlay; startPay uses the flag to pick the Google path and passes the
     * result code to the Play Services error dialog.
     */
    private int googleResult;
    private boolean googleserviceFlag=true;
    /**
     * Both are set on every list tap; the sum goes to the preorder request and the SKU is compared
     * with the finished purchase.
     */
    private String currentSum="";
    private String currentSku="";
    /**
     * True from the start of a payment until payFinish, getPayToken or a web-pay result clears it;
     * while it is true, onItemClick starts nothing.
     */
    private boolean isPay=false;
    /**
     * Starts false, so until the switch reply arrives a tap pays through Google directly.
     */
    private boolean iswitch=false;
    /**
     * The last tapped coin; toPayItem pays for this one.
     */
    Coin coin;
    private String billId;
    private static final int REQUEST_CODE_PAYMENT = 1;

    private int REQUEST_PERMISSIONS_CODE = 0X6DC;
    private int REQUEST_WEBPAY_CODE = 0X6BB;
    ChargeChanngeDialog dialog;
    @Override
    protected void init() {
        paramsMap=new HashMap<>();
        // When the activity is opened without the extra, agentId becomes null rather than the
        // empty default.
        agentId=getIntent().getStringExtra("userId");
        ApplicationInfo info=null;
        try {
            info = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        channel=info.metaData.getString("UMENG_CHANNEL");
        // The handler reaches the activity only through a weak reference.
        chargeHandler=new ChargeHandler(this);
    }

    @Override
    protected void initData() {
        jewelBill=new JewelBillImpl();
        // Both requests answer through the callbacks near the end of the class, possibly after the
        // screen is already shown.
        jewelBill.getIsLive(this);
        jewelBill.getPaySwitch(this);//获取支付方式开关
        // Hidden until getUserIsLiverSuccess reports a liver.
        withdraw.setVisibility(View.GONE);
        initTitle();
        coinAdapter=new CoinAdapter(this,this);
        coinRecy.setAdapter(coinAdapter);
        // Runs before any tap can reach startPay, and it is the only place that creates gHelper.
        checkSupportGooglePlay();
        coinRecy.setNestedScrollingEnabled(true);
        coinRecy.setFocusable(false);
        nestedScrollView.setFocusable(true);
        // Created once and reused; onItemClick hands it the tapped coin while the pay switch is
        // on.
        dialog=new ChargeChanngeDialog(this,this);
    }

    @Override
    protected void setListener() {
        charge_button_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a private chat with service user "184"; starContactService does nothing
                // when RongIM has no instance or the id is empty.
                starContactService("184",getString(R.string.charge_user_serive));
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.finishActivty();
            }
        });
        billTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChargeActivity.this, BillActivity.class);
                startActivity(intent);
            }
        });
        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(baseContext,JewelBillActivity.class);
                startActivity(intent);
                // Finishing here means Back from JewelBillActivity does not return to this screen.
                finish();
            }
        });

    }
    private void initTitle() {
        tv_title.setText(R.string.charge);
        iv_back.setVisibility(View.VISIBLE);
        // A global flag in BaseApp decides whether the bill entry is shown.
        if (BaseApp.isWithdrawDeposit) {
            billTitle.setVisibility(View.VISIBLE);
        } else {
            billTitle.setVisibility(View.GONE);
        }
    }
    //启动联系人客服
    private void starContactService(String uid, String title) {
        if (RongIM.getInstance() != null && !TextUtils.isEmpty(uid)) {
            RongIM.getInstance().startPrivateChat(baseContext, uid, title);
        }
    }
    //获取余额
    private void getBanlance() {
        Map<String, String> map = new HashMap<>();
        new BalanceRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtil.i("余额","jsonObject="+jsonObject);
                JSONObject jsonObject1=new JSONObject(jsonObject).optJSONObject("data");
                String balance=jsonObject1.optString("balance");
                String sign=jsonObject1.optString("sign");
                String withdraw_balance=jsonObject1.optString("withdraw_balance");
                if(!SignUtils.signBalance(balance,withdraw_balance,sign)){//验证返回余额是否被篡改
                    ToastUtil.showToast(R.string.get_balance_error);
                    return;
                }
                BaseApp.setGoldCount(balance);
                charge.setText(balance);
            }

            @Override
            public void onFail(String code, String message) {
                ToastUtil.showToast(R.string.get_balance_error);
            }
        });
    }
    @Override
    protected int getRootView() {
        return R.layout.activity_charge;
    }


    @Override
    public void onItemClick(View view, int position) {
        // The coin, sum and SKU are recorded before the isPay check, so a tap during a running
        // payment still replaces them.
        coin = coinAdapter.getItem(position);//获取点击的coin
        currentSum = coin.getCoinNum() + "";
        currentSku = coin.getCoinSku();
        if (isPay)
            return;
        // With the switch on, the coin goes to the dialog and this method returns without setting
        // isPay; payment then begins in toPayItem.
        if(iswitch){
            if(dialog!=null) {
                dialog.setCoin(coin);
            }
            return;
        }
        // From here, every path that ends the attempt must reach payFinish so the flag and
        // progress dialog are cleared.
        isPay = true;
        showProgressDialog("");
        startPay(coin.getCoinSku());

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
    /**
     * Opens the pay page in a browser with the user id and coin count, for example 100 coins gives
     * getPaySsionlUrl(id, "100"). The result is not awaited, so the payment state is cleared at
     * once, and onResume reloads the balance when the user comes back.
     */
    private void getPayToken(Coin coin) {
        LogUtil.i("getPayToken==",coin.getCoinNum()+"");
        Uri uri = Uri.parse(LocalUrl.getPaySsionlUrl(InfoDetail._id, coin.getCoinNum() + ""));
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        startActivity(intent);
        isPay=false;
        dismissProgressDialog();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the balance after returning from the browser, the
        // bill screen or a purchase.
        getBanlance();
    }
    /**
     * 检查本手机支付情况
     */
    private void checkSupportGooglePlay() {
        googleApiAvailability=GoogleApiAvailability.getInstance();
        googleResult = googleApiAvailability
                .isGooglePlayServicesAvailable(this);
        if(googleResult != ConnectionResult.SUCCESS){
            LogUtil.i("tag","不支持支持google服务");
            googleserviceFlag=false;
        }else{
            googleserviceFlag=true;
            LogUtil.i("tag","支持google服务");
         //初始化google
            gHelper = new GooglePayHelper(this);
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
             * Uses Google billing only when the flag is set and the helper exists. Otherwise it
             * shows Play Services' own dialog when the error is one the user can resolve, then
             * ends the attempt with a failure toast.
             */
            private void startPay(String pay_sku){
                if (googleserviceFlag && gHelper!=null) {
                    gHelper.queryInventoryAsync(mGotInventoryListener,mFailListener,pay_sku);
                    return;
                }
                //用户不支持Google服务
                    if (googleApiAvailability.isUserResolvableError(googleResult)) {
                        googleApiAvailability.getErrorDialog(this, googleResult,
                                2404).show();
                    }
                payFinish(true,getString(R.string.pay_failer));
            }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A web-pay result clears the payment state and reloads the balance. Every result is also
        // passed to gHelper so it can complete a purchase flow it launched.
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_WEBPAY_CODE && resultCode==RESULT_OK){
            isPay=false;
            dismissProgressDialog();
            getBanlance();
        }
        if (gHelper != null) {
            gHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Always clears isPay and the progress dialog; only when flag is true is msg shown and
     * sendChargeHelp called, so payFinish(false, msg) ends quietly.
     */
    private void payFinish(boolean flag,String msg){
        ChargeActivity.this.isPay=false;
        ChargeActivity.this.dismissProgressDialog();
        if(flag){
            ToastUtil.showToast(msg);
            sendChargeHelp();
        }

    }

    private void sendChargeHelp() {
    }
    /**
     * Choosing a gender starts a group call with that gender and num "0".
     */
    private void showGroupCallDialog() {
        new GroupCallDialog(this, new GroupCallDialog.onFirstClickListener() {
            @Override
            public void onFirstClick(String currentSex) {
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("gender", currentSex);
                paramsMap.put("num", "0");
                groupCallRequest(paramsMap);
            }
        }, new GroupCallDialog.onCashBtnListener() {
            @Override
            public void onfinish() {

            }
        }).show();
    }

    /**
     * 开启群呼
     */
    private void groupCallRequest(Map<String, String> paramsMap) {
        // On success it shows a toast and closes this screen; on failure it shows the server's
        // message.
        new GroupCallRequest(paramsMap, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String jsonObjectResult) {
                Log.i("tag","groupcall----response--》"+jsonObjectResult);
                ToastUtil.showToast(R.string.default_meet);
                finish();
            }
            @Override
            public void onFail(String code, String message) {
                ToastUtil.showToast(message);
            }
        });
    }
    GooglePayHelper.QueryInventoryFinishedListener mGotInventoryListener
            = new GooglePayHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory,String skuString) {
            LogUtil.i(TAG, "Query inventory finished.");
            // A missing helper or failed query ends the attempt and shows the query's message.
            if (gHelper == null || result.isFailure()) {
                payFinish(true, result.getMessage());
            } else {// 成功的话，取得订单
                // An owned but unconsumed copy of the SKU is consumed and the attempt ends
                // quietly, so the user has to tap again to buy.
                if (inventory.getPurchase(skuString) != null) {//如果购买但是并没有消耗 返回结果
                    LogUtil.i(TAG, "这个商品在我购买的商品列表中 消费掉它");
                    //消耗掉 再去购买
                    gHelper.consumeAsync(inventory.getPurchase(skuString), mConsumeFinishedListener);
                    payFinish(false,"");
                    return;
                }
                // Passes currentSum, the sum recorded by the last tap.
                getPerpayLoad(skuString,currentSum);//访问接口 获取payload
            }
            // Reached on both branches except the early return above.
            LogUtil.i(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };
    /**
     * Sends the sum and channel; the server's data._id becomes the developer payload of the
     * purchase flow, and checkPayResult later returns it to the server as "payload". A failed
     * request ends the attempt with a toast.
     */
    private void getPerpayLoad(final String pay_sku, String sum) {
        Map<String, String> map = new HashMap<>();
        map.put("sum", "" + sum);
        map.put("channel", channel);
        new GooglePreorder(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String jsonObjectResult) throws JSONException {
             LogUtil.i("tag","获取preorder--》"+jsonObjectResult);
                JSONObject jsonObject = new JSONObject(jsonObjectResult);
                JSONObject object = jsonObject.getJSONObject("data");
                String preloadString = object.getString("_id");
                if(gHelper!=null){
                    gHelper.launchPurchaseFlow(ChargeActivity.this, pay_sku, 31245, mPurchaseFinishedListener,preloadString);
                }
            }

            @Override
            public void onFail(String code, String message) {
                payFinish(true,getString(R.string.get_pay_order_failer));
            }
        });
    }
    /**
     * Called when the helper cannot run the inventory query; ends with the generic failure toast.
     */
    GooglePayHelper.QueryInventFailListener mFailListener
            = new GooglePayHelper.QueryInventFailListener() {
        @Override
        public void onQueryInventFail() {
            LogUtil.i("tag", "mService为null");
            payFinish(true,getString(R.string.pay_failer));
        }
    };

    // Callback for when a purchase returns
    GooglePayHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new GooglePayHelper.OnIabPurchaseFinishedListener() {

        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // 结果返回  将订单上传到自己服务器 进校验
            if (gHelper == null || !result.isSuccess()) {
                payFinish(false,"");
            } else {
                coinAdapter.getItem(purchase.getSku());
                LogUtil.i("googlePay", "完成developer:" + purchase.getOriginalJson());
                LogUtil.i("tag","查看支付各个项的值-->"+purchase.getDeveloperPayload()+"--->"+purchase.getSku()+"---->"
                        +purchase.getPurchaseTime()+purchase.getPurchaseState()+"--->"+purchase.getToken()+"--->"+purchase.getSignature());
                // Only a purchase matching the last tapped SKU is consumed, while checkPayResult
                // runs in either case.
                if(purchase.getSku().equals(currentSku)){
                    LogUtil.i(TAG, "购买物品成功 消耗掉它");
                    gHelper.consumeAsync(purchase, mConsumeFinishedListener);
                }
                checkPayResult(purchase);//检查支付结果
            }
        }
    };

    // Called when consumption is complete
    GooglePayHelper.OnConsumeFinishedListener mConsumeFinishedListener = new GooglePayHelper.OnConsumeFinishedListener() {
        // Consumption results are only logged; the balance is changed only through checkPayResult
        // and getBanlance.
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            LogUtil.i(TAG, "消费监听---》 " + purchase + ", result: " + result);
            if (gHelper == null) return;
            if (result.isSuccess()) {
                LogUtil.i(TAG, "消费成功");
            }else {
                LogUtil.i(TAG, "消费失败: " + result);
            }

        }
    };
    /**
     * Sends every purchase field to the server, with time and state turned into strings, for
     * example state 0 becomes "0", and proxy_userId only when agentId is non-empty. On success it
     * reloads the balance, closes the choice dialog and ends quietly, because flag false keeps the
     * message hidden; on failure the message is shown.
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
        map.put("time", purchase.getPurchaseTime() + "");
        map.put("state", purchase.getPurchaseState() + "");
        map.put("token", purchase.getToken());
        map.put("sign", purchase.getSignature());
        if (!TextUtils.isEmpty(agentId))
            map.put("proxy_userId", agentId);
        new GoogleCheck(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String jsonObjectResult) throws JSONException {
                LogUtil.i("tag", "检查支付是否成功--》" + jsonObjectResult);
                dismissProgressDialog();
                 JSONObject jsonObject=new JSONObject(jsonObjectResult);
                JSONObject dataobject=jsonObject.optJSONObject("data");
                dataobject.optBoolean("firstRecharge",false);//是否首次充值
                getBanlance();//获取余额
                if(dialog!=null){
                    dialog.dismiss();
                }
                payFinish(false,getString(R.string.checkout_pay_order_failer));
            }
            //如果检测失败
            @Override
            public void onFail(String code, String message) {
                payFinish(true,getString(R.string.checkout_pay_order_failer));
            }
        });
    }
    /**
     * Every listener checks this for null because onDestroy disposes and clears it while
     * asynchronous callbacks may still arrive.
     */
    private GooglePayHelper gHelper;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gHelper != null)
            gHelper.dispose();
        gHelper = null;
    }

    @Override
    public void getUserIsLiverSuccess(boolean isLiver) {
        // Only a liver sees the withdraw entry.
        withdraw.setVisibility(isLiver? View.VISIBLE:View.GONE);
    }

    @Override
    public void getUserIsLiverFail(String code,String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void getPaypalSwitchSuccess(boolean iswitch) {
        this.iswitch=iswitch;
    }

    @Override
    public void getPaypalSwitchFail(String code, String message) {
        // If the switch request fails, taps fall back to paying through Google directly.
        this.iswitch=false;
        ToastUtil.showToast(message);
    }

    /**
     * Pays for the last tapped coin using the method picked in the dialog: "paypal" opens the
     * browser page and "google" starts Play billing.
     */
    @Override
    public void toPayItem(String pay) {
        isPay = true;
        showProgressDialog("");
            switch (pay){
                case "paypal":
                    getPayToken(coin);
                    break;
                case "google":
                    startPay(coin.getCoinSku());
                     break;
            }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only this request code is handled here; the first grant result decides the toast, and
        // every result still goes to super.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // 通过请求码判断是不是特定的请求的回调
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 用户刚刚授权该权限
                ToastUtil.showToast("Authorize successfully");
            } else {
                // 用户拒绝了该权限
                ToastUtil.showToast("Authorize failure.");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Holds the activity weakly so queued messages do not keep it alive. Message 4249 ends the
     * payment quietly and reloads the balance.
     */
    private static class ChargeHandler extends Handler {
        WeakReference<ChargeActivity> weakReference;
        private ChargeHandler(ChargeActivity chargeActivity){
            weakReference=new WeakReference<ChargeActivity>(chargeActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChargeActivity chargeActivity=weakReference.get();
            switch (msg.what){
                case 4249:
                          chargeActivity.payFinish(false,"");
                          chargeActivity.getBanlance();//获取余额
                    break;

            }

        }
    }

}
