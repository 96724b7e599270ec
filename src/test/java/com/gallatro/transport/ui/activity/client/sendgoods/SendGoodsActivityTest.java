package com.gallatro.transport.ui.activity.client.sendgoods;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.services.core.GeocoderSource;
import com.gallatro.transport.AppTestSupport;
import com.gallatro.transport.R;
import com.gallatro.transport.application.TransPortApplication;
import com.gallatro.transport.ui.activity.client.index.ClientNewActivity;
import com.google.gson.JsonObject;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B3: placing an order with its parts, and the rules it rests on. */
public class SendGoodsActivityTest extends AppTestSupport {
    private static final String CUSTOMER = "13911110000";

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
        shadowOf(GeocoderSource.get(app())).setFromLocation(Collections.singletonList(a));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap, then the main looper runs (ButterKnife takes one click per frame). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Lays the list out and returns the row view at this position. */
    static View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Fills one address as a user does: contact, phone, a place from the search (or my position), a detail. */
    static void fillAddress(Activity send, int positionId, String name, String phone, Address pick, String detail) {
        click(send, positionId);
        Activity fill = open(nextStarted());
        type(fill, R.id.et_fill_contacts, name);
        type(fill, R.id.et_fill_phone, phone);
        if (pick != null) {
            geocode(pick);
            click(fill, R.id.tv_fill_address);
            Intent search = nextStarted();
            Activity poi = open(search);
            type(poi, R.id.et_search_key, pick.getFeatureName());
            click(row(((XRecyclerContentLayout) poi.findViewById(R.id.xlv_list)).getRecyclerView(), 0));
            assertTrue(poi.isFinishing());
            shadowOf(fill).receiveResult(search, shadowOf(poi).getResultCode(), shadowOf(poi).getResultIntent());
        }
        type(fill, R.id.et_fill_detail_address, detail);
        click(fill, R.id.bt_fill_save);
        assertTrue(fill.isFinishing());
    }

    /** Chooses the first route offered; returns its length in metres. */
    static int chooseRoute(Activity send) {
        click(send, R.id.tv_send_way_plan);
        Activity plan = open(nextStarted());
        RecyclerView routes = plan.findViewById(R.id.rlv_plan_menu);
        waitFor("routes", () -> routes.getAdapter().getItemCount() > 0);
        int metres = AMapNavi.getInstance(app()).getNaviPaths().values().iterator().next().getAllLength();
        click(plan, R.id.bt_plan_start);
        return metres;
    }

    static void goods(Activity send, String num, String cubic, String weight, String size) {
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
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks a day (counted from today, at 00:00) in the date picker a date field opens. */
    static void pickDate(Activity send, int dateId, int fromToday) {
        click(send, dateId);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        first(dialog.getWindow().getDecorView(), DatePicker.class)
                .updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps "send now", then pays in the pay dialog with this way (radio id); returns the amount it showed. */
    static String submit(SendGoodsActivity send, int wayId) {
        click(send, R.id.tv_goods_send_now);
                DialogFragment pay = (DialogFragment) send.getSupportFragmentManager().findFragmentByTag("PayDialog");
        View dialog = pay.getDialog().getWindow().getDecorView();
        String money = ((TextView) dialog.findViewById(R.id.tv_dialog_money)).getText().toString();
        dialog.findViewById(wayId).performClick();
        click(dialog.findViewById(R.id.bt_dialog_pay));
        return money;
    }

    static BigDecimal priceOfCar4(int metres) {
        BigDecimal km = new BigDecimal(metres).divide(new BigDecimal(1000));
        return new BigDecimal(120).add(km.subtract(new BigDecimal(5)).max(BigDecimal.ZERO).multiply(new BigDecimal("4.5")))
                .setScale(2, RoundingMode.HALF_UP);
    }

    static void grant() {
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

    @Test
    public void placesOrderFromHomeWithAllParts() {
        fixAt(31.2304, 121.4737);
        geocode(SQUARE);
        grant();
        ClientNewActivity home = open(new Intent(app(), ClientNewActivity.class));
        waitFor("upload token", () -> TransPortApplication.getInstance().getQiNiuToken() != null);
        shadowOf(app()).clearNextStartedActivities();
        click(home, R.id.ll_client_send);
        SendGoodsActivity send = open(nextStarted());
        assertEquals("发货", text(send, R.id.tv_title_msg));
        assertEquals(day(0), text(send, R.id.tv_goods_start_date));

        fillAddress(send, R.id.tv_goods_start_position, "王五", "13800000001", null, "人民大道200号");
        assertEquals("上海市黄浦区人民大道200号", text(send, R.id.tv_goods_start_position));
        fillAddress(send, R.id.tv_goods_end_position, "赵六", "13800000002", HONGQIAO, "申贵路1500号");
        assertEquals("虹桥火车站", text(send, R.id.tv_goods_end_position));
        int metres = chooseRoute(send);
        assertTrue(text(send, R.id.tv_send_way_plan).startsWith("推荐（全程"));
        goods(send, "50", "10", "3000", "100");
        pickDate(send, R.id.tv_goods_end_date, 2);
        assertEquals(day(2), text(send, R.id.tv_goods_end_date));

        BigDecimal total = priceOfCar4(metres);
        String prepay = new DecimalFormat("0.00").format(total.doubleValue() * 0.2);
        waitFor("price", () -> total.toPlainString().equals(text(send, R.id.tv_input_all_cost)));
        assertEquals(prepay, text(send, R.id.tv_goods_expect_cost));

        assertEquals("¥" + prepay, submit(send, R.id.rgb_dialog_ali));
        waitForToast("支付失败");
        assertFalse(send.isFinishing());
        JsonObject order = server.orders().get(0);
        assertEquals("0", order.get("orderStatus").getAsString());
        assertEquals("王五", order.get("entrustment").getAsString());
        assertEquals("人民大道200号", order.get("startingAddress").getAsString());
        assertEquals("31.194", order.get("receivingAddressLatitude").getAsString());
        assertEquals("4", order.get("carType").getAsString());
        assertEquals("10", order.get("stere").getAsString());
        assertEquals(day(2) + " 00:00", order.get("expectedArrivalTime").getAsString());
        assertEquals("黄浦区", order.get("deliverGoodsArea").getAsString());
        assertEquals(total.toPlainString(), order.get("cost").getAsString());
        assertEquals(total.toPlainString(), order.get("_sentCost").getAsString());
        assertEquals(prepay, order.get("_sentPrepay").getAsString());

        Map<String, String> form = new HashMap<>();
        form.put("orderStatus", "0");
        assertTrue(server.call(CUSTOMER, "Customer/myOrders", form).toString().contains(order.get("orderId").getAsString()));
        server.dispatch(order.get("orderId").getAsString());
        assertEquals("6", server.order(order.get("orderId").getAsString()).get("orderStatus").getAsString());

        server.decideVip(CUSTOMER, true);
        submit(send, R.id.rgb_dialog_vip);
        waitFor("screen finished after the VIP way", send::isFinishing);
        assertEquals("1", server.orders().get(1).get("_prepayPaid").getAsString());
    }
}
