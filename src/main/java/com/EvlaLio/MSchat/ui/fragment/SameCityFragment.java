/*
 * Shows a list of nearby users for the device's current city, filtered by gender and paged through
 * pull-to-refresh and load-more. setAmapListener builds a location listener that turns each AMap
 * result into onChange or onFail. onChange reloads page 0 only after preLoadData has set
 * isLoadData, and only when the fix moves two degrees or more in latitude or longitude. doRefresh
 * sends the coordinates, page and gender filter through UserListRequest. freshRecyclerView then
 * rebuilds the list for page 0, or hands a later page to remove, which drops users repeated from
 * the previous batch before appending. The page field is shared by all these paths and steps back
 * when a load-more request fails.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.domain.UserList;
import com.EvlaLio.MSchat.engine.invite.UserListRequest;
import com.EvlaLio.MSchat.myInterface.OnLocationChangeCallBack;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.NewPersonActivity;
import com.EvlaLio.MSchat.ui.activity.RedEnvelopeActivity;
import com.EvlaLio.MSchat.ui.adapter.RvSameCityAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.EvlaLio.MSchat.utils.UIUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own refresh delegate and its own location callback, and both roles end in
 * requestBannerData.
 */
public class SameCityFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, OnLocationChangeCallBack {
    @Bind(R.id.swipe_target)
    RecyclerView rvSameCity;
    @Bind(R.id.Bga_Refresh)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.cityLoading)
    ImageView cityloading;
    @Bind(R.id.fab_red_envelope)
    AppCompatImageView red_envelope;
    @Bind(R.id.all_layout)
    LinearLayout allLayout;
    @Bind(R.id.city_name)
    TextView cityName;
    @Bind(R.id.no_location_layout)
    LinearLayout noLocationLayout;
    @Bind(R.id.open_location_btn)
    AppCompatTextView openLocationBtn;
    @Bind(R.id.screen_type_layout)
    AppCompatImageButton screen_type_layout;
    private Context baseContext;
    private RvSameCityAdapter sameCityAdapter;//定义适配器
    private PopupWindow screenPopup;
    private AppCompatImageView screenAll;
    private AppCompatImageView screenFemale;
    private AppCompatImageView screenMale;

    /**
     * Zero-based page sent to the server. At 0 the response replaces the list, and any higher
     * value appends to it. Load-more raises it before requesting, and a failed load-more lowers it
     * again.
     */
    private int page = 0;//一次页数
    /**
     * Last accepted fix, starting at 0. onChange compares new fixes with these values and onFail
     * resets them to 0, so the next valid fix away from 0,0 by two degrees triggers a reload.
     */
    private float latitude;//纬度
    private float longitude;//经度
    public UserList userList;//appusers bean
    /**
     * Holds the batch most recently appended. remove checks each new page's ids against these
     * users and then replaces them with the kept ones.
     */
    private UserList upUserList;//查询前用户数据列表
    private LinearLayoutManager linearLayoutManager;
    private final String TAG = "SameCityFragment";
    /**
     * isVisible follows setUserVisibleHint, isViewInit becomes true in initData, and preLoadData
     * sets isLoadData. onChange ignores fixes until isLoadData is true.
     */
    private boolean isVisible = false;
    private boolean isLoadData = false;
    private boolean isViewInit = false;
    /**
     * These values match the literal cases 0, 1 and 2 in doRefresh, so the two must stay in step.
     */
    private final int CITY_TYPE_ALL = 0;
    private final int CITY_TYPE_MALE = 1;
    private final int CITY_TYPE_FEMALE = 2;
    private int currentCityType = CITY_TYPE_ALL;//0 全部 1 男 2 女


    /**
     * 定位需要的声明
     */
    private AMapLocationClient locationClient = null;//定位发起端
    private AMapLocationListener mapLocationListener; //定位监听

    /**
     * Each time the page becomes visible, location is requested again. The spinner starts only on
     * the first call, because preLoadData does nothing once isLoadData is set.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (getUserVisibleHint()) {
            preLoadData(false);
            setLocationClient();
        }
    }


    @Override
    protected void init() {
        // The client is taken from BaseApp rather than created here. The listener built next is
        // attached to it only when setLocationClient runs.
        locationClient = BaseApp.getLocationClient();
        setAmapListener(this);
    }

    @Override
    protected void initData(View view) {
        baseContext = view.getContext();
        upUserList = new UserList();
        onOffRed();
        // Set before any load so that preLoadData's check can pass on a later visibility change.
        isViewInit = true;
        initRefreshLayout();
        // initScreenPupop has to run before selectPopBtn, which uses the popup's three image
        // views.
        initScreenPupop();
        selectPopBtn();

    }

    private void initScreenPupop() {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.screen_gender_popup, null);
        // Full width and 104 dp high. The last argument makes the window focusable.
        screenPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtil.dip2px(104), true);
        // A transparent background set together with outside-touchable lets a tap outside the
        // popup dismiss it.
        screenPopup.setBackgroundDrawable(new ColorDrawable(0));
       screenPopup.setOutsideTouchable(true);
        screenPopup.setFocusable(true);
        screenAll = (AppCompatImageView) popView.findViewById(R.id.all_gender_btn);
        screenFemale = (AppCompatImageView) popView.findViewById(R.id.female_btn);
        screenMale = (AppCompatImageView) popView.findViewById(R.id.male_btn);


    }

    private void selectPopBtn() {
        // Shows exactly one of the three icons as enabled, matching currentCityType. Any other
        // value leaves the icons unchanged.
        switch (currentCityType) {
            case CITY_TYPE_ALL:
                screenAll.setImageResource(R.mipmap.ic_gender_enable);
                screenFemale.setImageResource(R.mipmap.ic_female_no_enable);
                screenMale.setImageResource(R.mipmap.ic_male_no_enable);
                break;
            case CITY_TYPE_MALE:
                screenMale.setImageResource(R.mipmap.ic_male_enable);
                screenFemale.setImageResource(R.mipmap.ic_female_no_enable);
                screenAll.setImageResource(R.mipmap.ic_gender_no_enable);
                break;
            case CITY_TYPE_FEMALE:
                screenFemale.setImageResource(R.mipmap.ic_female_enable);
                screenAll.setImageResource(R.mipmap.ic_gender_no_enable);
                screenMale.setImageResource(R.mipmap.ic_male_no_enable);
                break;
        }
    }

    /**
     * Each button sets the filter and resets page to 0 so the response replaces the list. It then
     * requests data, updates the icons and closes the popup.
     */
    private void setPopupListener() {
        screenAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentCityType = CITY_TYPE_ALL;
                page = 0;
                requestBannerData();
                selectPopBtn();
                screenPopup.dismiss();
            }
        });
        screenFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentCityType = CITY_TYPE_FEMALE;
                page = 0;
                requestBannerData();
                selectPopBtn();
                screenPopup.dismiss();
            }
        });
        screenMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentCityType = CITY_TYPE_MALE;
                page = 0;
                requestBannerData();
                selectPopBtn();
                screenPopup.dismiss();
            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
        // 开始定位
        if (locationClient != null) {
            // This re-attaches the listener that onPause removed and restarts location.
            // setLocationClient does nothing until init has built the listener.
            setLocationClient();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping and unregistering here stops fixes from arriving until onResume or the next
        // visible hint restarts them.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(mapLocationListener);
        }
    }

    @Override
    protected void setListener() {
        red_envelope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goToread = new Intent(baseContext, RedEnvelopeActivity.class);
                startActivity(goToread);
            }
        });
        openLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The NEW_TASK flag plus the package Uri opens the system's app-details settings
                // page for this app.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        screen_type_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same button both opens the popup, anchored below it, and closes it.
                if (screenPopup.isShowing()) {
                    screenPopup.dismiss();
                } else {
                    screenPopup.showAsDropDown(view);
                }
            }
        });
        // This uses the popup's image views, so initScreenPupop must already have run.
        setPopupListener();
    }


    /**
     * Called for each successful fix that is not exactly 0,0, and hides the spinner in every case.
     * The absolute differences from the stored coordinates decide whether to reload. With 0,0
     * stored, a fix of 30.5, 114.3 gives differences of 30.5 and 114.3, so page 0 is requested. A
     * later fix of 30.6, 114.4 gives 0.1 and 0.1, below 2 in both, so nothing reloads.
     */
    @Override
    public void onChange(float latitude, float longitude, String city) {
        LogUtil.i("onLocationChanged", "经纬度onChange" + latitude + "," + longitude);
        cityloading.setVisibility(View.GONE);
        float tempLa;
        float tempLo;
        if (latitude >= this.latitude) {
            tempLa = latitude - this.latitude;
        } else {
            tempLa = this.latitude - latitude;
        }
        LogUtil.i("onLocationChanged", "tempLa=" + tempLa);
        if (longitude >= this.longitude) {
            tempLo = longitude - this.longitude;
        } else {
            tempLo = this.longitude - longitude;
        }
        LogUtil.i("onLocationChanged", "tempLo=" + tempLo);
        // The coordinates are stored only once isLoadData is true, so an earlier fix does not
        // block a later request.
        if (isLoadData && (tempLa >= 2 || tempLo >= 2)) {
            this.latitude = latitude;
            this.longitude = longitude;
            if (isLoadData) {
                // Page goes back to 0 so freshRecyclerView replaces rather than appends. The list
                // area also replaces any no-location panel.
                page = 0;
                allLayout.setVisibility(View.VISIBLE);
                noLocationLayout.setVisibility(View.GONE);
                // The label shows the city argument passed in.
                String mapCity = city;
                cityName.setText(mapCity);
                requestBannerData();
            }
        }
    }

    /**
     * Clears the coordinates so the next good fix counts as a change. The no-location panel
     * appears only while the list area is not visible, so a list that has already loaded stays on
     * screen after a later failure.
     */
    @Override
    public void onFail() {
        this.latitude = 0;
        this.longitude = 0;
        if (allLayout.getVisibility() != View.VISIBLE) {
            allLayout.setVisibility(View.GONE);
            noLocationLayout.setVisibility(View.VISIBLE);
            cityloading.setVisibility(View.GONE);
        }
    }

    //定位相关的方法
    private void setLocationClient() {
        // Both the client and the listener must exist. Setting the listener again after onPause
        // unregistered it is what resumes delivery.
        if (locationClient != null && mapLocationListener != null) {
            locationClient.setLocationListener(mapLocationListener);
            locationClient.startLocation();//开始定位
        }
    }

    /**
     * Turns each AMap result into one callback. A null result, a non-success error code, or
     * coordinates of exactly 0,0 all become onFail. Anything else becomes onChange with the fix's
     * city. init passes the fragment itself as the callback.
     */
    private void setAmapListener(final OnLocationChangeCallBack onLocationChangeCallBack) {
        mapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtil.i("onLocationChanged", "aMapLocation=" + (aMapLocation != null ? aMapLocation.getErrorCode() : null));
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        // Narrowed to float to match the callback signature and the stored fields.
                        float lat = (float) aMapLocation.getLatitude();
                        float lon = (float) aMapLocation.getLongitude();
                        if (onLocationChangeCallBack != null) {
                            if (lat == 0 && lon == 0) {
                                onLocationChangeCallBack.onFail();
                            } else {
                                onLocationChangeCallBack.onChange(lat, lon, aMapLocation.getCity());
                            }
                        }
                    } else {
                        if (onLocationChangeCallBack != null) {
                            onLocationChangeCallBack.onFail();
                        }
                    }
                } else {
                    if (onLocationChangeCallBack != null) {
                        onLocationChangeCallBack.onFail();
                    }
                }
            }
        };
    }

    //是否开启红包
    private void onOffRed() {
        // The flag is read only when initData calls this method.
        if (BaseApp.isRedPackage) {
            red_envelope.setVisibility(View.VISIBLE);
        } else {
            red_envelope.setVisibility(View.GONE);
        }
    }

    private void initRefreshLayout() {
        // The fragment receives refresh and load-more events through the two delegate methods at
        // the end of the class.
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshViewHolder.setRefreshingText(getString(R.string.update_loading));
        refreshViewHolder.setReleaseRefreshText(getString(R.string.release_updates));
        refreshViewHolder.setPullDownRefreshText(getString(R.string.down_refresh));
        refreshViewHolder.setLoadingMoreText(getString(R.string.update_loading));
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * 加载数据前的一些动画操作
     *
     * @param refresh
     */
    private void preLoadData(boolean refresh) {
        //判断是否已经初始化 是否在前台显示 判断是否要刷新
        if (isViewInit && isVisible && (!isLoadData || refresh)) {
            // Starts an endless rotation: repeat count -1, one turn per 1000 ms. The animator is
            // not kept, so the spinner stops only when other code sets it to GONE.
            cityloading.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(cityloading, "rotation", 0f, 360f);
            animator.setDuration(1000);
            animator.setRepeatCount(-1);
            animator.setRepeatMode(ObjectAnimator.RESTART);
            animator.start();
            // Once this is set, later calls with refresh false do nothing, and onChange starts
            // accepting fixes.
            isLoadData = true;
        }
    }

    /**
     * Requests with the current filter and whatever page the caller has set beforehand.
     */
    private void requestBannerData() {
        doRefresh(currentCityType);
    }


    private void doRefresh(int type) {
        // Parameters are sent as strings. For example, filter 2 at page 0 with a fix of 30.5,
        // 114.3 sends lat "30.5", lng "114.3", page "0" and gender "female". Filter 0 sends no
        // gender key at all.
        Map<String, String> map = new HashMap<>();
        map.put("lat", "" + latitude);
        map.put("lng", "" + longitude);
        map.put("page", "" + page);
        switch (type) {
            case 0:

                break;
            case 1:

                map.put("gender", "male");
                break;
            case 2:
                map.put("gender", "female");
                break;
        }
        new UserListRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String tag, String response) {
                cityloading.setVisibility(View.GONE);
                LogUtil.i(TAG, "userListRequest" + response);
                // userList is replaced before parsing. If the body has no data key or is not JSON,
                // the exception is printed and the freshly created UserList is passed on.
                userList = new UserList();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    userList = GsonUtil.parse(
                            jsonObject.getString("data"), UserList.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                freshRecyclerView(userList);
            }

            @Override
            public void onFail(String tag, String msg) {
                LogUtil.i(TAG, "userListRequest" + tag + "," + msg);
                rvSameCity.setVisibility(View.GONE);
                cityloading.setVisibility(View.GONE);
                // A failed refresh only closes the header. A failed load-more also steps page
                // back, for example from 2 to 1, so the next load-more asks for page 2 again.
                if (page == 0) {
                    mRefreshLayout.endRefreshing();
                } else {
                    mRefreshLayout.endLoadingMore();
                    page--;
                }

            }
        });
    }

    /**
     * 刷新recyclerview
     *
     * @param upUserList
     */
    private void freshRecyclerView(UserList upUserList) {//获取数据
        // Called with the userList field, so the parameter and the field are the same object here.
        // Page 0 closes the header and either rebuilds the adapter or hides an empty list. A later
        // page closes the footer and then either shows the no-more toast or passes the users to
        // remove.
        if (page == 0) {
            mRefreshLayout.endRefreshing();
            LogUtil.d(TAG, "freshRecyclerView:page == 0");
            if (userList.users.size() == 0) {
                LogUtil.d(TAG, "freshRecyclerView:no content");
                rvSameCity.setVisibility(View.GONE);
            } else {
                rvSameCity.setVisibility(View.VISIBLE);
                this.upUserList = upUserList;
                initRecyclerView(upUserList);
            }
        } else {
            mRefreshLayout.endLoadingMore();
            if (upUserList.users.size() == 0) {
                ToastUtil.showToast(R.string.nomore);
            } else {
                remove(upUserList.users);
            }
        }
    }

    /**
     * Drops users of the new page whose _id also appears in the previous batch, comparing every
     * pair. For example, previous ids a, b, c and new ids b, d leave only d, and upUserList.users
     * becomes [d], so the next page is checked only against that batch. Filtering is skipped for
     * page 0 or when either list is empty.
     */
    private void remove(List<UserList.users> list) {
        List<UserList.users> temp = new ArrayList<>();
        if (page > 0 && upUserList != null && list != null && upUserList.users.size() > 0 && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < upUserList.users.size(); j++) {
                    if (list.get(i)._id.equals(upUserList.users.get(j)._id)) {
                        temp.add(list.get(i));
                        Log.i("detele", "samecity删除了一个--》" + i);
                    }
                }
            }
            // Removal waits until the loops finish, so the list is not changed while it is being
            // indexed.
            list.removeAll(temp);
        }
        upUserList.users = list;
        // When called from freshRecyclerView, list is the same object as userList.users, so addAll
        // is skipped rather than adding the list to itself.
        if (userList.users != list) {
            userList.users.addAll(list);
        }
        // With no adapter yet, for example after page 0 came back empty, the list is built here.
        // Otherwise only the new items go to the existing adapter.
        if (sameCityAdapter == null) {
            rvSameCity.setVisibility(View.VISIBLE);
            initRecyclerView(userList);
        } else {
            sameCityAdapter.addData(list);
        }
    }

    /**
     * The adapter is built from the userList field's users, and each caller passes that same
     * object. A new adapter and layout manager replace any previous ones, which is how a page-0
     * load discards the old list.
     */
    private void initRecyclerView(UserList upUserList) {
        //设置布局管理器
        sameCityAdapter = new RvSameCityAdapter(baseContext, userList.users);
        linearLayoutManager = new LinearLayoutManager(baseContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //通过布局管理器将recyclerView设置成帮助的ListView或者GridView样式
        rvSameCity.setLayoutManager(linearLayoutManager);
        //设置Adapter
        rvSameCity.setAdapter(sameCityAdapter);
        sameCityAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserList.users users = (UserList.users) sameCityAdapter.getItem(position);
                // Only entries with a non-empty id open the person screen, keyed by that id.
                if (users != null && !TextUtils.isEmpty(users._id)) {
                    NewPersonActivity.startThis(getActivity(), users._id);
                }
            }
        });
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_same_city;
    }

    @Override
    protected void updateUI() {

    }


    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }

    /**
     * Pull-to-refresh always restarts from page 0 with the current filter.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page = 0;
        requestBannerData();

    }

    /**
     * Page rises before the request so the next page is fetched. Returning true tells
     * BGARefreshLayout that loading has started, and the footer stays until endLoadingMore runs in
     * freshRecyclerView or in the request's onFail.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        page++;
        requestBannerData();
        return true;
    }



}
