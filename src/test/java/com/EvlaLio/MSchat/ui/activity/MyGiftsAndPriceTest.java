/*
 * Checks two signed-in screens against the StubServer store. The call price screen shows the
 * stored price and enable flag and writes changed values back on submit, and the gift screen lists
 * gifts sent and received. The data each screen needs is set up first through the app's own calls,
 * getUserInfo and GiftSendRequest. The test waits on an AtomicBoolean set in their success
 * callback before opening the screen.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.myInterface.OnUpdateUserInfo;
import com.EvlaLio.MSchat.engine.gift.GiftSendRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My call price, my gifts. */
public class MyGiftsAndPriceTest extends AppTest {

    @Test
    public void call_price_shows_mine_and_saves_the_change() {
        signIn("7700900001");
        // getUserInfo answers asynchronously; the flag lets the test block until the user info the
        // price screen reads has loaded.
        AtomicBoolean loaded = new AtomicBoolean();
        ((BaseApp) context).getUserInfo(true, new OnUpdateUserInfo() {
            @Override
            public void onUpdateSuccess() {
                loaded.set(true);
            }

            @Override
            public void onUpdateFail() {
            }
        });
        AppHost.waitFor(loaded::get);
        ChargeStandardActivity screen = Robolectric.setupActivity(ChargeStandardActivity.class);
        EditText price = (EditText) screen.findViewById(R.id.acc_video_pay_et);
        // The stored price arrives after setup, so the field is polled until it reads 20; the
        // enable box is then expected checked.
        AppHost.waitFor(() -> "20".equals(price.getText().toString()));
        CheckBox enable = (CheckBox) screen.findViewById(R.id.acc_video_enable_cb);
        assertTrue(enable.isChecked());

        price.setText("35");
        // Both fields are changed before submit, so the stored values prove each one is sent: 35
        // for the price and the string false for the flag.
        enable.setChecked(false);
        click(screen, R.id.acc_submit_btn);
        AppHost.waitFor(screen::isFinishing);
        assertEquals("35", StubServer.store().user("10001").get("video_pay"));
        assertEquals("false", StubServer.store().user("10001").get("video_enable"));
    }

    @Test
    public void my_gifts_lists_what_i_sent_and_received() {
        signIn("7700900002");
        AtomicBoolean sent = new AtomicBoolean();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", "10001");
        params.put("gift_id", "g2");
        // The request is only constructed and never called again; the test relies on construction
        // to send it and waits on the callback.
        new GiftSendRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) {
                sent.set(true);
            }

            @Override
            public void onFail(String code, String msg) {
            }
        });
        AppHost.waitFor(sent::get);

        GiftActivity screen = Robolectric.setupActivity(GiftActivity.class);
        RecyclerView out = (RecyclerView) screen.findViewById(R.id.acc_sent_rv);
        RecyclerView in = (RecyclerView) screen.findViewById(R.id.acc_received_rv);
        // Both lists get their adapters once their loads return; settle(500) then gives the
        // adapters time to be filled before the counts are read.
        AppHost.waitFor(() -> out.getAdapter() != null && in.getAdapter() != null);
        AppHost.settle(500);
        // One gift was just sent and none received in this test, giving counts of 1 and 0; the
        // gift g2 is expected to show as Heart.
        assertEquals(1, out.getAdapter().getItemCount());
        assertEquals(0, in.getAdapter().getItemCount());
        assertTrue(AppHost.visibleTexts(screen).contains("Heart"));
    }
}
