/*
 * Fetches the signed-in user's balance with its signature and checks that SignUtils.signBalance
 * accepts the returned values and rejects them once the balance string is altered.
 */
package com.EvlaLio.MSchat.utils;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.engine.media.BalanceRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The signed balance the call and gift checks rest on, fetched in the signed-in session. */
public class SignUtilsTest extends AppTest {

    @Test
    public void signed_balance_passes_and_a_changed_balance_fails() {
        signIn("7700900001");
        final AtomicReference<JSONObject> data = new AtomicReference<>();
        // Called with null parameters; constructing the request sends it, and its reply is kept
        // from the callback.
        new BalanceRequest(null, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) throws JSONException {
                // The balance fields and the signature sit under the reply's data object.
                data.set(new JSONObject(json).getJSONObject("data"));
            }

            @Override
            public void onFail(String code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        });
        // The reply arrives asynchronously, so the fields are read only once the callback has
        // stored them.
        AppHost.waitFor(() -> data.get() != null);
        String balance = data.get().optString("balance");
        String withdraw = data.get().optString("withdraw_balance");
        String sign = data.get().optString("sign");

        assertTrue(SignUtils.signBalance(balance, withdraw, sign));
        // Appending a 0 changes the balance string, for example 5000 to 50000, so the same
        // signature must no longer match.
        assertFalse(SignUtils.signBalance(balance + "0", withdraw, sign));
    }
}
