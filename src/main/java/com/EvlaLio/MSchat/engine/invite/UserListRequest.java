/*
 * Fetches a user list with the shared client's GET call on construction; POPULAR, CITY and NEWEST
 * are distinct int constants 0 to 2 that this class never reads itself.
 */
package com.EvlaLio.MSchat.engine.invite;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class UserListRequest {
    public static final int POPULAR = 0;
    public static final int CITY = 1;
    public static final int NEWEST = 2;

    public UserListRequest(Map<String,String>params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_LIST,params,callback);
    }
}
