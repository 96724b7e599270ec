/*
 * Tests the address form that "send goods" opens, on its own, using the static helpers of
 * SendGoodsActivityTest. The first test fixes the device's position and reverse geocode. It checks
 * that saving refuses the form one field at a time, and that a valid save posts a single
 * FillAddressEvent on the bus and finishes. The second test goes through the place search screen,
 * hands its result back by hand, and checks that the picked place is kept as history and can be
 * cleared.
 */
package com.gallatro.transport.ui.activity.client.sendgoods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.gallatro.transport.AppTestSupport;
import com.gallatro.transport.R;
import com.gallatro.transport.domain.event.FillAddressEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import io.reactivex.disposables.Disposable;

import static com.gallatro.transport.ui.activity.client.sendgoods.SendGoodsActivityTest.HONGQIAO;
import static com.gallatro.transport.ui.activity.client.sendgoods.SendGoodsActivityTest.SQUARE;
import static com.gallatro.transport.ui.activity.client.sendgoods.SendGoodsActivityTest.click;
import static com.gallatro.transport.ui.activity.client.sendgoods.SendGoodsActivityTest.geocode;
import static com.gallatro.transport.ui.activity.client.sendgoods.SendGoodsActivityTest.row;
import static com.gallatro.transport.ui.activity.client.sendgoods.SendGoodsActivityTest.text;
import static com.gallatro.transport.ui.activity.client.sendgoods.SendGoodsActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The addresses of an order: the form's checks, my position as the default, and the place search with its history. */
public class FillAddressActivityTest extends AppTestSupport {

    /** The address page as "send goods" opens it for the pickup point, with nothing entered before. */
    private static Activity openPickup() {
        loginAs("13911110000", "123456");
        Bundle extra = new Bundle();
        // The screen reads both values from the Bundle stored under the extra key; true marks the
        // pickup point.
        extra.putBoolean("isStartPosition", true);
        extra.putSerializable("fillAddressEvent", null);
        return open(new Intent(app(), FillAddressActivity.class).putExtra("extra", extra));
    }

    private static RecyclerView results(Activity poi) {
        // The search results live in the XRecyclerContentLayout's inner RecyclerView.
        return ((XRecyclerContentLayout) poi.findViewById(R.id.xlv_list)).getRecyclerView();
    }

    @Test
    public void checksFormInOrderAndDefaultsToMyPosition() {
        // Position and reverse geocode are fixed before the screen opens, so its address field
        // fills from SQUARE.
        fixAt(31.2304, 121.4737);
        geocode(SQUARE);
        List<FillAddressEvent> posted = new ArrayList<>();
        // Subscribed before the screen opens so the event posted on save is caught. It is disposed
        // after the save so it stops collecting.
        Disposable bus = BusProvider.getBus().toFlowable(FillAddressEvent.class).subscribe(posted::add);
        Activity fill = openPickup();
        waitFor("my position", () -> "上海市黄浦区人民大道200号".equals(text(fill, R.id.tv_fill_address)));
        // Each save fails on the first empty or invalid field: name, then phone, then detail
        // address. Meanwhile the screen stays open.
        click(fill, R.id.bt_fill_save);
        waitForToast("请输入用户姓名");
        type(fill, R.id.et_fill_contacts, "王五");
        click(fill, R.id.bt_fill_save);
        waitForToast("请输入正确的手机号码");
        type(fill, R.id.et_fill_phone, "13800000001");
        click(fill, R.id.bt_fill_save);
        waitForToast("请输入地址");
        assertFalse(fill.isFinishing());
        type(fill, R.id.et_fill_detail_address, "人民大道200号");
        click(fill, R.id.bt_fill_save);
        bus.dispose();
        assertTrue(fill.isFinishing());
        // A valid save posts one event. City and district come from the geocoded address, and
        // latitude from the fixed position.
        FillAddressEvent event = posted.get(0);
        assertTrue(event.isStartPosition());
        assertEquals("人民大道200号", event.getDetailAddress());
        assertEquals("上海市", event.getCity());
        assertEquals("黄浦区", event.getArea());
        assertEquals(31.2304, event.getLatitude(), 1e-9);
    }

    @Test
    public void searchPicksPlaceAndKeepsItInHistory() {
        Activity fill = openPickup();
        geocode(HONGQIAO);
        click(fill, R.id.tv_fill_address);
        // The search is started for a result, so its reply has to be routed back with
        // receiveResult.
        Intent search = shadowOf(fill).getNextStartedActivityForResult().intent;
        Activity poi = open(search);
        // With no query and no history, the result list starts empty.
        assertEquals(0, results(poi).getAdapter().getItemCount());
        type(poi, R.id.et_search_key, "虹桥");
        // Tapping the first match finishes the search with that place as its result.
        click(row(results(poi), 0));
        shadowOf(fill).receiveResult(search, shadowOf(poi).getResultCode(), shadowOf(poi).getResultIntent());
        assertEquals("虹桥火车站", text(fill, R.id.tv_fill_address));

        click(fill, R.id.tv_fill_address);
        Activity again = open(shadowOf(fill).getNextStartedActivityForResult().intent);
        // Reopening lists the last pick as history, with its name and full address line.
        assertEquals("虹桥火车站", text(row(results(again), 0), R.id.tv_poi_name));
        assertEquals("上海市闵行区申贵路1500号", text(row(results(again), 0), R.id.tv_poi_desc));
        click(again, R.id.tv_search_history_clean);
        assertEquals(0, results(again).getAdapter().getItemCount());
        // A freshly opened search also shows nothing, so clearing removes the history itself, not
        // only the rows on screen.
        Activity cleared = open(new Intent(search));
        assertEquals(0, results(cleared).getAdapter().getItemCount());
    }
}
