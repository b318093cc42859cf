/*
 * POSTs the params to the POST_ANSWER_STATUS URL and forwards the raw reply to the caller's
 * RetrofitCallback without parsing.
 */
package com.EvlaLio.MSchat.engine.myCenter;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class AnswerStatusRequest {
    public AnswerStatusRequest(Map<String, String> params,RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_ANSWER_STATUS, params, callback);
    }
}
