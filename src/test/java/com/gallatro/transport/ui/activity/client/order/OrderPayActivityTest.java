/*
 * Drives the customer's balance-payment screen against the test server. An order is placed, then
 * moved to status 4 through the driver's delivery form with extra charges and optional photos. The
 * screen is then opened from the order list, and its bill, photo preview, dial links and payment
 * ways are checked. payWith is shared by both tests and always goes through the pay dialog, so the
 * amount the dialog shows must match the screen's total.
 */
package com.gallatro.transport.ui.activity.client.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.gallatro.transport.R;
import com.gallatro.transport.ui.activity.preview.PreviewImgView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Paying the balance of a delivered order, with its extra charges and delivery photos. */
public class OrderPayActivityTest extends OrderScenario {

    @Test
    public void showsTheBillAndPaysThroughAlipay() throws Exception {
        String order = place("钢材");
        // Extra charges travel as a JSON object of name to amount, and the two photo keys come
        // from real uploads, so the screen can load them from the server.
        toStatus(order, "4", "additionalCosts", "{\"装卸费\":\"30\",\"等候费\":\"20.5\"}",
                "checkUpPOne", upload("p1.png", PNG), "checkUpPTwo", upload("p2.png", PNG));
        // Tab 3 must hold exactly this one order; its row button opens the pay screen.
        Activity pay = rowButton(3, OrderPayActivity.class);
        View root = pay.getWindow().getDecorView();
        // Waiting on the total also waits for the order to load. The 84.50 freight plus 50.50
        // extras, minus the 16.90 prepaid, gives 118.10.
        waitFor("the order", () -> text(root, R.id.tv_pay_count).equals("118.10"));
        assertEquals("订单确认", text(root, R.id.tv_title_msg));
        assertEquals("待签收", text(root, R.id.tv_waiting_status));
        assertEquals("货物：钢材", text(root, R.id.tv_pay_name));
        assertEquals("运费：84.50元 已预付：16.90元", text(root, R.id.tv_pay_freight));
        assertEquals("额外费用：50.50元", text(root, R.id.tv_pay_number));
        // The charge and photo lists are RecyclerViews, which bind no rows until they are laid
        // out.
        layout(pay);
        assertEquals("[装卸费, 30.00, 等候费, 20.50]", texts(pay.findViewById(R.id.rlv_pay_delivery)).toString());
        RecyclerView photos = pay.findViewById(R.id.rlv_pay_pics);
        assertEquals(2, photos.getChildCount());
        // Tapping the second photo must preview p2.png by its full server URL, not p1.png.
        photos.getChildAt(1).findViewById(R.id.iv_upload_pic).performClick();
        Intent preview = nextStarted();
        assertEquals(PreviewImgView.class.getName(), preview.getComponent().getClassName());
        assertEquals(server.url() + "/files/p2.png", preview.getStringExtra("imgPath"));

        // Without a preset result PayTask fails, so the screen stays open, yet the server has
        // already issued a payment number.
        payWith(pay, R.id.rgb_dialog_ali);
        waitForToast("支付失败");
        assertFalse(pay.isFinishing());
        assertNotNull(server.lastPaymentNo(CUSTOMER));
        PayTask.setNextResultForTest("resultStatus={9000};memo={};result={}");
        payWith(pay, R.id.rgb_dialog_ali);
        waitFor("the screen to close", pay::isFinishing);
        // Closing the screen does not settle the order. The test reports the payment number as
        // paid, which moves the order to 5.
        server.markPaid(server.lastPaymentNo(CUSTOMER));
        assertEquals("5", server.order(order).get("orderStatus").getAsString());
    }

    @Test
    public void walletPaymentClosesAtOnceAndTotalsStayInCents() {
        // The recharge is settled like any Alipay payment, so the wallet holds 200 before the
        // order is paid.
        as(CUSTOMER, "Customer/recharge", "money", "200", "payWay", "1");
        server.markPaid(server.lastPaymentNo(CUSTOMER));
        String order = place("钢材");
        toStatus(order, "4", "additionalCosts", "{\"过路费\":\"0.1\",\"停车费\":\"0.2\"}");
        Activity pay = rowButton(3, OrderPayActivity.class);
        View root = pay.getWindow().getDecorView();
        waitFor("the order", () -> !text(root, R.id.tv_pay_count).isEmpty());
        // 0.1 plus 0.2 must show as 0.30. The total 84.50 + 0.30 − 16.90 gives 67.90.
        assertEquals("额外费用：0.30元", text(root, R.id.tv_pay_number));
        assertEquals("67.90", text(root, R.id.tv_pay_count));
        // The delivery form sent no photos, so the photo list stays empty.
        assertEquals(0, ((RecyclerView) pay.findViewById(R.id.rlv_pay_pics)).getChildCount());

        assertDials(root, R.id.tv_pay_msg, "13800000000");
        assertDials(root, R.id.tv_pay_driver, DRIVER);
        assertDials(root, R.id.tv_pay_tel, "13700000003");

        // The wallet way needs no outside result: the screen closes, the order is paid at once,
        // and 200 − 67.90 leaves 132.10.
        payWith(pay, R.id.rgb_dialog_wyb);
        waitFor("the screen to close", pay::isFinishing);
        assertEquals("5", server.order(order).get("orderStatus").getAsString());
        assertEquals("132.10", server.user(CUSTOMER).get("wallet").getAsString());
    }

    /** Opens the pay dialog, checks the amount it shows, picks the way and pays. */
    private static void payWith(Activity pay, int way) {
        pay.findViewById(R.id.bt_pay_submit).performClick();
        waitFor("the pay dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must show the screen's total with a ¥ prefix, e.g. ¥118.10.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("¥" + text(pay, R.id.tv_pay_count)));
        // The first click only selects the way; the pay button then starts the payment.
        dialog.findViewById(way).performClick();
        dialog.findViewById(R.id.bt_dialog_pay).performClick();
    }
}
