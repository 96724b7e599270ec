/*
 * Tests where the splash goes after reading the server's config, launched through the package's
 * launcher intent. With no cached user and the default config it opens login. The update switch
 * opens DownLoadActivity with the APK address and background, and the web switch opens
 * BcWebActivity with the configured page. A config address that fails leaves the splash open with
 * an error toast.
 */
package com.gallatro.transport.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.gallatro.transport.AppTestSupport;
import com.gallatro.transport.R;
import com.gallatro.transport.bc.BcWebActivity;
import com.gallatro.transport.bc.DownLoadActivity;
import com.gallatro.transport.ui.activity.common.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The splash reads the server's config and opens login, the update page or the web shell. */
public class SplashActivityTest extends AppTestSupport {

    private Activity launch() {
        // The launcher intent resolves to SplashActivity, as the first test asserts.
        return open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    @Test
    public void opensLoginWithNoCachedUser() {
        Activity splash = launch();
        assertEquals(SplashActivity.class, splash.getClass());
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录", ((android.widget.TextView) open(next).findViewById(R.id.tv_title_msg)).getText());
        waitFor("splash finished", splash::isFinishing);
    }

    @Test
    public void updateSwitchOpensDownloadPage() {
        // With both switches on the update branch is taken, so update is checked before web.
        server.setSplash(true, true, server.url() + "/page", null, server.url() + "/files/bg.png");
        Activity splash = launch();
        Intent next = nextStarted();
        assertEquals(DownLoadActivity.class.getName(), next.getComponent().getClassName());
        // downloadUrl is the server's APK address, which setSplash is not given.
        assertEquals(server.apkUrl(), next.getStringExtra("downloadUrl"));
        assertEquals(server.url() + "/files/bg.png", next.getStringExtra("bg"));
        waitFor("splash finished", splash::isFinishing);
    }

    @Test
    public void webSwitchOpensConfiguredPage() {
        server.setSplash(false, true, server.url() + "/page", null, null);
        launch();
        Intent next = nextStarted();
        assertEquals(BcWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.url() + "/page", next.getStringExtra("url"));
    }

    @Test
    public void failedConfigShowsTipAndStays() {
        // The config address comes from this system property; it is pointed at a missing path and
        // restored in finally.
        String url = System.getProperty("transport.splash");
        System.setProperty("transport.splash", server.url() + "/missing");
        try {
            Activity splash = launch();
            waitForToast(app().getString(R.string.text_err_tips));
            assertNull(shadowOf(app()).getNextStartedActivity());
            assertFalse(splash.isFinishing());
        } finally {
            System.setProperty("transport.splash", url);
        }
    }
}
