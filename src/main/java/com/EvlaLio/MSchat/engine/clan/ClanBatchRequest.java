/*
 * Runs a clan search. The constructor at once issues a GET to LocalUrl.GET_BATCH_CLAN. On success
 * it logs the raw body, turns it into ClansBean objects through parseJson, and hands the response
 * code and that list to the ResultCallback. On failure only the error text is passed on and the
 * code is dropped. The caller's callback may be null, in which case the result is parsed and then
 * discarded.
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
 * 家族搜素
 */
public class ClanBatchRequest {
    public ClanBatchRequest(Map<String, String> map, final ResultCallback resultCallback) {
        // The anonymous RetrofitCallback turns the raw string response into the typed result that
        // the caller's ResultCallback expects.
        RetrofitClient.getInstance().onGet(LocalUrl.GET_BATCH_CLAN, map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) {
                LogUtil.i("ClanBatchRequest", "ClanBatchRequest=" + result);
                // Parsing runs before the null check on resultCallback, so a body is logged and
                // parsed even when no one is listening.
                List<ClanListData.DataBean.ClansBean> clansBeanList = parseJson(result);
                if (resultCallback != null) {
                    resultCallback.onSuccess(code, clansBeanList);
                }
            }

            @Override
            public void onFail(String code, String errStr) {
                // Only errStr is forwarded, so the caller cannot tell failures apart by code.
                if (resultCallback != null) {
                    resultCallback.onError(errStr);
                }
            }
        });
    }

    /**
     * Never returns null. Unparseable JSON, a missing "data" object, or a "clans" array that is
     * missing or empty, gives an empty list. Expects "clans" entries that are objects; only
     * JSONException is caught here.
     */
    private List<ClanListData.DataBean.ClansBean> parseJson(String result) {
        List<ClanListData.DataBean.ClansBean> clansBeanList = new ArrayList<>();
        ClanListData.DataBean.ClansBean clansBean = null;

        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject data = jsonObject.optJSONObject("data");
            // A missing data object short-circuits to null here, and the check below treats that
            // the same as an empty clans array.
            JSONArray clans = data == null ? null : data.optJSONArray("clans");
            if (clans != null && clans.length() > 0) {
                for (int i = 0; i < clans.length(); i++) {
                    // Each loop pass creates a new bean, so every list entry is a distinct object
                    // even though the same variable is reused.
                    clansBean = new ClanListData.DataBean.ClansBean();

                    JSONObject optJSONObject = clans.optJSONObject(i);
                    String name = optJSONObject.optString("name");
                    clansBean.set_id(optJSONObject.optString("_id"));
                    clansBean.setName(name);
                    clansBean.setAvatar(optJSONObject.optString("avatar"));
                    // optInt and optBoolean fall back to 0 and false when a key is absent or
                    // cannot be coerced; for example, an entry with no "limit" key gets a limit of
                    // 0.
                    clansBean.setMembers_num(optJSONObject.optInt("members_num"));
                    clansBean.setLimit(optJSONObject.optInt("limit"));
                    clansBean.setIs_review(optJSONObject.optBoolean("is_review"));

                    clansBeanList.add(clansBean);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return clansBeanList;
    }
}
