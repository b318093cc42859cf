/*
 * Loads clan recommendations. The constructor at once issues a GET to LocalUrl.GET_SPECAIL_CLAN.
 * On success, parseJson fills two instance fields: the bean from "my_clan" and the list from
 * "official_clan". The ResultCallback then receives the code, that single bean and the list. The
 * fields are the only hand-off between parsing and the callback, so parsing must finish first. On
 * failure only the error text reaches the callback.
 */
package com.EvlaLio.MSchat.engine.clan;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.ClanListData;
import com.EvlaLio.MSchat.myInterface.ResultCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;
import com.EvlaLio.MSchat.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家族推荐
 */
public class ClanSpecailRequest {
    /**
     * Stays null unless the response carries a "my_clan" object, so the callback receives null in
     * that case.
     */
    private ClanListData.DataBean.ClansBean clansBean;
    /**
     * Replaced with a new list on every parse, so after parsing it is empty rather than null, even
     * when data is missing or the body is not valid JSON.
     */
    private List<ClanListData.DataBean.ClansBean> clansBeanList;

    public ClanSpecailRequest(Map<String, String> map, final ResultCallback resultCallback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_SPECAIL_CLAN, map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) {
                LogUtil.i("ClanSpecailRequest", "ClanSpecailRequest="+result);
                // This call must run before the callback below, which reads the fields it sets.
                parseJson(result);
                if (resultCallback != null) {
                    resultCallback.onSuccess(code, clansBean, clansBeanList);
                }
            }

            @Override
            public void onFail(String code, String errStr) {
                if (resultCallback != null) {
                    // Only errStr is forwarded; the failure code is dropped.
                    resultCallback.onError(errStr);
                }
            }
        });
    }

    private void parseJson(String result) {
        clansBeanList = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(result);
            JSONObject dataObject = json.optJSONObject("data");
            // Returning here leaves the empty list created above, and clansBean still unset, for
            // the callback to receive.
            if (dataObject == null) {
                return;
            }

            JSONObject myClanObject = dataObject.optJSONObject("my_clan");
            JSONArray official_clan = dataObject.optJSONArray("official_clan");
            if (myClanObject != null) {
                clansBean = new ClanListData.DataBean.ClansBean();
                clansBean.set_id(myClanObject.optString("_id"));
                clansBean.setName(myClanObject.optString("name"));
                clansBean.setAvatar(myClanObject.optString("avatar"));
                clansBean.setMembers_num(myClanObject.optInt("members_num"));
                clansBean.setLimit(myClanObject.optInt("limit"));
                clansBean.setIs_review(myClanObject.optBoolean("is_review"));
            }

            if(official_clan!=null&&official_clan.length()>0){
                for (int i = 0; i < official_clan.length(); i++) {
                    // This local variable shadows the field, so building official entries never
                    // overwrites the my_clan bean.
                    ClanListData.DataBean.ClansBean clansBean = new ClanListData.DataBean.ClansBean();
                    JSONObject jsonObject = official_clan.optJSONObject(i);
                    clansBean.set_id(jsonObject.optString("_id"));
                    clansBean.setName(jsonObject.optString("name"));
                    clansBean.setAvatar(jsonObject.optString("avatar"));
                    clansBean.setMembers_num(jsonObject.optInt("members_num"));
                    clansBean.setLimit(jsonObject.optInt("limit"));
                    // Only official entries read the "myclan" flag; the my_clan bean built above
                    // never sets it.
                    clansBean.setMyclan(jsonObject.optBoolean("myclan"));
                    clansBean.setIs_review(jsonObject.optBoolean("is_review"));

                    clansBeanList.add(clansBean);
                }
            }




        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
