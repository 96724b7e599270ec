/*
 * Exercises the settings screen: its title and version text, a cache size summed over the internal
 * and external cache directories, clearing both after a confirm dialog, and logout. Logout must
 * end the chat session, drop the stored user, finish every open screen and start the login screen.
 * `tap` drains the main looper before clicking so posted work runs first. `confirm` waits for the
 * newest dialog, checks its message and presses its positive button.
 */
package com.gallatro.transport.ui.activity.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gallatro.transport.AppTestSupport;
import com.gallatro.transport.R;
import com.gallatro.transport.ui.activity.client.index.ClientNewActivity;
import com.gallatro.transport.utils.cache.UserLoginManager;
import com.hyphenate.chat.ChatClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Version, cache size and clearing it, and log out. */
public class SettingActivityTest extends AppTestSupport {

    private static void tap(View view) {
        // Posted tasks, such as showing a dialog or updating views, run before the click is
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Checks the question of the dialog the row opened and answers "确定". */
    private static void confirm(String question) {
        // The dialog may be shown from a posted task, so the test polls. The latest dialog is
        // taken to be the one the row opened.
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        tap(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static File fill(File dir, String name, int bytes) throws Exception {
        File file = new File(dir, name);
        // Creates nested folders, such as the glide subfolder, before writing.
        file.getParentFile().mkdirs();
        // Writes `bytes` zero bytes, so each file's size is exactly the number passed.
        Files.write(file.toPath(), new byte[bytes]);
        return file;
    }

    @Test
    public void showsVersionAndClearsTheCache() throws Exception {
        // The external cache directory is only usable while storage reports as mounted; without
        // this the outer file would not be counted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File inner = fill(app().getCacheDir(), "glide/a.bin", 1024);
        File outer = fill(app().getExternalCacheDir(), "b.bin", 1024);
        SettingActivity setting = open(new Intent(app(), SettingActivity.class));
        assertEquals("设置", text(setting, R.id.tv_title_msg));
        assertEquals("当前版本：V1.0", text(setting, R.id.tv_version));
        // The two files of 1024 bytes each give 2048 bytes, shown as 2.00KB.
        assertEquals("2.00KB", text(setting, R.id.tv_cache));
        tap(setting.findViewById(R.id.ll_clear_cache));
        confirm("是否清除缓存？");
        waitForToast("清除缓存完成");
        // An empty cache is shown in a different format from the non-zero case.
        assertEquals("0K", text(setting, R.id.tv_cache));
        assertFalse(inner.exists() || outer.exists());
        // Clearing removes the contents but keeps the cache directory itself.
        assertTrue(app().getCacheDir().isDirectory());
    }

    @Test
    public void logoutDropsTheUserClosesOpenScreensAndOpensLogin() {
        loginAs("13911110000", "123456");
        Activity home = open(new Intent(app(), ClientNewActivity.class));
        // The chat login must finish first, so there is a chat session for logout to end (checked
        // at the end).
        waitFor("chat login", ChatClient.getInstance()::isLoggedInBefore);
        // Drops the starts queued while opening home, so `nextStarted` returns the settings
        // screen.
        shadowOf(app()).clearNextStartedActivities();
        tap(home.findViewById(R.id.ll_setting));
        SettingActivity setting = open(nextStarted());
        tap(setting.findViewById(R.id.ll_logout));
        confirm("是否退出登录？");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Logout finishes the home screen as well as settings, not just the screen that asked.
        assertTrue(home.isFinishing() && setting.isFinishing());
        assertNull(UserLoginManager.getUser());
        assertFalse(UserLoginManager.isLogin());
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
    }
}
