/*
 * Gson-mapped list of vehicle models, where each CarsInfoBean holds dimensions, volume, load, a
 * type code, an open-top flag and a local recommendation flag. CarsInfoBean implements
 * Serializable, so items can be written through Java serialization. Equality and hashing use only
 * carType and carName, so two entries with the same type and name count as one in sets and in list
 * lookups.
 */
package com.gallatro.transport.domain;

import com.gallatro.transport.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CarInfoBean extends BaseBean {
    @SerializedName("carsInfo")
    private List<CarsInfoBean> carsInfo;

    public List<CarsInfoBean> getCarsInfo() {
        return carsInfo;
    }

    public void setCarsInfo(List<CarsInfoBean> carsInfo) {
        this.carsInfo = carsInfo;
    }

    public static class CarsInfoBean implements Serializable {
        /**
         * length : 7.3
         * width : 2.5
         * height : 2.8
         * volume : 51.1
         * carName : 7.3米平板
         * maximumLoad : 9000
         * carType : 8
         */

        @SerializedName("length")
        private double length;
        @SerializedName("width")
        private double width;
        @SerializedName("height")
        private double height;
        @SerializedName("volume")
        private double volume;
        @SerializedName("carName")
        private String carName;
        @SerializedName("maximumLoad")
        private double maximumLoad;
        @SerializedName("carType")
        private String carType;
        @SerializedName("isOpenTheTop")   // 是否敞篷  	0  是    	1  否
        private String isOpenTheTop;

        public String getIsOpenTheTop() {
            // Returns "" instead of null when the key was absent, so callers can call equals on
            // the result without a null check.
            return isOpenTheTop == null ? "" : isOpenTheTop;
        }

        public void setIsOpenTheTop(String isOpenTheTop) {
            this.isOpenTheTop = isOpenTheTop;
        }

        /**
         * Has no SerializedName, so Gson maps it from a key with the same name, isRecomment, and
         * it stays false when that key is absent.
         */
        private boolean isRecomment;

        public boolean isRecomment() {
            return isRecomment;
        }

        public void setRecomment(boolean recomment) {
            isRecomment = recomment;
        }

        public double getLength() {
            return length;
        }

        public void setLength(double length) {
            this.length = length;
        }

        public double getWidth() {
            return width;
        }

        public void setWidth(double width) {
            this.width = width;
        }

        public double getHeight() {
            return height;
        }

        public void setHeight(double height) {
            this.height = height;
        }

        public double getVolume() {
            return volume;
        }

        public void setVolume(double volume) {
            this.volume = volume;
        }

        public String getCarName() {
            return carName;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }


        public double getMaximumLoad() {
            return maximumLoad;
        }

        // 按车型返回载重，未知车型按 9000 计
        public double getMaxImumLoad() {
            // The load comes only from carType and ignores the parsed maximumLoad field. A null
            // carType throws NullPointerException at the switch. For example, "3" gives 2000,
            // while "7", "8" or any unlisted code keeps the 9000 default.
            double load = 9000;
            switch (carType) {
                case "1":
                    load = 800;
                    break;
                case "2":
                    load = 1500;
                    break;
                case "3":
                    load = 2000;
                    break;
                case "4":
                    load = 4000;
                    break;
                case "5":
                    load = 4500;
                    break;
                case "6":
                    load = 6000;
                    break;
                case "7":
                default:
                    break;
            }
            return load;
        }

        public void setMaximumLoad(double maximumLoad) {
            this.maximumLoad = maximumLoad;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        @Override
        public String toString() {
            return "CarsInfoBean{" +
                    "length=" + length +
                    ", width=" + width +
                    ", height=" + height +
                    ", volume=" + volume +
                    ", carName='" + carName + '\'' +
                    ", maximumLoad=" + maximumLoad +
                    ", carType='" + carType + '\'' +
                    ", isRecomment=" + isRecomment +
                    '}';
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;
            CarsInfoBean data = (CarsInfoBean) obj;
            // Two entries are equal when both carType and carName match. This object's carType and
            // carName must be non-null, or the equals calls throw NullPointerException.
            return !(!carType.equals(data.carType) || !carName.equals(data.carName));
        }

        @Override
        public int hashCode() {
            // carType is folded in twice, so the result is 31 × 32 × hash(carType) +
            // hash(carName), wrapping on int overflow. It stays consistent with equals because it
            // reads the same two fields.
            int res = carType.hashCode();
            res = 31 * res + carType.hashCode();
            res = 31 * res + carName.hashCode();
            return res;
        }
    }
}
