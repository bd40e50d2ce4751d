package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the services of the sdp part. For now the configuration center: configurations per
 * business type and format code kept in memory; the merge query answers the asked format codes
 * of the business type (falling back to the configuration of no business type). It answers
 * under {@link #CONFIG_PATH}: {@code configuration center host = server.baseUrl() + CONFIG_PATH}.
 */
public final class SdpStandIn {

    /** The path of the configuration center host on the stand-in server. */
    public static final String CONFIG_PATH = "/cfgcenter";

    private final Map<String, JSONObject> configs = new LinkedHashMap<>();

    private SdpStandIn() {
    }

    /**
     * Adds the routes to the server.
     *
     * @return the store, to put configurations in
     */
    public static SdpStandIn install(StandInServer server) {
        SdpStandIn s = new SdpStandIn();
        server.route(CONFIG_PATH + "/v2.0/configs/actions/merge", s::merge);
        return s;
    }

    /** Publishes a configuration (what the configuration center's admin does). */
    public synchronized void putConfig(String bizType, String formatCode, int version, JSONObject properties) {
        try {
            JSONObject config = new JSONObject();
            config.put("format_code", formatCode);
            config.put("version", version);
            config.put("properties", properties);
            configs.put(key(bizType, formatCode), config);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private synchronized String merge(StandInServer.Request r) {
        try {
            JSONObject query = new JSONObject(queryValue(r.query, "query_param"));
            String bizType = query.optString("biz_type");
            JSONArray asked = query.optJSONArray("items");
            JSONArray items = new JSONArray();
            for (int i = 0; asked != null && i < asked.length(); i++) {
                String formatCode = asked.getJSONObject(i).optString("format_code");
                JSONObject config = configs.get(key(bizType, formatCode));
                if (config == null) {
                    config = configs.get(key("", formatCode));
                }
                if (config != null) {
                    items.put(config);
                }
            }
            return new JSONObject().put("items", items).toString();
        } catch (JSONException | UnsupportedEncodingException e) {
            return null;
        }
    }

    private static String key(String bizType, String formatCode) {
        return (bizType == null ? "" : bizType) + "|" + formatCode;
    }

    /** The decoded value of a parameter of the raw query, decoded until it is plain JSON. */
    private static String queryValue(String query, String name) throws UnsupportedEncodingException {
        if (query == null) {
            return "{}";
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                String value = pair.substring(eq + 1);
                while (value.startsWith("%")) {
                    value = URLDecoder.decode(value, "UTF-8");
                }
                return value;
            }
        }
        return "{}";
    }
}
