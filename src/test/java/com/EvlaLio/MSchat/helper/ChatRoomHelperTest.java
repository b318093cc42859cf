package com.EvlaLio.MSchat.helper;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The room's flood check: eight messages inside ten seconds mark the sender as too fast. */
public class ChatRoomHelperTest {

    @Test
    public void the_flood_check_compares_the_last_eight_messages() {
        ChatRoomHelper helper = new ChatRoomHelper();
        assertFalse(helper.preventQuickSendMsg("2026-12-18 10:00:00.000"));
        for (int i = 0; i < 7; i++) {
            assertFalse(helper.preventQuickSendMsg("2026-12-18 10:00:20.000"));
        }
        assertTrue(helper.preventQuickSendMsg("2026-12-18 10:00:20.000"));
    }
}
