/*
 * Robolectric tests for the transaction journal screen. Each test seeds recharges on the test
 * server, logs in, and reaches the screen by tapping the journal entry on a home activity. It then
 * inspects the rows of the RecyclerView. recharge creates and settles one payment. openFromHome
 * goes through the home screen's click, list pulls the RecyclerView out of its content layout, and
 * pick drives the two-date dialog so the list reloads for a range. The first three texts of a row
 * are read as title, signed amount and a timestamp.
 */
package com.gallatro.transport.ui.activity.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.gallatro.transport.AppTestSupport;
import com.gallatro.transport.R;
import com.gallatro.transport.ui.activity.client.index.ClientNewActivity;
import com.gallatro.transport.ui.activity.service.ServiceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The journal of the logged-in user, paged, filtered by the dates picked in SelectTimeDialog. */
public class DealDetailActivityTest extends AppTestSupport {

    /**
     * Running the main looper first lets queued work from the previous tap finish, so this click
     * is not dropped as a repeat.
     */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** A paid Alipay recharge: one journal row "+yuan.00". */
    private static void recharge(String phone, int yuan) {
        // The form sends payWay "1" and the amount as a whole-number string; recharge 12 sends
        // money "12", which the journal later shows as "+12.00".
        HashMap<String, String> form = new HashMap<>();
        form.put("payWay", "1");
        form.put("money", String.valueOf(yuan));
        server.call(phone, "Customer/recharge", form);
        // Settles the payment just created, found by its payment number, so the journal has a paid
        // row for this recharge.
        server.markPaid(server.lastPaymentNo(phone));
    }

    private static DealDetailActivity openFromHome(Class<? extends Activity> home) {
        Activity h = open(new Intent(app(), home));
        // Clearing earlier started intents makes nextStarted return the intent fired by this tap
        // rather than one queued while the home screen opened.
        shadowOf(app()).clearNextStartedActivities();
        tap(h.findViewById(R.id.ll_deal_detail));
        return open(nextStarted());
    }

    private static RecyclerView list(Activity a) {
        // The list sits inside the content layout with id xcl_deal_detail; the waits poll the item
        // count of its inner RecyclerView's adapter.
        return ((cn.droidlover.xrecyclerview.XRecyclerContentLayout) a.findViewById(R.id.xcl_deal_detail)).getRecyclerView();
    }

    private static void waitForRows(Activity a, int rows) {
        waitFor(rows + " rows", () -> list(a).getAdapter().getItemCount() == rows);
    }

    /** Opens the picker from a date label, sets both dates and confirms. */
    private static void pick(Activity a, int label, LocalDate start, LocalDate end) {
        tap(a.findViewById(label));
        // The dialog appears only after the tap is handled, so the wait checks both that a dialog
        // exists and that it is showing before the pickers are touched.
        waitFor("date dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.dp_start)).updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        ((DatePicker) dialog.findViewById(R.id.dp_end)).updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        // DatePicker months are zero-based, hence getMonthValue() - 1 above; the submit tap then
        // hands both dates back to the activity.
        tap(dialog.findViewById(R.id.tv_submit));
        // The start label shows year.month.day with no zero padding, so month 3 day 5 ends in
        // ".3.5". It is checked whichever label was tapped, since both labels open the same
        // two-date dialog.
        assertEquals(start.getYear() + "." + start.getMonthValue() + "." + start.getDayOfMonth(),
                ((TextView) a.findViewById(R.id.tv_tart_time)).getText().toString());
    }

    @Test
    public void customerSeesJournalNewestFirstAndLoadsTheNextPage() {
        // Twelve recharges of 1 to 12 yuan are more than the first page holds, so a second load is
        // needed, and the 12-yuan one is the newest.
        for (int yuan = 1; yuan <= 12; yuan++) recharge("13911110000", yuan);
        loginAs("13911110000", "123456");
        DealDetailActivity deal = openFromHome(ClientNewActivity.class);
        assertEquals("交易明细", ((TextView) deal.findViewById(R.id.tv_title_msg)).getText().toString());
        // At least 10 rows marks the first page. Scrolling to the last row triggers the load of
        // the remaining rows, for 12 in all.
        waitFor("first page", () -> list(deal).getAdapter().getItemCount() >= 10);
        list(deal).scrollToPosition(list(deal).getAdapter().getItemCount() - 1);
        waitForRows(deal, 12);
        // Scrolling back and idling lays out the top row again, so getChildAt(0) is the newest
        // entry.
        list(deal).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("账户充值（支付宝）", "+12.00"), texts(list(deal).getChildAt(0)).subList(0, 2));
        // The third text is a timestamp beginning with today's ISO date, because every recharge
        // was made during this run.
        assertTrue(texts(list(deal).getChildAt(0)).get(2).startsWith(LocalDate.now().toString()));
    }

    @Test
    public void datesPickedFilterTheJournal() {
        for (int yuan = 1; yuan <= 12; yuan++) recharge("13911110000", yuan);
        loginAs("13911110000", "123456");
        DealDetailActivity deal = openFromHome(ClientNewActivity.class);
        waitFor("first page", () -> list(deal).getAdapter().getItemCount() >= 10);
        LocalDate today = LocalDate.now(), yesterday = today.minusDays(1);
        // A week ending yesterday excludes every recharge made today, so the list empties and the
        // empty placeholder text appears.
        pick(deal, R.id.tv_tart_time, yesterday.minusDays(6), yesterday);
        waitForRows(deal, 0);
        assertTrue(texts(deal.findViewById(R.id.xcl_deal_detail)).contains("暂无数据"));
        // Tapping the end label opens the same dialog; the range yesterday to today brings today's
        // rows back, newest first.
        pick(deal, R.id.tv_end_time, yesterday, today);
        waitFor("rows again", () -> list(deal).getAdapter().getItemCount() >= 10);
        assertEquals("+12.00", texts(list(deal).getChildAt(0)).get(1));
    }

    @Test
    public void driverSeesOnlyTheDriverJournal() {
        // The recharge belongs to the customer account, so the driver logged in next must see an
        // empty list, which shows the journal is scoped to the logged-in user.
        recharge("13911110000", 5);
        loginAs("13922220000", "123456");
        DealDetailActivity deal = openFromHome(ServiceActivity.class);
        waitFor("empty journal", () -> texts(deal.findViewById(R.id.xcl_deal_detail)).contains("暂无数据"));
        assertEquals(0, list(deal).getAdapter().getItemCount());
    }
}
