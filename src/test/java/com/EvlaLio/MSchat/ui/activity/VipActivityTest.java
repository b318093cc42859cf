/*
 * Checks buying VIP on the VIP screen against the stub backend under Robolectric. open signs a
 * user in, loads the profile and waits until the app's gold count equals the seeded balance, so
 * the coin check sees real numbers. buyFirstOfferWithCoins then walks the coin-offer dialog to its
 * confirm button. A third test enters through the launcher and the main screen and pays through
 * the channel sheet, expecting a failed payment that leaves nothing changed.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.domain.InfoDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VIP: by coins at the backend's price, or through Google (unpaid here) chosen in the channel sheet. */
public class VipActivityTest extends AppTest {

    private VipActivity open(String mobile, int gold) {
        signIn(mobile);
        loadProfile();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // Without this wait the coin check could run against a balance that has not loaded yet.
        AppHost.waitFor(() -> BaseApp.getGoldCount() == gold);
        return vip;
    }

    /** Opens the coin offers and confirms the first one (1 month for 1000 coins). */
    private static void buyFirstOfferWithCoins(VipActivity vip) {
        click(vip, R.id.tv_vip_coin);
        RecyclerView offers = ShadowDialog.getLatestDialog().findViewById(R.id.vip_chat_recy);
        // Offers arrive asynchronously; the list is empty until the backend answers.
        AppHost.waitFor(() -> offers.getAdapter().getItemCount() > 0);
        // A RecyclerView creates view holders only after a measure and layout pass; 1080 by 2000
        // leaves room for the first row.
        offers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        offers.layout(0, 0, 1080, 2000);
        offers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_chat_price_item).performClick();
        // The confirm button lives in the newest dialog, the one opened by picking the offer.
        ShadowDialog.getLatestDialog().findViewById(R.id.act_sure_chat).performClick();
        // Runs the queued main-thread work the confirm click posted.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void vip_by_coins_pays_the_backend_price_and_sets_vip() {
        VipActivity vip = open("7700900002", 5000);
        buyFirstOfferWithCoins(vip);
        AppHost.waitFor(vip::isFinishing);

        // A successful purchase finishes the screen with result code 4.
        assertEquals(4, shadowOf(vip).getResultCode());
        assertEquals("true", InfoDetail.is_vip);
        Map<String, Object> ben = StubServer.store().user("10002");
        // 5000 starting coins minus the 1000-coin offer leaves 4000.
        assertEquals(4000, ((Number) ben.get("balance")).intValue());
        // The expiry must lie in the future for the VIP to count as active.
        assertTrue(((Number) ben.get("vip_until")).longValue() > System.currentTimeMillis());
    }

    @Test
    public void too_little_gold_sends_to_the_wallet_without_buying() {
        VipActivity vip = open("7700900003", 300);
        buyFirstOfferWithCoins(vip);

        // With 300 coins against a 1000 price, the app shows the recharge toast.
        assertEquals(vip.getString(R.string.coin_to_less_please_charge), ShadowToast.getTextOfLatestToast());
        assertEquals(ChargeActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        // The balance stays at 300 and the screen stays open, so nothing was charged.
        assertEquals(300, ((Number) StubServer.store().user("10003").get("balance")).intValue());
        assertFalse(vip.isFinishing());
    }

    @Test
    public void google_vip_purchase_through_the_main_screen_ends_unpaid() {
        signIn("7700900002");
        // Follows the launcher intent one hop, from the splash screen to the main screen.
        Activity main = AppHost.follow(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 1);
        assertTrue(main instanceof MainActivity);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();

        click(vip, R.id.tv_vip_pay);
        // Polls until the VIP dialog holding the open button has appeared.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_vip) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_vip).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The channel sheet shows the price string returned for this offer.
        assertEquals("$0.99", ((android.widget.TextView) sheet.findViewById(R.id.tv_num)).getText().toString());
        sheet.findViewById(R.id.rb_google).performClick();
        sheet.findViewById(R.id.btn_pay).performClick();
        AppHost.settle(300);

        assertEquals(vip.getString(R.string.pay_failer), ShadowToast.getTextOfLatestToast());
        // No progress dialog may be left spinning after the failure.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof ProgressDialog && d.isShowing());
        assertFalse(InfoDetail.isChatVip);
        // The backend never wrote chat_vip for this user.
        assertEquals(null, StubServer.store().user("10002").get("chat_vip"));
    }
}
