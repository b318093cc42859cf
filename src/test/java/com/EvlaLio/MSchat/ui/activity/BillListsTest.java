/*
 * Tests three list screens that page through data in StubServer's store: JewelBillActivity,
 * BillActivity opened from the wallet in ChargeActivity, and RechargeRecordActivity in agent mode.
 * Bills and orders are written straight into the store before sign-in. Each test waits for a first
 * page of 20 rows, then triggers the next page by load-more or by scrolling, and expects the rest
 * to arrive. The agent test also checks the totals and switches to last month.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import stubserver.Store;
import stubserver.Arrange;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jewel income bill, agent recharge records and coin bill: each pages through the backend's list. */
public class BillListsTest extends AppTest {

    /** Gives the user n bills of the type, newest first, 10 coins each. */
    private static void bills(String userId, String type, int n) {
        // Entry i gets a create_time i milliseconds before now, so index 0 is the newest. Each
        // entry is a mutable HashMap copy of an immutable Map.of.
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(new HashMap<>(Map.of("_id", "b" + i, "sum", "10", "type", type, "sub_type", "gift",
                    "create_time", String.valueOf(System.currentTimeMillis() - i), "status", "success", "dealSec", 0)));
        }
        // Replaces the user's whole bill list, so earlier seeded bills do not change the counts.
        StubServer.store().user(userId).put("bills", list);
    }

    private static int rows(android.app.Activity screen, int listId) {
        return ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void jewel_bill_shows_income_pages_the_list_and_the_rules() {
        bills("10001", "income", 25);
        signIn("7700900001");
        JewelBillActivity screen = Robolectric.buildActivity(JewelBillActivity.class).setup().get();
        // With 25 bills, the first page holds 20 rows.
        AppHost.waitFor(() -> rows(screen, R.id.rv_bill) == 20);
        // 250 is 25 bills × 10 coins; every bill was created moments ago.
        assertEquals("250", ((TextView) screen.findViewById(R.id.tv_today_lw)).getText().toString());

        BGARefreshLayout refresh = screen.findViewById(R.id.srl_bill);
        // The next call to api/bill.wallet fails once. Load-more must show "Server busy" and keep
        // 20 rows; after settle(400) runs the looper, a second load-more brings all 25.
        Arrange.failOnce("api/bill.wallet");
        refresh.beginLoadingMore();
        AppHost.waitFor(() -> "Server busy".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.settle(400);
        refresh.beginLoadingMore();
        AppHost.waitFor(() -> rows(screen, R.id.rv_bill) == 25);

        click(screen, R.id.iv_help_title_bar);
        // The help icon opens a dialog whose list holds a single rule.
        RecyclerView rules = ShadowDialog.getLatestDialog().findViewById(R.id.recycle);
        assertEquals(1, rules.getAdapter().getItemCount());
    }

    @Test
    public void coin_bill_from_the_wallet_pages_to_the_end() {
        // Expense bills are stored for 10002, the wallet owner signed in below.
        bills("10002", "expend", 25);
        signIn("7700900002");
        ChargeActivity wallet = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        click(wallet, R.id.tv_bill_title_bar);
        // The bill title on the wallet starts BillActivity, which is then built from that intent.
        Intent next = org.robolectric.Shadows.shadowOf(wallet).getNextStartedActivity();
        BillActivity screen = Robolectric.buildActivity(BillActivity.class, next).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_bill);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 20);

        // The list is given a 1080×600 layout so scrolling has real rows. Scrolling to position
        // 19, the last row of page one, must load the remaining 5.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        list.smoothScrollToPosition(19);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 25);
    }

    /**
     * Orders have no public setter, so the Store's private orders map is written by reflection.
     * The id joins time and buyer, so each order here is distinct; all are paid and credited to
     * agent 10001.
     */
    @SuppressWarnings("unchecked")
    private static void order(String buyer, int sum, long time) throws Exception {
        Field f = Store.class.getDeclaredField("orders");
        f.setAccessible(true);
        String id = "o" + time + buyer;
        ((Map<String, Object>) f.get(StubServer.store())).put(id, new HashMap<>(Map.of("_id", id, "user_id", buyer, "sum", sum,
                "paid", true, "time", time, "proxy", "10001", "channel", "google")));
    }

    @Test
    public void agent_records_total_and_page_this_month_and_last_month() throws Exception {
        long now = System.currentTimeMillis();
        // 21 orders at 400 make 8400 this month; the expected award, 840, is a tenth of that.
        for (int i = 0; i < 21; i++) order("10002", 400, now - i);
        // An order from 10003 dated three days before the first of the current UTC month falls
        // into last month, so it stays out of this month's totals.
        order("10003", 2400, LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1).minusDays(3).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli());
        signIn("7700900001");
        RechargeRecordActivity screen = Robolectric.buildActivity(RechargeRecordActivity.class, new Intent().putExtra("isAgent", true)).setup().get();
        // The first page shows 20 of the 21 orders; load-more must add the last one.
        AppHost.waitFor(() -> rows(screen, R.id.recharge_recy) == 20);
        String coin = screen.getString(R.string.coin);
        assertEquals("8400" + coin, ((TextView) screen.findViewById(R.id.recharge_money)).getText().toString());
        assertEquals("840" + coin, ((TextView) screen.findViewById(R.id.recharge_award)).getText().toString());

        ((BGARefreshLayout) screen.findViewById(R.id.bga_refresh)).beginLoadingMore();
        AppHost.waitFor(() -> rows(screen, R.id.recharge_recy) == 21);

        click(screen, R.id.recharge_open_popu);
        // The popup's item switches to last month: one row with a 2400 total, and the last-month
        // label visible.
        screen.pop_view.performClick();
        AppHost.waitFor(() -> rows(screen, R.id.recharge_recy) == 1);
        assertEquals("2400" + coin, ((TextView) screen.findViewById(R.id.recharge_money)).getText().toString());
        assertTrue(AppHost.visibleTexts(screen).contains(screen.getString(R.string.up_month_record)));
    }
}
