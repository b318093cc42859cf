/*
 * Checks the help web page. It loads with an English language query, and its custom-scheme links
 * start the named app screen or the service chat. Once the web view has loaded a different page,
 * those links start nothing.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The help page: its jumpAndroid links open app screens, the service link the service chat. */
public class UserHelpeTest extends AppTest {

    @Test
    public void help_page_links_open_their_screen_and_the_service_chat() {
        Intent intent = new Intent(context, UserHelpeActivity.class).putExtra("title", "Help").putExtra("url", LocalUrl.getHelpUrl());
        UserHelpeActivity help = Robolectric.buildActivity(UserHelpeActivity.class, intent).setup().get();
        WebView web = (WebView) help.findViewById(R.id.wv_help);
        // The loaded URL is the passed one with ?language=en appended.
        assertEquals(LocalUrl.getHelpUrl() + "?language=en", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();

        // The jumpAndroid query value names the activity to start.
        client.shouldOverrideUrlLoading(web, "jianyue://page?jumpAndroid=ChargeActivity");
        assertEquals(ChargeActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());

        client.shouldOverrideUrlLoading(web, "jianyue://official_serivce");
        // The service link starts a screen whose data URI has 184 as its targetId.
        assertEquals("184", shadowOf(help).getNextStartedActivity().getData().getQueryParameter("targetId"));

        web.loadUrl("http://elsewhere.test/page.html");
        // With another page loaded, the same jump link starts nothing, so links work only while
        // the help page is showing.
        client.shouldOverrideUrlLoading(web, "jianyue://page?jumpAndroid=ChargeActivity");
        assertNull(shadowOf(help).getNextStartedActivity());
    }
}
