/*
 * Shared setup for the order-screen tests. Orders are built by calling the test server's routes as
 * the seed customer and driver, then the screens are reached through the UI as a user would reach
 * them. place creates an order with its prepay settled and returns its id. toStatus walks that
 * order through the fixed status sequence, and upload puts files on the upload host so their keys
 * can go into forms. openOrderList, tab, rows and rowButton lead from login to a row's screen,
 * using nextStarted and open from the base class; the remaining helpers lay out and search view
 * trees.
 */
package com.gallatro.transport.ui.activity.client.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatro.transport.AppTestSupport;
import com.gallatro.transport.R;
import com.gallatro.transport.application.TransPortApplication;
import com.gallatro.transport.ui.activity.client.index.ClientNewActivity;
import com.gallatro.transport.utils.cache.CarTypeListManager;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Orders set up through the server's public calls, and the customer's way to the order list. */
public abstract class OrderScenario extends AppTestSupport {
    /**
     * Every helper acts as one of these two accounts; the driver is the one orders are dispatched
     * to.
     */
    protected static final String CUSTOMER = "13911110000", DRIVER = "13922220000";
    /** A 1×1 PNG. */
    protected static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");
    /**
     * The sequence an order passes through. toStatus maps each value to the action that reaches
     * it, so a status's index decides which actions still remain.
     */
    private static final String[] FLOW = {"0", "6", "2", "3", "4", "5", "1"};

    /** Runs a route as this user and returns its data, failing unless the server answered 200. */
    protected static JsonObject as(String phone, String route, String... kv) {
        Map<String, String> form = new HashMap<>();
        // kv is read as name, value pairs; a repeated name keeps its last value in the map.
        for (int i = 0; i < kv.length; i += 2) form.put(kv[i], kv[i + 1]);
        JsonObject reply = server.call(phone, route, form);
        // The whole reply goes into the failure message, so a non-200 code shows the server's
        // reason.
        assertEquals(route + ": " + reply, 200, reply.get("code").getAsInt());
        return reply.getAsJsonObject("data");
    }

    /** Places an order with a paid Alipay prepay as the seed customer; kv overrides the form. */
    protected static String place(String goods, String... kv) {
        // join appends kv after the defaults, and the map keeps the last value per name, so any
        // name in kv replaces its default and new names add fields.
        as(CUSTOMER, "Customer/placeOrders", join(new String[]{"entrustment", "王五", "entrustmentPhone", "13700000001",
                "startingAddress", "上海市人民广场", "startingAddressLatitude", "31.2304", "startingAddressLongitude", "121.4737",
                "receiver", "赵六", "receiverPhone", "13700000002", "receivingAddress", "上海市世纪大道",
                "receivingAddressLatitude", "31.2353", "receivingAddressLongitude", "121.5063", "distance", "12000",
                "carType", "3", "cost", "84.50", "prepay", "16.90", "quantity", "10", "stere", "8", "allWeight", "2", "extractTime", "2024-06-01 09:00",
                "expectedArrivalTime", "2024-06-01 18:00", "otherContacts", "13700000003", "payWay", "1", "goods", goods}, kv));
        // The prepay is placed with payWay 1 and only counts as paid once its payment number is
        // reported as paid here.
        server.markPaid(server.lastPaymentNo(CUSTOMER));
        List<JsonObject> all = server.orders();
        // The id is taken from the newest order the server holds, so nothing else may place an
        // order between the call and this read.
        return all.get(all.size() - 1).get("orderId").getAsString();
    }

    /**
     * Moves an order along its way (dispatch, driver's confirm, load, delivery, balance paid,
     * rated) until it has this status. deliveredKv is the rest of the driver's delivery form.
     */
    protected static void toStatus(String orderId, String status, String... deliveredKv) {
        // The walk starts from the current status, so a second call, or a call on an order that is
        // already further on, does only the steps that remain.
        String now = server.order(orderId).get("orderStatus").getAsString();
        // The loop stops once the step for the target has run. From 0 to 4 it runs 6, 2, 3 and 4,
        // then sees FLOW[i-1] equal to 4. If the target equals the current status, nothing runs. A
        // target behind the current status is never met, so the walk runs to the end and the final
        // assert fails.
        for (int i = Arrays.asList(FLOW).indexOf(now) + 1; i < FLOW.length && !status.equals(FLOW[i - 1]); i++) {
            String[] id = {"orderId", orderId};
            switch (FLOW[i]) {
                case "6": server.dispatch(orderId, DRIVER); break;
                case "2": as(DRIVER, "Driver/confirmDispatch", id); break;
                case "3": as(DRIVER, "Driver/loadGoods", id); break;
                // Only the delivery step takes deliveredKv, so extra charges and photos reach the
                // server through the driver's delivery form.
                case "4": as(DRIVER, "Driver/orderDelivered", join(id, deliveredKv)); break;
                case "5":
                    // The balance is paid the same way as the prepay and settled by reporting its
                    // payment number.
                    as(CUSTOMER, "Customer/payOrder", "orderId", orderId, "payWay", "1");
                    server.markPaid(server.lastPaymentNo(CUSTOMER));
                    break;
                case "1": as(CUSTOMER, "Customer/evaluateOrder", "orderId", orderId, "star", "5", "comment", "好"); break;
            }
        }
        // The final assert catches a wrong target and any route that did not move the order.
        assertEquals(status, server.order(orderId).get("orderStatus").getAsString());
    }

    /**
     * Returns a new array holding a, then b; neither input is changed.
     */
    private static String[] join(String[] a, String[] b) {
        String[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /** Uploads a file to the server's Qiniu-style host as the app does; returns its key. */
    protected static String upload(String name, byte[] data) throws IOException {
        // A fresh upload token is fetched as the customer for each upload.
        String token = as(CUSTOMER, "CDlogin/getSevenCowToken").get("uploadToken").getAsString();
        // The file's name is also its key, which is why name itself is returned.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token).addFormDataPart("key", name)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("application/octet-stream"), data))
                .build();
        // try-with-resources closes the response. A failed upload stops the test here instead of
        // surfacing later as a missing file.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/").post(body).build()).execute()) {
            assertEquals(200, r.code());
        }
        return name;
    }

    /** Logs in, opens the customer home (car types, upload token) and taps 订单 in its drawer. */
    protected static Activity openOrderList() {
        loginAs(CUSTOMER, "123456");
        // Both permissions are granted before the home screen is built, so it does not stop to
        // request them.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        Activity home = Robolectric.buildActivity(ClientNewActivity.class).setup().get();
        // The drawer tap waits until the home screen has loaded both car types and the upload
        // token.
        waitFor("car types and upload token", () -> CarTypeListManager.getCarInfoList(app()) != null
                && TransPortApplication.getInstance().getQiNiuToken() != null);
        home.findViewById(R.id.ll_order_detail).performClick();
        Intent next = nextStarted();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        // The list activity is opened from the intent the tap started; the tap alone does not
        // create it.
        return open(next);
    }

    /** Taps the row button of the only order in this tab and opens the screen it starts. */
    protected static <T extends Activity> T rowButton(int tabIndex, Class<T> screen) {
        // rows expects exactly one order in the tab; its bt_waiting_operation button is tapped.
        rows(tab(openOrderList(), tabIndex), 1).get(0).findViewById(R.id.bt_waiting_operation).performClick();
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(next);
    }

    /**
     * Puts a picture in the gallery, picks it through iv_eva_pic and the pick screen, hands the
     * result back and waits until the screen holds the key its upload got back.
     */
    protected static void pickPicture(Activity screen, String name) throws IOException, ReflectiveOperationException {
        choosePicture(screen, name);
        // cacheFile is a private field of the screen read by reflection; a screen class without it
        // throws NoSuchFieldException before any wait.
        Field key = screen.getClass().getDeclaredField("cacheFile");
        key.setAccessible(true);
        waitFor("the upload of " + name, () -> {
            try {
                return name.equals(key.get(screen));
            } catch (IllegalAccessException e) {
                // The polling lambda returns a boolean and cannot throw a checked exception, so
                // the reflection error is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
    }

    /** Puts a picture in the gallery, picks it through iv_eva_pic and the pick screen and hands the result back. */
    protected static void choosePicture(Activity screen, String name) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs returns false when the folder already exists. The result is ignored, since the
        // write only needs the folder to be there.
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), PNG);
        screen.findViewById(R.id.iv_eva_pic).performClick();
        Intent pick = nextStarted();
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        // The file's name is clicked before 确定, because the picker confirms only what is ticked at
        // that moment.
        for (String label : new String[]{name, "确定"}) clickText(picker.getWindow().getDecorView(), label);
        // The picker's result is handed back by hand, because the two activities are not linked by
        // Robolectric.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Depth-first search that clicks every TextView with exactly this text, not just the first one
     * found.
     */
    private static void clickText(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) root.performClick();
        else if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), label);
    }

    /** Shows the tab at this index and returns its list (a XRecyclerContentLayout). */
    protected static XRecyclerContentLayout tab(Activity list, int index) {
        ViewPager pager = list.findViewById(R.id.vp_order_container);
        pager.setCurrentItem(index);
        // The list is searched in the view of the fragment at the same index. If that fragment has
        // no view yet, getView gives null and find returns null.
        return find(((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView(), XRecyclerContentLayout.class);
    }

    /** Waits until the list shows this many order rows (0: its empty view) and returns them. */
    protected static List<View> rows(XRecyclerContentLayout content, int expected) {
        Activity activity = (Activity) content.getContext();
        // Each poll lays the activity out first, because the RecyclerView only binds rows during
        // layout.
        waitFor(expected + " rows", () -> {
            layout(activity);
            // For 0 the poll waits for the empty view's 暂无数据 text. Otherwise the swipe layout must
            // be visible and the count of status-bearing rows must match exactly, so extra rows
            // keep it waiting.
            return expected == 0 ? texts(content).contains("暂无数据")
                    : content.getSwipeRefreshLayout().getVisibility() == View.VISIBLE && rowsOf(content.getRecyclerView()).size() == expected;
        });
        return expected == 0 ? new ArrayList<>() : rowsOf(content.getRecyclerView());
    }

    private static List<View> rowsOf(RecyclerView list) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).findViewById(R.id.tv_waiting_status) != null) out.add(list.getChildAt(i));
        return out;
    }

    /**
     * Measures and lays out the window at 1080 by 20000 pixels, so even long lists bind all their
     * rows in one pass.
     */
    protected static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View root, Class<T> type) {
        // Pre-order search with the root included; the first match wins and null means none.
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    protected static String text(View root, int id) {
        // The id must name a TextView, or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Taps the view and checks that the dialer opens with this number. */
    protected static void assertDials(View root, int id, String number) {
        root.findViewById(id).performClick();
        Intent call = nextStarted();
        // The tap must open the dialer, not place a call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The number is the scheme-specific part of the intent's data URI, i.e. everything after
        // the scheme.
        assertEquals(number, call.getData().getSchemeSpecificPart());
    }
}
