/*
 * Shows the driving routes the AMap navigation engine returns from a start to a destination taken
 * from intent extras, and lets the user pick one and start navigating. initData works out the
 * start and end points, fills the start, end and waypoint lists, and then sets up the map and the
 * horizontal route list. A calculation runs once the map loads and once the engine initialises.
 * Each successful result is handled in onCalculateRouteSuccess, which rebuilds the overlays, the
 * route ids and the list data, and highlights the first route. List taps change the highlight and
 * mCurrPlanId. The start button selects the route id at that position in the engine and opens
 * RouteNaviActivity.
 */
package com.gallatro.transport.ui.activity.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.domain.StrategyBean;
import com.gallatro.transport.ui.adapter.navigation.NavigationPlanAdapter;
import com.gallatro.transport.ui.presenter.navigation.NavigationPlanPresenter;
import com.gallatro.transport.utils.cache.UserLoginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NavigationPlanActivity extends BaseActivity<NavigationPlanPresenter> {

    @BindView(R.id.map_plan_show)
    MapView mMapPlanShow;
    @BindView(R.id.rlv_plan_menu)
    RecyclerView mRlvPlanMenu;
    @BindView(R.id.bt_plan_start)
    Button mBtPlanStart;

    private NavigationPlanAdapter mNavigationPlanAdapter;
    private AMap mAMap;

    private AMapNavi mAMapNavi;
    /**
     * Comes from the start extras, else from the cached location in UserLoginManager, else from a
     * fresh location fix.
     */
    private NaviLatLng startLatlng;
    private NaviLatLng endLatlng;

    /**
     * Destination coordinates; a missing extra reads as 0.
     */
    private double mLatitude;
    private double mLongitude;

    /**
     * Every calculation reads these three lists. wayList is only ever read here, so routes are
     * asked for with no waypoints.
     */
    private List<NaviLatLng> startList = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> wayList = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> endList = new ArrayList<NaviLatLng>();

    /**
     * The highlighted route's overlay is drawn fully opaque and every other overlay at 0.3 alpha.
     */
    private static final float ROUTE_UNSELECTED_TRANSPARENCY = 0.3f;
    private static final float ROUTE_SELECTED_TRANSPARENCY = 1f;

    /**
     * Keyed by the engine's route id, not by list position. drawRoutes fills it and
     * cleanRouteOverlay empties it.
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<>();

    /**
     * All four flags start false. calculateDriveRoute feeds them to strategyConvert.
     */
    private StrategyBean mStrategyBean;
    /**
     * Holds the last converted strategy. If strategyConvert throws, the previous value (initially
     * 0) is used for the calculation.
     */
    int strategyFlag = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar("路径选择");
        mLatitude = getIntent().getDoubleExtra("latitude", 0);
        mLongitude = getIntent().getDoubleExtra("longitude", 0);
        double startLatitude = getIntent().getDoubleExtra("startLatitude", 0);
        double startLongitude = getIntent().getDoubleExtra("startLongitude", 0);
        endLatlng = new NaviLatLng(mLatitude, mLongitude);
        // The extras count as a start unless both coordinates are exactly 0. For example, (0,
        // 116.4) is still used as a start, while (0, 0) or missing extras fall through to the
        // cached location.
        if (startLatitude != 0 || startLongitude != 0) {
            startLatlng = new NaviLatLng(startLatitude, startLongitude);
        } else {
            if (UserLoginManager.getLocation() != null) {
                // The cached location keeps its coordinates as strings, so they are parsed here. A
                // non-numeric value would throw NumberFormatException.
                startLatlng = new NaviLatLng(Double.parseDouble(UserLoginManager.getLocation().getLatitude()),
                        Double.parseDouble(UserLoginManager.getLocation().getLongitude()));
            } else {
                // Reached only when neither the extras nor the cache give a start. On success the
                // start is read back from UserLoginManager, not from the aMapLocation argument; it
                // takes the list's empty first place, and the routes asked for without it are
                // asked for again.
                startAmapPosition(new onLocationListener() {
                    @Override
                    public void onSuccess(AMapLocation aMapLocation) {
                        startLatlng = new NaviLatLng(Double.parseDouble(UserLoginManager.getLocation().getLatitude()),
                                Double.parseDouble(UserLoginManager.getLocation().getLongitude()));
                        startList.set(0, startLatlng);
                        calculateDriveRoute();
                    }

                    @Override
                    public void onErr() {

                    }
                });
            }
        }
        // These lists are the ones passed to every calculateDriveRoute call. They are filled
        // before initMap because route calculation starts from callbacks registered there. A start
        // still being located is null here until the location callback sets it.
        startList.add(startLatlng);
        endList.add(endLatlng);
        // initList creates mNavigationPlanAdapter, which onCalculateRouteSuccess and the list's
        // click handler both use.
        initMap();
        initList();
        initSearch();
        loadList();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView must be told about each activity lifecycle step. This override and the four
        // below forward them.
        mMapPlanShow.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapPlanShow.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapPlanShow.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapPlanShow.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapPlanShow.onDestroy();
        // The engine is released only if initMap obtained it.
        if (mAMapNavi != null) {
            mAMapNavi.destroy();
        }
    }

    private void initSearch() {

    }


    private void initMap() {
        // The AMap object and its listeners are set up only once per map view.
        if (mAMap == null) {
            mAMap = mMapPlanShow.getMap();
            mAMap.setTrafficEnabled(false);
            // Route calculation starts from two places: here when the map loads, and in
            // onInitNaviSuccess (and a third, when the start had to be located). Whichever result
            // arrives last wins, because onCalculateRouteSuccess clears earlier overlays first.
            mAMap.setOnMapLoadedListener(() -> calculateDriveRoute());
            mAMap.getUiSettings().setZoomControlsEnabled(false);
        }
        // Resets the route preferences to all false each time initMap runs.
        mStrategyBean = new StrategyBean(false, false, false, false);
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        // Of this listener's callbacks, only onInitNaviSuccess and the int[] form of
        // onCalculateRouteSuccess do any work.
        mAMapNavi.addAMapNaviListener(new AMapNaviListener() {
            @Override
            public void onInitNaviFailure() {
            }

            @Override
            public void onInitNaviSuccess() {
                int strategy = 0;
                try {
                    // The flags differ from calculateDriveRoute: the first is true and the last
                    // false, where calculateDriveRoute passes the bean's flags with the last set
                    // to true. If conversion throws, strategy stays 0.
                    strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mAMapNavi.calculateDriveRoute(startList, endList, wayList, strategy);
            }

            @Override
            public void onStartNavi(int i) {
            }

            @Override
            public void onTrafficStatusUpdate() {

            }

            @Override
            public void onLocationChange(AMapNaviLocation location) {

            }

            @Override
            public void onGetNavigationText(int type, String text) {

            }

            @Override
            public void onGetNavigationText(String s) {

            }

            @Override
            public void onEndEmulatorNavi() {

            }

            @Override
            public void onArriveDestination() {

            }

            @Override
            public void onCalculateRouteFailure(int errorInfo) {
            }

            @Override
            public void onReCalculateRouteForYaw() {

            }

            @Override
            public void onReCalculateRouteForTrafficJam() {

            }

            @Override
            public void onArrivedWayPoint(int wayID) {
            }

            @Override
            public void onGpsOpenStatus(boolean enabled) {

            }

            @Override
            public void onNaviInfoUpdate(NaviInfo naviinfo) {

            }

            @Override
            public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

            }

            @Override
            public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

            }

            @Override
            public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

            }

            @Override
            public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

            }

            @Override
            public void showCross(AMapNaviCross aMapNaviCross) {

            }

            @Override
            public void hideCross() {

            }

            @Override
            public void showModeCross(AMapModelCross aMapModelCross) {

            }

            @Override
            public void hideModeCross() {

            }

            @Override
            public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] background, byte[] bytes1) {

            }

            @Override
            public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

            }

            @Override
            public void hideLaneInfo() {

            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {
                // Overlays and ids from an earlier calculation are dropped first, so that a later
                // result fully replaces an earlier one on the map and in the list.
                cleanRouteOverlay();
                routeIds.clear();
                // Position 0 is highlighted below, on the map and in the list, so it is also the
                // route that start navigates.
                mCurrPlanId = 0;
                mNavigationPlanAdapter.updateSelect(0);
                List<AMapNaviPath> aMapNaviPaths = new ArrayList<>();
                HashMap<Integer, AMapNaviPath> aMapNaviPathHashMap = mAMapNavi.getNaviPaths();
                // Ids with no path in the engine's map are skipped, so routeIds, the adapter data
                // and the overlays stay aligned by position. For example, with ints {12, 13, 14}
                // and no path for 13, list position 1 means route 14.
                for (int i : ints) {
                    AMapNaviPath path = aMapNaviPathHashMap.get(i);
                    if (path != null) {
                        drawRoutes(i, path);
                        routeIds.add(i);
                        aMapNaviPaths.add(path);
                    }
                }
                // Must run after the loop, because it calls focuseRouteLine, which reads routeIds
                // and routeOverlays to highlight position 0 and select it in the engine.
                setRouteLineTag(aMapNaviPathHashMap, ints);
                mAMap.setMapType(AMap.MAP_TYPE_NAVI);
                mNavigationPlanAdapter.setData(aMapNaviPaths);
            }

            @Override
            public void notifyParallelRoad(int i) {

            }

            @Override
            public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

            }

            @Override
            public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

            }

            @Override
            public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

            }

            @Override
            public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

            }

            @Override
            public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

            }

            @Override
            public void onPlayRing(int i) {

            }

            @Override
            public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

            }

            @Override
            public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

            }
        });
    }

    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Route choices scroll sideways under the map.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRlvPlanMenu.setLayoutManager(linearLayoutManager);
        mNavigationPlanAdapter = new NavigationPlanAdapter(context);
        mRlvPlanMenu.setAdapter(mNavigationPlanAdapter);
        mNavigationPlanAdapter.setRecItemClick(new RecyclerItemCallback<AMapNaviPath, NavigationPlanAdapter.NavigationPlanHolder>() {
            @Override
            public void onItemClick(int position, AMapNaviPath model, int tag, NavigationPlanAdapter.NavigationPlanHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // The clicked position is also an index into routeIds, which is how startNavi
                // turns it into a route id.
                mNavigationPlanAdapter.updateSelect(position);
                mCurrPlanId = position;
                // Only positions 0 to 2 change the overlay highlighting. A higher position still
                // updates the list selection and mCurrPlanId but leaves the overlays as they were.
                switch (position) {
                    case 0:
                        focuseRouteLine(true, false, false);
                        break;
                    case 1:
                        focuseRouteLine(false, true, false);
                        break;
                    case 2:
                        focuseRouteLine(false, false, true);
                        break;
                }
            }
        });
    }

    private void loadList() {

    }

    @Override
    public NavigationPlanPresenter newP() {
        return new NavigationPlanPresenter();
    }

    /**
     * Without start extras, initData reads 0 for both start coordinates and falls back to the
     * cached or located position.
     */
    public static void toNavigationPlanActivity(Activity activity, double latitude, double longitude) {
        Router.newIntent(activity).to(NavigationPlanActivity.class)
                .putDouble("latitude", latitude)
                .putDouble("longitude", longitude)
                .launch();
    }

    /**
     * A start passed as exactly (0, 0) is treated as absent by initData.
     */
    public static void toNavigationPlanActivity(Activity activity, double startLatitude,
                                                double startLongitude, double latitude, double longitude) {
        Router.newIntent(activity).to(NavigationPlanActivity.class)
                .putDouble("startLatitude", startLatitude)
                .putDouble("startLongitude", startLongitude)
                .putDouble("latitude", latitude)
                .putDouble("longitude", longitude)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation_layout;
    }


    /**
     * A position in routeIds, not a route id. List taps set it, and each new result resets it to
     * 0.
     */
    private int mCurrPlanId = 0;
    /**
     * The engine's route ids in list order, refilled on each successful calculation.
     */
    private List<Integer> routeIds = new ArrayList<>();

    @OnClick(R.id.bt_plan_start)
    public void onClick() {
        startNavi();
    }


    /**
     * 开始导航
     */
    private void startNavi() {
        // The toast is shown while no route ids have arrived yet, such as before the first
        // calculation completes.
        if (routeIds == null || routeIds.isEmpty() || routeIds.get(0) == -1) {
            showTs("稍等~正在确定行驶路线:)");
        } else {
            // Converts the chosen list position to its route id so the engine navigates the
            // highlighted route.
            mAMapNavi.selectRouteId(routeIds.get(mCurrPlanId));  //选中路径
            Intent intent = new Intent(getApplicationContext(), RouteNaviActivity.class);
            // RouteNaviActivity is started with a boolean "gps" extra set to true.
            intent.putExtra("gps", true);
            startActivity(intent);
        }

    }
    /**********************************************路线计算相关**********************************************************/

    /**
     * 开始算路
     */
    private void calculateDriveRoute() {
        try {
            // The bean's flags are all false here, and the fifth argument is always true.
            strategyFlag = mAMapNavi.strategyConvert(mStrategyBean.isCongestion(), mStrategyBean.isCost(),
                    mStrategyBean.isAvoidhightspeed(), mStrategyBean.isHightspeed(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Results come back asynchronously through the listener's onCalculateRouteSuccess, not
        // from this call.
        mAMapNavi.calculateDriveRoute(startList, endList, wayList, strategyFlag);
    }

    /**
     * 绘制路径
     */
    private void drawRoutes(int routeId, AMapNaviPath path) {
        // Resets the camera tilt to 0 before each overlay is drawn.
        mAMap.moveCamera(CameraUpdateFactory.changeTilt(0));

        RouteOverLay routeOverlay = new RouteOverLay(mAMap, path, this);
        // If setting the width throws, the overlay keeps its default width and is still drawn.
        try {
            routeOverlay.setWidth(60f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        routeOverlay.setTrafficLine(true);
        routeOverlay.addToMap();
        // Each overlay zooms the camera to its own extent, so after several routes the view fits
        // the last one drawn.
        routeOverlay.zoomToSpan();
        // A repeated route id replaces the earlier overlay entry.
        routeOverlays.put(routeId, routeOverlay);
    }

    /**
     * 改变路线覆盖物的透明度
     */
    private void focuseRouteLine(boolean lineOneselected, boolean lineTwoselected, boolean lineThreeselected) {
        Log.d("LG", "lineOne:" + lineOneselected + " lineTwo:" + lineTwoselected + " lineThree:" + lineThreeselected);
        // All three branches apply the same three flags to positions 0 to 2, so the outcome
        // depends only on the flags. Positions past the end of routeIds are skipped. For example,
        // with two routes, (false, true, false) fades position 0 to 0.3 and makes position 1
        // opaque and selected.
        if (lineOneselected) {
            if (routeIds.size() > 0) {
                setLinelayoutOne(lineOneselected, 0);
            }
            if (routeIds.size() > 1) {
                setLinelayoutOne(lineTwoselected, 1);
            }
            if (routeIds.size() > 2) {
                setLinelayoutOne(lineThreeselected, 2);
            }
        } else if (lineTwoselected) {
            if (routeIds.size() > 0) {
                setLinelayoutOne(lineOneselected, 0);
            }
            if (routeIds.size() > 1) {
                setLinelayoutOne(lineTwoselected, 1);
            }
            if (routeIds.size() > 2) {
                setLinelayoutOne(lineThreeselected, 2);
            }
        } else if (lineThreeselected) {
            if (routeIds.size() > 0) {
                setLinelayoutOne(lineOneselected, 0);
            }
            if (routeIds.size() > 1) {
                setLinelayoutOne(lineTwoselected, 1);
            }
            if (routeIds.size() > 2) {
                setLinelayoutOne(lineThreeselected, 2);
            }
        }
    }

    /**
     * 设置线路的透明度
     */
    private void setLinelayoutOne(boolean islineSelected, int position) {
        try {
            // Looks up the overlay through the route id at this position. A missing overlay gives
            // null, and the resulting exception is caught and printed, so that position is left
            // unchanged.
            RouteOverLay routeOverLay = routeOverlays.get(routeIds.get(position));
            if (islineSelected) {
                // Selecting the route in the engine here keeps its choice in step with the
                // highlighted overlay.
                mAMapNavi.selectRouteId(routeIds.get(position));  //选中路径
                routeOverLay.setTransparency(ROUTE_SELECTED_TRANSPARENCY);
            } else {
                routeOverLay.setTransparency(ROUTE_UNSELECTED_TRANSPARENCY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置路况信息
     */
    private void setTraffic() {
        // Flips the map's traffic layer to the opposite of its current state.
        if (mAMap.isTrafficEnabled()) {
            mAMap.setTrafficEnabled(false);
        } else {
            mAMap.setTrafficEnabled(true);
        }
    }

    /**
     * 清除路径覆盖物，包括交通信息
     */
    private void cleanRouteOverlay() {
        // SparseArray keys are arbitrary route ids, so entries are walked by index with keyAt.
        for (int j = 0; j < routeOverlays.size(); j++) {
            int key = routeOverlays.keyAt(j);
            RouteOverLay routeOverlay = routeOverlays.get(key);
            routeOverlay.removeFromMap();// 清除路径
            routeOverlay.destroy();//释放内存资源
        }
        // Clearing after the loop keeps the indices stable while overlays are removed.
        routeOverlays.clear();
    }


    /**
     * 设置标签
     */
    private void setRouteLineTag(HashMap<Integer, AMapNaviPath> aMapNaviPathHashMap, int[] ints) {
        // With no route ids, all three rows are hidden and nothing is highlighted.
        if (ints.length < 1) {
            visiableRouteLine(false, false, false);
            return;
        }
        // Paths are read by the ids in ints rather than through routeIds.
        AMapNaviPath naviPathOne = aMapNaviPathHashMap.get(ints[0]);
        naviPathOne.getLabels();

        // The number of visible rows is the smaller of ints.length and 3, and position 0 is always
        // highlighted. For example, two ids show rows one and two, and five ids show all three.
        if (ints.length == 1) {
            visiableRouteLine(true, false, false);
            focuseRouteLine(true, false, false);
            return;
        }
        AMapNaviPath naviPathTwo = aMapNaviPathHashMap.get(ints[1]);
        naviPathTwo.getLabels();
        if (ints.length == 2) {
            visiableRouteLine(true, true, false);
            focuseRouteLine(true, false, false);
            return;
        }
        AMapNaviPath naviPathThree = aMapNaviPathHashMap.get(ints[2]);
        naviPathThree.getLabels();
        if (ints.length >= 3) {
            visiableRouteLine(true, true, true);
            focuseRouteLine(true, false, false);
        }

    }

    /**
     * Passes each flag to the matching per-row setter.
     */
    private void visiableRouteLine(boolean isOne, boolean isTwo, boolean isThree) {
        setLinelayoutOneVisiable(isOne);
        setLinelayoutTwoVisiable(isTwo);
        setLinelayoutThreeVisiable(isThree);
    }

    private void setLinelayoutOneVisiable(boolean isVisiable) {
    }

    private void setLinelayoutTwoVisiable(boolean isVisiable) {
    }

    private void setLinelayoutThreeVisiable(boolean isVisiable) {
    }

}
