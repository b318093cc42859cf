/*
 * Shows only the greet gifts from the gift list, in a four-column grid inside a gift popup, and
 * passes the tapped gift to that popup. onCreateView inflates the layout, lets ButterKnife fill
 * giftRecycler and calls initData, which builds the adapter and requests the list. setFatherAct
 * must run before any tap, since the adapter callback calls the popup directly.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class HelloGiftFragment extends Fragment{

    RecyclerView giftRecycler;

    private GiftPopuWindow giftPopuWindow;

    public void setFatherAct(GiftPopuWindow giftPopuWindow){
        this.giftPopuWindow = giftPopuWindow;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view= inflater.inflate(R.layout.world_gift_fragment_popup,container,false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * Does nothing until onCreateView has created the adapter.
     */
    public void setNoSelected(){
        if(rvGiftListAdapter!=null){
            rvGiftListAdapter.setItemNoSelected();
        }
    }

    private RvGiftListAdapter rvGiftListAdapter;
    /**
     * Starts as an empty Gift and is replaced by the parsed response, so taps index whatever list
     * the field holds when the tap happens.
     */
    private Gift giftList;
    private void initData(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),4);
        giftRecycler.setLayoutManager(gridLayoutManager);
        giftRecycler.setHasFixedSize(true);
        giftList = new Gift();
        rvGiftListAdapter = new RvGiftListAdapter(getActivity(), new RvGiftListAdapter.onGetGiftPosition() {
            @Override
            public void onGiftPosition(int i) {
                // Position i points into the filtered greet list, because that list is set on
                // giftList and handed to the adapter.
                giftPopuWindow.setGiftValue(giftList.getGifts().get(i));
            }
        });
        giftRecycler.setAdapter(rvGiftListAdapter);
        getGiftRequest();
    }


    /*
  获取礼物列表
*/
    private void getGiftRequest(){
        Map<String,String> map = new HashMap<>();
        map.put("type","chatlive");
        new GiftListRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) {
                LogUtil.i("code--->",json);
                try {
                    JSONObject object = new JSONObject(json);
                    JSONObject data = object.optJSONObject("data");
                    giftList = GsonUtil.parse(data,Gift.class);


                    List<Gift> greetGift = new ArrayList<>();//greetGift礼物

                    List<Gift> gifts = giftList.getGifts();
                    for(int i=0;i<gifts.size();i++){

                        // The isEmpty check treats a null or empty greet_gift as not a greet gift.
                        // For example, gifts flagged "true", "false" and null keep only the first
                        // one.
                        if(!TextUtils.isEmpty(gifts.get(i).getGreet_gift()) && gifts.get(i).getGreet_gift().equals("true")){
                            greetGift.add(gifts.get(i));
                        }

                    }
                    // After the list is replaced, the adapter and the tap handler both see only
                    // greet gifts.
                    giftList.setGifts(greetGift);
                    rvGiftListAdapter.setData(giftList);
                } catch (JSONException e) {
                    // Bad JSON is only logged, and the grid keeps its previous data.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code, String error) {

            }
        });
    }
}
