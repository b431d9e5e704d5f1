// Stand-in for AMap's location SDK (com.amap.api.location): a fix with its address; absent parts are "".
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;

    private int errorCode;
    private String errorInfo = "success";
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    /**
     * Nothing here ever sets the city code, so it stays empty even for a successful fix, whereas
     * the AMap SDK fills it in for a located city.
     */
    private String cityCode = "";
    private String address = "";
    private String street = "";
    private String poiName = "";
    private String adCode = "";

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /** The fix with the address Android's Geocoder gives for it (postal code as the area code). */
    AMapLocation(Location fix, Address place) {
        super(fix);
        if (place != null) {
            country = text(place.getCountryName());
            province = text(place.getAdminArea());
            city = text(place.getLocality());
            district = text(place.getSubLocality());
            address = text(place.getAddressLine(0));
            street = text(place.getThoroughfare());
            poiName = text(place.getFeatureName());
            adCode = text(place.getPostalCode());
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAddress() {
        return address;
    }

    public String getStreet() {
        return street;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAdCode() {
        return adCode;
    }
}
