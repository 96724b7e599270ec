/*
 * Drives the driver's order tabs of ServiceActivity under Robolectric. Each test first puts orders
 * into given states through helper calls and the backend, pins the location fix, then opens the
 * home screen. It reads each list row's status label and action button, taps rows, and checks both
 * the relabelled rows and the status the backend reports afterwards. All row access goes through
 * row(), which scrolls a position into view and idles the main looper so that its view holder
 * exists.
 */
package com.gallatro.transport.ui.fragment.service.order;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.gallatro.transport.DriverTestSupport;
import com.gallatro.transport.R;
import com.gallatro.transport.ui.activity.service.ServiceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import cn.droidlover.xrecyclerview.XRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The driver's current and past orders, accepting an offer and starting to load within 1 km. */
public class ServiceOrderChildFragmentTest extends DriverTestSupport {
    /**
     * Toast text the app shows when loading is tapped from about 1.05 km off the pickup point;
     * loadingStartsOnlyWithin1km waits for it.
     */
    private static final String FAR = "尚未到达1公里以内，不可以进行提货操作";

    /** Status label and action button of each row, e.g. "待发货/确认接单". */
    private static List<String> rows(XRecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView button = row(list, i).findViewById(R.id.bt_waiting_close_open);
            // Positions without the action button are skipped, such as the history list's last row
            // that holds the no-more-data text. A row whose button is hidden still counts and adds
            // an empty action, as in "未付款/".
            if (button == null) continue;
            out.add(((TextView) row(list, i).findViewById(R.id.tv_waiting_status)).getText() + "/"
                    + (button.getVisibility() == View.VISIBLE ? button.getText() : ""));
        }
        return out;
    }

    /** The row at this position, scrolled into view. */
    private static View row(XRecyclerView list, int position) {
        // findViewHolderForAdapterPosition finds only holders that are laid out, so the list is
        // scrolled and the main looper idled first; without this an off-screen position gives
        // null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static XRecyclerView shownList(ServiceActivity home, String flag, int count) {
        XRecyclerView list = list(orderTab(home, flag));
        // The rows appear only after the list has loaded, so this waits for exactly count order
        // rows rather than reading the list at once.
        waitFor(count + " rows", () -> rows(list).size() == count);
        return list;
    }

    private static void tapButton(XRecyclerView list, int row) {
        click(row(list, row), R.id.bt_waiting_close_open);
    }

    @Test
    public void rowsShowDriverStatusLabelsAndActions() {
        // Six orders, one per status: A offered, B accepted, C loaded, D delivered, E paid, and F
        // paid and rated. The current tab should list C, B, A newest first, and the history tab F,
        // E, D.
        String offered = offeredOrder("A");
        driverCall("Driver/confirmDispatch", offeredOrder("B"));
        String inTransit = offeredOrder("C");
        driverCall("Driver/confirmDispatch", inTransit);
        driverCall("Driver/loadGoods", inTransit);
        deliveredOrder("D");
        customerPays(deliveredOrder("E"));
        String rated = deliveredOrder("F");
        customerPays(rated);
        HashMap<String, String> f = new HashMap<>();
        f.put("orderId", rated);
        f.put("star", "5");
        f.put("comment", "好");
        server.call(CUSTOMER, "Customer/evaluateOrder", f);
        fixAt(PICK_LAT, PICK_LNG);
        ServiceActivity home = openHome();

        XRecyclerView current = shownList(home, "0", 3);
        assertEquals(Arrays.asList("运输中/货物送达", "待发货/开始装货", "待发货/确认接单"), rows(current));
        View row = row(current, 0);
        assertEquals("联系收货人", ((TextView) row.findViewById(R.id.tv_waiting_consignee)).getText());
        click(row, R.id.tv_waiting_consignee);
        // Each row's contact link dials its own number; row 0 is order C and row 1 is order B.
        assertEquals("tel:13700000002", nextStarted().getDataString());
        click(row(current, 1), R.id.tv_waiting_consignee);
        assertEquals("tel:13700000001", nextStarted().getDataString());
        click(row, R.id.tv_waiting_send);
        assertEquals("tel:13700000003", nextStarted().getDataString());
        // Dialling changes nothing: A still has status "6", offered but not yet accepted.
        assertEquals("6", status(offered));

        assertEquals(Arrays.asList("已评价/", "已付款/", "未付款/"), rows(shownList(home, "1", 3)));
    }

    @Test
    public void historyPagesAndFiltersByPickedDates() {
        // The backend serves driver orders ten per page, so the eleven delivered orders need a
        // second page.
        for (int i = 0; i < 11; i++) deliveredOrder("货" + i);
        fixAt(PICK_LAT, PICK_LNG);
        ServiceActivity home = openHome();
        ServiceOrderChildFragment history = orderTab(home, "1");
        XRecyclerView list = list(history);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 11);
        // Scrolling far past the end loads the next page. The adapter count rises by one, and its
        // last position then holds the no-more-data text.
        list.scrollBy(0, 100000);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 12);
        assertTrue(texts(row(list, 11)).contains("没有更多数据了"));

        LocalDate yesterday = LocalDate.now().minusDays(1);
        // All orders were delivered today, so a range of only yesterday empties the list. The
        // header shows the start date as year.month.day without zero padding.
        pickDates(history, yesterday, yesterday);
        waitFor("empty list", () -> list.getAdapter().getItemCount() == 0);
        assertTrue(texts(history.getView()).contains(yesterday.getYear() + "." + yesterday.getMonthValue() + "." + yesterday.getDayOfMonth()));
        pickDates(history, yesterday, LocalDate.now());
        waitFor("orders of today", () -> list.getAdapter().getItemCount() == 11);
    }

    private static void pickDates(ServiceOrderChildFragment history, LocalDate from, LocalDate to) {
        click(history.getView(), R.id.tv_order_start);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.dp_start)).updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        ((DatePicker) dialog.findViewById(R.id.dp_end)).updateDate(to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
        dialog.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void acceptingAnOfferMovesItOn() {
        String id = offeredOrder("钢材");
        fixAt(PICK_LAT, PICK_LNG);
        XRecyclerView current = shownList(openHome(), "0", 1);
        // The action of a row offered to this driver accepts it, moving the order from "6" to "2".
        tapButton(current, 0);
        waitFor("accepted", () -> toastShown("司机已确认接单"));
        waitFor("row relabelled", () -> rows(current).equals(Arrays.asList("待发货/开始装货")));
        assertEquals("2", status(id));
        HashMap<String, String> f = new HashMap<>();
        f.put("orderStatus", "2");
        // The customer's view agrees: the myOrders filter "2" matches statuses 2 and 6, and the
        // one order comes back as "2".
        JsonObject row = server.call(CUSTOMER, "Customer/myOrders", f).getAsJsonObject("data")
                .getAsJsonArray("ordersList").get(0).getAsJsonObject();
        assertEquals(id, row.get("orderId").getAsString());
        assertEquals("2", row.get("orderStatus").getAsString());
    }

    @Test
    public void loadingStartsOnlyWithin1km() {
        String id = offeredOrder("钢材");
        driverCall("Driver/confirmDispatch", id);
        ServiceActivity home = openHome();
        XRecyclerView current = shownList(home, "0", 1);

        // One degree of latitude is about 111.2 km, so this puts the fix about 1.05 km north of
        // the pickup point, just outside the limit; the later 0.95 puts it just inside.
        fixAt(PICK_LAT + 1.05 / 111.2, PICK_LNG);
        tapButton(current, 0);
        waitFor("refused", () -> toastShown(FAR));
        assertEquals("2", status(id));

        fixAt(PICK_LAT + 0.95 / 111.2, PICK_LNG);
        // Three minutes of main-looper time pass before the second tap, so main-thread work posted
        // within that time runs before the retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        tapButton(current, 0);
        waitFor("loaded", () -> toastShown("装货成功"));
        waitFor("row relabelled", () -> rows(current).equals(Arrays.asList("运输中/货物送达")));
        // Loading moves the order from "2" to "3", and the row now reads in transit with the
        // delivery action.
        assertEquals("3", status(id));
    }
}
