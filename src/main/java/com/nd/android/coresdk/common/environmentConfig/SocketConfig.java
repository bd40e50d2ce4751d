/*
 * Supplies the host and port for the IM LBS connection, registered as the IGetHostInfoCallback
 * service. Unlike the cached URL configs, both getters query IMConfigManager on every call, so a
 * setConfig override takes effect on the next lookup.
 */
package com.nd.android.coresdk.common.environmentConfig;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.im.imcore.callback.IGetHostInfoCallback;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
@Service(IGetHostInfoCallback.class)
public class SocketConfig implements IGetHostInfoCallback {

    private static final String PROPERTY_IM_LBS_HOST = "IM_LBS_HOST";
    private static final String IM_LBS_HOST = "lbsim.service.example";
    private static final String PROPERTY_IM_LBS_HOST_PORT = "IM_LBS_HOST_PORT";
    private static final int IM_LBS_HOST_PORT = 443;

    @Override
    public String getHost() {
        String coreSocketUrl = IMConfigManager.getConfig(PROPERTY_IM_LBS_HOST);
        return TextUtils.isEmpty(coreSocketUrl) ? IM_LBS_HOST : coreSocketUrl;
    }

    @Override
    public int getPort() {

        int result = StringUtils.getInt(IMConfigManager.getConfig(PROPERTY_IM_LBS_HOST_PORT));
        // A parsed port of 0 counts as unset and becomes 443; a configured "8443" parsed as 8443
        // is returned unchanged.
        result = 0 != result ? result : IM_LBS_HOST_PORT;
        return result;
    }

    public SocketConfig(){if(false){
        System.out.println(ImAppFix.class);
    }
    }
}
