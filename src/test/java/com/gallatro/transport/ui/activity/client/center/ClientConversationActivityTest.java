/*
 * One test walks through the customer home. It opens ClientNewActivity and waits for the chat SDK
 * to report a login, then opens messages from the drawer and checks the conversation screen's
 * title and tip. It then logs out from settings and checks that LoginActivity is started, the chat
 * is logged out and no user is cached.
 */
package com.gallatro.transport.ui.activity.client.center;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.gallatro.transport.AppTestSupport;
import com.gallatro.transport.R;
import com.gallatro.transport.ui.activity.client.index.ClientNewActivity;
import com.gallatro.transport.ui.activity.common.LoginActivity;
import com.gallatro.transport.ui.activity.common.SettingActivity;
import com.gallatro.transport.utils.cache.UserLoginManager;
import com.hyphenate.chat.ChatClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Messages from the drawer, with the chat login the centre makes and the logout settings make. */
public class ClientConversationActivityTest extends AppTestSupport {

    @Test
    public void centreLogsChatInMessagesOpenAndLogoutEndsChat() {
        // Logging the chat out first keeps an earlier login from satisfying the wait below.
        ChatClient.getInstance().logout(true, null);
        loginAs("13911110000", "123456");
        fixAt(31.2304, 121.4737);
        // Location is fixed and permissions granted so the home opens without asking.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        Activity home = open(new Intent(app(), ClientNewActivity.class));
        waitFor("chat login", () -> ChatClient.getInstance().isLoggedInBefore());

        home.findViewById(R.id.ll_message).performClick();
        Intent messages = nextStarted();
        assertEquals(ClientConversationActivity.class.getName(), messages.getComponent().getClassName());
        Activity chat = open(messages);
        assertEquals("在线客服", ((TextView) chat.findViewById(R.id.tv_title_msg)).getText().toString());
        assertEquals("已连接在线客服，请留言，客服会尽快回复您", ((TextView) chat.findViewById(R.id.tv_conversation_tip)).getText().toString());

        home.findViewById(R.id.ll_setting).performClick();
        Activity settings = open(nextStarted());
        assertEquals(SettingActivity.class, settings.getClass());
        settings.findViewById(R.id.ll_logout).performClick();
        // The main looper runs so the confirmation dialog is shown before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper runs again so the work the confirmation posts is done before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
        assertNull(UserLoginManager.getUser());
    }
}
