/*
 * Shows gifts in a four-column grid and passes the tapped one to a GiftPopuWindow. onCreateView
 * binds the views and installs an adapter, then requests the "chatlive" gift list. The response's
 * data object is parsed, filtered to gifts whose send_msg_world is "true", and handed to the
 * adapter. setFatherAct must be called before the first tap, because the click listener forwards
 * the gift to that window.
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
import com.EvlaLio.MSchat.domain.Gift;
import com.EvlaLio.MSchat.engine.invite.GiftListRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.adapter.RvGiftListAdapter;
import com.EvlaLio.MSchat.ui.popupWindow.GiftPopuWindow;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WorldGiftFragment extends Fragment {


    RecyclerView giftRecycler;

    private RvGiftListAdapter rvGiftListAdapter;
    /**
     * Receives the tapped gift; null until setFatherAct is called.
     */
    private GiftPopuWindow giftPopuWindow;
    /**
     * Starts as an empty Gift and is replaced by the filtered response, so taps index the same
     * list the adapter was given.
     */
    private Gift giftList;

    public void setFatherAct(GiftPopuWindow activity) {
        giftPopuWindow = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.world_gift_fragment_popup, container, false);
        ButterKnife.bind(this, contentView);
        initData();
        return contentView;
    }

    /**
     * Clears the adapter's selection; does nothing before onCreateView has built the adapter.
     */
    public void setNoSelected() {
        if (rvGiftListAdapter != null) {
            rvGiftListAdapter.setItemNoSelected();
        }
    }

    private void initData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        giftRecycler.setLayoutManager(gridLayoutManager);
        // Changes to the items do not resize the RecyclerView itself, so it can skip relayout.
        giftRecycler.setHasFixedSize(true);
        giftList = new Gift();
        rvGiftListAdapter = new RvGiftListAdapter(getActivity(), new RvGiftListAdapter.onGetGiftPosition() {
            @Override
            public void onGiftPosition(int position) {
                // Position indexes the filtered list: if only the 2nd and 5th gifts pass the
                // filter, position 1 is the 5th gift.
                giftPopuWindow.setGiftValue(giftList.getGifts().get(position));
            }
        });
        giftRecycler.setAdapter(rvGiftListAdapter);
        getGiftRequest();
    }

    private void getGiftRequest() {
        //请求礼物列表
        Map<String, String> map = new HashMap<>();
        map.put("type", "chatlive");
        new GiftListRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) {
                LogUtil.i("tag", "礼物列表--->" + response);
                try {
                    // Only the data object is parsed; optJSONObject gives null when that key is
                    // absent.
                    JSONObject jsonObject = new JSONObject(response).optJSONObject("data");
                    giftList = GsonUtil.parse(jsonObject, Gift.class);
                    List<Gift> list_gift = new ArrayList<Gift>();
                    List<Gift> gifts = giftList.getGifts();
                    for (int i = 0; i < gifts.size(); i++) {
                        // The flag is a string, and only the exact text "true" keeps a gift.
                        if (gifts.get(i).getSend_msg_world().equals("true")) {
                            list_gift.add(gifts.get(i));
                        }
                    }
                    // The filtered list takes the place of the parsed one before the adapter sees
                    // it.
                    giftList.setGifts(list_gift);
                    rvGiftListAdapter.setData(giftList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String code, String response) {
            }
        });
    }

}
