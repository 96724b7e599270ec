/*
 * Logs in a customer and then a driver, each replacing the cached user, and launches the app after
 * each login. homeFromSplash opens the splash, reads the class of the activity it starts and waits
 * for the splash to finish. The customer gets ClientNewActivity and the driver gets
 * ServiceActivity.
 */
package com.gallatro.transport.ui.activity;

import android.app.Activity;

import com.gallatro.transport.AppTestSupport;
import com.gallatro.transport.ui.activity.client.index.ClientNewActivity;
import com.gallatro.transport.ui.activity.service.ServiceActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A cached user goes from the splash straight to the home of its type. */
public class SplashAutoLoginTest extends AppTestSupport {

    private String homeFromSplash() {
        Activity splash = open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        String next = nextStarted().getComponent().getClassName();
        waitFor("splash finished", splash::isFinishing);
        return next;
    }

    @Test
    public void cachedCustomerOpensClientHomeAnyOtherTypeTheDriverHome() {
        loginAs("13911110000", "123456");
        assertEquals(ClientNewActivity.class.getName(), homeFromSplash());
        loginAs("13922220000", "123456");
        assertEquals(ServiceActivity.class.getName(), homeFromSplash());
    }
}
