/*
 * Checks gift effects for user 10001. Opening the Me tab fetches the effect images for gift g3,
 * and a gift received in a private chat starts the effect screen. That screen then plays the
 * effect and finishes.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.message.RongGiftMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Gift effects: the images are fetched, and a gift received in a chat plays them. */
public class GiftSpecialEffectsActivityTest extends AppTest {

    @Test
    public void effect_images_are_fetched_and_a_received_gift_plays_them() {
        signIn("7700900001");
        MainActivity main = openMain("10001");
        click(main, R.id.seal_me);
        File dir = main.getExternalFilesDir(Environment.DIRECTORY_PICTURES + "/g3");
        // Both images must be on disk before the gift arrives; the folder is named g3, the same id
        // the message carries.
        AppHost.waitFor(() -> dir.listFiles() != null && dir.listFiles().length == 2);

        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.EvlaLio.MSchat/conversation/private?targetId=10002"))).setup();
        // Delivers a gift from 10002 to 10001 while their chat is open; the effect screen must
        // start with the gift as its parcelable extra.
        RongIMClient.getInstance().sendMessageAs("10002", Message.obtain("10001", Conversation.ConversationType.PRIVATE,
                RongGiftMessage.obtain("Rocket", "1000", "1000", "rocket.png", "", "0", "", "g3", "3")));
        Intent effect = AppHost.started(GiftSpecialEffectsActivity.class.getName());
        assertEquals("g3", ((RongGiftMessage) effect.getParcelableExtra("gift")).get_id());
        GiftSpecialEffectsActivity screen = Robolectric.buildActivity(GiftSpecialEffectsActivity.class, effect).setup().get();
        // After 15 seconds the effect screen is expected to have finished itself.
        AppHost.settle(15000);
        assertTrue(screen.isFinishing());
        // The chat was built with setup, so it is taken down here step by step.
        chat.pause().stop().destroy();
    }
}
