/*
 * Drives the customer home screen under Robolectric against the shared test server. Each test
 * places an order through the server's customer route, then builds the home with the location and
 * phone permissions granted, and waits on the home's asynchronous loads before asserting. The
 * first test checks the recent-order card, the map's my-location layer, that the position fix
 * reaches the server and local storage, and that the upload token and car types are fetched. The
 * second moves the order forward through driver routes and checks that pausing and resuming the
 * home reloads the card's status icons. Both tests place the order before opening the home, so the
 * card's first load can find it.
 */
package com.gallatro.transport.ui.activity.client.index;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.gallatro.transport.AppTestSupport;
import com.gallatro.transport.R;
import com.gallatro.transport.application.TransPortApplication;
import com.gallatro.transport.utils.cache.CarTypeListManager;
import com.gallatro.transport.utils.cache.UserLoginManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer home shows my position and the recent order, and keeps the background data. */
public class ClientNewActivityTest extends AppTestSupport {
    private static final String CUSTOMER = "13911110000";
    /**
     * The driver account that the order is dispatched to and that sends the driver routes.
     * driverStep calls and server.dispatch must use this same account.
     */
    private static final String DRIVER = "13922220000";

    /**
     * Login and permissions are set before setup(), which runs the whole create-to-resume
     * lifecycle in one call. Anything the home checks while starting therefore already sees them.
     */
    private ActivityController<ClientNewActivity> openHome() {
        loginAs(CUSTOMER, "123456");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        return Robolectric.buildActivity(ClientNewActivity.class).setup();
    }

    /** An order placed by the customer on the server, paid later by Alipay: status "0". */
    private static String placeOrder() {
        Map<String, String> form = new HashMap<>();
        // Flat key/value pairs, read two at a time below. The array must have even length, or kv[i
        // + 1] runs past its end. carType "4" is the type whose dimensions the first test later
        // expects in the car type cache.
        String[] kv = {"entrustment", "王五", "entrustmentPhone", "13800000001", "startingAddress", "人民广场1号",
                "startingAddressLatitude", "31.2304", "startingAddressLongitude", "121.4737", "receiver", "赵六",
                "receiverPhone", "13800000002", "receivingAddress", "虹桥站2号", "receivingAddressLatitude", "31.1940",
                "receivingAddressLongitude", "121.3200", "extractTime", "2030-01-01 08:00",
                "expectedArrivalTime", "2030-01-02 08:00", "carType", "4", "goods", "家具", "quantity", "3",
                "distance", "15000.0", "cost", "165.00", "prepay", "33.00", "payWay", "1"};
        for (int i = 0; i < kv.length; i += 2) form.put(kv[i], kv[i + 1]);
        server.call(CUSTOMER, "Customer/placeOrders", form);
        // The reply of placeOrders is ignored. The id is read from the last entry of the server's
        // order list, which assumes the new order was appended at the end.
        return server.orders().get(server.orders().size() - 1).get("orderId").getAsString();
    }

    private static void driverStep(String route, String orderId) {
        Map<String, String> form = new HashMap<>();
        form.put("orderId", orderId);
        JsonObject reply = server.call(DRIVER, route, form);
        // The reply text is the assertion message, so a refused driver step shows the server's
        // answer. Every later status check depends on each step returning code 200.
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
    }

    /**
     * Returns the resource id that the status icon's drawable was created from, which tells the
     * _yes and _no variants apart. The view must hold a drawable that was set from a resource.
     */
    private static int step(ClientNewActivity home, int id) {
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeShowsPositionRecentOrderAndKeepsBackgroundData() {
        placeOrder();
        fixAt(31.2304, 121.4737);
        ActivityController<ClientNewActivity> controller = openHome();
        ClientNewActivity home = controller.get();
        TextView start = home.findViewById(R.id.tv_index_start_position);
        // The recent order arrives asynchronously. The card is treated as loaded once its start
        // address equals the one placeOrder sent.
        waitFor("recent order card", () -> "人民广场1号".equals(start.getText().toString()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.card_index_info).getVisibility());
        assertEquals("虹桥站2号", ((TextView) home.findViewById(R.id.tv_index_end_position)).getText().toString());
        // With status "0" only the first step is lit: the waiting icon is the yes variant and the
        // pick-up icon is the no variant.
        assertEquals(R.drawable.home_order1_yes, step(home, R.id.iv_index_status_waiting));
        assertEquals(R.drawable.home_order2_no, step(home, R.id.iv_index_status_get));
        assertTrue(((MapView) home.findViewById(R.id.mv_index_map)).getMap().isMyLocationEnabled());

        // The fix set by fixAt must reach the server's user record as the same latitude string.
        waitFor("position reported", () -> "31.2304".equals(server.user(CUSTOMER).get("latitude").getAsString()));
        assertEquals("121.4737", server.user(CUSTOMER).get("longitude").getAsString());
        assertEquals("31.2304", UserLoginManager.getLocation().getLatitude());
        waitFor("upload token kept", () -> String.valueOf(TransPortApplication.getInstance().getQiNiuToken()).startsWith("stand-in:"));
        waitFor("car types cached", () -> "4.2*1.8*1.8".equals(CarTypeListManager.getCarInfoByCarType(app(), "4")));

        // After the activity is closed, a new fix is set. The stored latitude stays at the first
        // fix, so updates that arrive after closing are not saved.
        closeThenMoveFix(controller, 31.1940, 121.3200);
        assertEquals("31.2304", UserLoginManager.getLocation().getLatitude());
    }

    @Test
    public void cardFollowsOrderInTransitWhenHomeComesBack() {
        String id = placeOrder();
        ActivityController<ClientNewActivity> controller = openHome();
        ClientNewActivity home = controller.get();
        waitFor("card shown", () -> home.findViewById(R.id.card_index_info).getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.home_order2_no, step(home, R.id.iv_index_status_get));
        // The server assigns the order to DRIVER. The driver then confirms the dispatch and loads
        // the goods, and these steps must run in this order.
        server.dispatch(id, DRIVER);
        driverStep("Driver/confirmDispatch", id);
        driverStep("Driver/loadGoods", id);
        // Only a pause and resume, with no recreation, is needed for the wait below to see the
        // card reload.
        controller.pause().resume();
        // After loading, the first three steps show their yes icons and the sign step still shows
        // its no icon.
        waitFor("card reloaded", () -> step(home, R.id.iv_index_status_transport) == R.drawable.home_order3_yes);
        assertEquals(R.drawable.home_order1_yes, step(home, R.id.iv_index_status_waiting));
        assertEquals(R.drawable.home_order2_yes, step(home, R.id.iv_index_status_get));
        assertEquals(R.drawable.home_order4_no, step(home, R.id.iv_index_status_sign));
    }
}
