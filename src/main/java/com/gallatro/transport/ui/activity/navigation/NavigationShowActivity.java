/*
 * Shows an order's planned driving route between its starting and receiving addresses, with a car
 * marker at the driver's position. initData asks the presenter for the order location, and
 * postOrderLocationSuc parses the coordinates, fills the start and end lists, sets up the map and
 * the shared AMapNavi object, and adds the marker. A route is calculated both when the map
 * finishes loading and when navigation init succeeds. onCalculateRouteSuccess draws at most one
 * route overlay, stored in routeOverlays by route id, with routeIds holding the drawn ids in
 * order. MapView lifecycle calls are forwarded from the activity callbacks, and onDestroy also
 * destroys the navigation object.
 */
package com.gallatro.transport.ui.activity.navigation;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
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
import com.gallatro.transport.domain.OrderLocationResultBean;
import com.gallatro.transport.domain.StrategyBean;
import com.gallatro.transport.ui.presenter.navigation.NavigationShowPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NavigationShowActivity extends BaseActivity<NavigationShowPresenter> {
    /**
     * Alpha given to the selected route overlay in setLinelayoutOne; unselected overlays get the
     * next value, 30% opacity.
     */
    private static final float ROUTE_SELECTED_TRANSPARENCY = 1f;
    private static final float ROUTE_UNSELECTED_TRANSPARENCY = 0.3f;

    /**
     * Filled by postOrderLocationSuc from the order location response; the driver pair only
     * positions the car marker.
     */
    private double mDriverLatitude;
    private double mDriverLongitude;
    private double mEndLatitude;
    private double mEndLongitude;
    private double mStartLatitude;
    private double mStartLongitude;
    /**
     * Route preferences for calculateDriveRoute; initMap replaces it with an all-false bean on
     * each call.
     */
    private StrategyBean mStrategyBean;
    private NaviLatLng startLatlng;
    private NaviLatLng endLatlng;
    @BindView(R.id.map_plan_show)
    MapView mMapPlanShow;
    private AMap mAMap;
    private AMapNavi mAMapNavi;
    /**
     * Strategy code from strategyConvert; keeps its previous value, initially 0, if the conversion
     * throws.
     */
    int strategyFlag = 0;
    /**
     * Start, waypoint and end lists handed to calculateDriveRoute; nothing in this class adds to
     * wayList, so it is passed empty.
     */
    private List<NaviLatLng> startList = new ArrayList();
    private List<NaviLatLng> wayList = new ArrayList();
    private List<NaviLatLng> endList = new ArrayList();
    /**
     * Drawn overlays keyed by route id, so cleanRouteOverlay can remove them all and
     * setLinelayoutOne can find one by id.
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray();
    /**
     * Ids of drawn routes in display order; setLinelayoutOne turns a position in this list into a
     * route id.
     */
    private List<Integer> routeIds = new ArrayList();

    /**
     * Starts this activity through Router with the coordinates and order id as intent extras;
     * initData reads "orderId" to fetch the order location.
     */
    public static void toNavigationPlanShowActivity(Activity context, String orderId, double startLatitude,double startLongitude,double endLatitude,double endLongitude) {
        Router.newIntent(context).to(NavigationShowActivity.class)
                .putDouble("startLatitude", startLatitude)
                .putDouble("startLongitude", startLongitude)
                .putDouble("endLatitude", endLatitude)
                .putDouble("endLongitude", endLongitude)
                .putString("orderId", orderId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_see_driver));
        String orderId = getIntent().getStringExtra("orderId");
        // With a null or empty id no request is made, and since all map setup runs from
        // postOrderLocationSuc the map stays without route or marker.
        if(!TextUtils.isEmpty(orderId)){
            getP().postOrderLocation(orderId);
        }
    }

    @Override
    public NavigationShowPresenter newP() {
        return new NavigationShowPresenter();
    }

    public int getLayoutId() {
        return R.layout.activity_navigation_show_layout;
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs its lifecycle forwarded; this relies on mMapPlanShow being bound by the
        // time super.onCreate returns.
        mMapPlanShow.onCreate(savedInstanceState);
    }

    protected void onResume() {
        super.onResume();
        mMapPlanShow.onResume();
    }

    protected void onPause() {
        super.onPause();
        mMapPlanShow.onPause();
    }

    protected void onDestroy() {
        super.onDestroy();
        mMapPlanShow.onDestroy();
        // mAMapNavi is only obtained in initMap, after an order location arrives, so it can still
        // be null here.
        if (mAMapNavi != null) {
            mAMapNavi.destroy();
        }
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapPlanShow.onSaveInstanceState(outState);
    }

    private void calculateDriveRoute() {
        try {
            // Turns the four preference flags, plus true for the last argument, into one strategy
            // code; on an exception the old strategyFlag is used.
            strategyFlag = mAMapNavi.strategyConvert(mStrategyBean.isCongestion(),
                    mStrategyBean.isCost(), mStrategyBean.isAvoidhightspeed(), mStrategyBean.isHightspeed(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Needs mAMapNavi set and startList and endList filled; postOrderLocationSuc does both
        // before initMap registers the map-load listener that calls this.
        mAMapNavi.calculateDriveRoute(startList, endList, wayList, strategyFlag);
    }

    private void setTraffic() {
        // Flips the live-traffic layer between on and off.
        if (mAMap.isTrafficEnabled()) {
            mAMap.setTrafficEnabled(false);
        } else {
            mAMap.setTrafficEnabled(true);
        }
    }

    /**
     * A null result or missing order location returns without touching the map; a coordinate
     * string that is null or not a number makes parseDouble throw before anything is drawn.
     */
    public void postOrderLocationSuc(OrderLocationResultBean result) throws Exception {
        if(result == null){
            return;
        }
        if(result.getOrderLocation() == null){
            return;
        }
        mEndLatitude = Double.parseDouble(result.getOrderLocation().getReceivingAddressLatitude());
        mEndLongitude = Double.parseDouble(result.getOrderLocation().getReceivingAddressLongitude());
        mStartLatitude = Double.parseDouble(result.getOrderLocation().getStartingAddressLatitude());
        mStartLongitude = Double.parseDouble(result.getOrderLocation().getStartingAddressLongitude());
        mDriverLatitude = Double.parseDouble(result.getOrderLocation().getDriverLatitude());
        mDriverLongitude = Double.parseDouble(result.getOrderLocation().getDriverLongitude());

        endLatlng = new NaviLatLng(mEndLatitude, mEndLongitude);
        startLatlng = new NaviLatLng(mStartLatitude, mStartLongitude);

        // Each call appends one start and one end point, and both route-calculation paths read
        // these lists.
        startList.add(startLatlng);
        endList.add(endLatlng);
        //初始化地图
        initMap();

        initSearch();

        //加载list
        loadList();

        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(mDriverLatitude,mDriverLongitude));
        markerOption.title(result.getOrderLocation().getDriverName())
                .snippet(result.getOrderLocation().getDriverName());
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.car_one_mark)));
        markerOption.setFlat(false);
        // The marker is added through getMap directly rather than mAMap, so it does not depend on
        // initMap's null check.
        mMapPlanShow.getMap().addMarker(markerOption);
    }

    private void loadList() {

    }

    private void initSearch() {

    }

    private void initMap() {
        // Map settings and the load listener are applied once; the strategy bean and navigation
        // listener below are set on every call.
        if (mAMap == null) {
            mAMap = mMapPlanShow.getMap();
            mAMap.setTrafficEnabled(false);// 关闭实时交通状况
            // Calculating after load lets the result be drawn on a ready map.
            mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {

                @Override
                public void onMapLoaded() {
                    calculateDriveRoute();
                }
            });
            mAMap.getUiSettings().setZoomControlsEnabled(false);
        }

        mStrategyBean = new StrategyBean(false, false, false, false);
        /**
         * 单例模式获取导航对象
         */
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());

        mAMapNavi.addAMapNaviListener(new AMapNaviListener() {

            public void onArriveDestination() {

            }

            public void onArrivedWayPoint(int arg0) {

            }

            public void onCalculateRouteFailure(int arg0) {

            }

            public void onInitNaviFailure() {
            }

            // Requests a route with the first strategy flag true and the last false, using a local
            // strategyFlag rather than the field.
            public void onInitNaviSuccess() {
                int strategyFlag = 0;
                try {
                    strategyFlag = mAMapNavi.strategyConvert(true, false,
                            false, false, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mAMapNavi.calculateDriveRoute(startList, endList, wayList,
                        strategyFlag);
            }

            public void onStartNavi(int arg0) {

            }

            public void onTrafficStatusUpdate() {

            }

            public void showCross(AMapNaviCross arg0) {

            }

            public void hideCross() {

            }

            public void showLaneInfo(AMapLaneInfo[] arg0, byte[] arg1,
                                     byte[] arg2) {

            }

            public void hideLaneInfo() {

            }

            public void showLaneInfo(AMapLaneInfo arg0) {

            }

            public void onCalculateRouteFailure(AMapCalcRouteResult arg0) {

            }

            public void notifyParallelRoad(int arg0) {

            }


            public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] arg0) {

            }

            public void updateAimlessModeStatistics(AimLessModeStat arg0) {

            }

            public void updateAimlessModeCongestionInfo(
                    AimLessModeCongestionInfo arg0) {

            }

            public void onGetNavigationText(int arg0, String arg1) {

            }

            public void onCalculateRouteSuccess(AMapCalcRouteResult arg0) {
            }

            @Override
            public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {

            }

            @Override
            public void onGetNavigationText(String arg0) {

            }

            @Override
            public void onEndEmulatorNavi() {

            }

            @Override
            public void onCalculateRouteSuccess(int[] ids) {
                // Earlier overlays are removed first so only the new result is shown.
                cleanRouteOverlay();

                routeIds.clear();
                HashMap<Integer, AMapNaviPath> paths = mAMapNavi.getNaviPaths();
                // Draws only the first id that has a path; for ids {12, 13, 14} where 12 has a
                // path, only 12 is drawn and routeIds becomes [12].
                for (int i = 0; i < ids.length; i++) {
                    AMapNaviPath path = paths.get(ids[i]);
                    if (path != null) {
                        if (routeIds.size() < 1) { // 只展示一条路线
                            drawRoutes(ids[i], path);
                            routeIds.add(ids[i]);
                        }
                    }
                }
                // 设置路线标签显示,只显示第一条路线
                setRouteLineTag(paths, ids);
                // Switches the map to the navigation map style once the route is drawn.
                mAMap.setMapType(AMap.MAP_TYPE_NAVI);
            }

            @Override
            public void onLocationChange(AMapNaviLocation arg0) {

            }

            @Override
            public void onServiceAreaUpdate(AMapServiceAreaInfo[] arg0) {

            }

            @Override
            public void onGpsOpenStatus(boolean arg0) {

            }

            @Override
            public void onNaviInfoUpdated(AMapNaviInfo naviinfo) {

            }

            @Override
            public void OnUpdateTrafficFacility(TrafficFacilityInfo arg0) {

            }

            @Override
            public void updateCameraInfo(AMapNaviCameraInfo[] arg0) {

            }

            @Override
            public void updateIntervalCameraInfo(AMapNaviCameraInfo arg0,
                                                 AMapNaviCameraInfo arg1, int arg2) {

            }

            @Override
            public void onPlayRing(int arg0) {

            }

            @Override
            public void showModeCross(AMapModelCross arg0) {

            }

            @Override
            public void hideModeCross() {

            }

            @Override
            public void onNaviInfoUpdate(NaviInfo arg0) {

            }

            @Override
            public void onReCalculateRouteForTrafficJam() {

            }

            @Override
            public void onReCalculateRouteForYaw() {

            }
        });
    }

    /**
     * 清除当前地图上算的的路线
     */
    private void cleanRouteOverlay() {
        // Each overlay is removed from the map and then destroyed; clearing afterwards stops keys
        // from pointing at destroyed overlays.
        for (int i = 0; i < routeOverlays.size(); i++) {
            int key = routeOverlays.keyAt(i);
            RouteOverLay routeOverlay = routeOverlays.get(key);
            routeOverlay.removeFromMap();
            routeOverlay.destroy();
        }
        routeOverlays.clear();
    }

    /**
     * 绘制路线和起终点
     */
    private void drawRoutes(int routeId, AMapNaviPath path) {
        // Resets tilt to 0 so zoomToSpan frames the route from straight above.
        mAMap.moveCamera(CameraUpdateFactory.changeTilt(0));
        RouteOverLay routeOverLay = new RouteOverLay(mAMap, path, this);
        try {
            // Wrapped so a failure in setWidth leaves the default width and drawing continues.
            routeOverLay.setWidth(60f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        routeOverLay.setTrafficLine(true);
        routeOverLay.addToMap();
        routeOverLay.zoomToSpan();
        // Stored by route id so later lookups through routeIds find this overlay.
        routeOverlays.put(routeId, routeOverLay);
    }

    /**
     * 设置路线标签显示,只显示第一条路线
     */
    private void setRouteLineTag(HashMap<Integer, AMapNaviPath> paths,
                                 int[] routeIds) {
        // Branches on how many routes were calculated: none hides every line; otherwise as many
        // lines as routes, up to three, are shown, and focus always goes to the first.
        if (routeIds.length < 1) {
            visiableRouteLine(false, false, false);
            return;
        }
        paths.get(routeIds[0]).getLabels();
        if (routeIds.length == 1) {
            visiableRouteLine(true, false, false);
            focuseRouteLine(true, false, false);
            return;
        }
        paths.get(routeIds[1]).getLabels();
        if (routeIds.length == 2) {
            visiableRouteLine(true, true, false);
            focuseRouteLine(true, false, false);
            return;
        }
        paths.get(routeIds[2]).getLabels();
        // For example, with three ids this shows all three lines and focuses the first.
        if (routeIds.length >= 3) {
            visiableRouteLine(true, true, true);
            focuseRouteLine(true, false, false);
            return;
        }
    }

    /**
     * 隐藏或显示选路界面加载框
     */
    private void visiableRouteLine(boolean lineOne_visiable,
                                   boolean lineTwo_visiable, boolean lineThree_visiable) {
        setLinelayoutOneVisiable(lineOne_visiable);
        setLinelayoutTwoVisiable(lineTwo_visiable);
        setLinelayoutThreeVisiable(lineThree_visiable);
    }

    /**
     * 聚焦到选中路线
     */
    private void focuseRouteLine(boolean lineOne, boolean lineTwo,
                                 boolean lineThree) {
        Log.d("LG", "lineOne:" + lineOne + " lineTwo:" + lineTwo
                + " lineThree:" + lineThree);
        // All three branches make the same calls, so the outcome depends only on the flags; each
        // call is limited to positions that exist in routeIds, and all-false flags change nothing.
        if (lineOne) {
            if (routeIds.size() > 0) {
                setLinelayoutOne(lineOne, 0);
            }
            if (routeIds.size() > 1) {
                setLinelayoutOne(lineTwo, 1);
            }
            if (routeIds.size() > 2) {
                setLinelayoutOne(lineThree, 2);
            }

        } else if (lineTwo) {
            if (routeIds.size() > 0) {
                setLinelayoutOne(lineOne, 0);
            }
            if (routeIds.size() > 1) {
                setLinelayoutOne(lineTwo, 1);
            }
            if (routeIds.size() > 2) {
                setLinelayoutOne(lineThree, 2);
            }
        } else if (lineThree) {
            if (routeIds.size() > 0) {
                setLinelayoutOne(lineOne, 0);
            }
            if (routeIds.size() > 1) {
                setLinelayoutOne(lineTwo, 1);
            }
            if (routeIds.size() > 2) {
                setLinelayoutOne(lineThree, 2);
            }
        }
    }

    /**
     * 设置选中路线样式
     */
    private void setLinelayoutOne(boolean isSelected, int position) {
        try {
            // Maps the position to a route id and then to its overlay; an out-of-range position
            // throws and is caught, leaving the styles unchanged.
            RouteOverLay routeOverlay = routeOverlays.get(routeIds.get(position));
            if (isSelected) {
                // Marks this route as the navigation object's selected route before making its
                // overlay fully opaque.
                mAMapNavi.selectRouteId(routeIds.get(position));
                routeOverlay.setTransparency(ROUTE_SELECTED_TRANSPARENCY);
            } else {
                routeOverlay.setTransparency(ROUTE_UNSELECTED_TRANSPARENCY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLinelayoutTwoVisiable(boolean b) {

    }

    private void setLinelayoutOneVisiable(boolean b) {

    }

    private void setLinelayoutThreeVisiable(boolean b) {

    }
}
