/*
 * Retrofit interface with one GET call that returns the raw response body as a String.
 */
package com.EvlaLio.MSchat.retrofit.service;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ChargeService {
    /**
     * Vip商品列表
     */
    @GET("api/bill.vip.purchase?_v=1.4.6")
    Call<String> getBillVipPurchase();
}
