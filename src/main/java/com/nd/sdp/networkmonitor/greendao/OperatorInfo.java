package com.nd.sdp.networkmonitor.greendao;

import android.support.annotation.Keep;

/**
 * Carrier and connection state of the device at the time of a request.
 */
@Keep
public class OperatorInfo {
    private String carrier;
    private String brand;

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
