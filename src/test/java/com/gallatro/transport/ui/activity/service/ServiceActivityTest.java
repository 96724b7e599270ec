/*
 * Exercises the driver home. The first test checks that on opening, the home: reports and caches
 * the fixed position; keeps the upload token; resolves car types; and turns on the map's own
 * location. It then checks that the order card stays hidden until the 60-second poll finds an
 * order. After the order is confirmed and loaded, the status steps up to transport turn main black
 * and the sign step does not. The second test shows that once the home closes, a new position
 * reaches neither the cache nor the server. color reads a step's current text color.
 */
package com.gallatro.transport.ui.activity.service;

import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.gallatro.transport.DriverTestSupport;
import com.gallatro.transport.R;
import com.gallatro.transport.application.TransPortApplication;
import com.gallatro.transport.utils.cache.CarTypeListManager;
import com.gallatro.transport.utils.cache.UserLoginManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The driver home reports and caches its position, keeps the upload token and car types, and polls the current order. */
public class ServiceActivityTest extends DriverTestSupport {

    @Test
    public void homeReportsPositionAndPollsCurrentOrder() {
        fixAt(31.2000, 121.4500);
        ServiceActivity home = openHome();
        View card = home.findViewById(R.id.card_index_info);
        // The fix 31.2000 is stored and reported as "31.2".
        waitFor("position reported", () -> "31.2".equals(server.user(DRIVER).get("latitude").getAsString()));
        assertEquals("121.45", server.user(DRIVER).get("longitude").getAsString());
        assertEquals("31.2", UserLoginManager.getLocation().getLatitude());
        assertTrue(TransPortApplication.getInstance().getQiNiuToken().startsWith("stand-in:"));
        // Car type "3" resolves to its dimensions from the cached list.
        assertEquals("2.8*1.6*1.8", CarTypeListManager.getCarInfoByCarType(app(), "3"));
        assertTrue(((MapView) home.findViewById(R.id.mv_index_map)).getMap().isMyLocationEnabled());
        assertEquals(View.GONE, card.getVisibility());

        String id = offeredOrder("钢材");
        // After 59 seconds the card is still hidden. The always-true wait only lets pending work
        // run before the check, and the 60th second triggers the poll.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        waitFor("nothing polled yet", () -> true);
        assertEquals(View.GONE, card.getVisibility());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        waitFor("order card", () -> card.getVisibility() == View.VISIBLE);
        assertTrue(texts(card).containsAll(Arrays.asList("上海市黄浦区人民大道200号", "上海市浦东新区世纪大道100号")));

        driverCall("Driver/confirmDispatch", id);
        driverCall("Driver/loadGoods", id);
        // A further full poll picks up the loaded order before the step colors are compared.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        int black = home.getResources().getColor(R.color.main_black);
        waitFor("transport step lit", () -> color(home, R.id.tv_index_status_transport) == black);
        assertEquals(black, color(home, R.id.tv_index_status_waiting));
        assertEquals(black, color(home, R.id.tv_index_status_get));
        assertFalse(color(home, R.id.tv_index_status_sign) == black);
    }

    private static int color(ServiceActivity home, int id) {
        return ((TextView) home.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void positionUpdatesStopWhenTheHomeCloses() {
        fixAt(31.2000, 121.4500);
        openHome();
        waitFor("position reported", () -> "31.2".equals(server.user(DRIVER).get("latitude").getAsString()));
        // The home is closed before the fix moves, so both the cache and the server still hold
        // 31.2.
        closeThenMoveFix(homeControl, 31.3000, 121.5000);
        assertEquals("31.2", UserLoginManager.getLocation().getLatitude());
        assertEquals("31.2", server.user(DRIVER).get("latitude").getAsString());
    }
}
