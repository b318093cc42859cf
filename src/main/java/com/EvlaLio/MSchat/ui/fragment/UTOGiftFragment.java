/*
 * Shows a four-column grid of gifts loaded with a "uto" type request and passes the tapped gift to
 * the owning GiftPopuWindow. onCreateView binds giftRecycler, then initData sets up the grid,
 * creates the adapter and starts the request. The reply replaces utoGift and is handed to the
 * adapter. The click handler reads the gift from utoGift by position, so a tap resolves against
 * the same reply the adapter is showing.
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
import com.EvlaLio.MSchat.domain.UTOGift;
import com.EvlaLio.MSchat.engine.invite.GiftListRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.adapter.UTOGiftListAdapter;
import com.EvlaLio.MSchat.ui.popupWindow.GiftPopuWindow;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UTOGiftFragment extends Fragment {
    RecyclerView giftRecycler;
    private UTOGift utoGift;
    private UTOGiftListAdapter utoGiftListAdapter;
    private GiftPopuWindow giftPopuWindow;

    public void setFatherAct(GiftPopuWindow giftPopuWindow) {
        this.giftPopuWindow = giftPopuWindow;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gift_fragment_popu, container, false);
        // Binding has to come before initData, which uses giftRecycler.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    public void setNoSelected() {
        if (utoGiftListAdapter != null) {
            utoGiftListAdapter.setItemNoSelected();
        }
    }

    private void initData() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        giftRecycler.setLayoutManager(manager);
        giftRecycler.setHasFixedSize(true);
        // A placeholder until onSuccess replaces it with the parsed reply.
        utoGift = new UTOGift();
        // The reported position indexes utoGift's gift list; giftPopuWindow is used without a null
        // check, so setFatherAct has to be called before any tap.
        utoGiftListAdapter = new UTOGiftListAdapter(getActivity(), new UTOGiftListAdapter.onGetGiftPosition() {
            @Override
            public void onGiftPosition(int position) {
                //点击item我需要动态在父窗口显示
                giftPopuWindow.setUTOGiftValue(utoGift.getGifts().get(position));
            }
        });
        giftRecycler.setAdapter(utoGiftListAdapter);
        getGiftRequest();
    }

    private void getGiftRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "uto");
        new GiftListRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String msg) {
                LogUtil.i("tag", "礼物列表--->" + msg);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(msg);
                    JSONObject data = jsonObject.optJSONObject("data");
                    // The adapter gets the same object the click handler reads from, which keeps
                    // positions aligned.
                    utoGift = GsonUtil.parse(data, UTOGift.class);
                    utoGiftListAdapter.setData(utoGift);
                } catch (JSONException e) {
                    // On malformed JSON both utoGift and the grid stay as they were.
                    e.printStackTrace();
                }
            }

            // On failure nothing happens, and the grid keeps its previous content.
            @Override
            public void onFail(String code, String msg) {
            }
        });
    }
}
