/*
 * Tests the customer's wallet and VIP screens against the test server. Setup goes straight to
 * server routes: placing orders, dispatching them and having the driver confirm and load. The
 * screens are reached through fromDrawer, which logs in and builds ClientNewActivity under a
 * controller kept in home; later entries reuse that controller, and pause then resume makes the
 * centre read the server again. Payments are either answered through PayTask.setNextResultForTest
 * or left without an answer, and server.markPaid then confirms a payment number. The checks read
 * the user's record on the server through me and lastJournal.
 */
package com.gallatro.transport.ui.activity.client.center;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.gallatro.transport.AppTestSupport;
import com.gallatro.transport.R;
import com.gallatro.transport.ui.activity.client.index.ClientNewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet top-up and withdrawal, VIP area, VIP application, my VIP and its one-click payment. */
public class ClientWalletVipTest extends AppTestSupport {
    /**
     * ME is the customer under test; DRIVER carries its orders.
     */
    private static final String ME = "13911110000", DRIVER = "13922220000";
    /**
     * The result handed to PayTask for a paid Alipay payment, after which the pay screen closes.
     */
    private static final String PAID = "resultStatus={9000};memo={};result={}";

    /**
     * Set by fromDrawer; entry and the tests' pause and resume need it to be set first.
     */
    private ActivityController<ClientNewActivity> home;

    private static Map<String, String> form(String... kv) {
        Map<String, String> f = new HashMap<>();
        // Arguments alternate key and value: form("a", "1", "b", "2") gives {a=1, b=2}. A repeated
        // key keeps its last value, and an odd count throws on the missing value.
        for (int i = 0; i < kv.length; i += 2) f.put(kv[i], kv[i + 1]);
        return f;
    }

    private static JsonObject call(String phone, String route, String... kv) {
        JsonObject r = server.call(phone, route, form(kv));
        // Any code other than 200 fails the test, with the whole reply as its message.
        assertEquals(r.toString(), 200, r.get("code").getAsInt());
        return r;
    }

    private static String me(String key) {
        return server.user(ME).get(key).getAsString();
    }

    private static JsonObject lastJournal() {
        // The server's _journal array for ME, with the newest row last.
        JsonArray j = server.user(ME).getAsJsonArray("_journal");
        return j.get(j.size() - 1).getAsJsonObject();
    }

    /** Places n orders (payWay "1" Alipay or "4" VIP) and, when shipped, takes each to "in transit". */
    private static void orders(int n, String payWay, boolean shipped) {
        for (int i = 0; i < n; i++) {
            call(ME, "Customer/placeOrders", "entrustment", "张三", "entrustmentPhone", ME, "startingAddress", "上海站",
                    "startingAddressLatitude", "31.25", "startingAddressLongitude", "121.45", "receiver", "王五",
                    "receiverPhone", "13933330000", "receivingAddress", "虹桥站", "receivingAddressLatitude", "31.19",
                    "receivingAddressLongitude", "121.32", "goods", "家具" + i, "quantity", "2", "carType", "1",
                    "distance", "15000", "cost", "55.00", "prepay", "11.00", "openTheTop", "0", "extractTime", "2030-01-01 10:00",
                    "expectedArrivalTime", "2030-01-01 18:00", "payWay", payWay);
            if (!shipped) continue;
            // The order just placed is the last one the server lists.
            List<JsonObject> all = server.orders();
            String id = all.get(all.size() - 1).get("orderId").getAsString();
            // Dispatch, the driver's confirmation and loading take the order to in transit, which
            // the VIP area then counts.
            server.dispatch(id, DRIVER);
            call(DRIVER, "Driver/confirmDispatch", "orderId", id);
            call(DRIVER, "Driver/loadGoods", "orderId", id);
        }
    }

    /** Logs in, opens the customer home and clicks an entry of the drawer's personal centre. */
    private <T extends Activity> T fromDrawer(int entry) {
        loginAs(ME, "123456");
        fixAt(31.23, 121.47);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        home = Robolectric.buildActivity(ClientNewActivity.class).setup();
        // A non-empty wallet amount shows the centre has been filled from the server.
        waitFor("centre filled", () -> text(home.get(), R.id.tv_wallet_money).length() > 0);
        return entry(entry);
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T entry(int entry) {
        // Cleared so nextStarted returns the intent this click starts, not one left over from
        // earlier.
        shadowOf(app()).clearNextStartedActivities();
        click(home.get().findViewById(entry));
        return (T) open(nextStarted());
    }

    /** A tap; the main looper then runs, as between a user's taps (ButterKnife ignores a tap in the same frame). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void submit(Activity screen, int buttonId, String toast) {
        // Resetting lets the same message count again; the apply screen shows its front-photo
        // message twice in a row.
        ShadowToast.reset();
        click(screen.findViewById(buttonId));
        waitForToast(toast);
    }

    private static void pay(Activity screen, String amount, String toast) {
        ((EditText) screen.findViewById(R.id.et_amount_money)).setText(amount);
        submit(screen, R.id.btn_pay, toast);
    }

    /** Pays where no answer comes back (WeChat is not here): the screen stays open. */
    private static void payUnanswered(Activity screen) {
        click(screen.findViewById(R.id.btn_pay));
        // The latest dialog no longer showing is taken to mean the reply was handled.
        waitFor("reply handled", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    /** Pays through the Alipay stand-in with a paid answer; the screen closes; the provider then confirms. */
    private static void payPaid(Activity screen) {
        click(screen.findViewById(R.id.iv_alipay));
        // Alipay is chosen and its result is set before the pay tap reads it.
        PayTask.setNextResultForTest(PAID);
        click(screen.findViewById(R.id.btn_pay));
        waitFor("pay screen closed", screen::isFinishing);
        // Balances change only after this confirmation of the newest payment number.
        server.markPaid(server.lastPaymentNo(ME));
    }

    @Test
    public void rechargeChecksAmountThenPaysByAlipayOrWechat() {
        ClientPayActivity pay = fromDrawer(R.id.tv_recharge);
        // With 0.00 in the wallet withdrawal is disabled; at 80.00 it is enabled.
        assertFalse(home.get().findViewById(R.id.tv_withdraw).isEnabled());
        assertEquals("充值", text(pay, R.id.tv_title_msg));
        pay(pay, "", "请输入金额");
        pay(pay, "0", "提现金额不能为0");
        // Alipay with no result set fails: the screen stays open and the wallet stays at 0.00, yet
        // a payment number was made.
        pay(pay, "50", "支付失败");
        assertFalse(pay.isFinishing());
        assertEquals("0.00", me("wallet"));
        String alipayNo = server.lastPaymentNo(ME);

        click(pay.findViewById(R.id.iv_wechat));
        ((EditText) pay.findViewById(R.id.et_amount_money)).setText("30");
        payUnanswered(pay);
        // The WeChat attempt makes a new payment number, but nothing moves until it is confirmed.
        // 0.00 + 30 gives 30.00, and the Alipay 50 then gives 80.00.
        assertNotEquals(alipayNo, server.lastPaymentNo(ME));
        assertEquals("0.00", me("wallet"));
        server.markPaid(server.lastPaymentNo(ME));
        assertEquals("账户充值（微信）", lastJournal().get("title").getAsString());
        assertEquals("30.00", me("wallet"));

        ((EditText) pay.findViewById(R.id.et_amount_money)).setText("50");
        payPaid(pay);
        assertEquals("80.00", me("wallet"));
        assertEquals("账户充值（支付宝）", lastJournal().get("title").getAsString());
        // Pause and resume make the home re-read the wallet.
        home.pause().resume();
        waitFor("wallet shown", () -> text(home.get(), R.id.tv_wallet_money).equals("80.00"));
        assertTrue(home.get().findViewById(R.id.tv_withdraw).isEnabled());
    }

    @Test
    public void amountFieldRewritesAPointAndLimitsWhereTheDigitGoes() {
        ClientPayActivity pay = fromDrawer(R.id.tv_recharge);
        EditText amount = pay.findViewById(R.id.et_amount_money);
        amount.setText("100");
        // A point inserted at index 1 of 100 leaves 1, with the cursor after it.
        amount.getText().insert(1, ".");
        assertEquals("1", amount.getText().toString());
        assertEquals(1, amount.getSelectionStart());

        amount.setText("10000.5");
        // A digit put in front of 10000.5 is refused, leaving the text as it was.
        amount.getText().insert(0, "2");
        assertEquals("10000.5", amount.getText().toString());
    }

    @Test
    public void withdrawChecksInOrderThenLowersWallet() {
        // The wallet starts at 100.00 and only a WeChat account is bound.
        call(ME, "Customer/recharge", "payWay", "1", "money", "100");
        server.markPaid(server.lastPaymentNo(ME));
        call(ME, "Customer/editInformationPost", "wechatNum", "wx_zhang");
        ClientPayActivity pay = fromDrawer(R.id.tv_withdraw);
        assertEquals("提现", text(pay, R.id.tv_title_msg));
        pay(pay, "", "请输入金额");
        pay(pay, "0", "提现金额不能为0");
        // Alipay is the method picked by default, and no Alipay account is bound.
        pay(pay, "20", "您未绑定支付宝账号，请去我的基本资料页面绑定支付宝账号");
        click(pay.findViewById(R.id.iv_wechat));
        // 100.01 is one cent over the 100.00 balance.
        pay(pay, "100.01", "提现金额不能大于账户余额");
        // A withdrawal of 30 made on the server brings the balance to 70.00, so 90 is refused even
        // though it is under the 100.00 the screen opened with.
        call(ME, "Customer/withdrawMoney", "payWay", "2", "money", "30");
        pay(pay, "90", "提现金额不能大于账户余额");
        assertFalse(pay.isFinishing());
        assertEquals("70.00", me("wallet"));

        ((EditText) pay.findViewById(R.id.et_amount_money)).setText("20");
        click(pay.findViewById(R.id.btn_pay));
        waitFor("withdrawn", pay::isFinishing);
        // 70.00 − 20 gives 50.00, and the journal row records the amount as negative.
        assertEquals("50.00", me("wallet"));
        JsonObject row = lastJournal();
        assertEquals("提现到微信", row.get("title").getAsString());
        assertEquals("-20.00", row.get("money").getAsString());
    }

    @Test
    public void vipAreaCountsShippedOrdersAndGatesApply() {
        // Four shipped orders give 4/5 and keep apply disabled; the fifth, after a resume, gives
        // 5/5 and enables it.
        orders(4, "1", true);
        ClientVipAreaActivity area = fromDrawer(R.id.ll_vip_area);
        waitFor("count", () -> text(area, R.id.tv_orders).equals("4/5"));
        assertFalse(area.findViewById(R.id.btn_apply_vip).isEnabled());

        orders(1, "1", true);
        home.pause().resume();
        ClientVipAreaActivity again = entry(R.id.ll_vip_area);
        waitFor("count", () -> text(again, R.id.tv_orders).equals("5/5"));
        assertTrue(again.findViewById(R.id.btn_apply_vip).isEnabled());
        click(again.findViewById(R.id.btn_apply_vip));
        assertEquals(ClientApplyVipActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static void pickSide(FragmentActivity apply, int side, int choice) {
        click(apply.findViewById(side));
        DialogFragment[] sheet = new DialogFragment[1];
        // The picture sheet is found by its fragment tag and used once its dialog exists.
        waitFor("picture sheet", () -> (sheet[0] = (DialogFragment) apply.getSupportFragmentManager()
                .findFragmentByTag("com.gallatro.transport.widget.SelectPicDialog")) != null && sheet[0].getDialog() != null);
        click(sheet[0].getDialog().findViewById(choice));
    }

    private static void jpeg(OutputStream out) throws IOException {
        // The stream is closed here; the 1500 × 2000 bitmap is written as a JPEG at quality 100.
        try (OutputStream o = out) {
            Bitmap.createBitmap(1500, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, o);
        }
    }

    @Test
    public void applyVipSendsBothIdPhotosAndCentreShowsApplying() throws IOException {
        orders(5, "1", true);
        ClientVipAreaActivity area = fromDrawer(R.id.ll_vip_area);
        waitFor("count", () -> text(area, R.id.tv_orders).equals("5/5"));
        click(area.findViewById(R.id.btn_apply_vip));
        ClientApplyVipActivity apply = open(nextStarted());
        assertEquals("身份审核", text(apply, R.id.tv_title_msg));
        submit(apply, R.id.btn_confirm, "请上传身份证正面照");

        // A cancelled camera leaves the front missing. A photo written to EXTRA_OUTPUT and
        // returned OK makes the back the next missing side.
        for (int result : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            pickSide(apply, R.id.iv_identity_card_face, R.id.tv_one);
            Intent camera = shadowOf(apply).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            if (result == Activity.RESULT_OK)
                jpeg(app().getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
            shadowOf(apply).receiveResult(camera, result, null);
            submit(apply, R.id.btn_confirm, result == Activity.RESULT_OK ? "请上传身份证反面照" : "请上传身份证正面照");
        }
        // Cancelling a later camera attempt keeps the front photo already taken.
        pickSide(apply, R.id.iv_identity_card_face, R.id.tv_one);
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        submit(apply, R.id.btn_confirm, "请上传身份证反面照");

        pickSide(apply, R.id.iv_identity_card_back, R.id.tv_two);
        Intent album = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File back = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "back.jpg");
        back.getParentFile().mkdirs();
        jpeg(new FileOutputStream(back));
        // The album returns the file's Uri as its data.
        shadowOf(apply).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(back)));

        click(apply.findViewById(R.id.btn_confirm));
        waitFor("application sent", apply::isFinishing);
        // The server holds 2 while the centre shows the application as under review.
        assertEquals("2", me("isVip"));
        for (String side : new String[]{"idCardFront", "idCardBack"}) {
            try (InputStream in = new URL(server.url() + "/files/" + me(side)).openStream()) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(in, null, o);
                // Both stored images are 750 pixels wide, half the 1500 the photos were taken at.
                assertEquals(side, 750, o.outWidth);
            }
        }
        home.pause().resume();
        waitFor("centre applying", () -> text(home.get(), R.id.tv_vip).equals("VIP审核中"));
        ClientVipAreaActivity applying = entry(R.id.ll_vip_area);
        waitFor("count", () -> text(applying, R.id.tv_orders).equals("5/5"));
        assertFalse(applying.findViewById(R.id.btn_apply_vip).isEnabled());
        assertEquals("VIP审核中", text(applying, R.id.btn_apply_vip));
    }

    @Test
    public void myVipShowsUnpaidFreightAndPagesOrders() {
        // Approving ME as VIP makes the drawer's VIP entry open ClientMyVipActivity instead of the
        // VIP area.
        server.decideVip(ME, true);
        // Eleven orders paid by VIP and never shipped, leaving unpaid freight.
        orders(11, "4", false);
        ClientMyVipActivity my = fromDrawer(R.id.ll_vip_area);
        String unpaid = me("VIPUnpaid");
        assertNotEquals("0.00", unpaid);
        waitFor("header", () -> text(my, R.id.tv_money).equals(unpaid));
        RecyclerView list = my.findViewById(R.id.xrecy_orders);
        // Eleven orders give a count of 11 on the first page and 12 after the next load, and the
        // newest order is child 1. So position 0 holds no order and a page holds ten orders.
        waitFor("first page", () -> list.getAdapter().getItemCount() == 11);
        List<JsonObject> all = server.orders();
        JsonObject newest = all.get(all.size() - 1);
        assertTrue(texts(list.getChildAt(1)).containsAll(Arrays.asList(
                "订单号：" + newest.get("orderNumber").getAsString(), "货物：家具10", "上海站", "虹桥站",
                "运费：" + newest.get("cost").getAsString() + "元")));
        // Scrolling to the last position loads the next page.
        list.scrollToPosition(10);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void oneClickPaysVipArrears() {
        server.decideVip(ME, true);
        orders(2, "4", false);
        ClientMyVipActivity my = fromDrawer(R.id.ll_vip_area);
        String unpaid = me("VIPUnpaid");
        waitFor("header", () -> text(my, R.id.tv_money).equals(unpaid));
        shadowOf(app()).clearNextStartedActivities();
        click(my.findViewById(R.id.tv_one_click_pay));
        ClientPayActivity pay = open(nextStarted());
        assertEquals("VIP支付", text(pay, R.id.tv_title_msg));
        EditText amount = pay.findViewById(R.id.et_amount_money);
        // The amount is the unpaid sum and cannot be edited.
        assertEquals(unpaid, amount.getText().toString());
        assertFalse(amount.isEnabled());

        click(pay.findViewById(R.id.iv_wechat));
        payUnanswered(pay);
        assertNotNull(server.lastPaymentNo(ME));
        // An unanswered WeChat attempt leaves the debt as it was.
        assertEquals(unpaid, me("VIPUnpaid"));

        payPaid(pay);
        // The confirmed Alipay payment clears the debt and is recorded in the journal as a VIP
        // repayment.
        assertEquals("0.00", me("VIPUnpaid"));
        assertEquals("VIP欠款还款（支付宝）", lastJournal().get("title").getAsString());
    }
}
