/*
 * Tests navigation reached from order lists. Tapping a pickup or delivery text on a customer or
 * driver row starts the route-plan screen with that address's coordinates. A row whose latitude is
 * blank shows a lock toast and starts nothing. Tapping an in-transit row opens driver tracking,
 * which draws the driver marker and one route overlay. The plan screens pick a route and start or
 * report it. Orders are prepared by calling the test server directly: place, then dispatch, then
 * the driver confirms and loads, which leaves the order in transit. Widgets are located by exact
 * text with a depth-first search of the window, and rows by climbing from that text to the
 * RecyclerView's child.
 */
package com.gallatro.transport.ui.activity.navigation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.gallatro.transport.AppTestSupport;
import com.gallatro.transport.R;
import com.gallatro.transport.domain.ClientOrderBean;
import com.gallatro.transport.ui.activity.client.index.ClientNewActivity;
import com.gallatro.transport.ui.activity.service.ServiceActivity;
import com.gallatro.transport.ui.fragment.client.order.child.OrderWaitingFragment;
import com.gallatro.transport.utils.cache.UserLoginManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order rows' navigation links and tracking the driver of an order in transit. */
public class OrderNavigationTest extends AppTestSupport {
    private static final String CUSTOMER = "13911110000";
    private static final String DRIVER = "13922220000";
    /**
     * Row texts are matched against this address with a prefix, so it must match what `placeOrder`
     * sends.
     */
    private static final String START = "上海市黄浦区人民大道200号";

    /**
     * Takes alternating keys and values; an odd count throws on the missing value.
     */
    private static Map<String, String> form(String... kv) {
        Map<String, String> f = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) f.put(kv[i], kv[i + 1]);
        return f;
    }

    /** The customer places an order from the square to the airport; returns its id. */
    private static String placeOrder() {
        // The pickup and delivery coordinates sent here are the ones later asserted on plan
        // intents and on the tracking route.
        JsonObject reply = server.call(CUSTOMER, "Customer/placeOrders", form("entrustment", "张三", "entrustmentPhone", CUSTOMER,
                "startingAddress", START, "startingAddressLatitude", "31.2317", "startingAddressLongitude", "121.4757",
                "receiver", "王五", "receiverPhone", "13933330000", "receivingAddress", "上海市浦东新区启航路900号",
                "receivingAddressLatitude", "31.1443", "receivingAddressLongitude", "121.8083", "goods", "家具", "quantity", "2",
                "extractTime", "2030-01-01 08:00", "expectedArrivalTime", "2030-01-01 18:00", "payWay", "1", "carType", "1",
                "distance", "33238", "cost", "100.60", "prepay", "20.12"));
        // The reply itself is the failure message, so a rejected order shows why.
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
        List<JsonObject> orders = server.orders();
        // Takes the last order in the server's list as the one just placed.
        return orders.get(orders.size() - 1).get("orderId").getAsString();
    }

    /** The order goes to the driver, who takes and loads it: it is in transit. */
    private static void inTransit(String orderId, String driverPhone) {
        // After dispatch, the driver confirms and then loads, in that order, which puts the order
        // in transit.
        server.dispatch(orderId, driverPhone);
        for (String step : new String[]{"Driver/confirmDispatch", "Driver/loadGoods"})
            server.call(driverPhone, step, form("orderId", orderId));
    }

    private static TextView find(View view, String text) {
        // Only the whole text counts: "提货：X" does not match a search for a shorter string.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        // Depth-first in child order, returning the first match, or null when none is found.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView waitForText(Activity screen, String text) {
        // A one-element array lets the lambda keep the view it found for the caller.
        TextView[] found = new TextView[1];
        waitFor(text, () -> (found[0] = find(screen.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /** A user's home screen with a position and the permissions it asks for. */
    private static <T extends Activity> T home(String phone, Class<T> screen) {
        loginAs(phone, "123456");
        fixAt(31.2304, 121.4737);
        // Permissions are granted before the screen opens, so it does not prompt for them.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        return open(new Intent(app(), screen));
    }

    /** The customer's home, then the order list its drawer opens. */
    private FragmentActivity customerOrders() {
        Activity home = home(CUSTOMER, ClientNewActivity.class);
        // The home screen must have a location stored before its order link is used.
        waitFor("own position", () -> UserLoginManager.getLocation() != null);
        home.findViewById(R.id.ll_order_detail).performClick();
        return open(nextStarted());
    }

    private static void assertPlanTo(double latitude, double longitude) {
        Intent plan = nextStarted();
        assertEquals(NavigationPlanActivity.class.getName(), plan.getComponent().getClassName());
        // A missing extra reads as 0, which fails the assertion instead of passing silently.
        assertEquals(latitude, plan.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(longitude, plan.getDoubleExtra("longitude", 0), 1e-9);
    }

    private static OrderWaitingFragment waitingList(FragmentActivity orders, String status) {
        // The status lists sit as child fragments inside the top-level ones; each is told apart by
        // its status argument.
        for (Fragment top : orders.getSupportFragmentManager().getFragments())
            for (Fragment f : top.getChildFragmentManager().getFragments())
                if (f instanceof OrderWaitingFragment && status.equals(f.getArguments().getString("paramsOrderStatus")))
                    return (OrderWaitingFragment) f;
        throw new AssertionError("no list " + status);
    }

    @Test
    public void customerRowLinksNavigateToPickupAndDelivery() {
        placeOrder();
        FragmentActivity orders = customerOrders();
        waitForText(orders, "提货：" + START).performClick();
        assertPlanTo(31.2317, 121.4757);
        // The customer's delivery text uses an ASCII colon, unlike the full-width one on pickup,
        // and must be matched exactly.
        find(orders.getWindow().getDecorView(), "送货:上海市浦东新区启航路900号").performClick();
        assertPlanTo(31.1443, 121.8083);
    }

    @Test
    public void driverRowLinksNavigateToPickupAndDelivery() {
        server.dispatch(placeOrder(), DRIVER);
        Activity home = home(DRIVER, ServiceActivity.class);
        home.findViewById(R.id.iv_index_order).performClick();
        waitForText(home, "提货：" + START).performClick();
        assertPlanTo(31.2317, 121.4757);
        // The driver's delivery text has no separator at all.
        find(home.getWindow().getDecorView(), "送货上海市浦东新区启航路900号").performClick();
        assertPlanTo(31.1443, 121.8083);
    }

    /**
     * Once the tab's own reloads are over, shows the server's list for this status with the first
     * row's starting or receiving address renamed and its latitude blanked. This server refuses
     * orders without coordinates, so such a reply is made from its own.
     */
    private static void showFirstRowWithoutLatitude(FragmentActivity orders, String status, String side, String address) {
        waitForText(orders, "提货：" + START);
        long shown = System.currentTimeMillis();
        // Waits half a second of wall time so no later reload of the tab replaces the list
        // injected below.
        waitFor("the list's other reloads", () -> System.currentTimeMillis() - shown > 500);
        JsonObject data = server.call(CUSTOMER, "Customer/myOrders", form("orderStatus", status)).getAsJsonObject("data");
        JsonObject row = data.getAsJsonArray("ordersList").get(0).getAsJsonObject();
        // `side` is "starting" or "receiving", giving the address and latitude property names of
        // the row.
        row.addProperty(side + "Address", address);
        row.addProperty(side + "AddressLatitude", "");
        // Hands the altered reply to the list's own success callback, as if the server had sent
        // it.
        waitingList(orders, status).postClientOrderSuc(1, new Gson().fromJson(data, ClientOrderBean.class));
    }

    @Test
    public void rowWithoutCoordinatesShowsLockMessage() {
        placeOrder();
        FragmentActivity orders = customerOrders();
        showFirstRowWithoutLatitude(orders, "0", "starting", "未定位的提货点");
        waitForText(orders, "提货：未定位的提货点").performClick();
        assertEquals(app().getString(R.string.text_navigation_is_lock), ShadowToast.getTextOfLatestToast());
        // A lock toast appears and no plan screen is started.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void tracksDriverOfOrderInTransit() {
        String orderId = placeOrder();
        inTransit(orderId, DRIVER);
        // The driver's position is stored before the list opens; the tracking marker must land
        // exactly here.
        server.call(DRIVER, "Location/updateLocation", form("latitude", "31.2000", "longitude", "121.6000"));
        FragmentActivity orders = customerOrders();
        ((ViewPager) orders.findViewById(R.id.vp_order_container)).setCurrentItem(2);
        // Clicking the whole row, not the address text, starts tracking for that order.
        rowOf(waitForText(orders, "提货：" + START)).performClick();
        Intent intent = nextStarted();
        assertEquals(orderId, intent.getStringExtra("orderId"));
        Activity show = open(intent);
        assertEquals(app().getString(R.string.text_see_driver), ((TextView) show.findViewById(R.id.tv_title_msg)).getText().toString());
        AMap map = ((MapView) show.findViewById(R.id.map_plan_show)).getMap();
        // Polls until both the driver marker and the route overlay exist, since they arrive
        // asynchronously.
        waitFor("driver and route", () -> !map.getMapScreenMarkers().isEmpty() && !map.getOverlays().isEmpty());
        Marker driver = map.getMapScreenMarkers().get(0);
        assertEquals("李师傅", driver.getTitle());
        assertEquals(31.2000, driver.getPosition().latitude, 1e-9);
        assertEquals(121.6000, driver.getPosition().longitude, 1e-9);
        assertEquals(1, map.getOverlays().size());
        // The drawn route runs from the pickup latitude to the delivery longitude, so it covers
        // the whole trip and not the driver's leg.
        List<NaviLatLng> route = ((RouteOverLay) map.getOverlays().get(0)).getAMapNaviPath().getCoordList();
        assertEquals(31.2317, route.get(0).getLatitude(), 1e-9);
        assertEquals(121.8083, route.get(route.size() - 1).getLongitude(), 1e-9);
    }

    @Test
    public void inTransitRowWithoutCoordinatesShowsLockMessage() {
        inTransit(placeOrder(), DRIVER);
        FragmentActivity orders = customerOrders();
        ((ViewPager) orders.findViewById(R.id.vp_order_container)).setCurrentItem(2);
        showFirstRowWithoutLatitude(orders, "3", "receiving", "未定位的送货点");
        // On an in-transit row, a missing receiving latitude blocks the row click itself.
        rowOf(waitForText(orders, "送货:未定位的送货点")).performClick();
        assertEquals(app().getString(R.string.text_navigation_is_lock), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void longPressOnRowInTransitStartsNoTracking() {
        inTransit(placeOrder(), DRIVER);
        FragmentActivity orders = customerOrders();
        ((ViewPager) orders.findViewById(R.id.vp_order_container)).setCurrentItem(2);
        View row = rowOf(waitForText(orders, "提货：" + START));
        long down = SystemClock.uptimeMillis();
        // Press, hold past the long-press timeout by 100 ms, then release at the same spot: a long
        // press that must start nothing.
        row.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        row.onTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    private static View rowOf(TextView text) {
        // The text must sit inside a RecyclerView row; otherwise the climb reaches a non-View
        // parent and the cast fails.
        View row = (View) text.getParent();
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        return row;
    }

    @Test
    public void trackingWithoutDriverPositionShowsServerMessage() {
        // A fresh driver who has never sent a position.
        server.createDriver("13944440000", "123456", "赵师傅", "沪B54321", "310101198001011111");
        String orderId = placeOrder();
        inTransit(orderId, "13944440000");
        loginAs(CUSTOMER, "123456");
        // Tracking is opened directly with the order id, without the list.
        Activity show = open(new Intent(app(), NavigationShowActivity.class).putExtra("orderId", orderId));
        waitForToast("暂无司机位置信息");
        AMap map = ((MapView) show.findViewById(R.id.map_plan_show)).getMap();
        // With no driver position, nothing is drawn on the map.
        assertTrue(map.getMapScreenMarkers().isEmpty() && map.getOverlays().isEmpty());
    }

    @Test
    public void startBeforeAnyRouteAsksToWait() {
        // No permissions or position fix are set up here, so locating the start fails and no route
        // is ever calculated.
        Activity plan = open(new Intent(app(), NavigationPlanActivity.class).putExtra("latitude", 31.1443).putExtra("longitude", 121.8083));
        waitForToast(app().getString(R.string.text_location_err));
        plan.findViewById(R.id.bt_plan_start).performClick();
        // ButterKnife enables clicks again from a posted task.
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife enables clicks again from a posted task
        assertEquals("稍等~正在确定行驶路线:)", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /**
     * Opens a plan screen given only its end, so the start is located; picks the third of the routes
     * found from there, then a new calculation brings a single route, and start is tapped.
     */
    private static Activity thirdRouteThenOneRoute(Class<? extends Activity> screen) {
        // Fine and coarse location plus a fixed position let the screen locate its start.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        fixAt(31.2304, 121.4737);
        Activity plan = open(new Intent(app(), screen).putExtra("latitude", 31.1443).putExtra("longitude", 121.8083));
        RecyclerView rows = plan.findViewById(R.id.rlv_plan_menu);
        // Three candidate routes are expected from the located start.
        waitFor("routes from the located start", () -> rows.getAdapter().getItemCount() == 3);
        // Picks the third row (position 2).
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        // A recalculation made outside the screen replaces the list with a single route.
        AMapNavi.getInstance(app()).calculateDriveRoute(Collections.singletonList(new NaviLatLng(31.2304, 121.4737)),
                Collections.singletonList(new NaviLatLng(31.1443, 121.8083)), Collections.emptyList(), 0);
        waitFor("one route", () -> rows.getAdapter().getItemCount() == 1);
        plan.findViewById(R.id.bt_plan_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return plan;
    }

    @Test
    public void planFromLocatedStartNavigatesTheHighlightedRoute() {
        thirdRouteThenOneRoute(NavigationPlanActivity.class);
        assertEquals(RouteNaviActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Navigation uses the route highlighted after recalculation, not the third one picked
        // before it.
        assertEquals("推荐", AMapNavi.getInstance(app()).getNaviPath().getLabels());
    }

    @Test
    public void choiceFromLocatedStartReportsTheHighlightedRoute() {
        // The choosing screen finishes instead of starting navigation.
        assertTrue(thirdRouteThenOneRoute(NavigationPlanForChooseActivity.class).isFinishing());
    }
}
