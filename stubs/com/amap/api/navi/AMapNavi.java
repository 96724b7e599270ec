/*
 * Stand-in for AMap navigation (the vendor's route servers and turn-by-turn engine). One shared
 * instance per application. A listener added with addAMapNaviListener gets onInitNaviSuccess.
 * calculateDriveRoute makes the driving route from the given points themselves: a straight line
 * from the start through the way points to the end, its length the great-circle distance and its
 * time that length driven at 40 km/h. A strategy from strategyConvert(..., multipleRoute=true)
 * yields three route ids (the same line, labelled "推荐", "方案二", "方案三"), any other strategy one.
 * The result reaches every listener on the main thread as onCalculateRouteSuccess(int[]) and
 * onCalculateRouteSuccess(AMapCalcRouteResult), and getNaviPaths() holds them from then on; a missing start or end gives
 * onCalculateRouteFailure(ERROR_INVALID_POINTS) in both forms. startNavi calls onStartNavi; no
 * guidance runs after that.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {

    public static final int ERROR_INVALID_POINTS = 2;

    private static final double SPEED_METRES_PER_SECOND = 40000 / 3600.0;
    private static final String[] LABELS = {"推荐", "方案二", "方案三"};
    private static final int AVOID_CONGESTION = 1;
    private static final int AVOID_COST = 2;
    private static final int AVOID_HIGHWAY = 4;
    private static final int PREFER_HIGHWAY = 8;
    private static final int MULTIPLE_ROUTE = 16;

    private static AMapNavi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    private int selectedRouteId = -1;

    private AMapNavi(Context context) {
        this.context = context;
    }

    public static synchronized AMapNavi getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new AMapNavi(app);
        }
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        handler.post(() -> {
            if (listeners.contains(listener)) {
                listener.onInitNaviSuccess();
            }
        });
    }

    public int strategyConvert(boolean avoidCongestion, boolean avoidCost, boolean avoidHighway,
                               boolean preferHighway, boolean multipleRoute) {
        if (avoidHighway && preferHighway) {
            throw new IllegalArgumentException("不走高速与高速优先不能同时选择");
        }
        return (avoidCongestion ? AVOID_CONGESTION : 0) | (avoidCost ? AVOID_COST : 0)
                | (avoidHighway ? AVOID_HIGHWAY : 0) | (preferHighway ? PREFER_HIGHWAY : 0)
                | (multipleRoute ? MULTIPLE_ROUTE : 0);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,
                                       List<NaviLatLng> wayPoints, int strategy) {
        NaviLatLng start = from == null || from.isEmpty() ? null : from.get(0);
        NaviLatLng end = to == null || to.isEmpty() ? null : to.get(0);
        if (start == null || end == null) {
            handler.post(() -> {
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onCalculateRouteFailure(ERROR_INVALID_POINTS);
                    l.onCalculateRouteFailure(new AMapCalcRouteResult(ERROR_INVALID_POINTS, new int[0]));
                }
            });
            return false;
        }
        List<NaviLatLng> points = new ArrayList<>();
        points.add(start);
        if (wayPoints != null) {
            for (NaviLatLng p : wayPoints) {
                if (p != null) {
                    points.add(p);
                }
            }
        }
        points.add(end);
        double length = 0;
        for (int i = 1; i < points.size(); i++) {
            NaviLatLng a = points.get(i - 1);
            NaviLatLng b = points.get(i);
            length += AMapUtils.distanceMetres(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
        }
        int allLength = (int) Math.round(length);
        int allTime = (int) Math.round(length / SPEED_METRES_PER_SECOND);
        int count = (strategy & MULTIPLE_ROUTE) != 0 ? LABELS.length : 1;
        final HashMap<Integer, AMapNaviPath> result = new HashMap<>();
        final int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = i + 1;
            result.put(ids[i], new AMapNaviPath(points, allLength, allTime, LABELS[i]));
        }
        handler.post(() -> {
            paths = result;
            selectedRouteId = ids[0];
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onCalculateRouteSuccess(ids.clone());
                l.onCalculateRouteSuccess(new AMapCalcRouteResult(0, ids.clone()));
            }
        });
        return true;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    /** The selected route (the first one until selectRouteId picks another), or null. */
    public AMapNaviPath getNaviPath() {
        return paths.get(selectedRouteId);
    }

    public boolean selectRouteId(int id) {
        if (!paths.containsKey(id)) {
            return false;
        }
        selectedRouteId = id;
        return true;
    }

    public boolean startNavi(final int naviType) {
        if (getNaviPath() == null) {
            return false;
        }
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onStartNavi(naviType);
            }
        });
        return true;
    }

    /**
     * Does nothing here, unlike AMap's AMapNavi, where it ends the navigation that startNavi
     * began.
     */
    public void stopNavi() {
    }

    public void destroy() {
        listeners.clear();
        paths = new HashMap<>();
        selectedRouteId = -1;
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
