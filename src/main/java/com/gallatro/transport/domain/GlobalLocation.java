/*
 * Mutable holder for a location: the setters copy a fix in, and Gson turns it into the stored JSON
 * and back. The SerializedName keys are the stored format, so renaming one loses that field from
 * entries already saved.
 */
package com.gallatro.transport.domain;

import com.google.gson.annotations.SerializedName;

/**
 * The last location fix, kept as JSON under "sp_location". Coordinates are strings.
 */
public class GlobalLocation {
    @SerializedName("city")
    private String city;
    @SerializedName("cityCode")
    private String cityCode;
    @SerializedName("longitude")
    private String longitude;
    /**
     * Parsing is left to the reader: Double.parseDouble throws if the field is null or not
     * numeric.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("address")
    private String address;
    @SerializedName("adName")
    private String adName;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }
}
