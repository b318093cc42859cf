/*
 * Shows the user's owned vehicles in a two-column pull-to-refresh grid. From it the user can drive
 * a vehicle, stop driving it, renew it, or open the store to buy one. Each change runs through a
 * request callback that reloads the list with getMyDrivier. Its success handler replaces the list,
 * updates the global InfoDetail.nowDrivier, refreshes the adapter and toggles the empty
 * placeholder. The buy_drivier_hint image works as a dismissible overlay: back presses and taps
 * hide it first. It is shown only after the store returns a first-buy result while the list is
 * empty.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.domain.MyDrivier;
import com.EvlaLio.MSchat.engine.drivier.BuyDrivierRequest;
import com.EvlaLio.MSchat.engine.drivier.GetMyDrivierRequest;
import com.EvlaLio.MSchat.engine.drivier.OutfitDrivierRequest;
import com.EvlaLio.MSchat.engine.level.UserLevelInfoRequest;
import com.EvlaLio.MSchat.myInterface.NormalRongCallback;
import com.EvlaLio.MSchat.myListener.RongCallBuyListener;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.adapter.MyDrivierAdapter;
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

/**
 * 我的车库
 */
public class MyDriverActivity extends BaseActivity implements BGARefreshLayout
        .BGARefreshLayoutDelegate, MyDrivierAdapter.DrivierClickCallback {

    /**
     * The view fields are assigned by MyDriverActivity$$ViewBinder and set back to null by its
     * unbind.
     */
    ImageView back;
    Button drivierBuy;
    BGARefreshLayout bgaRefreshLayout;
    RecyclerView myDrivierRecy;
    MyDrivierAdapter drivierAdapter;
    ImageView noContent;
    ImageView buy_drivier_hint;
    /**
     * Current vehicle list; each successful load replaces it with a new list, which may be null
     * when the response has none.
     */
    List<MyDrivier> driviers;

    @Override
    protected int getRootView() {
        return R.layout.activity_my_drivier;
    }

    @Override
    protected void init() {
        // Sets the texts of the pull-down header; pull-down refresh calls
        // onBGARefreshLayoutBeginRefreshing on this activity.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder
                (this, true);
        refreshViewHolder.setRefreshingText(getString(R.string.update_loading));
        refreshViewHolder.setReleaseRefreshText(getString(R.string.release_updates));
        refreshViewHolder.setPullDownRefreshText(getString(R.string.down_refresh));
        refreshViewHolder.setLoadingMoreText(getString(R.string.update_loading));
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        bgaRefreshLayout.setPullDownRefreshEnable(true);
        bgaRefreshLayout.setDelegate(this);
        // Two vehicles per row.
        GridLayoutManager layoutManager = new GridLayoutManager(MyDriverActivity.this, 2);
        myDrivierRecy.setHasFixedSize(true);
        myDrivierRecy.setLayoutManager(layoutManager);

    }

    @Override
    protected void initData() {
        // The adapter starts over this empty list; later loads hand it new lists through setData.
        driviers = new ArrayList<>();
        drivierAdapter = new MyDrivierAdapter(this, driviers);
        drivierAdapter.setDrivierClickCallback(this);
        myDrivierRecy.setAdapter(drivierAdapter);
        // First load; the empty placeholder is only updated once a load succeeds with a non-null
        // list.
        getMyDrivier();
    }

    /**
     * Back is handled in two steps: a visible hint is hidden first, and only a back with no hint
     * showing closes the screen.
     */
    private void exitAct() {
        if (buy_drivier_hint.getVisibility() == View.VISIBLE) {
            buy_drivier_hint.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same path as the back icon.
        exitAct();
    }

    @Override
    protected void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitAct();
            }
        });
        drivierBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectionDrivierStore();
            }
        });
        buy_drivier_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy_drivier_hint.setVisibility(View.GONE);
                // Tapping the hint offers to drive the first vehicle in the list, if that item
                // exists and has a vehicle id.
                MyDrivier item = drivierAdapter.getItem(0);
                if (item != null && !TextUtils.isEmpty(item.getVehicle_id())) {
                    LogUtil.i("OutfitDrivierRequest", "item.isIs_drive()" + item.isIs_drive
                            ());
                    showOutfitDialog(item.getVehicle_id(), item.isIs_drive());
                }
            }
        });
    }

    /**
     * Opens the store for a result under requestIsFristBuy, so onActivityResult can react when the
     * user comes back.
     */
    public void redirectionDrivierStore() {
        buy_drivier_hint.setVisibility(View.GONE);
        Intent intent = new Intent(this, DrivierStoreActivity.class);
        startActivityForResult(intent, requestIsFristBuy);

    }

    @Override
    public void onBuyDrivier(final int position) {
        if (buy_drivier_hint.getVisibility() == View.VISIBLE) {
            buy_drivier_hint.setVisibility(View.GONE);
        }
        // The renewal dialog is shown only from onNormal; the other two outcomes of this check do
        // nothing here.
        RongCallBuyListener.getInstance().isNorlmalUse(this, new NormalRongCallback() {
            @Override
            public void onNormal() {
                MyDrivier item = drivierAdapter.getItem(position);
                if (!TextUtils.isEmpty(item.getVehicle_id())) {
                    showBuyDialog(item.getVehicle_id(), item.getType(), item.getPrice() + "");
                }
            }

            @Override
            public void onGreaterThan90(boolean isFaceAuth) {

            }

            @Override
            public void onLessThan90() {

            }
        });
    }

    @Override
    public void onItemClick(final int position) {
        if (buy_drivier_hint.getVisibility() == View.VISIBLE) {
            buy_drivier_hint.setVisibility(View.GONE);
        }
        // Tapping a vehicle opens the drive or stop dialog, chosen by whether that vehicle is
        // currently driven.
        MyDrivier item = drivierAdapter.getItem(position);
        if (!TextUtils.isEmpty(item.getVehicle_id())) {
            LogUtil.i("OutfitDrivierRequest", "item.isIs_drive()" + item.isIs_drive());
            showOutfitDialog(item.getVehicle_id(), item.isIs_drive());
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        getMyDrivier();

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false means there is never more to load, so the whole list is fetched again on
        // each pull-down.
        return false;
    }

    /**
     * The grid is made INVISIBLE rather than GONE, so it keeps its layout space while the
     * placeholder is shown.
     */
    private void isShowNoContent() {
        if (drivierAdapter.getItemCount() > 0) {
            myDrivierRecy.setVisibility(View.VISIBLE);
            noContent.setVisibility(View.GONE);
        } else {
            myDrivierRecy.setVisibility(View.INVISIBLE);
            noContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the global InfoDetail.nowDrivier to the first vehicle marked as driven, or to null when
     * none is. Example: for [A not driven, B driven, C], A sets null, then B is stored and the
     * loop returns before C. An empty or null list leaves the global unchanged.
     */
    private void setData() {
        if (driviers != null && driviers.size() > 0) {
            for (MyDrivier myDrivier : driviers) {
                if (myDrivier.isIs_drive()) {
                    InfoDetail.nowDrivier = myDrivier;
                    return;
                } else {
                    InfoDetail.nowDrivier = null;
                }
            }
        }
    }

    /**
     * 获取我的所有车
     */
    private void getMyDrivier() {
        new GetMyDrivierRequest(null, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String info) throws JSONException {
                LogUtil.i("GetMyDrivierRequest", info);
                MyDrivier myDrivier = new MyDrivier();
                JSONObject jsonObject = new JSONObject(info);
                // The response's data object is parsed as a MyDrivier wrapper, whose getList holds
                // the vehicles.
                myDrivier = GsonUtil.parse(jsonObject.optJSONObject("data"), MyDrivier.class);
                // The field is replaced even when the new list is null, which the empty-list check
                // in onActivityResult then sees.
                driviers = myDrivier.getList();
                // The adapter and the placeholder are updated only when the list is non-null.
                if (driviers != null) {
                    setData();
                    drivierAdapter.setData(driviers);
                    isShowNoContent();
                }
                // Refreshing is ended on success and on failure, so the pull-down header closes
                // either way.
                bgaRefreshLayout.endRefreshing();
            }

            @Override
            public void onFail(String errorcode, String info) {
                LogUtil.i("GetMyDrivierRequest", errorcode);
                ToastUtil.showToast(info);
                bgaRefreshLayout.endRefreshing();
            }
        });
    }

    /**
     * Sets which vehicle is driven; an empty vehicle_id stops driving, which is how
     * showOutfitDialog cancels the current one. The same emptiness test picks the toast. The list
     * is then reloaded, so the driven flags and nowDrivier follow the server.
     */
    public void outFitDrivier(final String vehicle_id) {
        Map<String, String> map = new HashMap<>();
        map.put("vehicle_id", vehicle_id);
        new OutfitDrivierRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String info) {
                LogUtil.i("OutfitDrivierRequest", info);
                if (TextUtils.isEmpty(vehicle_id)) {
                    ToastUtil.showToast(R.string.has_cancel_drivier);
                } else {
                    ToastUtil.showToast(R.string.drivier_success);
                }
                getMyDrivier();
            }

            @Override
            public void onFail(String errorcode, String info) {
                LogUtil.i("OutfitDrivierRequest", errorcode);
                ToastUtil.showToast(info);
            }
        });
    }

    /**
     * 续费车
     */
    private void buyDrivier(String vehicleId) {
        // Renews one vehicle for the current user. Only code "0" counts as success; it shows a
        // toast, starts a level request and reloads the list.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", InfoDetail._id);
        map.put("vehicle_id", vehicleId);
        map.put("scene_type", "person");
        new BuyDrivierRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String info) {
                LogUtil.i("BuyDrivierRequest", info);
                if (code.equals("0")) {
                    ToastUtil.showToast("续费成功");
                    Map<String, String> map = new HashMap<>();
                    map.put("user_id", InfoDetail._id);
                    new UserLevelInfoRequest(map, new UserLevelInfoRequest
                            .UserLevelResultCallback() {
                        @Override
                        public void onSuccess(int code, int user_grade, int
                                anchoe_level, boolean up_anchor, String username) {
                            LogUtil.i("tag", "用户当前等级--->" + user_grade);
                            // Only a higher grade updates the cached level and asks the app to
                            // reload user info; an equal or lower grade changes nothing.
                            if (user_grade > InfoDetail.user_level.getUser_level()) {
                                InfoDetail.user_level.setUser_level(user_grade);
                                baseApp.getUserInfo(true, null);
                            }

                        }

                        @Override
                        public void onLevelRule(float ratio_audience, float ratio_sing, float
                                ratio_PK) {
                        }
                    });
                    // The reload is started right after the level request, without waiting for it.
                    getMyDrivier();
                }
            }

            @Override
            public void onFail(String errorcode, String info) {
                LogUtil.i("BuyDrivierRequest", errorcode);
                ToastUtil.showToast(info);
                // Error code 203 also opens the charge dialog, besides the toast with the server's
                // message.
                if (errorcode.equals("203")) {
                    showMoneyDialog();
                }
            }
        });
    }

    private void showBuyDialog(final String id, String type, String price) {
        AlertDialog1 alertDialog1 = new AlertDialog1(this,
                new AlertDialog1.onFunctionListener() {
                    @Override
                    public void onfunction() {
                        buyDrivier(id);
                    }
                });
        String message;
        // Type "3" selects one confirmation text and every other type the other; price is
        // formatted into whichever is chosen.
        if (type.equals("3")) {
            message = getString(R.string.are_you_sure_buy_car_uto_again);
        } else {
            message = getString(R.string.are_you_sure_buy_car_gold_again);
        }
        alertDialog1.setContent(String.format(message, price), getString(R.string.cancel),
                getString(R.string.renew));
        alertDialog1.show();
    }

    /**
     * Confirming opens ChargeActivity; cancelling just closes the dialog.
     */
    private void showMoneyDialog() {
        AlertDialog alertDialog1 = new AlertDialog(this,
                new AlertDialog.onFunctionListener() {
                    @Override
                    public void onfunction() {
                        Intent intent = new Intent(MyDriverActivity.this,
                                ChargeActivity
                                .class);
                        startActivity(intent);
                    }
                });
        alertDialog1.setContent(getString(R.string.coin_to_less_please_charge),
                getString(R.string.cancel), getString(R.string.charge));
        alertDialog1.show();
    }

    /**
     * When isDrivier is true the vehicle is already driven, so confirming sends an empty id to
     * stop driving. Otherwise its own id is sent to drive it. The dialog text is picked by the
     * same flag.
     */
    private void showOutfitDialog(final String id, final boolean isDrivier) {
        AlertDialog alertDialog1 = new AlertDialog(this,
                new AlertDialog.onFunctionListener() {
                    @Override
                    public void onfunction() {
                        if (isDrivier) {
                            outFitDrivier("");
                        } else {
                            outFitDrivier(id);
                        }
                    }
                });
        if (isDrivier) {
            alertDialog1.setContent(getString(R.string.sure_not_drivier_this_car),
                    getString(R.string.cancel), getString(R.string.ensure));
        } else {
            alertDialog1.setContent(getString(R.string.sure_drivier_this_car),
                    getString(R.string.cancel), getString(R.string.ensure));
        }
        alertDialog1.show();
    }

    /**
     * Request code for the store screen; only results with this code and RESULT_OK are handled.
     */
    private int requestIsFristBuy = 24;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestIsFristBuy && resultCode == RESULT_OK) {
            // Any successful store result triggers a reload of the list.
            getMyDrivier();
            boolean isFristBuy = data.getBooleanExtra("isFristBuy", false);
            // The hint appears only when the store reports isFristBuy and driviers is a non-null,
            // empty list.
            if (isFristBuy && driviers != null && driviers.size() == 0) {
                buy_drivier_hint.setVisibility(View.VISIBLE);
            }
        }
    }
}
