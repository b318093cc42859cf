/*
 * Lists vehicles for sale in a two-column grid and lets the user buy one, either for the current
 * user or for the user whose id the host activity holds in giveId. BaseFragment drives the setup:
 * getRootView supplies the layout, init caches the host DrivierStoreActivity, and initData sets up
 * the grid and requests the catalog. The adapter reports a buy request through onBuyDrivier. That
 * request must pass RongCallBuyListener's check, is confirmed in showBuyDialog and is then sent by
 * buyDrivier. Results go back to the host activity, and a 203 failure offers the recharge screen.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.domain.StoreDrivier;
import com.EvlaLio.MSchat.engine.drivier.BuyDrivierRequest;
import com.EvlaLio.MSchat.engine.drivier.GetStoreDrivierRequest;
import com.EvlaLio.MSchat.myInterface.NormalRongCallback;
import com.EvlaLio.MSchat.myListener.RongCallBuyListener;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.ChargeActivity;
import com.EvlaLio.MSchat.ui.activity.DrivierStoreActivity;
import com.EvlaLio.MSchat.ui.adapter.DrivierStoreAdapter;
import com.EvlaLio.MSchat.ui.dialog.AlertDialog;
import com.EvlaLio.MSchat.ui.dialog.AlertDialog1;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoldStoreCarFragment extends BaseFragment implements DrivierStoreAdapter.DrivierClickCallback{

    RecyclerView drivierRecy;

    DrivierStoreAdapter storeAdapter;
    List<StoreDrivier> driviers;
    private DrivierStoreActivity activity;

    @Override
    protected int getRootView() {
        return R.layout.fragment_store_car;
    }

    @Override
    protected void init() {
        // The cast requires this fragment to be hosted by DrivierStoreActivity, and any other host
        // throws ClassCastException here. buyDrivier later reads giveId from it and calls back
        // into it.
        activity = (DrivierStoreActivity) getActivity();
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void initData(View view) {

        // Two columns, so five vehicles plus the appended "more" entry fill three rows.
        GridLayoutManager manager = new GridLayoutManager(getContext(),2);
        drivierRecy.setHasFixedSize(true);
        drivierRecy.setLayoutManager(manager);
        // The adapter starts with an empty list; the real list reaches it through setData once the
        // catalog request succeeds.
        driviers = new ArrayList<>();
        storeAdapter = new DrivierStoreAdapter(getContext(),driviers);
        storeAdapter.setDrivierClickCallback(this);
        drivierRecy.setAdapter(storeAdapter);
        getStoreDrivier();

    }

    @Override
    protected void updateUI() {

    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message message) {

    }


    @Override
    public void onBuyDrivier(final int positon) {
        // Only onNormal leads to a purchase; the other two outcomes do nothing here.
        RongCallBuyListener.getInstance().isNorlmalUse(getActivity(), new NormalRongCallback() {
            @Override
            public void onNormal() {
                StoreDrivier storeDrivier = storeAdapter.getItem(positon);
                // Items with an empty vehicle id get no dialog, so nothing can be bought from
                // them.
                if(!TextUtils.isEmpty(storeDrivier.getVehicle_id()))
                    showBuyDialog(storeDrivier.getVehicle_id(),storeDrivier.getPrice()+"",storeDrivier.getName(), storeDrivier.getImage());
            }

            @Override
            public void onGreaterThan90(boolean isVideoChat) {

            }

            @Override
            public void onLessThan90() {

            }
        });

    }

    /*
        获取商店车辆列表
     */
    private void getStoreDrivier(){
        new GetStoreDrivierRequest(null, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) {
                LogUtil.i("GetStoreDrivierRequest",json);
                try {
                    JSONObject object = new JSONObject(json);
                    JSONObject data = object.optJSONObject("data");
                    StoreDrivier storeDrivier = new StoreDrivier();
                    storeDrivier = GsonUtil.parse(data, StoreDrivier.class);
                    // After this line the driviers field points at the parsed list, not at the
                    // list the adapter was built with.
                    driviers = storeDrivier.getList();

                    // A placeholder entry named "more" is appended after the real vehicles, so a
                    // catalog of 3 vehicles gives the adapter 4 items.
                    StoreDrivier driver = new StoreDrivier();
                    driver.setName("more");
                    driviers.add(driver);
                    storeAdapter.setData(driviers);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code, String error) {
                LogUtil.i("GetStoreDrivierRequest",code);
                ToastUtil.showToast(error);
            }
        });

    }

    /*
       购买车辆
    */
    private void buyDrivier(final String vehicleId, final String vechicle_name, final String vechicle_img){
        Map<String,String> map = new HashMap<>();
        // TextUtils.isEmpty treats both null and "" as empty. In either case user_id falls back to
        // the current user's InfoDetail._id; otherwise it is the host activity's giveId.
        if(TextUtils.isEmpty(activity.giveId)){
            map.put("user_id", InfoDetail._id);
        }else{
            map.put("user_id", activity.giveId);
        }
        map.put("vehicle_id",vehicleId);
        map.put("scene_type", "person");
        new BuyDrivierRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) {
                LogUtil.i("BuyDrivierRequest",json);
                try {
                    JSONObject object = new JSONObject(json);
                    JSONObject data = object.optJSONObject("data");
                    // A missing is_firstbuy key yields false, and a missing expire_time yields an
                    // empty string.
                    boolean is_fristBuy =  data.optBoolean("is_firstbuy");
                    String expire_time  =  data.optString("expire_time");
                    // The vehicle message is sent first; then buySuccess passes the result code
                    // and the first-purchase flag to the host activity.
                    activity.sendrvierMessage(activity.giveId,vechicle_name,vechicle_img,expire_time);
                    activity.buySuccess(code,is_fristBuy);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code, String error) {
                LogUtil.i("BuyDrivierRequest",code);
                ToastUtil.showToast(error);
                // Every failure shows its error text as a toast, but only code "203" also opens
                // the recharge dialog.
                if(code.equals("203")){
                    showDialog();
                }
            }
        });
    }


    /**
     * The three strings set the message and the two button labels, and the dialog's function
     * callback opens ChargeActivity.
     */
    private void showDialog(){
        final AlertDialog alertDialog = new AlertDialog(getActivity(), new AlertDialog.onFunctionListener() {
            @Override
            public void onfunction() {
                Intent intent = new Intent(getContext(), ChargeActivity.class);
                startActivity(intent);
            }
        });
        alertDialog.setContent(getString(R.string.coin_to_less_please_charge),getString(R.string.cancel),getString(R.string.charge));
        alertDialog.show();
    }


    /**
     * str is the price as text and is placed into the confirmation message through String.format,
     * so a price of 500 appears as "500". Confirming calls buyDrivier with the id, name and image.
     */
    private void showBuyDialog(final String id, String str, final String name, final String image){
        final AlertDialog1 dialog = new AlertDialog1(getActivity(), new AlertDialog1.onFunctionListener() {
            @Override
            public void onfunction() {
                buyDrivier(id,name,image);
            }
        });
        dialog.setContent(String.format(getString(R.string.are_you_sure_buy_car_gold),str),getString(R.string.cancel),getString(R.string.buy));
        dialog.show();

    }
}
