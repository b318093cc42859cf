/*
 * Signs in as 10001 and opens the main screen, then has 10003 send a RobotAnchorTelMsg.
 * RobotAnchorActivity must start, show the robot's name and finish when answered. Next, the stored
 * exp of 10001 is raised and 10002 sends a RongUTOGiftMessage. The test then waits for
 * InfoDetail's user level to become 20.
 */
package com.EvlaLio.MSchat.myListener;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.ui.activity.MainActivity;
import com.EvlaLio.MSchat.ui.activity.RobotAnchorActivity;
import com.EvlaLio.MSchat.ui.message.RobotAnchorTelMsg;
import com.EvlaLio.MSchat.ui.message.RongUTOGiftMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import stubserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Incoming messages: the robot anchor page and the level refresh after a gift. */
public class RongReceiveMessageListenerTest extends AppTest {

    @Test
    public void robot_anchor_call_opens_its_page_and_a_gift_refreshes_the_level() {
        signIn("7700900001");
        MainActivity main = openMain("10001");
        // The name set here is what the page is expected to display in tv_robot_name.
        RobotAnchorTelMsg robot = RobotAnchorTelMsg.obtain();
        robot.setName("Robot Rita");
        robot.setAvatar("avatar_female.png");
        robot.setUserInfo(new UserInfo("10003", "Chloe", Uri.parse("http://localhost/a.png")));
        RongIMClient.getInstance().sendMessageAs("10003", Message.obtain("10001", Conversation.ConversationType.PRIVATE, robot));

        // Waits for the app to start the robot page, and builds it from that same intent so the
        // page receives the message's extras.
        Intent open = AppHost.started(RobotAnchorActivity.class.getName());
        RobotAnchorActivity page = Robolectric.buildActivity(RobotAnchorActivity.class, open).setup().get();
        assertEquals("Robot Rita", ((TextView) page.findViewById(R.id.tv_robot_name)).getText().toString());
        click(page, R.id.tv_robot_answer);
        assertTrue(page.isFinishing());

        // Exp is raised in the backend before the gift arrives; the test expects 40000 exp to give
        // level 20 once the gift makes the app reload the user.
        Data.user("10001").put("exp", 40000);
        RongIMClient.getInstance().sendMessageAs("10002", Message.obtain("10001", Conversation.ConversationType.PRIVATE,
                RongUTOGiftMessage.obtain("Rose", "7", "7", "rose.png", "")));
        AppHost.waitFor(() -> InfoDetail.user_level.getUser_level() == 20);
    }
}
