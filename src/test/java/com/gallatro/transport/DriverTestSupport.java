/*
 * Test base for driver screens: before each test it routes RxJava computation work to a
 * hand-driven TestScheduler, grants the runtime permissions and logs the driver in, and after each
 * test it restores the scheduler. Orders are built through direct server calls in the customer's
 * and the driver's names, moving an order through offer, delivery and payment. Screen helpers open
 * the driver home and click through to its centre page and order tabs. Other helpers write test
 * pictures and ask the server for uploaded files.
 */
package com.gallatro.transport;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.gallatro.transport.ui.activity.service.ServiceActivity;
import com.gallatro.transport.ui.fragment.service.OrderServiceFragment;
import com.gallatro.transport.ui.fragment.service.center.ServiceCenterFragment;
import com.gallatro.transport.ui.fragment.service.order.ServiceOrderChildFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Driver jobs: orders placed by the seed customer through the server's calls, the seed driver logged in. */
public abstract class DriverTestSupport extends AppTestSupport {
    /**
     * Phones of seed accounts; server.call takes them as the caller.
     */
    protected static final String CUSTOMER = "13911110000";
    protected static final String DRIVER = "13922220000";
    /** The pickup point of every order placed here. */
    protected static final double PICK_LAT = 31.2304, PICK_LNG = 121.4737;

    /**
     * Set by openHome and null until a test opens the home.
     */
    protected ActivityController<ServiceActivity> homeControl;
    /** Drives the app's 60 s timers (Flowable.interval) by hand. */
    protected final TestScheduler clock = new TestScheduler();

    @Before
    public void driverLoggedIn() {
        // Every request for the computation scheduler now returns clock, so interval timers fire
        // only when a test advances it; this is set before any screen opens.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Granted up front so the screens' permission checks pass without a dialog.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Logs in with the seed driver's password, so every screen opened in the test sees a
        // cached driver.
        loginAs(DRIVER, "123456");
    }

    @After
    public void realClock() {
        // Passing null restores RxJava's default scheduler, so later tests run on real time.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /** The customer places an order (Alipay prepay, left unpaid) and gets its id. */
    protected static String placeOrder(String goods, String... more) {
        HashMap<String, String> f = new HashMap<>();
        String[] kv = {"entrustment", "王经理", "entrustmentPhone", "13700000001",
                "startingAddress", "上海市黄浦区人民大道200号", "startingAddressLatitude", "" + PICK_LAT,
                "startingAddressLongitude", "" + PICK_LNG, "receiver", "赵收货", "receiverPhone", "13700000002",
                "receivingAddress", "上海市浦东新区世纪大道100号", "receivingAddressLatitude", "31.2350",
                "receivingAddressLongitude", "121.5050", "goods", goods, "quantity", "10", "stere", "5",
                "allWeight", "500", "carType", "3", "distance", "8000", "cost", "70.50", "prepay", "14.10", "payWay", "1", "otherContacts", "13700000003",
                "extractTime", "2030-05-01 09:00", "expectedArrivalTime", "2030-05-01 18:00"};
        // kv alternates key and value, and the pairs in more go in afterwards and so replace the
        // defaults; placeOrder("x", "payWay", "2") sends payWay 2, and an odd count in more
        // throws.
        for (int i = 0; i < kv.length; i += 2) f.put(kv[i], kv[i + 1]);
        for (int i = 0; i < more.length; i += 2) f.put(more[i], more[i + 1]);
        // Checked here so that a rejected order fails at its cause.
        assertEquals(200, server.call(CUSTOMER, "Customer/placeOrders", f).get("code").getAsInt());
        List<JsonObject> all = server.orders();
        // The newest order is taken to be the last one in the server's list, and an empty list
        // throws.
        return all.get(all.size() - 1).get("orderId").getAsString();
    }

    /** An order placed by the customer and offered to the seed driver ("6"). */
    protected static String offeredOrder(String goods) {
        String id = placeOrder(goods);
        // The server offers the order to the driver directly, without going through the app.
        server.dispatch(id, DRIVER);
        return id;
    }

    /** The driver's own call on an order, e.g. "Driver/confirmDispatch". */
    protected static void driverCall(String route, String orderId) {
        HashMap<String, String> f = new HashMap<>();
        f.put("orderId", orderId);
        assertEquals(200, server.call(DRIVER, route, f).get("code").getAsInt());
    }

    protected static String status(String orderId) {
        // Read from the server, not from the screen, so it gives "4" right after deliveredOrder.
        return server.order(orderId).get("orderStatus").getAsString();
    }

    /** The driver home, as the splash or login opens it for a cached driver; homeControl drives its lifecycle. */
    protected ServiceActivity openHome() {
        // setup runs create through resume, and the idle then runs what the home posted.
        homeControl = Robolectric.buildActivity(ServiceActivity.class, new Intent(app(), ServiceActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return homeControl.get();
    }

    /** The driver centre page of the home, its profile loaded. */
    protected static View centre(ServiceActivity home) {
        click(home.getWindow().getDecorView(), R.id.iv_index_user);
        // A non-empty nickname signals that the profile reply has arrived; the page is then looked
        // up among the activity's top-level fragments.
        waitFor("driver centre", () -> ((TextView) home.findViewById(R.id.tv_nick)).getText().length() > 0);
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof ServiceCenterFragment) return page.getView();
        }
        throw new AssertionError("no driver centre");
    }

    /** An order the driver delivered and the customer paid for ("5"): the driver's wallet gets its freight. */
    protected static void paidOrder() {
        // Delivery comes first, since payment follows it.
        customerPays(deliveredOrder("钢材"));
    }

    /** Writes a PNG picture of noise into the device's Pictures folder. */
    protected static File image(String name, int width, long modified) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Height is three quarters of the width, so 400 wide gives 400 by 300; the seed is the
        // width, so equal widths give identical pixels.
        BufferedImage img = new BufferedImage(width, width * 3 / 4, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(width);
        // Random pixels keep the PNG from compressing to almost nothing.
        for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, random.nextInt());
        File file = new File(dir, name);
        ImageIO.write(img, "png", file);
        // The timestamp is set after the write, since writing the file would reset it.
        file.setLastModified(modified);
        return file;
    }

    /** Size of an uploaded file as the server serves it, -1 if it serves none. */
    protected static long served(String key) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/files/" + key).openConnection();
            // Any status other than 200 gives -1; with 200 the length header is returned, and it
            // is itself -1 when the server sends none.
            return c.getResponseCode() == 200 ? c.getContentLengthLong() : -1;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The driver's order list ("0" current, "1" history), opened from the home as the user does. */
    protected static ServiceOrderChildFragment orderTab(ServiceActivity home, String flag) {
        click(home.getWindow().getDecorView(), R.id.iv_index_order);
        TabLayout tabs = home.findViewById(R.id.tb_order_menu);
        ((View) tabs.getTabAt(Integer.parseInt(flag)).getCustomView().getParent()).performClick();
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (!(page instanceof OrderServiceFragment)) continue;
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                // Each child page is matched by its orderFlag argument, so every child must carry
                // arguments.
                if (flag.equals(tab.getArguments().getString("orderFlag"))) return (ServiceOrderChildFragment) tab;
            }
        }
        throw new AssertionError("no order tab " + flag);
    }

    /** An order that went through delivery ("4"), as the driver's calls take it there. */
    protected static String deliveredOrder(String goods) {
        String id = offeredOrder(goods);
        // The order of the calls matters: confirm, load and deliver each take the order one step
        // further, and each must answer 200.
        for (String route : new String[]{"Driver/confirmDispatch", "Driver/loadGoods", "Driver/orderDelivered"}) {
            driverCall(route, id);
        }
        return id;
    }

    /** The customer pays the balance by Alipay and the payment is confirmed ("5"). */
    protected static void customerPays(String orderId) {
        HashMap<String, String> f = new HashMap<>();
        f.put("orderId", orderId);
        f.put("payWay", "1");
        // The pay reply is not checked; markPaid confirms the payment number that the server
        // recorded for the customer's latest payment.
        server.call(CUSTOMER, "Customer/payOrder", f);
        server.markPaid(server.lastPaymentNo(CUSTOMER));
    }

    protected static boolean toastShown(String text) {
        // True if a toast with this text was shown at any point in the test, not only the latest
        // one.
        return ShadowToast.showedToast(text);
    }

    protected static XRecyclerView list(Fragment tab) {
        // The tab's view must already exist, so call this after the tab has been shown.
        return ((XRecyclerContentLayout) tab.getView().findViewById(R.id.xlv_order_list)).getRecyclerView();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        // The idle lets work posted by the click run before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
