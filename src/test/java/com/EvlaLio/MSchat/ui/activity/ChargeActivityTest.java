/*
 * Drives the coin purchase screen against the StubServer routes: the balance shown to two users, a
 * balance reply altered in flight, the pack buttons and the channel sheet, and Google Play billing
 * through GooglePayHelper subclasses set in by reflection. Shared static state, the route table
 * and Routes.playConfirms, is swapped inside try blocks and put back in finally, so later tests
 * see the real handlers.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.utils.googleutils.GooglePayHelper;
import com.EvlaLio.MSchat.utils.googleutils.IabResult;
import com.EvlaLio.MSchat.utils.googleutils.Inventory;
import com.EvlaLio.MSchat.utils.googleutils.Purchase;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Buying coins: the signed balance, the anchors' withdraw row, Google Play paid and unpaid. */
public class ChargeActivityTest extends AppTest {

    /**
     * Signs in, loads the profile and builds the screen, then returns once the balance field has
     * text or a toast has appeared, so callers can assert on the accepted and the refused balance
     * alike.
     */
    private ChargeActivity open(String mobile) {
        signIn(mobile);
        loadProfile();
        ChargeActivity screen = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        TextView balance = screen.findViewById(R.id.bill_charge);
        AppHost.waitFor(() -> balance.getText().length() > 0 || ShadowToast.getLatestToast() != null);
        AppHost.settle(300);
        return screen;
    }

    @Test
    public void wallet_shows_signed_balance_and_withdraw_row_only_to_anchors() {
        ChargeActivity anna = open("7700900001");
        assertEquals("800", ((TextView) anna.findViewById(R.id.bill_charge)).getText().toString());
        // The shown balance is also copied into BaseApp, which the tampering test checks never
        // receives a refused value.
        assertEquals(800, BaseApp.getGoldCount());
        assertEquals(View.VISIBLE, anna.findViewById(R.id.withdraw).getVisibility());
        click(anna, R.id.withdraw);
        assertEquals(JewelBillActivity.class.getName(), shadowOf(anna).getNextStartedActivity().getComponent().getClassName());

        ChargeActivity ben = open("7700900002");
        assertEquals("5000", ((TextView) ben.findViewById(R.id.bill_charge)).getText().toString());
        assertEquals(View.GONE, ben.findViewById(R.id.withdraw).getVisibility());
    }

    @Test
    public void tampered_balance_is_refused() throws Exception {
        // The route table is a private static map in stubserver.Routes, reached by reflection; the
        // balance route is then wrapped in a dynamic proxy implementing Routes$Route.
        Field f = Class.forName("stubserver.Routes").getDeclaredField("ROUTES");
        f.setAccessible(true);
        @SuppressWarnings("unchecked") Map<String, Object> routes = (Map<String, Object>) f.get(null);
        Object real = routes.get("api/bill.balance");
        Class<?> route = Class.forName("stubserver.Routes$Route");
        // Every call is forwarded to the real route; only the reply of handle has its balance
        // replaced by "99999" after the real handler built it, so the app gets a value the server
        // did not produce.
        routes.put("api/bill.balance", Proxy.newProxyInstance(route.getClassLoader(), new Class<?>[]{route}, (p, m, args) -> {
            m.setAccessible(true);
            Object reply = m.invoke(real, args);
            if (m.getName().equals("handle")) ((Map<String, Object>) reply).put("balance", "99999");
            return reply;
        }));
        try {
            ChargeActivity screen = open("7700900002");
            assertEquals("", ((TextView) screen.findViewById(R.id.bill_charge)).getText().toString());
            assertEquals(screen.getString(R.string.get_balance_error), ShadowToast.getTextOfLatestToast());
            assertNotEquals(99999, BaseApp.getGoldCount());
        } finally {
            // The map is static and shared by all tests, so the real route goes back even when an
            // assertion fails.
            routes.put("api/bill.balance", real);
        }
    }

    /** Taps the price button of the pack row at the position, as the screen lays it out. */
    private static void tapPack(ChargeActivity screen, int position) {
        RecyclerView packs = screen.findViewById(R.id.coin_recy);
        packs.getLayoutManager().findViewByPosition(position).findViewById(R.id.coin_price_button).performClick();
    }

    /** Taps the first pack (400 coins) and picks Google in the channel sheet. */
    private static void buyFirstPackWithGoogle(ChargeActivity screen) {
        tapPack(screen, 0);
        // The channel sheet is the latest dialog; Google is selected before pay is pressed.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.rb_google).performClick();
        sheet.findViewById(R.id.btn_pay).performClick();
        AppHost.settle(300);
    }

    @Test
    public void paypal_opens_the_pay_page_and_help_opens_the_support_chat() {
        ChargeActivity screen = open("7700900002");
        // Pay is pressed on the second pack without choosing a channel, and the page opened must
        // carry the user id 10002 and "2400" in the URL that LocalUrl builds.
        tapPack(screen, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay).performClick();
        assertEquals(com.EvlaLio.MSchat.constant.LocalUrl.getPaySsionlUrl("10002", "2400"),
                shadowOf(screen).getNextStartedActivity().getDataString());
        assertFalse(progressShowing());

        click(screen, R.id.charge_button_help);
        // The help button opens a chat whose link carries targetId 184.
        assertEquals("184", shadowOf(screen).getNextStartedActivity().getData().getQueryParameter("targetId"));
    }

    private static boolean progressShowing() {
        // True only while some ProgressDialog among those Robolectric recorded as shown is still
        // showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog && d.isShowing()) return true;
        return false;
    }

    /**
     * Sets the screen's private gHelper to the given helper and googleserviceFlag to TRUE by
     * reflection, so the Google channel goes through that helper.
     */
    private static void useBilling(ChargeActivity screen, GooglePayHelper helper) throws Exception {
        for (String name : new String[]{"gHelper", "googleserviceFlag"}) {
            Field f = ChargeActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(screen, name.equals("gHelper") ? helper : Boolean.TRUE);
        }
    }

    @Test
    public void google_purchase_ends_unpaid_with_the_progress_dismissed() throws Exception {
        ChargeActivity screen = open("7700900002");
        // Without billing set up, the Google choice ends with the pay_failer toast and no progress
        // dialog left.
        buyFirstPackWithGoogle(screen);
        assertFalse(progressShowing());
        assertEquals(screen.getString(R.string.pay_failer), ShadowToast.getTextOfLatestToast());

        // With a plain GooglePayHelper the purchase does not complete either, and the server
        // balance stays at 5000.
        useBilling(screen, new GooglePayHelper(screen));
        buyFirstPackWithGoogle(screen);
        assertFalse(progressShowing());
        assertEquals(5000, ((Number) StubServer.store().user("10002").get("balance")).intValue());
    }

    /** Billing as the store would answer a paid purchase: only this test makes it paid. */
    private static class PaidBilling extends GooglePayHelper {
        PaidBilling(Activity a) {
            super(a);
        }

        /**
         * Reports the inventory query finished at once, on the caller's thread, with result code 0
         * and an empty Inventory.
         */
        @Override
        public void queryInventoryAsync(QueryInventoryFinishedListener l, QueryInventFailListener f, String sku) {
            l.onQueryInventoryFinished(new IabResult(0, "OK"), new Inventory(), sku);
        }

        /**
         * Finishes the purchase flow synchronously with a Purchase whose JSON names the requested
         * sku, the caller's payload and the token "t", the one token the paid test lets the server
         * confirm.
         */
        @Override
        public void launchPurchaseFlow(Activity a, String sku, int code, OnIabPurchaseFinishedListener l, String payload) {
            try {
                String json = new JSONObject().put("orderId", "GPA.1").put("packageName", a.getPackageName()).put("productId", sku)
                        .put("purchaseTime", 1L).put("purchaseState", 0).put("developerPayload", payload).put("purchaseToken", "t").toString();
                l.onIabPurchaseFinished(new IabResult(0, "OK"), new Purchase("inapp", json, "sig"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void consumeAsync(Purchase p, OnConsumeFinishedListener l) {
            l.onConsumeFinished(p, new IabResult(0, "OK"));
        }
    }

    @Test
    public void paid_google_purchase_credits_the_coins_only_when_the_store_confirms_it() throws Exception {
        ChargeActivity screen = open("7700900002");
        useBilling(screen, new PaidBilling(screen));
        buyFirstPackWithGoogle(screen);
        // While Routes.playConfirms refuses every token, the server rejects the order, the
        // checkout_pay_order_failer toast shows and the balance stays 5000.
        AppHost.waitFor(() -> screen.getString(R.string.checkout_pay_order_failer).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5000, ((Number) StubServer.store().user("10002").get("balance")).intValue());

        // The server now confirms only the token "t", which PaidBilling puts on every purchase.
        stubserver.Routes.playConfirms = "t"::equals;
        try {
            buyFirstPackWithGoogle(screen);
            TextView balance = screen.findViewById(R.id.bill_charge);
            // The first pack is worth 400 coins, so a confirmed purchase takes the balance from
            // 5000 to 5400.
            AppHost.waitFor(() -> "5400".contentEquals(balance.getText()));
        } finally {
            // Put back to refuse every token so no later test inherits confirmations.
            stubserver.Routes.playConfirms = token -> false;
        }
        assertEquals(5400, BaseApp.getGoldCount());
        assertFalse(progressShowing());
    }
}
