/*
 * Contract for jewel-related server calls: checking whether the user is a streamer, paging the
 * jewel bill, creating a PayPal preorder and reading the payment switch. Each result arrives
 * through a callback.
 */
package com.EvlaLio.MSchat.model;

import com.EvlaLio.MSchat.callback.jewel.JewelBillCallback;
import com.EvlaLio.MSchat.callback.jewel.PaypalPerordCallback;
import com.EvlaLio.MSchat.callback.jewel.PaypalSwitchCallback;
import com.EvlaLio.MSchat.callback.jewel.UserIsLiverCallback;

public interface JewelIml  {

   void getIsLive(UserIsLiverCallback callback);

   void getJewelBill(int page, JewelBillCallback callback);

   void getPerorder(String payment, String goodsId, PaypalPerordCallback perordCallback);

    void getPaySwitch( PaypalSwitchCallback switchCallback);

}
