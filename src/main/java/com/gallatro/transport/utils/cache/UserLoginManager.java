/*
 * Keeps the user record, login token and last known location both in shared preferences and in
 * static in-memory copies. Each save writes preferences and then sets the copy. Each get returns
 * the copy and reads preferences only while the copy is unset, so a value saved in an earlier run
 * is picked up after a restart. isLogin rests on getToken alone. The application instance serves
 * as context, so only toLogin needs an activity.
 */
package com.gallatro.transport.utils.cache;

import android.app.Activity;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.log.XLog;

import com.amap.api.location.AMapLocation;
import com.gallatro.transport.application.TransPortApplication;
import com.gallatro.transport.domain.GlobalLocation;
import com.gallatro.transport.domain.LoginBean;
import com.gallatro.transport.ui.activity.common.LoginActivity;
import com.google.gson.Gson;

/**
 * Description:登录信息
 */

public class UserLoginManager {

    private static final String USER_KEY = "sp_user_base_info";
    private static final String TOKEN_KEY = "sp_token";
    private static final String SP_LONGITUDE = "sp_longitude";
    private static final String SP_LATITUDE = "sp_latitude";
    private static final String SP_CITY_CODE = "sp_city_code";
    /**
     * Null here means not loaded yet; getLocation, getUser and getToken then go to preferences.
     */
    private static GlobalLocation mLocation = null;
    private static LoginBean sUserBaseInfoBean = null;
    private static String sToken = null;

    /**
     * When nothing is stored, Gson parses null to null, so the result is null and the next call
     * reads preferences again.
     */
    public static GlobalLocation getLocation() {
        if (mLocation == null) {
            String location = SharedPref.getInstance(TransPortApplication.getInstance()).getString("sp_location", null);
            mLocation = new Gson().fromJson(location, GlobalLocation.class);
        }
        return mLocation;
    }

    /**
     * Coordinates become decimal strings, e.g. 120.15 turns into "120.15". Longitude, latitude and
     * city code are also written under their own keys beside the full JSON under "sp_location",
     * and the in-memory copy is updated last.
     */
    public static void setLocation(AMapLocation location) {
        GlobalLocation globalLocation = new GlobalLocation();
        globalLocation.setCity(location.getCity());
        globalLocation.setCityCode(location.getCityCode());
        globalLocation.setLongitude(location.getLongitude() + "");
        globalLocation.setLatitude(location.getLatitude() + "");
        globalLocation.setAddress(location.getAddress());
        globalLocation.setAdName(location.getDistrict());
        XLog.e("经度 long" + location.getLongitude());
        XLog.e("纬度 lati" + location.getLatitude());
        SharedPref.getInstance(TransPortApplication.getInstance()).putString(SP_LONGITUDE, String.valueOf(location.getLongitude()));
        SharedPref.getInstance(TransPortApplication.getInstance()).putString(SP_LATITUDE, String.valueOf(location.getLatitude()));
        SharedPref.getInstance(TransPortApplication.getInstance()).putString(SP_CITY_CODE, String.valueOf(location.getCityCode()));
        SharedPref.getInstance(TransPortApplication.getInstance()).putString("sp_location", new Gson().toJson(globalLocation));
        mLocation=globalLocation;
    }

    public static void saveUserInfo(LoginBean userBaseInfo) {
        SharedPref.getInstance(TransPortApplication.getInstance()).putString(USER_KEY, new Gson().toJson(userBaseInfo));
        sUserBaseInfoBean = userBaseInfo;
    }

    public static void saveToken(String token) {
        SharedPref.getInstance(TransPortApplication.getInstance()).putString(TOKEN_KEY, token);
        sToken = token;
    }

    /**
     * TextUtils.isEmpty also treats an empty cached token as missing, so it is reread from
     * preferences.
     */
    public static String getToken() {
        if (TextUtils.isEmpty(sToken))
            sToken = SharedPref.getInstance(TransPortApplication.getInstance()).getString(TOKEN_KEY, null);
        return sToken;
    }

    public static LoginBean getUser() {
        if (sUserBaseInfoBean == null) {
            // As with the location, a missing entry parses to null and is looked up again on the
            // next call.
            String userLogin = SharedPref.getInstance(TransPortApplication.getInstance()).getString(USER_KEY, null);
            sUserBaseInfoBean = new Gson().fromJson(userLogin, LoginBean.class);
        }
        return sUserBaseInfoBean;
    }

    public static void toLogin(Activity context) {
        LoginActivity.toLoginActivity(context);
    }

    /**
     * True when a non-empty token is in memory or preferences; the user record is not checked.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

}
