/*
 * Tests the garage and the vehicle store against the backend stub store. gold and cars read the
 * balance and owned cars straight from the stored user map. clickRow lays out a list and taps a
 * view in one row, and confirm taps the alert's action button; together they carry out each
 * purchase, drive toggle, renewal and gift. The gift test first connects the chat client so the
 * gift message it sends can be read back from the conversation history.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.database.LoginSharePreference;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.domain.UserChatInfoList;
import com.EvlaLio.MSchat.helper.ConnectRongHelper;
import com.EvlaLio.MSchat.ui.message.RongGiftMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** K1 my garage and K2 the vehicle store. */
public class VehicleTest extends AppTest {

    private static int gold(String id) {
        // Casting through Number accepts whatever boxed numeric type the store holds.
        return ((Number) StubServer.store().user(id).get("balance")).intValue();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> cars(String id) {
        // The unchecked cast relies on the store keeping cars as a list of maps.
        return (List<Map<String, Object>>) StubServer.store().user(id).get("cars");
    }

    /** Clicks a view of one row of a list, laying the list out first. */
    private static void clickRow(Activity screen, int listId, int row, int viewId) {
        RecyclerView list = screen.findViewById(listId);
        // Waits until the adapter holds the row, because items arrive from the backend after
        // setup.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() > row);
        // Measuring and laying out at a fixed 1080 by 4000 size makes the RecyclerView bind view
        // holders. A list with no layout has no holder to find, and the lookup would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(viewId).performClick();
        // Idling the main looper runs whatever the click posted, such as showing the confirm
        // dialog.
        ShadowLooper.idleMainLooper();
    }

    private static void confirm() {
        // dialog_alert_function is the action button of the latest dialog. The 300 ms settle lets
        // the backend request that follows complete.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_function).performClick();
        AppHost.settle(300);
    }

    private Activity openStore(Intent intent) {
        return Robolectric.buildActivity(DrivierStoreActivity.class, intent).setup().get();
    }

    @Test
    public void buying_a_car_lowers_the_gold_and_lists_it_in_the_garage() {
        signIn("7700900002");
        loadProfile();
        MyDriverActivity garage = Robolectric.buildActivity(MyDriverActivity.class).setup().get();
        click(garage, R.id.buy_drivier);
        // The store is started for a result, so the garage later receives the store's result
        // intent.
        Intent toStore = shadowOf(garage).getNextStartedActivityForResult().intent;

        Activity store = openStore(toStore);
        clickRow(store, R.id.drivier_store_recy, 0, R.id.drivier_buy);
        confirm();
        AppHost.waitFor(store::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        // The balance is read from the store, not the screen, so the check covers what the backend
        // charged.
        assertEquals(4700, gold("10002"));

        // The result is handed back by hand because each activity was built on its own. The garage
        // then reloads its list and shows the new car.
        shadowOf(garage).receiveResult(toStore, Activity.RESULT_OK, shadowOf(store).getResultIntent());
        RecyclerView list = garage.findViewById(R.id.my_drivier_recy);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The visible texts are also the failure message, so a missing Scooter shows what was on
        // screen.
        assertTrue(AppHost.visibleTexts(garage).toString(), AppHost.visibleTexts(garage).contains("Scooter"));
    }

    @Test
    public void too_little_gold_offers_the_charge_screen() {
        signIn("7700900003");
        loadProfile();
        Activity store = openStore(new Intent());
        // Row 1 costs more than user 10003 holds, so confirming shows the
        // coin_to_less_please_charge dialog instead of charging.
        clickRow(store, R.id.drivier_store_recy, 1, R.id.drivier_buy);
        confirm();
        AppHost.waitFor(() -> store.getString(R.string.coin_to_less_please_charge).contentEquals(
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_content)).getText()));
        confirm();
        // Confirming that dialog starts ChargeActivity, while the balance stays at 300 and no car
        // is added.
        assertEquals(ChargeActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
        assertEquals(300, gold("10003"));
        assertTrue(cars("10003").isEmpty());
    }

    @Test
    public void drive_stop_and_renew_change_the_backend() {
        signIn("7700900002");
        loadProfile();
        // The car will expire one day from now, which is 86,400,000 ms.
        long expiry = System.currentTimeMillis() + 86400000L;
        // Map.of gives an immutable map, so it is copied into a HashMap the backend can update.
        // The car starts undriven.
        cars("10002").add(new java.util.HashMap<>(Map.of("vehicle_id", "v1", "expire_time", expiry, "is_drive", false)));
        MyDriverActivity garage = Robolectric.buildActivity(MyDriverActivity.class).setup().get();

        // outfit_btn toggles driving. The first press sets is_drive and InfoDetail.nowDrivier, and
        // the second press clears both.
        clickRow(garage, R.id.my_drivier_recy, 0, R.id.outfit_btn);
        confirm();
        AppHost.waitFor(() -> InfoDetail.nowDrivier != null);
        assertEquals(true, cars("10002").get(0).get("is_drive"));

        clickRow(garage, R.id.my_drivier_recy, 0, R.id.outfit_btn);
        confirm();
        AppHost.waitFor(() -> InfoDetail.nowDrivier == null);
        assertEquals(false, cars("10002").get(0).get("is_drive"));

        clickRow(garage, R.id.my_drivier_recy, 0, R.id.drivier_buy);
        confirm();
        AppHost.waitFor(() -> gold("10002") == 4700);
        // Renewing through drivier_buy charges gold and moves the expiry 30 days past the old
        // expiry, not past now. 30 times 86,400,000 ms is 2,592,000,000 ms.
        assertEquals(expiry + 30 * 86400000L, ((Number) cars("10002").get(0).get("expire_time")).longValue());
    }

    @Test
    public void giving_a_car_adds_it_to_the_other_garage_and_tells_them() {
        signIn("7700900002");
        loadProfile();
        // The flag is set only in the success callback. Token errors and failures leave it unset,
        // so the gift is sent only once the client is connected.
        AtomicBoolean connected = new AtomicBoolean();
        new ConnectRongHelper(LoginSharePreference.getAppConfig(context).readToken(), new ConnectRongHelper.OnConnectListener() {
            public void onConnectSuccess(UserChatInfoList list) {
                connected.set(true);
            }

            public void onTokenError() {
            }

            public void onConnectFail() {
            }
        }, context).connectRongIM();
        AppHost.waitFor(connected::get);

        // The user_id extra makes the purchase a gift. The buyer pays, but the car goes to user
        // 10001's list and not the buyer's.
        Activity store = openStore(new Intent().putExtra("user_id", "10001"));
        clickRow(store, R.id.drivier_store_recy, 0, R.id.drivier_buy);
        confirm();
        AppHost.waitFor(store::isFinishing);
        assertEquals(4700, gold("10002"));
        assertEquals("v1", cars("10001").get(0).get("vehicle_id"));
        assertTrue(cars("10002").isEmpty());
        // The last message in the private conversation with 10001 must be the gift message of type
        // vehicle that names the car.
        List<Message> sent = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "10001");
        RongGiftMessage msg = (RongGiftMessage) sent.get(sent.size() - 1).getContent();
        assertEquals("vehicle", msg.getType());
        assertEquals("Scooter", msg.getGiftName());
    }
}
