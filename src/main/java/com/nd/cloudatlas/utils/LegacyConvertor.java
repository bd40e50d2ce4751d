/*
 * Turns a CollectedData batch into one JSON upload string whose "data" array holds a record for
 * each session, event, error and device, in that order. Each record carries a "bussiness_type", a
 * "properties" object of fixed fields and, when there is anything to add, an "ext_properties"
 * object. The device id comes from DeviceInfoResolver and the app id from CloudAtlasImpl. Until
 * DeviceInfoResolver.resolveDeviceInfo has run, the device id is null, and org.json's put then
 * drops device_id from the records. Any JSONException discards the whole batch and is reported
 * through ExceptionReporter.
 */
package com.nd.cloudatlas.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.cloudatlas.CloudAtlasImpl;
import com.nd.cloudatlas.data.CollectedData;
import com.nd.cloudatlas.data.DeviceInfo;
import com.nd.cloudatlas.data.Event;
import com.nd.cloudatlas.data.SessionStatus;
import com.nd.cloudatlas.log.LogProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LegacyConvertor {
    public static final String DEVICE_ID = "device_id";
    public static final String USER_ID = "user_id";
    public static final String BUSINESS_TYPE = "bussiness_type";
    public static final String PROPERTIES = "properties";
    public static final String SESSION_IP = "session_ip";
    public static final String CREATE_TIME = "create_time";
    /**
     * Writes timestamps with milliseconds and a numeric zone offset such as +0800. The US locale
     * keeps the digits ASCII whatever the device locale is. One instance is shared by every
     * conversion.
     */
    private static final DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

    private LegacyConvertor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns null when the batch produced no records or when conversion failed, so callers must
     * treat null as nothing to upload. Records built before a failure are discarded along with the
     * rest.
     */
    public static String convert(CollectedData collectedData) {
        JSONObject result = new JSONObject();
        int length = 0;
        try {
            String deviceId = DeviceInfoResolver.getDeviceId();
            String sdpId = CloudAtlasImpl.getsAppId();

            JSONArray data = new JSONArray();
            result.put("data", data);
            for(SessionStatus session: collectedData.getSessionList()) {
                // A session status of 1 marks a logout; any other value is written as a login.
                JSONObject sessionJo = convertSession(session, session.getSessionStatus() == 1, deviceId, sdpId);
                data.put(sessionJo);
            }
            for(Event event: collectedData.getEventList()) {
                JSONObject eventData = new JSONObject();
                eventData.put("bussiness_type", "custom_event_log");
                JSONObject prop = new JSONObject();
                prop.put("event_tag", event.getId());
                prop.put("event_time", format.format(new Date(event.getTime())));
                // A null user id makes put remove the key, so the field is simply absent.
                prop.put("user_id", event.getUserId());
                prop.put("device_id", deviceId);

                if(event.getAppVer() != null) {
                    prop.put("app_ver", event.getAppVer());
                }

                // The event's value map is a JSON string. Reserved ca_ keys are lifted out of it
                // into standard fields, and whatever remains goes into ext_properties. For
                // example, {"ca_label":"x","ca_int_value":3,"k":"v"} yields event_label "x" and
                // event_value 3, and ext_properties gets {"k":"v"} plus ca_sdp_id when an app id
                // is set.
                if(event.getValueMapStr() != null) {
                    JSONObject eventValueJo = new JSONObject(event.getValueMapStr());
                    String label =  eventValueJo.optString("ca_label", null);
                    if(label != null) {
                        prop.put("event_label", label);
                        eventValueJo.remove("ca_label");
                    }

                    String componentId = "";
                    if(eventValueJo.has("ca_component_id")) {
                        componentId = eventValueJo.getString("ca_component_id");
                        eventValueJo.remove("ca_component_id");
                    }

                    if(eventValueJo.has("ca_int_value")) {
                        // optInt falls back to 0 when the value is not a number.
                        prop.put("event_value", eventValueJo.optInt("ca_int_value"));
                        eventValueJo.remove("ca_int_value");
                    }

                    String sessionId = "";
                    if(eventValueJo.has("session_id")) {
                        sessionId = eventValueJo.getString("session_id");
                        eventValueJo.remove("session_id");
                    }

                    if(!TextUtils.isEmpty(CloudAtlasImpl.getsAppId())) {
                        eventValueJo.put("ca_sdp_id", CloudAtlasImpl.getsAppId());
                    }

                    // The component id is removed and then added back only if non-empty, so an
                    // empty component id is dropped rather than sent.
                    if(!TextUtils.isEmpty(componentId)) {
                        eventValueJo.put("ca_component_id", componentId);
                    }

                    // The plain session_id key is renamed to ca_session_id, and an empty id is
                    // dropped.
                    if(!TextUtils.isEmpty(sessionId)) {
                        eventValueJo.put("ca_session_id", sessionId);
                    }

                    // ext_properties is left out when nothing remains, for example with no app id
                    // and no other keys.
                    if(eventValueJo.length() > 0) {
                        eventData.put("ext_properties", eventValueJo);
                    }
                } else {
                    JSONObject eventValueJo = new JSONObject();
                    if(!TextUtils.isEmpty(CloudAtlasImpl.getsAppId())) {
                        eventValueJo.put("ca_sdp_id", CloudAtlasImpl.getsAppId());
                    }
                    if(eventValueJo.length() > 0) {
                        eventData.put("ext_properties", eventValueJo);
                    }
                }

                eventData.put("properties", prop);

                data.put(eventData);

            }
            for(com.nd.cloudatlas.data.Error error: collectedData.getErrorList()) {
                JSONObject eventData = new JSONObject();
                eventData.put("bussiness_type", "exception_log");

                // Error value maps go into ext_properties as they are, without any key renaming.
                if(error.getValueMapStr() != null) {
                    JSONObject eventValueJo = new JSONObject(error.getValueMapStr());
                    if(eventValueJo.length() > 0) {
                        eventData.put("ext_properties", eventValueJo);
                    }
                }

                JSONObject prop = new JSONObject();
                prop.put("ex_type", error.getType());
                prop.put("ex_time", format.format(new Date(error.getTime())));
                prop.put("ex_msg", error.getMsg());

                if(error.getAppVer() != null) {
                    prop.put("app_ver", error.getAppVer());
                }

                eventData.put("properties", prop);

                data.put(eventData);
            }
            // Device records always get an ext_properties object, because it is attached without
            // checking its length.
            for(DeviceInfo deviceInfo: collectedData.getDeviceList()) {
                JSONObject deviceInfoData = new JSONObject();
                deviceInfoData.put("bussiness_type", "device");
                JSONObject prop = new JSONObject();
                prop.put("device_id", deviceId);
                prop.put("model", deviceInfo.getModel());
                prop.put("os_system", "android");
                prop.put("system_version", deviceInfo.getSystemVersion());
                prop.put("screen_height", deviceInfo.getScreenHeight());
                prop.put("screen_width", deviceInfo.getScreenWidth());
                prop.put("brand", deviceInfo.getBrand());
                prop.put("manufacturer", deviceInfo.getManufacturer());
                prop.put("create_time", format.format(new Date(deviceInfo.getValidSince())));
                prop.put("channel_id", deviceInfo.getChannelId());

                JSONObject extProp = new JSONObject();
                extProp.put("carrier", deviceInfo.getCarrier());
                extProp.put("cpu", deviceInfo.getCpu());
                extProp.put("lang", deviceInfo.getLang());
                extProp.put("cpu_corenumber", deviceInfo.getCpuCoreNumber());
                extProp.put("cpu_frequency", deviceInfo.getCpuFrequency());
                extProp.put("ram", deviceInfo.getRam());
                extProp.put("capacity", deviceInfo.getCapacity());
                extProp.put("network", deviceInfo.getNetwork());

                if(!TextUtils.isEmpty(CloudAtlasImpl.getsAppId())) {
                    extProp.put("ca_sdp_id", CloudAtlasImpl.getsAppId());
                }

                deviceInfoData.put("ext_properties", extProp);
                deviceInfoData.put("properties", prop);

                data.put(deviceInfoData);
            }

            // Counting after all the loops lets an empty batch return null instead of an empty
            // data array.
            length = data.length();
        } catch(JSONException e) {
            ExceptionReporter.onSdkException(ExceptionReporter.DATA_CONVERT_FAILED);
            LogProxy.e("Convert local data to upload failed, abandon data", e);
            return null;
        }

        return length == 0 ? null : result.toString();
    }

    @NonNull
    private static JSONObject convertSession(@NonNull SessionStatus session, boolean isLogout, String deviceId, String sdpId) throws JSONException {
        JSONObject sessionJo = new JSONObject();
        sessionJo.put("bussiness_type", "login");
        JSONObject prop = new JSONObject();
        sessionJo.put("properties", prop);
        prop.put("function_id", isLogout ? 22 : 21);
        prop.put("create_time", format.format(new Date(session.getTime())));
        prop.put("user_id", session.getUserId());
        prop.put("app_ver", session.getAppVer());
        prop.put("device_id", deviceId);
        prop.put("session_id", session.getSessionId());
        if(session.getIp() != null) {
            prop.put("session_ip", session.getIp());
        }
        prop.putOpt("is_register", session.getIsRegister());
        prop.putOpt("gps", session.getGps());
        prop.putOpt("network_type", session.getNetworkType());

        JSONObject extProp = new JSONObject();
        if(!TextUtils.isEmpty(sdpId)) {
            extProp.put("ca_sdp_id", sdpId);
        }
        extProp.put("cur_battery", session.getBattery());
        extProp.put("remain_ram", session.getRemainRam());

        if(!TextUtils.isEmpty(sdpId)) {
            extProp.put("ca_sdp_id", sdpId);
        }

        if(extProp.length() > 0) {
            sessionJo.put("ext_properties", extProp);
        }

        return sessionJo;
    }
}
