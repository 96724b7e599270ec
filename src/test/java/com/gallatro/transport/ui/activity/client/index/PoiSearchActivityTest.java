/*
 * Walks the customer from the home screen's search button through a place search, the route plan
 * screen and the start of navigation, under Robolectric with a geocoder shadow primed with two
 * places. Search history is written through SearchManager into shared preferences before the
 * search screen opens, so each test can check what the list shows first. openSearch sets the login
 * and location fix before the home opens, and waits for the home to store its position before
 * clicking search. The tests cover choosing a result and a route, reading history entries that
 * lack city or area, and clearing history before a keyboard search.
 */
package com.gallatro.transport.ui.activity.client.index;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.services.core.GeocoderSource;
import com.gallatro.transport.AppTestSupport;
import com.gallatro.transport.R;
import com.gallatro.transport.domain.event.FillAddressEvent;
import com.gallatro.transport.manager.SearchManager;
import com.gallatro.transport.ui.activity.navigation.NavigationPlanActivity;
import com.gallatro.transport.ui.activity.navigation.RouteNaviActivity;
import com.gallatro.transport.utils.cache.UserLoginManager;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search a place from the home screen, pick one of its routes and start navigation on it. */
public class PoiSearchActivityTest extends AppTestSupport {

    /**
     * City and district are fixed. The feature name and the first address line become the two text
     * rows each search result shows, in that order.
     */
    private static Address place(String name, String line, double lat, double lng) {
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(name);
        a.setAddressLine(0, line);
        a.setLocality("上海市");
        a.setSubLocality("浦东新区");
        a.setLatitude(lat);
        a.setLongitude(lng);
        return a;
    }

    private static RecyclerView list(Activity screen) {
        // The recycler inside the XRecyclerContentLayout. In the assertions, its texts end with
        // the list's footer row.
        return ((XRecyclerContentLayout) screen.findViewById(R.id.xlv_list)).getRecyclerView();
    }

    /** The customer's home with a position, then the search screen its search button opens. */
    private PoiSearchActivity openSearch() {
        loginAs("13911110000", "123456");
        fixAt(31.2304, 121.4737);
        shadowOf(GeocoderSource.get(app())).setFromLocation(Arrays.asList(
                place("浦东机场", "上海市浦东新区启航路900号", 31.1443, 121.8083),
                place("浦东图书馆", "上海市浦东新区前程路88号", 31.2277, 121.5366)));
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        Activity home = open(new Intent(app(), ClientNewActivity.class));
        // The search screen is opened only after the home has stored its own position.
        waitFor("own position", () -> UserLoginManager.getLocation() != null);
        home.findViewById(R.id.fl_client_search).performClick();
        // The search button starts the next activity by intent, so that intent is captured and
        // opened here.
        return open(nextStarted());
    }

    /**
     * Every entry saved here carries both city and area. The older-version test shows that entries
     * missing either one are not displayed.
     */
    private static void saveHistory(String name, String address) {
        FillAddressEvent event = new FillAddressEvent();
        event.setName(name);
        event.setDetailAddress(address);
        event.setCity("上海市");
        event.setArea("黄浦区");
        event.setLatitude(31.2400);
        event.setLongitude(121.4900);
        new SearchManager(app()).addAddressToList(event);
    }

    @Test
    public void searchesPlaceAndNavigatesOnChosenRoute() {
        saveHistory("外滩", "中山东一路1号");
        PoiSearchActivity search = openSearch();
        RecyclerView rows = list(search);
        // A history row shows the name and then the detail address. The last text is the footer
        // row's no-more-data text.
        assertEquals(Arrays.asList("外滩", "中山东一路1号", "没有更多数据了"), texts(rows));

        ((EditText) search.findViewById(R.id.et_search_key)).setText("浦东");
        // Setting the text alone triggers the search, with no key press. The results replace the
        // history and hide its container.
        waitFor("search results", () -> texts(rows).contains("浦东机场"));
        assertEquals(Arrays.asList("浦东机场", "上海市浦东新区启航路900号", "浦东图书馆", "上海市浦东新区前程路88号", "没有更多数据了"), texts(rows));
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_history_container).getVisibility());
        // Clicking the first result starts the plan screen with that place's coordinates, which
        // are checked below.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent planIntent = nextStarted();
        assertEquals(31.1443, planIntent.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(121.8083, planIntent.getDoubleExtra("longitude", 0), 1e-9);
        NavigationPlanActivity plan = open(planIntent);
        RecyclerView routes = plan.findViewById(R.id.rlv_plan_menu);
        // Each route row has three texts (label, time, distance), so three routes give nine texts.
        waitFor("three routes", () -> texts(routes).size() == 9);
        assertEquals(Arrays.asList("方案一", "49分钟", "33.2公里", "方案二", "49分钟", "33.2公里", "方案三", "49分钟", "33.2公里"), texts(routes));

        List<Object[]> started = new ArrayList<>();
        // A dynamic proxy stands in for the whole listener interface. It records the arguments of
        // onStartNavi, answers equals by identity and returns null for every other call.
        AMapNavi.getInstance(app()).addAMapNaviListener((AMapNaviListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AMapNaviListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onStartNavi")) started.add(args);
                    return method.getName().equals("equals") ? proxy == args[0] : null;
                }));
        // The second route is selected before starting; the label check at the end confirms that
        // navigation used it.
        routes.findViewHolderForAdapterPosition(1).itemView.performClick();
        plan.findViewById(R.id.bt_plan_start).performClick();
        Intent navi = nextStarted();
        assertEquals(RouteNaviActivity.class.getName(), navi.getComponent().getClassName());
        // The gps extra is true, and the first recorded onStartNavi argument later shows that
        // navigation started as NaviType.GPS.
        assertTrue(navi.getBooleanExtra("gps", false));
        open(navi);
        waitFor("navigation started", () -> !started.isEmpty());
        assertEquals(NaviType.GPS, started.get(0)[0]);
        assertEquals("方案二", AMapNavi.getInstance(app()).getNaviPath().getLabels());
    }

    @Test
    public void historyOfAnOlderVersionShowsOnlyEntriesWithCityAndArea() {
        saveHistory("外滩", "中山东一路1号");
        // Reads the JSON array just saved and appends three hand-written entries by replacing its
        // closing bracket. One entry has only a city, one has only a name, and one is complete.
        String stored = SharedPref.getInstance(app()).getString("sp_search_key", null);
        SharedPref.getInstance(app()).putString("sp_search_key", stored.replace("]",
                ",{\"name\":\"旧一\",\"city\":\"上海市\"},{\"name\":\"旧二\"},"
                        + "{\"name\":\"人民广场\",\"detailAddress\":\"人民大道200号\",\"city\":\"上海市\",\"area\":\"黄浦区\"}]"));
        PoiSearchActivity search = openSearch();
        // Only the complete entry shows, and it comes before the entry saved first, so the stored
        // array is listed last-first.
        assertEquals(Arrays.asList("人民广场", "人民大道200号", "外滩", "中山东一路1号", "没有更多数据了"), texts(list(search)));
    }

    @Test
    public void clearsHistoryThenSearchesFromKeyboard() {
        saveHistory("外滩", "中山东一路1号");
        PoiSearchActivity search = openSearch();
        search.findViewById(R.id.tv_search_history_clean).performClick();
        // Runs pending main-looper work so the cleared list has rendered before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // With no history, the content layout shows only its empty text. The stored list is
        // removed entirely, so loading it returns null rather than an empty array.
        assertEquals(Collections.singletonList("暂无数据"), texts(search.findViewById(R.id.xlv_list)));
        assertNull(new SearchManager(app()).loadAddressListFromSp());

        EditText key = search.findViewById(R.id.et_search_key);
        key.requestFocus();
        // Focus is set both on the view and in the activity shadow before the editor action is
        // sent.
        shadowOf(search).setCurrentFocus(key);
        key.setText("浦东");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("search results", () -> texts(list(search)).contains("浦东图书馆"));
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_history_container).getVisibility());
        // Typing also schedules a search by itself. Waiting more than 800 ms lets that delayed
        // search finish inside this test instead of during a later one.
        long typed = System.currentTimeMillis();
        waitFor("the typed text's own search, so it lands in this test", () -> System.currentTimeMillis() - typed > 800);
    }
}
