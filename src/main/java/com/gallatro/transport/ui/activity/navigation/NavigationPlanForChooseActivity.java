/*
 * Lets the user compare driving routes from a start point to a destination given in the intent and
 * pick one, then posts the chosen route's length and labels on the event bus and closes. initData
 * resolves the start from intent extras, then the stored login location, then a fresh location
 * fix. It fills the one-point start and end lists, then sets up the map, the navigation listener
 * and a horizontal route list. Routes are requested when the map finishes loading, when navigation
 * initialises and after a late location fix. Each success redraws one overlay per returned route
 * and refills the list, with list position, routeIds index and adapter data kept aligned so
 * mCurrPlanId names the same route everywhere.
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

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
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
import com.gallatro.transport.domain.event.ChooseWayPlanEvent;
import com.gallatro.transport.ui.adapter.navigation.NavigationPlanAdapter;
import com.gallatro.transport.ui.presenter.navigation.NavigationPlanPresenter;
import com.gallatro.transport.utils.cache.UserLoginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NavigationPlanForChooseActivity extends BaseActivity<NavigationPlanPresenter> {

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
     * Start of the route; stays null when neither the extras nor the stored location supply one,
     * until a location fix arrives.
     */
    private NaviLatLng startLatlng;
    private NaviLatLng endLatlng;
    /**
     * The three lists are handed whole to calculateDriveRoute, so a later change to startList
     * takes effect on the next calculation.
     */
    private List<NaviLatLng> startList = new ArrayList();
    private List<NaviLatLng> wayList = new ArrayList();
    private List<NaviLatLng> endList = new ArrayList();
    private static final float ROUTE_SELECTED_TRANSPARENCY = 1f;// 选中的ROUTE颜色透明度
    private static final float ROUTE_UNSELECTED_TRANSPARENCY = 0.3f;// 未选中的ROUTE颜色透明度
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<>();// 存储路线图层的Map
    private StrategyBean mStrategyBean;
    /**
     * Last strategy code from strategyConvert; it is 0 before any conversion and keeps its
     * previous value if a conversion throws.
     */
    int strategyFlag = 0;
    /**
     * A position in the route list, not a route id; routeIds turns it into the id AMapNavi
     * expects.
     */
    private int mCurrPlanId = 0;
    /**
     * Route ids in the order they were drawn and listed, so index i matches adapter position i.
     */
    private List<Integer> routeIds = new ArrayList<>();
    /**
     * Destination coordinates, taken only from the intent extras.
     */
    private double mLatitude;
    private double mLongitude;

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar("路径选择");

        // A missing extra reads as 0.
        mLatitude = getIntent().getDoubleExtra("latitude", 0);
        mLongitude = getIntent().getDoubleExtra("longitude", 0);

        double latitude = getIntent().getDoubleExtra("startLatitude", 0);
        double longitude = getIntent().getDoubleExtra("startLongitude", 0);


        // The destination has no fallback: without extras it becomes 0,0.
        endLatlng = new NaviLatLng(mLatitude, mLongitude);

        // A start of exactly 0,0 counts as absent and falls through to the stored location.
        if (latitude != 0 || longitude != 0) {
            startLatlng = new NaviLatLng(latitude, longitude);
        } else {
            if (UserLoginManager.getLocation() != null) {
                // The stored location keeps coordinates as strings, so they are parsed here; a
                // non-numeric value throws NumberFormatException.
                startLatlng = new NaviLatLng(Double.parseDouble(UserLoginManager.getLocation().getLatitude()), Double.parseDouble(UserLoginManager.getLocation().getLongitude()));
            } else {
                startAmapPosition(new onLocationListener() {
                    @Override
                    public void onSuccess(AMapLocation aMapLocation) {
                        // The start is read back from UserLoginManager, not from the AMapLocation
                        // passed to this callback. It takes the list's empty first place, and the
                        // routes asked for without it are asked for again.
                        startLatlng = new NaviLatLng(Double.parseDouble(UserLoginManager.getLocation().getLatitude()), Double.parseDouble(UserLoginManager.getLocation().getLongitude()));
                        startList.set(0, startLatlng);
                        calculateDriveRoute();
                    }

                    @Override
                    public void onErr() {

                    }
                });
            }
        }

        // Each list holds one point (a start still being located is null until the location
        // callback sets it). wayList stays empty, so routes are calculated without waypoints.
        startList.add(startLatlng);
        endList.add(endLatlng);
        // initMap registers the listener that fills mNavigationPlanAdapter, which initList creates
        // next.
        initMap();
        initList();
        initSearch();
        loadList();
        mBtPlanStart.setText(getString(R.string.text_goods_way_plan));

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AMap's MapView needs each activity lifecycle call forwarded to it, starting with this
        // one; the overrides below forward the rest.
        mMapPlanShow.onCreate(savedInstanceState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapPlanShow.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapPlanShow.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapPlanShow.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapPlanShow.onDestroy();
        // mAMapNavi is null only if initMap never ran.
        if (mAMapNavi != null) {
            mAMapNavi.destroy();
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // Guarded so the map settings and the load listener are applied only once per mAMap.
        if (mAMap == null) {
            mAMap = mMapPlanShow.getMap();
            mAMap.setTrafficEnabled(false);
            // The first route request goes out once the map has loaded, using the StrategyBean
            // flags set below.
            mAMap.setOnMapLoadedListener(() -> calculateDriveRoute());
            mAMap.getUiSettings().setZoomControlsEnabled(false);
        }
        // All four route preferences start off; calculateDriveRoute reads them from here.
        mStrategyBean = new StrategyBean(false, false, false, false);
        // Built from the application context and destroyed in onDestroy.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(new AMapNaviListener() {
            @Override
            public void hideCross() {

            }

            @Override
            public void hideLaneInfo() {

            }

            @Override
            public void hideModeCross() {

            }

            @Override
            public void notifyParallelRoad(int i) {

            }

            @Override
            public void onArriveDestination() {

            }

            @Override
            public void onArrivedWayPoint(int i) {

            }

            @Override
            public void onCalculateRouteFailure(int arg0) {

            }

            @Override
            public void onCalculateRouteFailure(AMapCalcRouteResult arg0) {

            }

            @Override
            public void onCalculateRouteSuccess(AMapCalcRouteResult arg0) {

            }

            @Override
            public void onEndEmulatorNavi() {

            }

            @Override
            public void onGetNavigationText(String arg0) {

            }

            @Override
            public void onGetNavigationText(int i, String s) {

            }

            @Override
            public void onGpsOpenStatus(boolean arg0) {

            }

            @Override
            public void onInitNaviFailure() {

            }

            @Override
            public void onInitNaviSuccess() {
                // Stays 0 if strategyConvert throws, and the request is still sent.
                int strategyConvert = 0;
                try {
                    // Only the first flag is true and the last is false, unlike
                    // calculateDriveRoute, which passes the StrategyBean flags and true last.
                    strategyConvert = mAMapNavi.strategyConvert(true, false, false, false, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mAMapNavi.calculateDriveRoute(startList, endList, wayList, strategyConvert);
            }

            @Override
            public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

            }

            @Override
            public void onNaviInfoUpdate(NaviInfo naviinfo) {

            }

            @Override
            public void onNaviInfoUpdated(AMapNaviInfo naviinfo) {

            }

            @Override
            public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {

            }

            @Override
            public void OnUpdateTrafficFacility(TrafficFacilityInfo arg0) {

            }

            @Override
            public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] arg0) {

            }

            @Override
            public void onPlayRing(int i) {

            }

            @Override
            public void onReCalculateRouteForTrafficJam() {

            }

            @Override
            public void onReCalculateRouteForYaw() {

            }

            @Override
            public void onStartNavi(int arg0) {

            }

            @Override
            public void onTrafficStatusUpdate() {

            }

            @Override
            public void showCross(AMapNaviCross arg0) {

            }

            @Override
            public void showModeCross(AMapModelCross arg0) {

            }

            @Override
            public void showLaneInfo(AMapLaneInfo arg0) {

            }

            @Override
            public void showLaneInfo(AMapLaneInfo[] arg0, byte[] arg1, byte[] arg2) {

            }

            @Override
            public void updateCameraInfo(AMapNaviCameraInfo[] aMapCameraInfos) {

            }

            @Override
            public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

            }

            @Override
            public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

            }

            @Override
            public void onCalculateRouteSuccess(int[] ids) {
                // Old overlays and ids are removed first, so both reflect only this result.
                cleanRouteOverlay();
                routeIds.clear();
                // Position 0 is highlighted below, on the map and in the list, so it is also the
                // route that start reports.
                mCurrPlanId = 0;
                mNavigationPlanAdapter.updateSelect(0);
                List<AMapNaviPath> aMapNaviPaths = new ArrayList<>();
                HashMap<Integer, AMapNaviPath> paths = mAMapNavi.getNaviPaths();
                // An id without a path is skipped in all three collections at once, which keeps
                // overlays, routeIds and adapter rows aligned by position.
                for (int id : ids) {
                    AMapNaviPath path = paths.get(id);
                    if (path != null) {
                        drawRoutes(id, path);
                        routeIds.add(id);
                        aMapNaviPaths.add(path);
                    }
                }
                // Runs after the loop because focusing reads routeIds and routeOverlays; for
                // example, ids {7, 9} with both paths present give routeIds [7, 9], with route 7
                // opaque and selected and route 9 at 0.3.
                setRouteLineTag(paths, ids);
                // The map switches to navigation style once routes are on it.
                mAMap.setMapType(AMap.MAP_TYPE_NAVI);
                mNavigationPlanAdapter.setData(aMapNaviPaths);
            }

            @Override
            public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

            }

            @Override
            public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

            }
        });
    }

    private void initSearch() {

    }

    private void initList() {
        // One list item per path passed to setData, laid out in a row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRlvPlanMenu.setLayoutManager(layoutManager);
        mNavigationPlanAdapter = new NavigationPlanAdapter(context);
        mRlvPlanMenu.setAdapter(mNavigationPlanAdapter);

        mNavigationPlanAdapter.setRecItemClick(new RecyclerItemCallback<AMapNaviPath, NavigationPlanAdapter.NavigationPlanHolder>() {
            @Override
            public void onItemClick(int position, AMapNaviPath model, int tag, NavigationPlanAdapter.NavigationPlanHolder holder) {
                super.onItemClick(position, model, tag, holder);
                mNavigationPlanAdapter.updateSelect(position);
                // onClick and startNavi read this position.
                mCurrPlanId = position;
                // Positions 0 to 2 also re-weight the map lines; a higher position only moves the
                // list selection and mCurrPlanId.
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
     * Start extras are left out, so initData reads them as 0 and falls back to the stored or a
     * fresh location.
     */
    public static void toNavigationPlanActivity(Activity activity, double endLatitude, double endLongitude) {
        Router.newIntent(activity)
                .to(NavigationPlanForChooseActivity.class)
                .putDouble("latitude", endLatitude)
                .putDouble("longitude", endLongitude)
                .launch();
    }

    /**
     * A start of 0,0 passed here behaves like the shorter overload.
     */
    public static void toNavigationPlanActivity(Activity activity, double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        Router.newIntent(activity)
                .to(NavigationPlanForChooseActivity.class)
                .putDouble("startLatitude", startLatitude)
                .putDouble("startLongitude", startLongitude)
                .putDouble("latitude", endLatitude)
                .putDouble("longitude", endLongitude)
                .launch();
    }

    @OnClick({R.id.bt_plan_start})
    public void onClick() {
        // Nothing is sent until a calculation has filled the list.
        if (Kits.Empty.check(mNavigationPlanAdapter.getDataSource())) {
            return;
        }
        // mCurrPlanId is an adapter position, set by the last click or reset to 0 on each new
        // route result.
        AMapNaviPath item = mNavigationPlanAdapter.getDataSource().get(mCurrPlanId);
        ChooseWayPlanEvent chooseWayPlanEvent = new ChooseWayPlanEvent(item.getAllLength(),item.getLabels());
        // The result leaves on the event bus, and the screen closes right after.
        BusProvider.getBus().post(chooseWayPlanEvent);
        finish();
    }

    private void startNavi() {
        // A first id of -1 means no usable route yet, so the user is asked to wait.
        if (routeIds == null || routeIds.get(0) == -1) {
            showTs("稍等~正在确定行驶路线:)");
            return;
        }
        // Turns the list position into its route id before navigation starts.
        mAMapNavi.selectRouteId(routeIds.get(mCurrPlanId));// 选中当前路线
        Intent intent = new Intent(getApplicationContext(), RouteNaviActivity.class);
        intent.putExtra("gps", true);
        startActivity(intent);
    }


    /**
     * 方法 计算驾车路径
     */
    private void calculateDriveRoute() {
        try {
            // The four booleans come from mStrategyBean and the last argument is true;
            // strategyFlag keeps its old value if conversion throws.
            strategyFlag = mAMapNavi.strategyConvert(mStrategyBean.isCongestion(), mStrategyBean.isCost(),
                    mStrategyBean.isAvoidhightspeed(), mStrategyBean.isHightspeed(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the shared lists, so a start filled in later by the location callback is included.
        mAMapNavi.calculateDriveRoute(startList, endList, wayList, strategyFlag);
    }


    /**
     * 画单条路线
     *
     * @param routeId 路线ID(多条路径的情况)
     * @param path    计算成功后，相应的路线
     */
    private void drawRoutes(int routeId, AMapNaviPath path) {
        // The camera tilt is reset to flat before each route is added.
        mAMap.moveCamera(CameraUpdateFactory.changeTilt(0));
        // 创建路线图层
        RouteOverLay routeOverLay = new RouteOverLay(mAMap, path, this);
        try {
            // 设置路线宽度
            routeOverLay.setWidth(60);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 显示交通线
        routeOverLay.setTrafficLine(true);
        routeOverLay.addToMap();
        // Each route zooms the camera to its own extent.
        routeOverLay.zoomToSpan();
        // Keyed by route id, the key setLinelayoutOne and cleanRouteOverlay use.
        routeOverlays.put(routeId, routeOverLay);
    }


    /**
     * 选中其中一条路线
     *
     * @param lineOne   选择计算的路径
     * @param lineTwo   选择计算的路径
     * @param lineThree 选择计算的路径
     */
    private void focuseRouteLine(boolean lineOne, boolean lineTwo, boolean lineThree) {

        Log.d("LG", "lineOne:" + lineOne + " lineTwo:" + lineTwo + " lineThree:" + lineThree);
        // All three branches do the same thing: each index present in routeIds gets its own flag.
        // With three routes and (false, true, false), index 1 becomes selected and opaque while 0
        // and 2 drop to 0.3; all-false flags change nothing.
        if (lineOne) {
            if (routeIds.size() > 0)
                setLinelayoutOne(lineOne, 0);

            if (routeIds.size() > 1)
                setLinelayoutOne(lineTwo, 1);

            if (routeIds.size() > 2)
                setLinelayoutOne(lineThree, 2);
        } else if (lineTwo) {
            if (routeIds.size() > 0)
                setLinelayoutOne(lineOne, 0);

            if (routeIds.size() > 1)
                setLinelayoutOne(lineTwo, 1);

            if (routeIds.size() > 2)
                setLinelayoutOne(lineThree, 2);
        } else if (lineThree) {
            if (routeIds.size() > 0)
                setLinelayoutOne(lineOne, 0);

            if (routeIds.size() > 1)
                setLinelayoutOne(lineTwo, 1);

            if (routeIds.size() > 2)
                setLinelayoutOne(lineThree, 2);
        }
    }

    private void setLinelayoutOne(boolean isSelected, int routeIndex) {

        try {
            // Index to id to overlay; any exception here, such as from a null overlay, is printed
            // and skipped, so the other lines are still updated.
            RouteOverLay overLay = routeOverlays.get(routeIds.get(routeIndex));
            // 选中的路线不透明，其余半透明
            if (isSelected) {
                // Selecting also makes this route current in AMapNavi.
                mAMapNavi.selectRouteId(routeIds.get(routeIndex));
                overLay.setTransparency(ROUTE_SELECTED_TRANSPARENCY);
            } else {
                overLay.setTransparency(ROUTE_UNSELECTED_TRANSPARENCY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换实时路况
     */
    private void setTraffic() {
        // Flips live traffic on the base map, which initMap turns off.
        if (mAMap.isTrafficEnabled()) {
            mAMap.setTrafficEnabled(false);
        } else {
            mAMap.setTrafficEnabled(true);
        }
    }

    /**
     * 清除routeOverlays层的所有路线图层
     */
    private void cleanRouteOverlay() {

        // Each overlay is removed from the map and freed before the array is cleared, so none
        // stays drawn.
        if (routeOverlays.size() != 0) {
            for (int i = 0; i < routeOverlays.size(); i++) {
                int key = routeOverlays.keyAt(i);
                RouteOverLay overlay = routeOverlays.get(key);
                overlay.removeFromMap();
                overlay.destroy();
            }
            routeOverlays.clear();
        }
    }

    private void setRouteLineTag(HashMap<Integer, AMapNaviPath> paths, int[] ids) {
        // With no routes, every line slot is hidden and nothing is focused.
        if (ids.length < 1) {
            visiableRouteLine(false, false, false);
            return;
        }
        paths.get(ids[0]).getLabels();

        // One, two, or three and more routes show that many slots and focus the first; routes past
        // the third get no slot.
        if (ids.length == 1) {
            visiableRouteLine(true, false, false);
            focuseRouteLine(true, false, false);
        } else {
            paths.get(ids[1]).getLabels();
            if (ids.length == 2) {
                visiableRouteLine(true, true, false);
                focuseRouteLine(true, false, false);
            } else {
                paths.get(ids[2]).getLabels();
                if (ids.length >= 3) {
                    visiableRouteLine(true, true, true);
                    focuseRouteLine(true, false, false);
                }
            }
        }
    }

    /**
     * Each flag goes to its own slot setter.
     */
    private void visiableRouteLine(boolean lineOne, boolean lineTwo, boolean lineThree) {
        setLinelayoutOneVisiable(lineOne);
        setLinelayoutTwoVisiable(lineTwo);
        setLinelayoutThreeVisiable(lineThree);
    }

    private void setLinelayoutOneVisiable(boolean lineOne) {

    }

    private void setLinelayoutTwoVisiable(boolean lineTwo) {

    }

    private void setLinelayoutThreeVisiable(boolean lineThree) {

    }
}
