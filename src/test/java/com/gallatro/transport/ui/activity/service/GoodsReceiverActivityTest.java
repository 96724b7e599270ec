/*
 * Drives the driver's delivery page through Robolectric against the test server, and each test
 * then reads the stored order back from the server. openDelivery moves an offered order through
 * dispatch confirmation and loading, then opens its page from the row in the current-orders tab.
 * The test acts on the page through pick, extraRow and confirmExtra, then submits. pick returns
 * only after the upload dialog has closed, so served() counts and the picture list can be checked
 * straight after it. The tests cover extra-charge totals, photo compression, the nine photo slots,
 * cancelled picks, a refused amount and a failed upload.
 */
package com.gallatro.transport.ui.activity.service;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatro.transport.DriverTestSupport;
import com.gallatro.transport.R;
import com.gallatro.transport.application.TransPortApplication;
import com.gallatro.transport.ui.activity.client.order.OrderPayActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The driver delivers an order in transit with extra charges and photos, and the customer sees them. */
public class GoodsReceiverActivityTest extends DriverTestSupport {
    /**
     * Set by openDelivery and read after submission to look the order up on the server. Every test
     * calls openDelivery first, so the field never carries an earlier test's order.
     */
    private String orderId;

    /** The delivery page of an order in transit, opened from its row in the current orders. */
    private GoodsReceiverActivity openDelivery() {
        // The page is only reached once the order has been dispatch-confirmed and loaded, so both
        // driver calls come before the home opens.
        orderId = offeredOrder("钢材");
        driverCall("Driver/confirmDispatch", orderId);
        driverCall("Driver/loadGoods", orderId);
        fixAt(PICK_LAT, PICK_LNG);
        RecyclerView rows = list(orderTab(openHome(), "0"));
        // The order list fills asynchronously, so its first row is tapped only once it exists.
        waitFor("order row", () -> rows.getChildCount() > 0);
        click(rows.getChildAt(0), R.id.bt_waiting_close_open);
        GoodsReceiverActivity screen = open(nextStarted());
        // 70.50 is the order's starting extra cost, and every total asserted below counts from it.
        // Seeing it shows that the details have loaded.
        waitFor("order details", () -> "70.50".equals(text(screen, R.id.tv_order_info_extra_cost)));
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the "+" tile, ticks the named pictures in the pick screen and confirms; waits for the uploads. */
    private static void pick(GoodsReceiverActivity screen, List<String> names) {
        RecyclerView pics = screen.findViewById(R.id.rlv_goods_pics);
        // The last child is the "+" tile, which sits after all picked photos. That is why the item
        // counts below are the photo count plus one.
        click(pics.getChildAt(pics.getChildCount() - 1), R.id.iv_upload_pic);
        Intent intent = nextStarted();
        // The selector is built from the very intent the page started, so any options the page put
        // in it apply.
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
        // Each touchable is checked once. A checkable item labelled with one of the names is
        // ticked, and a text view reading the confirm label is tapped, which sets the selector's
        // result read next.
        for (View v : picker.getWindow().getDecorView().getTouchables()) {
            if (v instanceof CompoundButton && names.contains(((TextView) v).getText().toString())) v.performClick();
            else if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
        }
        // Robolectric does not pass results between activities. The selector's result code and
        // intent are therefore handed to the page as its onActivityResult would receive them.
        shadowOf(screen).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Uploads run behind a dialog, so its closing means every chosen file has been handled.
        waitFor("uploads finished", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static View extraRow(GoodsReceiverActivity screen, int position) {
        RecyclerView rows = screen.findViewById(R.id.rlv_order_info_extra_list);
        // Looks the row up by adapter position rather than by child index.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirmExtra(GoodsReceiverActivity screen, int position, String note, String money) {
        View row = extraRow(screen, position);
        ((EditText) row.findViewById(R.id.et_extra_msg)).setText(note);
        ((EditText) row.findViewById(R.id.et_extra_money)).setText(money);
        // Tapping the status icon asks the page to confirm the row with the typed note and amount.
        click(row, R.id.iv_extra_status);
    }

    @Test
    public void deliverWithExtraChargesAndPhotos() throws Exception {
        GoodsReceiverActivity screen = openDelivery();
        View page = screen.getWindow().getDecorView();
        assertEquals("货物送达", text(screen, R.id.tv_title_msg));
        // Each of the three contact buttons starts a tel: intent carrying its own number.
        click(page, R.id.tv_waiting_consignee);
        assertEquals("tel:13700000002", nextStarted().getDataString());
        click(page, R.id.tv_waiting_send);
        assertEquals("tel:13700000001", nextStarted().getDataString());
        click(page, R.id.tv_waiting_client);
        assertEquals("tel:" + CUSTOMER, nextStarted().getDataString());

        // The first tap adds an editable row. The second is refused with a toast, because that row
        // is not yet confirmed.
        click(page, R.id.tv_order_extra_cost);
        click(page, R.id.tv_order_extra_cost);
        waitFor("one open row only", () -> toastShown("请先勾选已经输入的额外费用"));
        // Confirming a row with nothing typed in it is refused.
        click(extraRow(screen, 0), R.id.iv_extra_status);
        waitFor("row incomplete", () -> toastShown(app().getString(R.string.text_finish_extra_info)));
        // Worked total: 70.50 + 35.5 = 106.00, then + 20 = 126.00. Tapping row 0's icon again
        // takes its 35.5 back out, leaving 90.50, so only the second charge is submitted.
        confirmExtra(screen, 0, "过路费", "35.5");
        assertEquals("106.00", text(screen, R.id.tv_order_info_extra_cost));
        click(page, R.id.tv_order_extra_cost);
        confirmExtra(screen, 1, "装卸费", "20");
        assertEquals("126.00", text(screen, R.id.tv_order_info_extra_cost));
        click(extraRow(screen, 0), R.id.iv_extra_status);
        assertEquals("90.50", text(screen, R.id.tv_order_info_extra_cost));

        long now = System.currentTimeMillis();
        // big.png is built larger than small.png and with a later time. The server must receive
        // fewer bytes of it than the file holds.
        File big = image("big.png", 800, now);
        image("small.png", 80, now - 60000);
        pick(screen, Arrays.asList("big.png", "small.png"));
        assertTrue(served("small.png") > 0);
        assertTrue("compressed before upload", served("big.png") > 0 && served("big.png") < big.length());
        RecyclerView pics = screen.findViewById(R.id.rlv_goods_pics);
        // Two photos plus the "+" tile make 3 items. Deleting child 1 leaves big.png and the tile,
        // which is why only checkUpPOne holds a URL and checkUpPTwo is empty after submission.
        assertEquals(3, pics.getAdapter().getItemCount());
        click(pics.getChildAt(1), R.id.iv_upload_delete);
        assertEquals(2, pics.getAdapter().getItemCount());

        click(page, R.id.bt_order_info_submit);
        waitFor("delivered", screen::isFinishing);
        JsonObject order = server.order(orderId);
        // The server keeps only the confirmed charge in additionalCosts, with its money written to
        // two decimals.
        assertEquals("4", order.get("orderStatus").getAsString());
        assertEquals("[{\"name\":\"装卸费\",\"money\":\"20.00\"}]", order.get("additionalCosts").toString());
        assertEquals(server.url() + "/files/big.png", order.get("checkUpPOne").getAsString());
        assertEquals("", order.get("checkUpPTwo").getAsString());

        // Logged in as the customer, the pay page lists the one remaining photo and the 20.00
        // charge.
        loginAs(CUSTOMER, "123456");
        OrderPayActivity pay = open(new Intent(app(), OrderPayActivity.class).putExtra("orderId", orderId));
        RecyclerView shown = pay.findViewById(R.id.rlv_pay_pics);
        waitFor("delivery proof", () -> shown.getAdapter().getItemCount() == 1);
        assertTrue(texts(pay.findViewById(R.id.rlv_pay_delivery)).containsAll(Arrays.asList("装卸费", "20.00")));
    }

    @Test
    public void allNinePhotosReachTheOrder() throws Exception {
        GoodsReceiverActivity screen = openDelivery();
        String[] names = new String[9];
        // Nine distinct images, each a second older than the one before, are picked at once. Every
        // checkUp field from one to nine must then hold one of their URLs.
        for (int i = 0; i < 9; i++) image(names[i] = "p" + i + ".png", 40 + i, System.currentTimeMillis() - i * 1000);
        pick(screen, Arrays.asList(names));
        for (String name : names) assertTrue(served(name) > 0);
        click(screen.getWindow().getDecorView(), R.id.bt_order_info_submit);
        waitFor("delivered", screen::isFinishing);
        String[] keys = {"checkUpPOne", "checkUpPTwo", "checkUpPThr", "checkUpPFour", "checkUpPFive", "checkUpPSix",
                "checkUpPSeven", "checkUpPEight", "checkUpPNine"};
        for (String key : keys) assertTrue(key, server.order(orderId).get(key).getAsString().startsWith(server.url() + "/files/p"));
    }

    @Test
    public void cancelledPickKeepsPhotosAndLoneDecimalPointIsRefused() throws Exception {
        GoodsReceiverActivity screen = openDelivery();
        click(screen.getWindow().getDecorView(), R.id.tv_order_extra_cost);
        // A lone "." fails the amount check with the same message as an empty row, and the total
        // stays at 70.50.
        confirmExtra(screen, 0, "过路费", ".");
        waitFor("amount refused", () -> toastShown(app().getString(R.string.text_finish_extra_info)));
        assertEquals("70.50", text(screen, R.id.tv_order_info_extra_cost));

        image("a.png", 60, System.currentTimeMillis());
        image("b.png", 61, System.currentTimeMillis() - 1000);
        pick(screen, Arrays.asList("a.png", "b.png"));
        RecyclerView pics = screen.findViewById(R.id.rlv_goods_pics);
        // Cancelling the selector twice delivers RESULT_CANCELED with no data. The two photos and
        // the tile remain each time.
        for (int i = 0; i < 2; i++) {
            click(pics.getChildAt(pics.getChildCount() - 1), R.id.iv_upload_pic);
            shadowOf(screen).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null);
            assertEquals(3, pics.getAdapter().getItemCount());
        }
    }

    @Test
    public void failedUploadsCloseTheWaitAndAreToldOf() throws Exception {
        GoodsReceiverActivity screen = openDelivery();
        String token = TransPortApplication.getInstance().getQiNiuToken();
        // The token's middle segment between colons is rewritten, so the upload comes back with
        // "bad token". pick still returns because the wait closes, and the message is shown.
        TransPortApplication.getInstance().setQiNiuToken(token.replaceFirst(":\\w+:", ":expired:"));
        image("a.png", 60, System.currentTimeMillis());
        pick(screen, Arrays.asList("a.png"));
        waitFor("told", () -> toastShown("bad token"));
        // Submission still completes, but with no uploaded photo checkUpPOne is empty.
        click(screen.getWindow().getDecorView(), R.id.bt_order_info_submit);
        waitFor("delivered", screen::isFinishing);
        assertEquals("", server.order(orderId).get("checkUpPOne").getAsString());
    }
}
