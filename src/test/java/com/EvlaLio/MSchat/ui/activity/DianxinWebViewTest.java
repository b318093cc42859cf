/*
 * Checks the carrier page screen. It shows the HTML passed as the content extra, loads ordinary
 * links in the same web view, and sends the jianyue success link to the backend for checking. With
 * no subscription the backend refuses, so the screen stays open and no VIP is granted.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The carrier VIP page: its links load in place; its success link asks the backend, where no carrier confirms. */
public class DianxinWebViewTest extends AppTest {

    @Test
    public void carrier_page_follows_links_and_its_success_is_refused_without_a_subscription() {
        signIn("7700900002");
        DianxinWebView screen = Robolectric.buildActivity(DianxinWebView.class,
                new Intent().putExtra("content", "<a href='http://localhost/sub'>Subscribe</a>")).setup().get();
        WebView web = screen.findViewById(R.id.dianxinweb2);
        // The content extra must reach the web view verbatim through loadDataWithBaseURL.
        assertEquals("<a href='http://localhost/sub'>Subscribe</a>", shadowOf(web).getLastLoadDataWithBaseURL().data);

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/sub");
        assertEquals("http://localhost/sub", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jianyue://0");
        // The backend reply arrives later, so the test waits for any toast before reading it; a
        // null vip_until shows nothing was stored.
        AppHost.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The carrier reports no subscription", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(null, StubServer.store().user("10002").get("vip_until"));
    }
}
