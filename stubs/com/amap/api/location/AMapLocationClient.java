/*
 * Stand-in for AMap's location client (the device's position via AMap's location service):
 * startLocation takes the device's last known fix from Android's LocationManager (GPS, else
 * network) and fills city, district, address, city code and description from
 * android.location.Geocoder (through GeocoderSource; empty strings when it has no answer). The
 * listener is called on the main thread; once, or again every interval unless the option is
 * one-shot, until stopLocation or onDestroy (which also drops the listener). With no fix the
 * listener gets an AMapLocation whose error code is ERROR_NO_FIX (ERROR_NO_PERMISSION when
 * location access is refused).
 * In a Robolectric test the fix comes from
 *   shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
 * and the address from shadowOf(GeocoderSource.get(context)).setFromLocation(addresses).
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.GeocoderSource;

public class AMapLocationClient {

    public static final int ERROR_NO_PERMISSION = 12;
    public static final int ERROR_NO_FIX = 13;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable locate = this::locate;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(locate);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locate() {
        if (!started) {
            return;
        }
        Location fix = null;
        AMapLocation failure = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (fix == null) {
                    fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
        } catch (SecurityException e) {
            failure = failure(ERROR_NO_PERMISSION, "缺少定位权限");
        } catch (Exception ignored) {
        }
        if (fix == null) {
            deliver(failure != null ? failure : failure(ERROR_NO_FIX, "定位失败，没有可用的位置"));
            return;
        }
        final AMapLocation location = new AMapLocation(fix);
        GeocoderSource.fromLocation(context, fix.getLatitude(), fix.getLongitude(), 1, addresses -> {
            if (!addresses.isEmpty()) {
                Address a = addresses.get(0);
                location.setCity(text(a.getLocality() != null ? a.getLocality() : a.getAdminArea()));
                location.setDistrict(text(a.getSubLocality()));
                location.setAddress(text(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null));
                location.setCityCode(text(a.getPostalCode()));
                location.setDescription(text(a.getFeatureName()));
            }
            deliver(location);
        });
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
        if (started && !option.isOnceLocation()) {
            handler.postDelayed(locate, option.getInterval());
        } else {
            started = false;
        }
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }

    private static String text(String s) {
        return s != null ? s : "";
    }
}
