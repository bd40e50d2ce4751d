/*
 * Device data for a logged-in client, read from JSON keys device_name, network_type, version,
 * encrypt and isagent and nested inside LoginDetail. It is Parcelable so it can ride along when a
 * LoginDetail is parceled; writeToParcel and the Parcel constructor move its five fields in one
 * fixed order.
 */
package com.nd.sdp.im.transportlayer.aidl.instream;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.ImAppFix;

public class LoginedDeviceInfo implements Parcelable {

    @SerializedName("device_name")
    private String deviceName;

    @SerializedName("network_type")
    private String networkType;

    @SerializedName("version")
    private String version;

    /**
     * encrypt and isAgent keep the raw integers from the JSON.
     */
    @SerializedName("encrypt")
    private int encrypt;

    @SerializedName("isagent")
    private int isAgent;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

    public int getIsAgent() {
        return isAgent;
    }

    public void setIsAgent(int isAgent) {
        this.isAgent = isAgent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three strings then two ints; the Parcel constructor must read them in this order, as a
        // Parcel stores values by position only.
        dest.writeString(deviceName);
        dest.writeString(networkType);
        dest.writeString(version);
        dest.writeInt(encrypt);
        dest.writeInt(isAgent);
    }

    public LoginedDeviceInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    protected LoginedDeviceInfo(Parcel in) {
        // Mirrors writeToParcel field for field; a null string written there reads back as null.
        deviceName = in.readString();
        networkType = in.readString();
        version = in.readString();
        encrypt = in.readInt();
        isAgent = in.readInt();
    }

    /**
     * Used by readParcelable in LoginDetail to rebuild the nested object.
     */
    public static final Creator<LoginedDeviceInfo> CREATOR = new Creator<LoginedDeviceInfo>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public LoginedDeviceInfo createFromParcel(Parcel in) {
            return new LoginedDeviceInfo(in);
        }

        @Override
        public LoginedDeviceInfo[] newArray(int size) {
            return new LoginedDeviceInfo[size];
        }
    };
}
