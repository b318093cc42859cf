/*
 * Seeds three blocked ids on the server for the signed-in user, then removes one by long press and
 * the rest by a confirmed clear-all, checking after each step the list adapter's count and the
 * server-side list.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.ViewGroup;
import android.widget.ListView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** The blacklist: remove one by swipe, remove all after confirming. */
public class BlackListTest extends AppTest {

    @SuppressWarnings("unchecked")
    @Test
    public void remove_one_by_swipe_then_all_after_confirming() {
        signIn("7700900001");
        // This is the store's own list object, so the later assertions read the server state
        // directly without another request.
        List<Object> blacklist = (List<Object>) StubServer.store().user("10001").get("blacklist");
        blacklist.addAll(Arrays.asList("10002", "10003", "10004"));
        BlackListActivity screen = Robolectric.setupActivity(BlackListActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.menu_list);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // A fresh row is built after the long press and its last child is clicked as the delete
        // control; removing row 0 drops "10002", the first seeded id.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        row.getChildAt(row.getChildCount() - 1).performClick();
        AppHost.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("10003", "10004"), blacklist);

        click(screen, R.id.title_bar_right_tv);
        // The clear-all needs the confirmation dialog's function button before anything is
        // removed.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_function).performClick();
        AppHost.waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, blacklist.size());
    }
}
