/*
 * Tests the driver's pickup page through Robolectric and the test server. The first test taps the
 * home's pickup button with no current order, then places, dispatches and confirms one and lets
 * the home's poll find it. It then opens the page from that button and checks the shown details,
 * the call, navigation and voucher intents, and that confirming loading sets the order to status
 * 3. The second opens the page for an order the server doesn't have and checks that the navigation
 * and submit buttons start nothing and leave the page open.
 */
package com.gallatro.transport.ui.activity.service;

import android.content.Intent;
import android.view.View;

import com.gallatro.transport.DriverTestSupport;
import com.gallatro.transport.R;
import com.gallatro.transport.ui.activity.client.order.SeeVoucherListActivity;
import com.gallatro.transport.ui.activity.navigation.NavigationPlanActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "我要接货" on the driver home opens the current order's pickup page, which confirms loading. */
public class PickUpGoodsActivityTest extends DriverTestSupport {

    @Test
    public void pickUpCurrentOrderFromHome() {
        fixAt(31.2304, 121.4737);
        ServiceActivity home = openHome();
        View root = home.getWindow().getDecorView();
        click(root, R.id.tv_index_post_goods);
        // With no current order the button only shows a toast.
        waitFor("no order message", () -> toastShown(app().getString(R.string.text_curr_no_order)));

        String id = placeOrder("钢材", "voucher", "waybill.pdf");
        server.dispatch(id, DRIVER);
        driverCall("Driver/confirmDispatch", id);
        // The home finds the order on its 60-second poll, so the clock moves a full minute before
        // the card can appear.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        waitFor("order card", () -> home.findViewById(R.id.card_index_info).getVisibility() == View.VISIBLE);
        click(root, R.id.tv_index_post_goods);
        Intent next = nextStarted();
        // The pickup page receives the order by its id extra.
        assertEquals(id, next.getStringExtra("orderId"));
        PickUpGoodsActivity pick = open(next);
        View page = pick.getWindow().getDecorView();
        // The content checks wait until 70.50 appears, which shows the details have loaded.
        waitFor("order details", () -> texts(page).contains("70.50"));
        assertTrue(texts(page).containsAll(Arrays.asList("提货", "待发货", "货物：钢材", "上海市黄浦区人民大道200号",
                "上海市浦东新区世纪大道100号", "体积：5方", "10", "2.8*1.6*1.8",
                "订单号：" + server.order(id).get("orderNumber").getAsString())));

        click(page, R.id.tv_pick_client);
        assertEquals("tel:" + CUSTOMER, nextStarted().getDataString());
        click(page, R.id.tv_pick_consignee);
        assertEquals("tel:13700000001", nextStarted().getDataString());
        // End navigation opens the route planner with the delivery coordinates, compared to within
        // 1e-9.
        click(page, R.id.tv_pick_end_navigation);
        Intent navi = nextStarted();
        assertEquals(NavigationPlanActivity.class.getName(), navi.getComponent().getClassName());
        assertEquals(31.2350, navi.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(121.5050, navi.getDoubleExtra("longitude", 0), 1e-9);
        // The voucher button passes the server URL of the waybill file as voucher1.
        click(page, R.id.tv_pick_txt);
        Intent vouchers = nextStarted();
        assertEquals(SeeVoucherListActivity.class.getName(), vouchers.getComponent().getClassName());
        assertEquals(server.url() + "/files/waybill.pdf", vouchers.getStringExtra("voucher1"));

        click(page, R.id.bt_pick_submit);
        waitFor("pickup page closed", pick::isFinishing);
        assertEquals("3", status(id));
    }

    @Test
    public void withoutOrderDetailsNavigationAndLoadingDoNothing() {
        fixAt(31.2304, 121.4737);
        // The server has no order with this id, so the page toasts and holds no order details.
        PickUpGoodsActivity pick = open(new Intent(app(), PickUpGoodsActivity.class).putExtra("orderId", "404"));
        waitForToast("订单不存在");
        View page = pick.getWindow().getDecorView();
        click(page, R.id.tv_pick_start_navigation);
        click(page, R.id.tv_pick_end_navigation);
        click(page, R.id.bt_pick_submit);
        // A wait that succeeds at once still lets queued work run, so any lookup the taps started
        // can finish before the checks.
        waitFor("a location lookup, if any", () -> true);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(pick.isFinishing());
    }
}
