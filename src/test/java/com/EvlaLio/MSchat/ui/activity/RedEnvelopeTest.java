/*
 * Checks that a signed-in user's main screen shows the red-envelope banner and that tapping it
 * starts the campaign page. It then checks that the page's web view loads the campaign URL and
 * that its in-page share link opens a share dialog.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The red-envelope campaign page, from the main screen's popup. */
public class RedEnvelopeTest extends AppTest {

    @Test
    public void popup_opens_the_campaign_page_whose_share_link_opens_the_share_dialog() {
        signIn("7700900001");
        Activity main = AppHost.follow(SplashActivity.class, new Intent(Intent.ACTION_MAIN), 1);
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.rush_red_back).getVisibility());
        click(main, R.id.rush_red_envelope);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RedEnvelopeActivity.class.getName(), intent.getComponent().getClassName());

        RedEnvelopeActivity page = Robolectric.buildActivity(RedEnvelopeActivity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.wv_red_envelope);
        // The URL is built for user 10001 with a second argument of 0. waitFor polls until the web
        // view's last loaded URL matches, because the page may load it after setup returns.
        AppHost.waitFor(() -> LocalUrl.getRedEnvelopeUrl("10001", 0).equals(shadowOf(web).getLastLoadedUrl()));
        // Calling the client directly acts as if the page navigated to the custom-scheme share
        // link, with no web content involved.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jianyue://sharecode");
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.EvlaLio.MSchat.ui.dialog.MsShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
