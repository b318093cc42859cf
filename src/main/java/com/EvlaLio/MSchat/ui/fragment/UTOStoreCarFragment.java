/*
 * Lists the store vehicles of type "uto" in a two-column grid and carries out their purchase.
 * initData builds the grid and fetches the list; the reply replaces the adapter data and adds an
 * extra entry named "more" at the end. Tapping buy goes through RongCallBuyListener's check, then
 * a confirm dialog that shows the price, then buyDrivier, which reports success to the hosting
 * DrivierStoreActivity. A failure with code 203 opens a dialog that leads to ChargeActivity.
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
import com.EvlaLio.MSchat.domain.UTOCar;
import com.EvlaLio.MSchat.engine.drivier.BuyDrivierRequest;
import com.EvlaLio.MSchat.engine.drivier.GetStoreDrivierRequest;
import com.EvlaLio.MSchat.myInterface.NormalRongCallback;
import com.EvlaLio.MSchat.myListener.RongCallBuyListener;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.ChargeActivity;
import com.EvlaLio.MSchat.ui.activity.DrivierStoreActivity;
import com.EvlaLio.MSchat.ui.adapter.DrivierStoreUtoAdapter;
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

public class UTOStoreCarFragment extends BaseFragment implements DrivierStoreUtoAdapter.DrivierClickCallback {

    RecyclerView drivierRecy;
    private DrivierStoreActivity activity;
    List<UTOCar> utoCars;
    DrivierStoreUtoAdapter drivierStoreUtoAdapter;

    @Override
    protected int getRootView() {
        return R.layout.fragment_store_car;
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void init() {
        // The host must be a DrivierStoreActivity, or this cast throws; buyDrivier reads giveId
        // from it and calls back into it on success.
        activity = (DrivierStoreActivity) getActivity();
    }

    @Override
    protected void initData(View view) {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        drivierRecy.setHasFixedSize(true);
        drivierRecy.setLayoutManager(manager);
        utoCars = new ArrayList<>();
        drivierStoreUtoAdapter = new DrivierStoreUtoAdapter(getContext(), utoCars);
        drivierStoreUtoAdapter.setDrivierClickCallback(this);
        drivierRecy.setAdapter(drivierStoreUtoAdapter);

        getStoreDrivier();
    }

    @Override
    protected void setListener() {

    }

    /**
     * Only the onNormal outcome goes on to the buy dialog; the other two outcomes of the check do
     * nothing here.
     */
    @Override
    public void onBuyDrivier(final int position) {
        RongCallBuyListener.getInstance().isNorlmalUse(getActivity(), new NormalRongCallback() {
            @Override
            public void onNormal() {
                UTOCar item = drivierStoreUtoAdapter.getItem(position);
                // An entry with an empty or null vehicle id is skipped and opens no dialog.
                if (!TextUtils.isEmpty(item.getVehicle_id())){
                    showBuyDialog(item.getVehicle_id(), item.getPrice() + "", item.getName(), item.getImage());
                }
            }

            @Override
            public void onGreaterThan90(boolean ensure) {

            }

            @Override
            public void onLessThan90() {

            }
        });

    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }

    private void getStoreDrivier() {
        Map<String, String> map = new HashMap<>();
        // Requests only the uto category of the store.
        map.put("type", "uto");
        new GetStoreDrivierRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) {
                LogUtil.i("GetStoreDrivierRequest", response);
                try {
                    JSONObject object = new JSONObject(response).optJSONObject("data");
                    new UTOCar();
                    UTOCar uto = GsonUtil.parse(object, UTOCar.class);
                    // The field is replaced by the parsed list, so it no longer refers to the
                    // empty list handed to the adapter in initData; the appended "more" entry
                    // always sits last.
                    utoCars = uto.getList();
                    UTOCar u = new UTOCar();
                    u.setName("more");
                    utoCars.add(u);
                    drivierStoreUtoAdapter.setData(utoCars);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String code, String description) {
                LogUtil.i("GetStoreDrivierRequest", code);
                ToastUtil.showToast(description);
            }
        });
    }

    private void buyDrivier(final String vehicleId, final String vechicle_name, final String vechicle_img) {
        Map<String, String> map = new HashMap<>();
        // An empty giveId sends the current user's id; otherwise giveId itself is sent as user_id.
        if (TextUtils.isEmpty(activity.giveId)) {
            map.put("user_id", InfoDetail._id);
        } else {
            map.put("user_id", activity.giveId);
        }
        map.put("vehicle_id", vehicleId);
        map.put("scene_type", "person");
        new BuyDrivierRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) {
                LogUtil.i("BuyDrivierRequest", response);
                try {
                    JSONObject object = new JSONObject(response).optJSONObject("data");
                    // optBoolean gives false and optString gives an empty string when a key is
                    // missing from the data object.
                    boolean isFirstbuy = object.optBoolean("is_firstbuy");
                    String expireTime = object.optString("expire_time");

                    activity.sendrvierMessage(activity.giveId, vechicle_name, vechicle_img, expireTime);
                    activity.buySuccess(code, isFirstbuy);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code, String description) {
                LogUtil.i("BuyDrivierRequest", code);
                ToastUtil.showToast(description);
                // Code 203 gets the charge prompt, shown after the toast with the server's
                // description.
                if (code.equals("203")) {
                    showDialog();
                }
            }
        });
    }

    private void showDialog() {
        AlertDialog dialog = new AlertDialog(getActivity(), new AlertDialog.onFunctionListener() {
            @Override
            public void onfunction() {
                Intent intent = new Intent(getContext(), ChargeActivity.class);
                startActivity(intent);
            }
        });

        // Takes the message and then the cancel and charge button texts; confirming opens
        // ChargeActivity.
        dialog.setContent(getString(R.string.coin_to_less_please_charge), getString(R.string.cancel), getString(R.string.charge));
        dialog.show();
    }

    private void showBuyDialog(final String id, String price, final String name, final String image) {
        AlertDialog1 dialog = new AlertDialog1(getActivity(), new AlertDialog1.onFunctionListener() {
            @Override
            public void onfunction() {
                buyDrivier(id, name, image);
            }
        });

        // The price string fills the format slot of are_you_sure_buy_car_uto; confirming calls
        // buyDrivier with the chosen id, name and image.
        dialog.setContent(String.format(getString(R.string.are_you_sure_buy_car_uto), price), getString(R.string.cancel), getString(R.string.buy));
        dialog.show();

    }
}
