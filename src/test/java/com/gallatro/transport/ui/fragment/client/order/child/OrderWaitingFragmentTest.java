/*
 * Drives the customer's order list, whose five tabs each show the server's orders for a group of
 * statuses; place, toStatus, tab, rows and texts come from OrderScenario. Tests cover each tab's
 * row contents, collapsing a row's details, refreshing by pulling and by tapping the empty view,
 * and cancelling by long press. They also cover the call buttons, and check that a reused row
 * takes the button and click of its new order. answer feeds the fragment server rows directly.
 * confirm taps a dialog button and runs the main looper. pull performs a swipe-down refresh.
 */
package com.gallatro.transport.ui.fragment.client.order.child;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.gallatro.transport.R;
import com.gallatro.transport.domain.ClientOrderBean;
import com.gallatro.transport.ui.activity.client.order.OrderEvaluationActivity;
import com.gallatro.transport.ui.activity.client.order.OrderScenario;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer's orders by status, cancelling a waiting order, and the call buttons. */
public class OrderWaitingFragmentTest extends OrderScenario {

    @Test
    public void tabsListTheServersOrdersByStatus() throws Exception {
        // The first order sets a PO number, remark, packing and shipping mark, so every optional
        // line appears in its row. The car-type-5 order is moved to status 2, and a third order to
        // 4.
        place("钢材", "poNum", "PO-7", "remark", "轻放", "packing", "木箱", "shippingMark", "GT-1");
        String loaded = place("木材", "carType", "5");
        toStatus(loaded, "2");
        toStatus(place("水泥"), "4");
        Activity list = openOrderList();

        XRecyclerContentLayout waiting = tab(list, 0);
        View row = rows(waiting, 1).get(0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_list_tips).getVisibility());
        // The whole text of an expanded waiting row in view order, ending with the collapse label.
        assertEquals("[待接单, 货物：钢材, 紧急联系人, 提货：上海市人民广场, 送货:上海市世纪大道, 体积：8方, 重量：2千克, 件数：, 10, "
                + "车型：, 2.8*1.6*1.8, 运费：84.50元, 订单号：" + server.orders().get(0).get("orderNumber").getAsString()
                + ", 送达时间：2024-06-01 18:00, PO号：PO-7, 包装：木箱, 备注：轻放, 唛头：GT-1, 收起]", texts(row).toString());
        // The toggle hides the detail block and switches its label. The row is read again
        // afterwards rather than through the old view.
        row.findViewById(R.id.tv_waiting_close_open).performClick();
        assertEquals(View.GONE, rows(waiting, 1).get(0).findViewById(R.id.ll_waiting_info).getVisibility());
        assertEquals("展开", text(rows(waiting, 1).get(0), R.id.tv_waiting_close_open));

        XRecyclerContentLayout toShip = tab(list, 1);
        row = rows(toShip, 1).get(0);
        // A status-2 row shows message and call buttons after the goods line, and the dimensions
        // of car type 5. It has no PO line and no action button.
        assertEquals("[待发货, 货物：木材, 发消息, 打电话, 紧急联系人]", texts(row).subList(0, 5).toString());
        assertEquals("5.2*2.0*1.9", text(row, R.id.tv_waiting_models));
        assertEquals(View.GONE, row.findViewById(R.id.tv_waiting_po).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.bt_waiting_operation).getVisibility());

        // Tab 3 holds the status-4 order with a pay button.
        row = rows(tab(list, 3), 1).get(0);
        assertEquals("待签收", text(row, R.id.tv_waiting_status));
        assertEquals("去支付", text(row, R.id.bt_waiting_operation));

        // Tab 2 starts empty. After the order moves to 3, pulling tab 1 empties it, and tapping
        // tab 2's empty view reloads that tab to show the order in transit.
        XRecyclerContentLayout moving = tab(list, 2);
        rows(moving, 0);
        toStatus(loaded, "3");
        pull(toShip);
        rows(toShip, 0);
        find(moving, com.gallatro.transport.widget.EmptyView.class).performClick();
        assertEquals("运输中", text(rows(moving, 1).get(0), R.id.tv_waiting_status));
    }

    @Test
    public void finishedTabLabelsAndButtons() {
        toStatus(place("钢材"), "1");
        String paid = place("木材");
        toStatus(paid, "5");
        String cancelled = place("水泥");
        Activity list = openOrderList();
        // Before the cancellation the finished tab holds two rows, the status-1 and status-5
        // orders. Going to tab 0 and back reloads it with three rows: cancelled first, then the
        // status-5 order awaiting a rating, then the status-1 rated one.
        rows(tab(list, 4), 2);
        as(CUSTOMER, "Customer/cancelOrder", "orderId", cancelled);
        tab(list, 0);
        List<View> rows = rows(tab(list, 4), 3);
        assertEquals("已取消", text(rows.get(0), R.id.tv_waiting_status));
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.bt_waiting_operation).getVisibility());
        assertEquals("待评价", text(rows.get(1), R.id.tv_waiting_status));
        assertEquals("查看验货凭证", text(rows.get(1), R.id.tv_waiting_txt));
        assertEquals("已评价", text(rows.get(2), R.id.tv_waiting_status));
        assertEquals(View.GONE, rows.get(2).findViewById(R.id.bt_waiting_operation).getVisibility());
        // Only the row awaiting a rating shows an action button, and it opens the evaluation page
        // for that order's id.
        View rate = rows.get(1).findViewById(R.id.bt_waiting_operation);
        assertEquals(View.VISIBLE, rate.getVisibility());
        assertEquals("评价", ((android.widget.TextView) rate).getText().toString());
        rate.performClick();
        Intent next = nextStarted();
        assertEquals(OrderEvaluationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(paid, next.getStringExtra("orderId"));
    }

    @Test
    public void longPressCancelsOnlyWaitingOrders() {
        String waiting = place("钢材");
        toStatus(place("木材"), "2");
        Activity list = openOrderList();
        XRecyclerContentLayout first = tab(list, 0);
        // The negative button leaves the waiting order at status 0. A second long press with the
        // positive button sets it to 8 and removes its row.
        rows(first, 1).get(0).performLongClick();
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("0", server.order(waiting).get("orderStatus").getAsString());

        rows(first, 1).get(0).performLongClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否要取消当前订单"));
        confirm(DialogInterface.BUTTON_POSITIVE);
        rows(first, 0);
        assertEquals("8", server.order(waiting).get("orderStatus").getAsString());

        // Clearing earlier dialogs means the null below proves that a long press on tab 1's
        // status-2 row opened none.
        ShadowDialog.reset();
        rows(tab(list, 1), 1).get(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rowCallsServiceDriverAndEmergencyContact() {
        // The three icons dial fixed numbers, and the middle one dials the assigned driver.
        toStatus(place("钢材"), "3");
        View row = rows(tab(openOrderList(), 2), 1).get(0);
        assertDials(row, R.id.iv_waiting_msg, "13800000000");
        assertDials(row, R.id.iv_waiting_tel, DRIVER);
        assertDials(row, R.id.iv_waiting_emergency, "13700000003");
    }

    @Test
    public void reusedRowTakesTheButtonAndClickOfItsNewOrder() {
        String order = place("钢材");
        toStatus(order, "3");
        Activity list = openOrderList();
        XRecyclerContentLayout moving = tab(list, 2);
        rows(moving, 1);
        long shown = System.currentTimeMillis();
        // Waits half a second so reloads the list starts by itself are done and cannot replace the
        // rows answer feeds in.
        waitFor("the list's other reloads", () -> System.currentTimeMillis() - shown > 500);
        ViewPager pager = list.findViewById(R.id.vp_order_container);
        // The tab-2 fragment is taken from the pager's adapter so answer can call it directly.
        OrderWaitingFragment fragment = (OrderWaitingFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        toStatus(order, "4");
        // Fed filter-4 rows, the row shows a pay button, yet tapping the row itself starts
        // nothing.
        View row = answer(fragment, moving, "4", null);
        assertEquals("去支付", text(row, R.id.bt_waiting_operation));
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
        toStatus(order, "5");
        // Filter-1 rows give a rate button. Forcing the same row's status to "7" then makes the
        // button visible again and reads pay, so rebinding overwrote the earlier order's button.
        assertEquals("评价", text(answer(fragment, moving, "1", null), R.id.bt_waiting_operation));
        row = answer(fragment, moving, "1", "7");
        assertEquals(View.VISIBLE, row.findViewById(R.id.bt_waiting_operation).getVisibility());
        assertEquals("去支付", text(row, R.id.bt_waiting_operation));
    }

    /** Hands the list the server's rows for this filter as a reload of its own would; status, if set, replaces the first row's. */
    private static View answer(OrderWaitingFragment fragment, XRecyclerContentLayout content, String filter, String status) {
        // Fetches the list the app would request, optionally overwrites the first order's status,
        // and passes it through Gson into postClientOrderSuc as a ClientOrderBean.
        JsonObject data = as(CUSTOMER, "Customer/myOrders", "orderStatus", filter);
        if (status != null) data.getAsJsonArray("ordersList").get(0).getAsJsonObject().addProperty("orderStatus", status);
        fragment.postClientOrderSuc(1, new Gson().fromJson(data, ClientOrderBean.class));
        return rows(content, 1).get(0);
    }

    private static void confirm(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(button).performClick();
        // Running the main looper lets the button's effects, such as the cancel call, happen
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger pulling the list down past the threshold; Robolectric does not run the spinner's end, which calls the listener. */
    private static void pull(XRecyclerContentLayout content) throws ReflectiveOperationException {
        SwipeRefreshLayout swipe = content.getSwipeRefreshLayout();
        long t = SystemClock.uptimeMillis();
        // All events share the timestamp t. The finger goes down at y 50, moves in 40-pixel steps
        // to 1500 and lifts, and the layout must then report it is refreshing.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 1500; y += 40)
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1500, 0));
        assertTrue(swipe.isRefreshing());
        // mListener is the layout's private refresh listener, read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
