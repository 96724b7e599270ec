/*
 * Robolectric test base that starts one backend server for the whole JVM, points the app's address
 * properties at it, and before every test resets server data, the cached login, the cached
 * location and some static library state. The helpers then log in on the server directly, move the
 * GPS location, open screens from intents and idle the main looper, sleeping briefly between idles
 * so background calls can post their results. waitFor is the loop that the other waits are built
 * on.
 */
package com.gallatro.transport;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatro.transport.domain.LoginBean;
import com.gallatro.transport.utils.cache.UserLoginManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.services.FileDownloadService;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: one backend stand-in per test JVM, the setting pointed at it, and helpers
 * that drive screens the way a user does while background calls finish.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * Port 0 lets the system pick a free port, and url() gives the address that the properties
     * below use.
     */
    protected static final BackendServer server = BackendServer.start(0);

    static {
        // Set in the static block, which runs when a test class first loads, before any test or
        // app code reads these properties; only the api base ends in a slash so relative routes
        // resolve under it.
        System.setProperty("transport.api", server.url() + "/");
        System.setProperty("transport.splash", server.url() + "/YwLAkE9");
        System.setProperty("transport.upload", server.url());
    }

    /** Each test starts from the server's seed data, logged out. */
    @Before
    public void resetState() {
        server.reset();
        UserLoginManager.saveUserInfo(null);
        UserLoginManager.saveToken(null);
        try {
            // mLocation is static, so set takes null as the instance and clears the value on the
            // class.
            Field location = UserLoginManager.class.getDeclaredField("mLocation");
            location.setAccessible(true);
            location.set(null, null);
            // ButterKnife's click debounce is re-armed by a posted task that a finished test may leave.
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            // FileProvider keeps each authority's roots from the first test's data folders.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A field that cannot be found fails the setup loudly instead of letting state carry
            // into the next test.
            throw new RuntimeException(e);
        }
    }

    /** The system's part that Robolectric leaves out: binding FileDownloader's download service. */
    protected static void runDownloadService() {
        // The binder of a service built here is registered for that component, so a bindService
        // from the app connects to it inside the test process.
        Intent bind = new Intent(app(), FileDownloadService.SeparateProcessService.class);
        Service service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        shadowOf(app()).setComponentNameAndServiceForBindService(bind.getComponent(), service.onBind(bind));
    }

    /** Logs in on the server and keeps token and user as the app's login does (a cached user). */
    protected static LoginBean loginAs(String phone, String password) {
        HashMap<String, String> form = new HashMap<>();
        form.put("mobPhone", phone);
        form.put("password", password);
        // The phone passed to server.call identifies the caller, and the reply's "data" object is
        // parsed with Gson into the same bean the app uses.
        JsonObject data = server.call(phone, "CDlogin/Login", form).getAsJsonObject("data");
        LoginBean user = new Gson().fromJson(data, LoginBean.class);
        UserLoginManager.saveToken(user.getToken());
        UserLoginManager.saveUserInfo(user);
        return user;
    }

    /** Gives the device a GPS fix, as the location stand-in reads it. */
    protected static void fixAt(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Destroys the screen, moves the fix, and lets four minutes and any late callbacks run, as a closed app would. */
    protected static void closeThenMoveFix(ActivityController<?> screen, double latitude, double longitude) {
        // The controller goes through pause, stop and destroy in the order the system uses.
        screen.pause().stop().destroy();
        fixAt(latitude, longitude);
        // idleFor advances the main looper's clock by four minutes and runs every task that falls
        // due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        long closed = System.currentTimeMillis();
        // The condition becomes true only after a second of real time, so this keeps idling the
        // looper for that long while background threads deliver.
        waitFor("a later fix, if any", () -> System.currentTimeMillis() - closed > 1000);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is ten seconds of wall time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked after each idle, so one that already holds costs a single
            // idle; on timeout, fail throws an AssertionError naming what was awaited.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                // The short sleep gives background threads time to post their results to the main
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the next screen the app starts and returns its intent. */
    protected static Intent nextStarted() {
        // A one-element array carries the result out of the lambda; getNextStartedActivity removes
        // the intent it returns, so each call yields the next start.
        Intent[] next = new Intent[1];
        waitFor("a started activity", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name an explicit component, and that component's class name picks
            // the activity class.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs the full sequence from create to resume, and one idle then runs what
            // those callbacks posted.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    protected static void waitForToast(String text) {
        // Only the latest toast is compared, so a matching toast that is followed by another one
        // is not seen.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The texts of the visible TextViews under a view, in drawing order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden or gone view drops its whole subtree, empty TextViews add nothing, and buttons
        // count because they are TextViews; a visible title "A" beside a gone panel holding "B"
        // gives ["A"].
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }
}
