/*
 * Robolectric tests that log a phone in through the app, then log the same phone in again directly
 * on the server so the app's cached token is superseded, and check that the next server call
 * brings up the relogin message. loginElsewhere makes the second login. confirmLogoutDialog waits
 * for the dialog, compares its message exactly, taps the positive button and expects LoginActivity
 * to start next. One test makes the call from a screen launched from a host activity; the other
 * makes it from ServiceActivity opened directly.
 */
package com.gallatro.transport.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.gallatro.transport.AppTestSupport;
import com.gallatro.transport.ui.activity.common.LoginActivity;
import com.gallatro.transport.ui.activity.common.MineInfoActivity;
import com.gallatro.transport.ui.activity.service.ServiceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Once the user logs in elsewhere, the next call shows the dialog, and confirming it opens login. */
public class ForcedLogoutTest extends AppTestSupport {

    /**
     * Uses the same login route and password the app uses, for the given phone; the reply is not
     * read.
     */
    private static void loginElsewhere(String phone) {
        HashMap<String, String> form = new HashMap<>();
        form.put("mobPhone", phone);
        form.put("password", "123456");
        server.call(phone, "CDlogin/Login", form);
    }

    private static void confirmLogoutDialog(String message) {
        // The message is read from android.R.id.message, the view where an AlertDialog puts its
        // text.
        waitFor("logout dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The main looper runs its queued work before the button is fetched and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void screenCallWithSupersededTokenAsksToLogInAgain() {
        // LoginActivity only serves as the host from which MineInfoActivity is launched.
        Activity host = open(new Intent(app(), LoginActivity.class));
        loginAs("13911110000", "123456");
        loginElsewhere("13911110000");
        MineInfoActivity.launchMineInfoActivity(host, MineInfoActivity.CLIENT);
        open(nextStarted());
        waitForToast("账号已在其它地点登录，请重新登录");
        confirmLogoutDialog("账号已在其它地点登录，请重新登录");
    }

    @Test
    public void homeCallWithSupersededTokenAsksToLogInAgain() {
        loginAs("13922220000", "123456");
        loginElsewhere("13922220000");
        open(new Intent(app(), ServiceActivity.class));
        confirmLogoutDialog("账号已再其它地点登录，请重新登录");
    }
}
