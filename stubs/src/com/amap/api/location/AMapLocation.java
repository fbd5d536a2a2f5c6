// Stand-in for AMap location (device SDK, not served): a fix with the place names found for it, or an error.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode;
    private String errorInfo = "success";
    private String province = "";
    private String city = "";

    public AMapLocation(Location l) {
        super(l);
    }

    /**
     * The SDK has no public constructor taking an error; it sets the code with setErrorCode.
     */
    public AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    void setProvince(String province) { this.province = province == null ? "" : province; }
    void setCity(String city) { this.city = city == null ? "" : city; }

    @Override
    public String toString() {
        return "AMapLocation{lat=" + getLatitude() + ", lng=" + getLongitude() + ", province=" + province
                + ", city=" + city + ", errorCode=" + errorCode + ", errorInfo=" + errorInfo + "}";
    }
}
