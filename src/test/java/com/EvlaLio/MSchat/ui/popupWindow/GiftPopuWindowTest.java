/*
 * Sends a gift from a private chat and checks it end to end. Ben signs in, opens a chat with Anna
 * and the gift popup, and sends the first gift. The test then checks the gold and charm balances
 * on the device and in the store, the gift log, Ben's outgoing gift message, and that Anna
 * receives it once her own IM session connects.
 */
package com.EvlaLio.MSchat.ui.popupWindow;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.ui.activity.ChatActivity;
import com.EvlaLio.MSchat.ui.activity.MainActivity;
import com.EvlaLio.MSchat.ui.message.RongGiftMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import stubserver.Data;

import static io.rong.imlib.model.Conversation.ConversationType.PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sending a gift from a private chat. */
public class GiftPopuWindowTest extends AppTest {

    @Test
    public void gift_from_chat_moves_gold_and_charm_and_reaches_the_receiver() {
        // Ben is user 10002 and Anna user 10001.
        signIn("7700900002");
        MainActivity main = openMain("10002");
        RongIM.getInstance().startPrivateChat(main, "10001", "Anna");
        // startPrivateChat only records an intent, so the chat screen is built from it by hand.
        org.robolectric.android.controller.ActivityController<ChatActivity> open = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ChatActivity chat = open.get();
        click(chat, R.id.pop_gift);
        // The popup is an activity, built from the intent the chat started for it.
        GiftPopuWindow popup = Robolectric.buildActivity(GiftPopuWindow.class, AppHost.started(GiftPopuWindow.class.getName())).setup().get();
        View send = popup.findViewById(R.id.give_gift);
        RecyclerView grid = popup.findViewById(R.id.gift_recycler);
        // The send button becomes enabled and the grid fills only after their loads, so both are
        // awaited before any tap.
        AppHost.waitFor(() -> send.isEnabled() && grid.getAdapter().getItemCount() > 0);
        assertEquals(5000, BaseApp.getGoldCount());

        AppHost.row(grid, 0).findViewById(R.id.item_gift).performClick();
        click(popup, R.id.give_gift);

        // The first gift costs 50, so Ben's gold drops from 5000 to 4950, in the app and in the
        // store.
        AppHost.waitFor(() -> BaseApp.getGoldCount() == 4950);
        assertEquals(4950, Data.number("10002", "balance"));
        // Anna's withdrawable balance grows by the same 50.
        assertEquals(50, Data.number("10001", "withdraw_balance"));
        assertEquals(1, Data.giftLog().size());

        AppHost.waitFor(() -> {
            List<Message> sent = RongIMClient.getInstance().getHistoryMessages(PRIVATE, "10001");
            // The chat's last message must be the gift message, not just any message.
            return !sent.isEmpty() && sent.get(sent.size() - 1).getContent() instanceof RongGiftMessage;
        });
        // The chat is closed before switching users so it no longer reacts to the session change.
        open.pause().stop().destroy();
        // Registering a token for 10001 and connecting with it switches the IM session to Anna, so
        // the history read next is hers.
        RongIMClient.registerToken("token-anna", "10001");
        RongIMClient.connect("token-anna", null);
        AppHost.settle(100);
        List<Message> annas = RongIMClient.getInstance().getHistoryMessages(PRIVATE, "10002");
        assertTrue(annas.get(annas.size() - 1).getContent() instanceof RongGiftMessage);
    }
}
