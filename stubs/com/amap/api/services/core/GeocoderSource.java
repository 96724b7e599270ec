/*
 * Part of the AMap search/location stand-ins (not a vendor class): where they turn coordinates
 * into addresses and place names into coordinates, they ask android.location.Geocoder instead of
 * AMap's servers. One Geocoder is shared per application, so a Robolectric test can feed it:
 *   shadowOf(GeocoderSource.get(context)).setFromLocation(addresses)
 * (ShadowGeocoder answers both directions from that list). Answers come on the main thread; an
 * empty list when the Geocoder has nothing or fails.
 */
package com.amap.api.services.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class GeocoderSource {

    public interface Answer {
        void onAnswer(List<Address> addresses);
    }

    private static Context geocoderContext;
    private static Geocoder geocoder;

    private GeocoderSource() {
    }

    public static synchronized Geocoder get(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (geocoder == null || geocoderContext != app) {
            geocoderContext = app;
            geocoder = new Geocoder(app);
        }
        return geocoder;
    }

    /** Reverse geocoding: addresses at a coordinate. */
    public static void fromLocation(Context context, final double latitude, final double longitude,
                                    final int maxResults, final Answer answer) {
        final Geocoder g = get(context);
        if (Build.VERSION.SDK_INT >= 33) {
            try {
                g.getFromLocation(latitude, longitude, maxResults, listener(answer));
            } catch (Exception e) {
                deliver(answer, null);
            }
        } else {
            inThread(() -> g.getFromLocation(latitude, longitude, maxResults), answer);
        }
    }

    /** Forward geocoding: places matching a name. */
    public static void fromLocationName(Context context, final String name, final int maxResults,
                                        final Answer answer) {
        final Geocoder g = get(context);
        if (Build.VERSION.SDK_INT >= 33) {
            try {
                g.getFromLocationName(name, maxResults, listener(answer));
            } catch (Exception e) {
                deliver(answer, null);
            }
        } else {
            inThread(() -> g.getFromLocationName(name, maxResults), answer);
        }
    }

    private static Geocoder.GeocodeListener listener(final Answer answer) {
        return new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                deliver(answer, addresses);
            }

            @Override
            public void onError(String errorMessage) {
                deliver(answer, null);
            }
        };
    }

    /** Before API 33 the Geocoder only blocks, so it is asked on a thread of its own. */
    private static void inThread(final Callable<List<Address>> query, final Answer answer) {
        new Thread(() -> {
            List<Address> addresses = null;
            try {
                addresses = query.call();
            } catch (Exception ignored) {
            }
            deliver(answer, addresses);
        }).start();
    }

    private static void deliver(final Answer answer, List<Address> addresses) {
        final List<Address> list = addresses == null
                ? Collections.<Address>emptyList() : new ArrayList<>(addresses);
        new Handler(Looper.getMainLooper()).post(() -> answer.onAnswer(list));
    }
}
