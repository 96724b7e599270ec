/*
 * Stores the car-type list in shared preferences as one Gson JSON string and answers dimension
 * lookups from it. saveCarInfoList writes the list and getCarInfoList reads it back.
 * getCarInfoByCarType calls getCarInfoList on each lookup and scans for the first record whose car
 * type equals the argument.
 */
package com.gallatro.transport.utils.cache;

import android.content.Context;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.gallatro.transport.R;
import com.gallatro.transport.domain.CarInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Description:车辆信息数据
 */

public class CarTypeListManager {
    private static final String CAR_INFO_SP = "sp_car_info_list";

    public static void saveCarInfoList(Context context, List<CarInfoBean.CarsInfoBean> carInfoList) {
        SharedPref.getInstance(context).putString(CAR_INFO_SP, new Gson().toJson(carInfoList));
    }

    /**
     * Returns null, not an empty list, when no list has been saved or the stored string is empty.
     */
    public static List<CarInfoBean.CarsInfoBean> getCarInfoList(Context context) {
        String lists = SharedPref.getInstance(context).getString(CAR_INFO_SP, null);
        if (!TextUtils.isEmpty(lists)) {
            return new Gson().fromJson(lists, new TypeToken<List<CarInfoBean.CarsInfoBean>>() {
            }.getType());
        } else {
            return null;
        }
    }

    /**
     * An empty carType or no stored records give the no-car-info text. A match with length 4.2,
     * width 2 and height 1.8 gives "4.2*2*1.8", and no match gives null.
     */
    public static String getCarInfoByCarType(Context context,String carType) {
        if (TextUtils.isEmpty(carType))
            return context.getString(R.string.text_no_car_info);
        List<CarInfoBean.CarsInfoBean> carInfoList = getCarInfoList(context);
        if (Kits.Empty.check(carInfoList))
            return context.getString(R.string.text_no_car_info);
        for (CarInfoBean.CarsInfoBean carInfoBean : carInfoList) {
            if (carInfoBean.getCarType().equals(carType))
                return carInfoBean.getLength() + "*" + carInfoBean.getWidth() + "*" + carInfoBean.getHeight();
        }
        return null;
    }
}
