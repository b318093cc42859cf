/*
 * Retrofit interface for wallet paging, a live-status check, a preorder and a pay switch query.
 * Each method returns the response body as an unparsed String, so callers parse it themselves.
 */
package com.EvlaLio.MSchat.retrofit.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface JewelService {

    /**
     * 充值列表
     */
    @GET("api/bill.wallet?_v=1.4.6")
    Call<String> getJewelList(@Query("page") int page);

    /**
     * 检查主播
     */
    @GET("api/my.islive?_v=1.4.6")
    Call<String> isLiver();

    /**
     * The sum and channel values travel as URL query parameters on a GET, not in a form body.
     */
    @GET("api/bill.shareitpay.preorder?_v=1.4.6")
    Call<String> getPaypalPreorder(@Query("sum") String sum, @Query("channel") String channel);

    /**
     * 检查支付开关
     */
    @GET("api/bill.shareitpay.switch?_v=1.4.6")
    Call<String> getPaySwitch();
}
