package com.nd.android.coresdk.business.ip;

import com.nd.android.coresdk.common.enumConst.Platform;
import com.nd.sdp.im.transportlayer.aidl.instream.LoginDetail;
import com.nd.sdp.im.transportlayer.aidl.instream.LoginedDeviceInfo;
import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;

/**
 * One device the user is logged in on.
 */
public class LoginDetailInfo {

    public Platform platform = Platform.UNKNOWN;
    /** The login point; used to force that device offline. */
    public long pointId;
    public String version = "";
    public String deviceName = "";
    public String loginAddr = "";
    public long loginTime;

    public LoginDetailInfo() {
    }

    public static LoginDetailInfo from(LoginDetailItem item) {
        LoginDetailInfo info = new LoginDetailInfo();
        info.platform = Platform.getType(item.getPlatform());
        info.pointId = item.getPointId();
        LoginDetail detail = item.getLoginDetail();
        if (detail != null) {
            info.loginTime = detail.getLoginTime();
            info.loginAddr = detail.getLoginAddr() == null ? "" : detail.getLoginAddr();
            LoginedDeviceInfo device = detail.getDeviceInfo();
            if (device != null) {
                info.deviceName = device.getDeviceName() == null ? "" : device.getDeviceName();
                info.version = device.getVersion() == null ? "" : device.getVersion();
            }
        }
        return info;
    }
}
