package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the e-learning services (part hy): the tenant project of the e-learning service,
 * the courses on sale and the e-sales (order) service with the user's enrolments, in memory. It
 * answers under {@link #PATH}: e-learning service host = {@code server.baseUrl() + ELEARNING},
 * e-sales gateway host = {@code server.baseUrl() + ESALES}, community gateway host =
 * {@code server.baseUrl() + COMMUNITY} (the community of the user's organisation and its channels,
 * which the e-learning tab's community tab shows; none set: not found).
 * <p>
 * Payment stand-in: an order is created UNPAID and stays so; only a test's own call to
 * {@link #markPaid(String)} pays it (and enrols the user in the course).
 */
public final class HyStandIn {

    public static final String PATH = "/hy";
    public static final String ELEARNING = PATH + "/elearning-service";
    public static final String ESALES = PATH + "/esales";
    public static final String COMMUNITY = PATH + "/community";

    /** Order status: not paid, paid (as the pay component's constants). */
    public static final int UNPAID = 0;
    public static final int PAID = 1;

    private final Map<String, JSONObject> courses = new LinkedHashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final Set<String> enrolments = new LinkedHashSet<>();
    private JSONObject tenant = new JSONObject();
    private JSONObject community;
    private int nextOrder = 1;

    private HyStandIn() {
    }

    /** Adds the e-learning routes to the server. */
    public static HyStandIn install(StandInServer server) {
        HyStandIn s = new HyStandIn();
        server.route(ELEARNING + "/v1/tenants/current", r -> s.tenant());
        server.route(ESALES + "/v1/orders", s::orders);
        server.route(COMMUNITY + "/v1/org_communities/actions/search", r -> s.community());
        return s;
    }

    /** Sets the tenant project of the app. */
    public synchronized HyStandIn project(String id, String domain, String clientId) throws JSONException {
        tenant = new JSONObject().put("id", id).put("name", id).put("domain", domain).put("hyClientId", clientId);
        return this;
    }

    /** Sets the community of the user's organisation: its channels as id, title, id, title, ... */
    public synchronized HyStandIn community(String communityId, String... channels) throws JSONException {
        JSONArray items = new JSONArray();
        for (int i = 0; i + 1 < channels.length; i += 2) {
            items.put(new JSONObject().put("channel_id", channels[i]).put("title", channels[i + 1]));
        }
        community = new JSONObject().put("community_id", communityId).put("items", items);
        return this;
    }

    private synchronized String community() {
        return community == null ? null : community.toString();
    }

    /** Puts a course unit on sale. */
    public synchronized HyStandIn course(String unitId, String title, double price) throws JSONException {
        courses.put(unitId, new JSONObject().put("unit_id", unitId).put("title", title).put("price", price));
        return this;
    }

    /** A test's own payment of an order: the order becomes paid and the user enrolled. */
    public synchronized void markPaid(String orderNo) throws JSONException {
        JSONObject order = orders.get(orderNo);
        order.put("status", PAID);
        enrolments.add(order.getString("unit_id"));
    }

    public synchronized JSONObject order(String orderNo) {
        return orders.get(orderNo);
    }

    public synchronized boolean enrolled(String unitId) {
        return enrolments.contains(unitId);
    }

    private synchronized String tenant() {
        return tenant.length() == 0 ? null : tenant.toString();
    }

    private synchronized String orders(StandInServer.Request r) {
        try {
            String rest = r.path.substring(r.path.indexOf(ESALES + "/v1/orders") + (ESALES + "/v1/orders").length());
            if ("POST".equals(r.method) && rest.isEmpty()) {
                JSONObject body = new JSONObject(r.body);
                JSONObject course = courses.get(body.optString("unit_id"));
                if (course == null) {
                    return null;
                }
                String no = "O" + nextOrder++;
                JSONObject order = new JSONObject().put("order_no", no).put("id", no)
                        .put("unit_id", course.getString("unit_id"))
                        .put("context_id", body.optString("context_id"))
                        .put("pay_source", body.optInt("pay_source"))
                        .put("amount", course.getDouble("price"))
                        .put("settlement_amount", course.getDouble("price"))
                        .put("status", UNPAID);
                orders.put(no, order);
                return order.toString();
            }
            JSONObject order = orders.get(rest.startsWith("/") ? rest.substring(1) : rest);
            return order == null ? null : order.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
