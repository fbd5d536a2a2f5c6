// Stand-in for AMap location (device SDK, not served): how the client locates; SignIn asks for one fix.
package com.amap.api.location;

public class AMapLocationClientOption {
    private AMapLocationPurpose purpose;

    public void setLocationPurpose(AMapLocationPurpose purpose) {
        this.purpose = purpose;
    }

    public AMapLocationPurpose getLocationPurpose() {
        return purpose;
    }

    public enum AMapLocationPurpose { SignIn, Transport, Sport }
}
