/*
 * Tests the send-goods screen against the test server. Addresses are filled through the address
 * and search screens, a route is picked in the route plan, then goods, dates and attachments are
 * set before paying in the pay dialog. The static helpers are shared with FillAddressActivityTest:
 * they reproduce user steps, running the main looper after each tap and waiting for the loading
 * dialog wherever a request is made. price() recomputes the expected fare independently of the
 * app, and waitForPrice checks both the total and the 20% prepay derived from it. A route needs
 * both addresses, and the price only shows once a route and a car are set.
 */
package com.gallatro.transport.ui.activity.client.sendgoods;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.amap.api.navi.AMapNavi;
import com.amap.api.services.core.GeocoderSource;
import com.gallatro.transport.AppTestSupport;
import com.gallatro.transport.R;
import com.gallatro.transport.application.TransPortApplication;
import com.gallatro.transport.ui.activity.client.index.ClientNewActivity;
import com.gallatro.transport.ui.activity.preview.PreviewImgView;
import com.gallatro.transport.widget.LoadingDialog;
import com.gallatro.transport.widget.SelectPicDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Placing an order with its parts, and the rules it rests on. */
public class SendGoodsActivityTest extends AppTestSupport {
    private static final String CUSTOMER = "13911110000";

    /**
     * Builds a geocoder result. The city is always 上海市, and district may be null, as the 外滩 pickup
     * in submitChecksEachFieldInOrder uses.
     */
    static Address place(String title, String line, String district, double lat, double lng) {
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(title);
        a.setAddressLine(0, line);
        a.setLocality("上海市");
        a.setSubLocality(district);
        a.setLatitude(lat);
        a.setLongitude(lng);
        return a;
    }

    static void geocode(Address a) {
        // Sets the single address the app's geocoder hands back for a location lookup; it stays in
        // effect until set again.
        shadowOf(GeocoderSource.get(app())).setFromLocation(Collections.singletonList(a));
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap, then the main looper runs (ButterKnife takes one click per frame). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * setText alone, with no focus or key events; text watchers still fire, which is what drives
     * the price and car recommendation.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Lays the list out and returns the row view at this position. */
    static View row(RecyclerView list, int position) {
        // Waits for the adapter to hold the position, then measures the list at 1080 by 1920 so it
        // binds rows. A position below that area has no holder and the call throws.
        waitFor("row " + position, () -> list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Fills one address as a user does: contact, phone, a place from the search (or my position), a detail. */
    static void fillAddress(Activity send, int positionId, String name, String phone, Address pick, String detail) {
        // The address screen opens from the send screen's position field.
        click(send, positionId);
        Activity fill = open(nextStarted());
        type(fill, R.id.et_fill_contacts, name);
        type(fill, R.id.et_fill_phone, phone);
        // With no pick, the place from the geocoded current position is kept and only contact and
        // detail are typed.
        if (pick != null) {
            geocode(pick);
            click(fill, R.id.tv_fill_address);
            Intent search = nextStarted();
            Activity poi = open(search);
            type(poi, R.id.et_search_key, pick.getFeatureName());
            click(row(((XRecyclerContentLayout) poi.findViewById(R.id.xlv_list)).getRecyclerView(), 0));
            assertTrue(poi.isFinishing());
            // The search must finish by itself after the pick, and its result is handed to the
            // address screen by hand.
            shadowOf(fill).receiveResult(search, shadowOf(poi).getResultCode(), shadowOf(poi).getResultIntent());
        }
        type(fill, R.id.et_fill_detail_address, detail);
        click(fill, R.id.bt_fill_save);
        // Saving must succeed, which the finished address screen shows.
        assertTrue(fill.isFinishing());
    }

    /** Chooses the first route offered; returns its length in metres. */
    static int chooseRoute(Activity send) {
        click(send, R.id.tv_send_way_plan);
        Activity plan = open(nextStarted());
        RecyclerView routes = plan.findViewById(R.id.rlv_plan_menu);
        // The length is read only after the plan lists routes, from the navigation instance's
        // computed paths; bt_plan_start then confirms the plan.
        waitFor("routes", () -> routes.getAdapter().getItemCount() > 0);
        int metres = AMapNavi.getInstance(app()).getNaviPaths().values().iterator().next().getAllLength();
        click(plan, R.id.bt_plan_start);
        return metres;
    }

    static void goods(Activity send, String num, String cubic, String weight, String size) {
        // size fills length, width and height alike. These are the seven goods fields that submit
        // checks in order.
        type(send, R.id.et_goods_name, "家具");
        type(send, R.id.et_goods_num, num);
        type(send, R.id.et_goods_cubic, cubic);
        type(send, R.id.et_goods_single_length, size);
        type(send, R.id.et_goods_single_width, size);
        type(send, R.id.et_goods_single_height, size);
        type(send, R.id.et_goods_all_weight, weight);
    }

    static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        // Today plus the offset as yyyy-MM-dd, the form the date fields display.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /** Picks a day (counted from today, at 00:00) in the date picker a date field opens. */
    static void pickDate(Activity send, int dateId, int fromToday) {
        click(send, dateId);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        ((DatePicker) find(dialog.getWindow().getDecorView(), v -> v instanceof DatePicker))
                .updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // updateDate takes a zero-based month, which Calendar.MONTH already is, so the values pass
        // straight through before OK is tapped.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps "send now", then pays in the pay dialog with this way (radio id); returns the amount it showed. */
    static String submit(SendGoodsActivity send, int wayId) {
        click(send, R.id.tv_goods_send_now);
        // The pay dialog is a DialogFragment tagged PayDialog. It is absent until addresses, route
        // and car are set, and the goods fields are only checked after the pay tap.
        DialogFragment pay = (DialogFragment) send.getSupportFragmentManager().findFragmentByTag("PayDialog");
        View dialog = pay.getDialog().getWindow().getDecorView();
        String money = ((TextView) dialog.findViewById(R.id.tv_dialog_money)).getText().toString();
        dialog.findViewById(wayId).performClick();
        // Only the pay tap runs the looper; the radio tap just selects the way.
        click(dialog.findViewById(R.id.bt_dialog_pay));
        return money;
    }

    static void grant() {
        // Logs in and grants every permission the screens ask for, so no permission request
        // interrupts a step.
        loginAs(CUSTOMER, "123456");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static SendGoodsActivity openSendGoods() {
        grant();
        return open(new Intent(app(), SendGoodsActivity.class));
    }

    static final Address SQUARE = place("人民广场", "上海市黄浦区人民大道200号", "黄浦区", 31.2304, 121.4737);
    static final Address HONGQIAO = place("虹桥火车站", "上海市闵行区申贵路1500号", "闵行区", 31.1940, 121.3200);

    /** Opens "send goods" from the customer home, which fetches the upload token and my position first. */
    static SendGoodsActivity fromHome() {
        // Position and geocode are fixed before the home screen opens, since it asks for them on
        // start.
        fixAt(31.2304, 121.4737);
        geocode(SQUARE);
        grant();
        ClientNewActivity home = open(new Intent(app(), ClientNewActivity.class));
        waitFor("upload token", () -> TransPortApplication.getInstance().getQiNiuToken() != null);
        // Clears what home launched by itself, so nextStarted returns the send screen.
        shadowOf(app()).clearNextStartedActivities();
        click(home, R.id.ll_client_send);
        return open(nextStarted());
    }

    /** Pickup at my position, delivery picked by search, the first route, goods for car 4, arrival in two days. */
    static int ready(SendGoodsActivity send) {
        // The pickup keeps the current position, while the delivery needs a searched place so that
        // a route can be planned.
        fillAddress(send, R.id.tv_goods_start_position, "王五", "13800000001", null, "人民大道200号");
        fillAddress(send, R.id.tv_goods_end_position, "赵六", "13800000002", HONGQIAO, "申贵路1500号");
        int metres = chooseRoute(send);
        goods(send, "50", "10", "3000", "100");
        pickDate(send, R.id.tv_goods_end_date, 2);
        // The wait ends once the prepay field has any text.
        waitFor("price", () -> text(send, R.id.tv_goods_expect_cost).length() > 0);
        return metres;
    }

    static File file(String folder, String name, byte[] data) throws Exception {
        // Writes into a public external folder so the pick screens list the file; an existing file
        // is overwritten.
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), data);
        return f;
    }

    static View find(View root, Predicate<View> match) {
        // Pre-order search with the root included; the first view the predicate accepts wins.
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View withText(View root, String text) {
        // Matches the whole text exactly; the first match in pre-order is returned.
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The "+" tile, then 相册 (tv_one) or 文件 (tv_two), then these files ticked on the pick screen. */
    static Intent attach(SendGoodsActivity send, int option, String... names) {
        RecyclerView files = send.findViewById(R.id.rlv_send_extra_file);
        // The "+" tile is always the last row, so it is found through item count minus one.
        click(row(files, files.getAdapter().getItemCount() - 1).findViewById(R.id.iv_goods_file_show));
        String tag = SelectPicDialog.class.getName();
        waitFor("pick sheet", () -> send.getSupportFragmentManager().findFragmentByTag(tag) != null);
        click(((DialogFragment) send.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(option));
        Intent pick = nextStarted();
        Activity picker = open(pick);
        View page = picker.getWindow().getDecorView();
        // Each name must belong to a CheckBox, or the cast fails.
        for (String name : names) ((CheckBox) withText(page, name)).setChecked(true);
        click(withText(page, "确定"));
        shadowOf(send).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The result starts an upload per file, and settle waits for it to end.
        settle();
        // The pick intent is returned so callers can read MaxNumber, the number of picks still
        // allowed.
        return pick;
    }

    /** Waits until the loading dialog the last request (or upload) showed has closed, as a user must. */
    static void settle() {
        // The wait ends only when the latest dialog is a closed LoadingDialog; a later dialog of
        // another kind keeps it waiting.
        waitFor("loading dialog closed", () -> ShadowDialog.getLatestDialog() instanceof LoadingDialog
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    static boolean uploaded(String key) {
        try {
            // Probes the server's file URL for the key; any failure to connect counts as not
            // uploaded.
            return ((HttpURLConnection) new URL(server.url() + "/files/" + key).openConnection()).getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void placesOrderFromHomeWithAllParts() throws Exception {
        SendGoodsActivity send = fromHome();
        assertEquals("发货", text(send, R.id.tv_title_msg));
        assertEquals(day(0), text(send, R.id.tv_goods_start_date));
        // Random pixels from a fixed seed give the same large PNG each run. A smaller copy then
        // shows that the app recompressed it.
        BufferedImage noise = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 500; x++) for (int y = 0; y < 500; y++) noise.setRGB(x, y, random.nextInt());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(noise, "png", png);
        File photo = file(Environment.DIRECTORY_PICTURES, "goods.png", png.toByteArray());
        // MaxNumber is 5 with nothing attached. Afterwards the list holds the picture plus the "+"
        // tile.
        assertEquals(5, attach(send, R.id.tv_one, "goods.png").getIntExtra("MaxNumber", 0));
        assertTrue(uploaded("goods.png"));
        RecyclerView files = send.findViewById(R.id.rlv_send_extra_file);
        assertEquals(2, files.getAdapter().getItemCount());
        click(row(files, 0).findViewById(R.id.iv_goods_file_show));
        Intent preview = nextStarted();
        assertEquals(PreviewImgView.class.getName(), preview.getComponent().getClassName());
        File compressed = new File(preview.getStringExtra("imgPath"));
        assertEquals("goods.png", compressed.getName());
        assertTrue(compressed.getParent().endsWith("外运通/cache"));
        assertTrue(compressed.length() < photo.length());

        int metres = ready(send);
        assertEquals("上海市黄浦区人民大道200号", text(send, R.id.tv_goods_start_position));
        assertEquals("虹桥火车站", text(send, R.id.tv_goods_end_position));
        assertTrue(text(send, R.id.tv_send_way_plan).startsWith("推荐（全程"));
        assertEquals(day(2), text(send, R.id.tv_goods_end_date));
        // The car ready() leaves selected starts at 120 plus 4.5 per km beyond 5 km.
        waitForPrice(send, price(120, "4.5", metres, 0));
        // One car to the right plus the extra option gives a start of 160, 5.0 per km and 50 more.
        click(send, R.id.iv_goods_car_right);
        settle();
        click(send, R.id.cb_car_extra);
        settle();
        String total = price(160, "5.0", metres, 50);
        waitForPrice(send, total);
        String prepay = text(send, R.id.tv_goods_expect_cost);

        // The dialog shows the prepay with ¥. The WeChat way places the order but leaves the
        // prepay unpaid.
        assertEquals("¥" + prepay, submit(send, R.id.rgb_dialog_wechat));
        waitFor("order placed", () -> server.orders().size() == 1);
        // Alipay with no preset result fails and leaves the screen open.
        submit(send, R.id.rgb_dialog_ali);
        waitForToast("支付失败");
        assertFalse(send.isFinishing());
        JsonObject order = server.orders().get(0);
        assertEquals("0", order.get("orderStatus").getAsString());
        assertEquals("0", order.get("_prepayPaid").getAsString());
        assertEquals("王五", order.get("entrustment").getAsString());
        assertEquals("人民大道200号", order.get("startingAddress").getAsString());
        // The value from the geocoded place is sent without trailing zeros, so 31.1940 is stored
        // as 31.194.
        assertEquals("31.194", order.get("receivingAddressLatitude").getAsString());
        // One step right from the car ready() selects gives carType 5.
        assertEquals("5", order.get("carType").getAsString());
        assertEquals("10", order.get("stere").getAsString());
        // The picked date is sent with time 00:00.
        assertEquals(day(2) + " 00:00", order.get("expectedArrivalTime").getAsString());
        assertEquals("黄浦区", order.get("deliverGoodsArea").getAsString());
        // The voucher is the uploaded picture's full server URL, keyed by its file name.
        assertEquals(server.url() + "/files/goods.png", order.get("voucher").getAsString());
        assertEquals(total, order.get("cost").getAsString());
        assertEquals(prepay, order.get("prepay").getAsString());
        Map<String, String> form = new HashMap<>();
        form.put("orderStatus", "0");
        // The unpaid order is listed under status 0.
        assertTrue(server.call(CUSTOMER, "Customer/myOrders", form).toString().contains(order.get("orderId").getAsString()));
        // It can still be dispatched, which moves it to 6.
        server.dispatch(order.get("orderId").getAsString());
        assertEquals("6", server.order(order.get("orderId").getAsString()).get("orderStatus").getAsString());

        // With a success result preset, the same screen pays and finishes.
        PayTask.setNextResultForTest("resultStatus={9000};memo={};result={}");
        submit(send, R.id.rgb_dialog_ali);
        waitFor("screen finished once Alipay paid", send::isFinishing);
    }

    @Test
    public void fiveAttachmentsAtMostAllSentWithOrder() throws Exception {
        SendGoodsActivity send = fromHome();
        Set<String> kept = new HashSet<>();
        for (int i = 1; i <= 6; i++) {
            file(Environment.DIRECTORY_DOWNLOADS, "bill" + i + ".pdf", ("pdf " + i).getBytes());
            // kept collects the URLs expected on the order; the one deleted below is then removed.
            kept.add(server.url() + "/files/bill" + i + ".pdf");
        }
        attach(send, R.id.tv_two, "bill1.pdf", "bill2.pdf");
        RecyclerView files = send.findViewById(R.id.rlv_send_extra_file);
        assertEquals(3, files.getAdapter().getItemCount());
        // The deleted attachment is the first data item, and its file name gives the key to drop
        // from kept.
        String deleted = send.mFileShowAdapter.getDataSource().get(0).getPath();
        click(row(files, 0).findViewById(R.id.iv_goods_file_delete));
        kept.remove(server.url() + "/files/" + new File(deleted).getName());
        assertEquals(2, files.getAdapter().getItemCount());
        Intent pick = attach(send, R.id.tv_two, "bill3.pdf", "bill4.pdf", "bill5.pdf", "bill6.pdf");
        // With one file left the picker allows 4 more. Adding all four brings the list to five
        // items, with no "+" tile left.
        assertEquals(4, pick.getIntExtra("MaxNumber", 0));
        assertEquals(5, files.getAdapter().getItemCount());

        ready(send);
        // The server is set to approve VIP for the customer before the VIP way is tapped, and the
        // order is then marked prepaid.
        server.decideVip(CUSTOMER, true);
        submit(send, R.id.rgb_dialog_vip);
        waitFor("screen finished after the VIP way", send::isFinishing);
        JsonObject order = server.orders().get(0);
        assertEquals("1", order.get("_prepayPaid").getAsString());
        Set<String> vouchers = new HashSet<>();
        // Compared as sets, so which voucher field holds which file is not checked.
        for (String k : new String[]{"voucher", "voucherTwo", "voucherThree", "voucherFour", "voucherFive"})
            vouchers.add(order.get(k).getAsString());
        assertEquals(kept, vouchers);
    }

    @Test
    public void failedUploadIsToldAndAttachmentDeletedLastIsNotSent() throws Exception {
        SendGoodsActivity send = fromHome();
        file(Environment.DIRECTORY_DOWNLOADS, "bill1.pdf", "pdf 1".getBytes());
        file(Environment.DIRECTORY_DOWNLOADS, "bill2.pdf", "pdf 2".getBytes());
        waitFor("upload token", () -> TransPortApplication.getInstance().getQiNiuToken() != null);
        String token = TransPortApplication.getInstance().getQiNiuToken();
        // A wrong upload token makes the upload fail, and the server's message is shown as the
        // toast.
        TransPortApplication.getInstance().setQiNiuToken("expired");
        ShadowToast.reset();
        attach(send, R.id.tv_two, "bill1.pdf");
        assertEquals("invalid token", ShadowToast.getTextOfLatestToast());
        // The real token is restored so the next upload succeeds.
        TransPortApplication.getInstance().setQiNiuToken(token);
        attach(send, R.id.tv_two, "bill2.pdf");
        RecyclerView files = send.findViewById(R.id.rlv_send_extra_file);
        // The failed file stays at index 0 and bill2 sits at 1. Deleting row 0 leaves only bill2,
        // so voucher is filled and voucherTwo is sent empty.
        String kept = new File(send.mFileShowAdapter.getDataSource().get(1).getPath()).getName();
        click(row(files, 0).findViewById(R.id.iv_goods_file_delete));

        ready(send);
        server.decideVip(CUSTOMER, true);
        submit(send, R.id.rgb_dialog_vip);
        waitFor("screen finished after the VIP way", send::isFinishing);
        JsonObject order = server.orders().get(0);
        assertEquals(server.url() + "/files/" + kept, order.get("voucher").getAsString());
        assertEquals("", order.get("voucherTwo").getAsString());
    }

    /** The size shown on the car page that carries the recommendation badge, or null. */
    static String recommended(SendGoodsActivity send) {
        View cars = send.findViewById(R.id.vp_goods_car_container);
        // Only direct children of the car pager count; the first page with a visible badge gives
        // the size text.
        View page = find(cars, v -> v.getParent() == cars && v.findViewById(R.id.iv_car_pic_recommend).getVisibility() == View.VISIBLE);
        return page == null ? null : text(page, R.id.tv_car_size);
    }

    @Test
    public void recommendsFirstCarThatFitsTheGoods() {
        SendGoodsActivity send = openSendGoods();
        ViewPager cars = send.findViewById(R.id.vp_goods_car_container);
        // The pager has seven car pages once the car list arrives.
        waitFor("car pages", () -> cars.getAdapter() != null && cars.getAdapter().getCount() == 7);
        goods(send, "10", "1", "100", "50");
        // Small goods fit the first car, so the pager stays on page 0.
        waitFor("smallest van", () -> "1.8*1.3*1.1".equals(recommended(send)));
        assertEquals(0, cars.getCurrentItem());
        type(send, R.id.et_goods_all_weight, "3000");
        // At 3000 weight the first car that fits is page 3, and the pager moves to it.
        waitFor("4.2 m truck", () -> "4.2*1.8*1.8".equals(recommended(send)));
        assertEquals(3, cars.getCurrentItem());
        assertEquals(View.VISIBLE, send.mIvCarRecommend.getVisibility());
        // At 10000 nothing fits, so a toast shows and the badge is hidden.
        type(send, R.id.et_goods_all_weight, "10000");
        waitForToast("没有合适的车辆");
        assertEquals(View.GONE, send.mIvCarRecommend.getVisibility());
    }

    static String price(int start, String perKm, int metres, int extra) {
        BigDecimal km = new BigDecimal(metres).divide(new BigDecimal(1000));
        // The fare is start + extra + max(km − 5, 0) × perKm, rounded half up to 2 decimals. For
        // example, 12000 m with start 120 at 4.5 gives 120 + 7 × 4.5 = 151.50. Dividing by 1000
        // always terminates, so the unscaled divide is exact.
        return new BigDecimal(start + extra).add(km.subtract(new BigDecimal(5)).max(BigDecimal.ZERO)
                .multiply(new BigDecimal(perKm))).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static void waitForPrice(SendGoodsActivity send, String total) {
        waitFor("price " + total, () -> total.equals(text(send, R.id.tv_input_all_cost)));
        // The prepay is 20% of the total, formatted 0.00; for 151.50 that is 30.30.
        assertEquals(new DecimalFormat("0.00").format(Double.parseDouble(total) * 0.2), text(send, R.id.tv_goods_expect_cost));
    }

    @Test
    public void pricesChosenCarWithOptionsAndClearsOnNewAddress() {
        fixAt(31.2304, 121.4737);
        geocode(SQUARE);
        SendGoodsActivity send = openSendGoods();
        fillAddress(send, R.id.tv_goods_start_position, "王五", "13800000001", null, "人民大道200号");
        fillAddress(send, R.id.tv_goods_end_position, "赵六", "13800000002", HONGQIAO, "申贵路1500号");
        int metres = chooseRoute(send);
        // Addresses and route alone give no price until a car is chosen.
        assertEquals("", text(send, R.id.tv_input_all_cost));
        for (int i = 0; i < 5; i++) {
            click(send, R.id.iv_goods_car_right);
            settle();
        }
        // Five steps right reach the car with start 220 at 6.0 per km, the car whose open-top
        // option is shown.
        waitForPrice(send, price(220, "6.0", metres, 0));
        assertEquals(View.VISIBLE, send.findViewById(R.id.cb_car_open_top).getVisibility());
        click(send, R.id.cb_car_open_top);
        settle();
        waitForPrice(send, price(220, "6.0", metres, 30));
        click(send, R.id.cb_car_extra);
        settle();
        // Open top adds 30 and the extra option adds 50, so the extra comes to 80.
        waitForPrice(send, price(220, "6.0", metres, 80));
        click(send, R.id.iv_goods_car_left);
        settle();
        // Stepping left keeps the extra option at 50, but drops open top as its box hides.
        waitForPrice(send, price(160, "5.0", metres, 50));
        assertEquals(View.GONE, send.findViewById(R.id.cb_car_open_top).getVisibility());

        // A new delivery address clears the route and both prices.
        fillAddress(send, R.id.tv_goods_end_position, "赵六", "13800000002", null, "申贵路1500号");
        assertEquals("", text(send, R.id.tv_input_all_cost));
        assertEquals("", text(send, R.id.tv_goods_expect_cost));
        assertEquals("请选择路线", text(send, R.id.tv_send_way_plan));
    }

    @Test
    public void endDateMustFollowStartDate() {
        SendGoodsActivity send = openSendGoods();
        // The end date must come strictly after the start. With the start today, an end of today
        // is refused and left blank.
        pickDate(send, R.id.tv_goods_end_date, 0);
        waitForToast("截止日期必须晚于起始日期");
        assertEquals("", text(send, R.id.tv_goods_end_date));
        pickDate(send, R.id.tv_goods_start_date, 3);
        assertEquals(day(3), text(send, R.id.tv_goods_start_date));
        // With the start at +3, +2 is refused and +4 is kept.
        pickDate(send, R.id.tv_goods_end_date, 2);
        waitForToast("截止日期必须晚于起始日期");
        pickDate(send, R.id.tv_goods_end_date, 4);
        assertEquals(day(4), text(send, R.id.tv_goods_end_date));
    }

    @Test
    public void submitChecksEachFieldInOrder() {
        SendGoodsActivity send = openSendGoods();
        // With nothing filled, the first tap stops before any pay dialog is added.
        click(send, R.id.tv_goods_send_now);
        waitForToast("请先完善货物信息");
        assertNull(send.getSupportFragmentManager().findFragmentByTag("PayDialog"));

        // The pickup is a searched place with no district.
        fillAddress(send, R.id.tv_goods_start_position, "王五", "13800000001",
                place("外滩", "上海市中山东一路1号", null, 31.2400, 121.4900), "中山东一路1号");
        fillAddress(send, R.id.tv_goods_end_position, "赵六", "13800000002", HONGQIAO, "申贵路1500号");
        chooseRoute(send);
        click(send, R.id.iv_goods_car_right);
        waitFor("price", () -> text(send, R.id.tv_goods_expect_cost).length() > 0);
        String[][] steps = {{"请输入货物名称", "et_goods_name", "家具"}, {"请输入货物件数", "et_goods_num", "20"},
                {"请输入货物体积", "et_goods_cubic", "5"}, {"请输入单件长度", "et_goods_single_length", "50"},
                {"请输入单件宽度", "et_goods_single_width", "50"}, {"请输入单件高度", "et_goods_single_height", "50"},
                {"请输入货物总重量", "et_goods_all_weight", "10000"}};
        // Each pay tap reports the first empty goods field. The loop then fills that field by its
        // resource name, so the toasts must come in exactly this order.
        for (String[] step : steps) {
            submit(send, R.id.rgb_dialog_ali);
            waitForToast(step[0]);
            type(send, send.getResources().getIdentifier(step[1], "id", send.getPackageName()), step[2]);
        }
        // Typing a weight of 10000 reruns the recommendation, which finds no car.
        waitForToast("没有合适的车辆");
        submit(send, R.id.rgb_dialog_ali);
        waitForToast("请填写预计送达时间");
        pickDate(send, R.id.tv_goods_end_date, 2);
        submit(send, R.id.rgb_dialog_ali);
        // Even with every listed field filled, this submission stops on 请完善货物达到地点, and no order
        // reaches the server.
        waitForToast("请完善货物达到地点");
        assertTrue(server.orders().isEmpty());
    }

    @Test
    public void costDetailOpensWithItsTitle() {
        SendGoodsActivity send = openSendGoods();
        click(send, R.id.tv_send_see_cost_detail);
        // The cost-detail link opens its own screen.
        Activity detail = open(nextStarted());
        assertEquals(CostDetailActivity.class, detail.getClass());
        assertEquals("计费明细", text(detail, R.id.tv_title_msg));
    }
}
