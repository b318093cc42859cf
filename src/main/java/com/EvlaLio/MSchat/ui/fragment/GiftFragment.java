/*
 * Shows a four-column grid of gifts inside a gift popup window and passes the tapped gift back to
 * that window. onCreateView inflates the layout and lets ButterKnife fill giftRecycler. It then
 * calls initData, which builds the grid and adapter and starts the gift list request. When the
 * response arrives, world-message gifts and greet gifts may be taken out of the parsed list before
 * the adapter receives it. The popup must be handed in with setFatherAct before any gift is
 * tapped, because the adapter callback calls it directly.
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

public class GiftFragment extends Fragment {

    RecyclerView giftRecycler;

    private GiftPopuWindow giftPopuWindow;

    public void setFatherAct(GiftPopuWindow giftPopuWindow){
        this.giftPopuWindow = giftPopuWindow;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view= inflater.inflate(R.layout.gift_fragment_popu,container,false);
        // Binding has to come before initData, which uses giftRecycler straight away.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * Does nothing when called before onCreateView has created the adapter.
     */
    public void setNoSelected(){
        if(rvGiftListAdapter!=null){
            rvGiftListAdapter.setItemNoSelected();
        }
    }

    private RvGiftListAdapter rvGiftListAdapter;
    /**
     * Starts as an empty Gift and is replaced when the request succeeds, so a tap reads whichever
     * list the field holds at that moment.
     */
    private Gift giftList;
    private void initData(){
        // Four columns, so ten gifts fill rows of 4, 4 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),4);
        giftRecycler.setLayoutManager(gridLayoutManager);
        giftRecycler.setHasFixedSize(true);
        giftList = new Gift();
        rvGiftListAdapter = new RvGiftListAdapter(getActivity(), new RvGiftListAdapter.onGetGiftPosition() {
            @Override
            public void onGiftPosition(int i) {
                // Position i indexes the same list that was handed to the adapter, so it picks the
                // gift shown in the tapped cell.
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
                LogUtil.i("code-gift-->",json);
                try {
                    JSONObject object = new JSONObject(json);
                    JSONObject data = object.optJSONObject("data");
                    giftList = GsonUtil.parse(data,Gift.class);

                    List<Gift> sendWorldGift = new ArrayList<>();//世界消息礼物
                    List<Gift> greetGift = new ArrayList<>();//greetGift礼物

                    // A gift goes into a list when its send_msg_world or greet_gift flag is the
                    // string "true"; a gift can land in both lists.
                    List<Gift> gifts = giftList.getGifts();
                    for(int i=0;i<gifts.size();i++){
                        if(gifts.get(i).getSend_msg_world().equals("true")){
                            sendWorldGift.add(gifts.get(i));
                        }
                        if(gifts.get(i).getGreet_gift().equals("true")){
                            greetGift.add(gifts.get(i));
                        }

                    }
                    // Greet gifts are removed only inside this branch. With gifts A (world), B
                    // (greet) and C, the grid shows [C]; with just B and C and no world gift, it
                    // shows [B, C].
                    if(sendWorldGift.size()>0){
                        for(int i=0;i<sendWorldGift.size();i++){
                            Gift gift = sendWorldGift.get(i);
                            for(int j=0;j<giftList.getGifts().size();j++){
                                if(gift==giftList.getGifts().get(j)){
                                    giftList.getGifts().remove(gift);
                                }
                            }
                        }
                        //删除世界消息礼物后  再删除 greetGift 礼物
                        if(greetGift.size()>0){
                            for(int i=0;i<greetGift.size();i++){
                                Gift gift = greetGift.get(i);
                                for(int j=0;j<giftList.getGifts().size();j++){
                                    if(gift==giftList.getGifts().get(j)){
                                        giftList.getGifts().remove(gift);
                                    }
                                }
                            }
                        }
                        rvGiftListAdapter.setData(giftList);
                    }else{
                        rvGiftListAdapter.setData(giftList);
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged, and the adapter keeps its previous
                    // data.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code, String error) {

            }
        });
    }


}
