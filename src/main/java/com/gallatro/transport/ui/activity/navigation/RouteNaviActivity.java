/*
 * Activity that forwards its lifecycle to an AMapNaviView, starts guidance as soon as it is
 * created and stops it when destroyed.
 */
package com.gallatro.transport.ui.activity.navigation;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.enums.NaviType;
import com.gallatro.transport.R;

/**
 * Turn-by-turn navigation on the route already selected on the shared AMapNavi (selectRouteId in
 * NavigationPlanActivity / NavigationPlanForChooseActivity). The boolean extra "gps" picks real GPS
 * navigation; without it the route is driven by the emulator.
 */
public class RouteNaviActivity extends Activity {

    /**
     * Assigned from the layout in onCreate, and every later lifecycle method relies on it being
     * set.
     */
    private AMapNaviView mAMapNaviView;
    private AMapNavi mAMapNavi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_navi);
        // AMap's navigation view needs each lifecycle event forwarded, as the MapView does.
        mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
        // Passing the saved state lets the view restore itself after the activity is recreated.
        mAMapNaviView.onCreate(savedInstanceState);

        // The same application-context instance the planning screens selected the route on.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        // An absent extra reads as false, so a plain launch runs the emulated drive.
        boolean gps = getIntent().getBooleanExtra("gps", false);
        // Called after the view has been created so guidance is drawn on it from the start; a
        // route must already be selected on the navigator.
        mAMapNavi.startNavi(gps ? NaviType.GPS : NaviType.EMULATOR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mAMapNaviView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAMapNaviView.onDestroy();
        // The navigator is shared with the planning screen below, so it is only stopped here,
        // not destroyed.
        mAMapNavi.stopNavi();
    }
}
