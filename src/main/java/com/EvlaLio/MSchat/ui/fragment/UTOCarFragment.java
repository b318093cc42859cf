/*
 * Shows a four-column grid of items fetched with a "uto" type request and reports the tapped item
 * to the owning GiftPopuWindow. onCreateView inflates the layout and binds propRecycler through
 * ButterKnife, then initData attaches the adapter and starts the request. The reply replaces the
 * list with the server's list plus a trailing entry named "more". setFatherAct has to be called
 * before any tap, because the click handler uses giftPopuWindow without a null check.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.domain.UTOCar;
import com.EvlaLio.MSchat.engine.drivier.GetStoreDrivierRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.adapter.UTOCarListAdapter;
import com.EvlaLio.MSchat.ui.popupWindow.GiftPopuWindow;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UTOCarFragment extends Fragment {
    RecyclerView propRecycler;
    List<UTOCar> utoCars;
    UTOCarListAdapter utoCarListAdapter;
    private GiftPopuWindow giftPopuWindow;

    public void setFatherAct(GiftPopuWindow giftPopuWindow) {
        this.giftPopuWindow = giftPopuWindow;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.prop_fragment_popu, container, false);
        // Binding has to come before initData, which uses propRecycler; that field stays null
        // until ButterKnife fills it.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    public void setNoSelected() {
        // The adapter exists only after onCreateView has run, so a call made earlier does nothing.
        if (utoCarListAdapter != null) {
            utoCarListAdapter.setItemNoSelected();
        }
    }

    private void initData() {
        // Starts empty so the adapter has a list to show before the reply arrives.
        utoCars = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        propRecycler.setLayoutManager(manager);
        propRecycler.setHasFixedSize(true);
        // The tapped position is resolved through the adapter's own data, which is the list most
        // recently passed to setData.
        utoCarListAdapter = new UTOCarListAdapter(getActivity(), utoCars, new UTOCarListAdapter.PropItemClick() {
            @Override
            public void onItemClick(int position) {
                //点击item我需要动态在父窗口显示
                giftPopuWindow.setUTOCarValue(utoCarListAdapter.getItem(position));
            }
        });
        propRecycler.setAdapter(utoCarListAdapter);
        getStoreDrivier();
    }

    private void getStoreDrivier() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "uto");
        //请求数据 type固定传uto
        new GetStoreDrivierRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String msg) {
                LogUtil.i("GetStoreDrivierRequest", msg);
                UTOCar utoCar = new UTOCar();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(msg);
                    JSONObject data = jsonObject.optJSONObject("data");
                    utoCar = GsonUtil.parse(data, UTOCar.class);
                    // The field now points at the parsed list, not the empty one given to the
                    // adapter's constructor, so setData below is what makes the grid show it.
                    utoCars = utoCar.getList();
                    // Appends a placeholder cell named "more" after the server items; with 7 items
                    // from the server the grid shows 8 cells, two full rows of four.
                    UTOCar moer = new UTOCar();
                    moer.setName("more");
                    utoCars.add(moer);
                    utoCarListAdapter.setData(utoCars);
                } catch (JSONException e) {
                    // On malformed JSON the grid keeps whatever it showed before.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code, String msg) {
                // On failure the code is logged, the message is toasted, and the grid is left
                // unchanged.
                LogUtil.i("GetStoreDrivierRequest", code);
                ToastUtil.showToast(msg);
            }
        });
    }
}
