package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the e-learning enrolment services (part hy, enrolling), in memory, for the signed-in
 * user: enrolment api host = {@code server.baseUrl() + API} (the enrol action), enrolment gateway
 * host = {@code server.baseUrl() + GATEWAY} (a unit's enrolment entrance, the entrances of several
 * units, the user's voucher of a unit). A unit open to enrolment has entrance status 2 (may enrol);
 * enrolling gives it status 4 (enrolled) and the user a voucher; a unit without a voucher answers
 * the service's invalid-voucher error.
 */
public final class EnrollStandIn {

    public static final String PATH = "/enroll";
    public static final String API = PATH + "/api";
    public static final String GATEWAY = PATH + "/gateway";

    /** Entrance statuses: may enrol, enrolled. */
    public static final int MAY_ENROLL = 2;
    public static final int ENROLLED = 4;

    private final Map<String, Integer> statuses = new LinkedHashMap<>();
    private final Map<String, String> vouchers = new LinkedHashMap<>();

    private EnrollStandIn() {
    }

    /** Adds the enrolment routes to the server. */
    public static EnrollStandIn install(StandInServer server) {
        EnrollStandIn s = new EnrollStandIn();
        server.route(GATEWAY + "/v1/user/enroll_entrance_info/actions/list", s::entrances);
        server.route(GATEWAY + "/v1/user/enroll_entrance_info", s::entrance);
        server.route(GATEWAY + "/v1/user/enrollment/vouchers", s::voucher);
        server.route(API + "/v1/user/enrollments/actions/enroll", s::enroll);
        return s;
    }

    /** Opens a unit to enrolment (entrance status {@link #MAY_ENROLL}). */
    public synchronized EnrollStandIn unit(String unitId) {
        statuses.put(unitId, MAY_ENROLL);
        return this;
    }

    /** The unit's entrance status now (null: no such unit). */
    public synchronized Integer status(String unitId) {
        return statuses.get(unitId);
    }

    private synchronized String entrance(StandInServer.Request r) {
        JSONObject entrance = entrance(param(r.query, "unit_id"));
        return entrance == null ? null : entrance.toString();
    }

    private synchronized String entrances(StandInServer.Request r) {
        JSONArray list = new JSONArray();
        for (String unitId : params(r.query, "unit_id")) {
            JSONObject entrance = entrance(unitId);
            if (entrance != null) {
                list.put(entrance);
            }
        }
        return list.toString();
    }

    private JSONObject entrance(String unitId) {
        Integer status = statuses.get(unitId);
        if (status == null) {
            return null;
        }
        try {
            return new JSONObject().put("status", status)
                    .put("enroll_vo", new JSONObject().put("unit_id", unitId));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized String enroll(StandInServer.Request r) {
        String unitId = param(r.query, "unit_id");
        Integer status = statuses.get(unitId);
        if (!"POST".equals(r.method) || status == null) {
            return null;
        }
        if (status != MAY_ENROLL) {
            r.status = 400;
            return "{\"code\":\"ENROLL/CAN_NOT_ENROLL\",\"message\":\"may not enrol\"}";
        }
        statuses.put(unitId, ENROLLED);
        String id = "ue-" + unitId;
        vouchers.put(unitId, id);
        return "{\"id\":\"" + id + "\",\"unit_id\":\"" + unitId + "\",\"status\":4}";
    }

    private synchronized String voucher(StandInServer.Request r) {
        String id = vouchers.get(param(r.query, "unit_id"));
        if (id == null) {
            r.status = 400;
            return "{\"code\":\"ENROLL/INVALID_ENROLL_VOUCHER\",\"message\":\"no voucher\"}";
        }
        return "{\"user_enroll_id\":\"" + id + "\",\"unit_id\":\"" + param(r.query, "unit_id") + "\"}";
    }

    private static String param(String query, String name) {
        List<String> values = params(query, name);
        return values.isEmpty() ? null : values.get(0);
    }

    private static List<String> params(String query, String name) {
        List<String> values = new ArrayList<>();
        if (query == null) {
            return values;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                try {
                    values.add(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return values;
    }
}
