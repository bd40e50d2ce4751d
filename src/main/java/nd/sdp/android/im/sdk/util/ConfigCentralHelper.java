package nd.sdp.android.im.sdk.util;

import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.configProxy.ConfigProxy;

/**
 * Switches of the IM SDK read from the app's configuration of a component; a switch that is not
 * set keeps the caller's default.
 */
public final class ConfigCentralHelper {

    private ConfigCentralHelper() {
    }

    public static boolean getBooleanProperty(String componentId, String key, boolean defaultValue) {
        String value = ConfigProxy.getProperty(componentId, key, null);
        return TextUtils.isEmpty(value) ? defaultValue : Boolean.parseBoolean(value.trim());
    }
}
