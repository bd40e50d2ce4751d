package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the IM public-account (psp) service (REST), in memory: the public accounts, and
 * which of them the signed-in user subscribed or collected. It answers under {@link #PATH}:
 * {@code PSP_URL = server.baseUrl() + PATH}.
 */
public final class PspStandIn {

    /** The path of the public-account service on the stand-in server. */
    public static final String PATH = "/psp/v1.8";

    private static final Pattern SUBSCRIPTION = Pattern.compile("/subscriptions/(\\d+)$");
    private static final Pattern COLLECTION = Pattern.compile("/collections/(\\d+)$");
    private static final Pattern GROUP_MSGS = Pattern.compile("/psps/(\\d+)/group_msgs$");

    private final Map<Long, JSONObject> accounts = new LinkedHashMap<>();
    private final Set<Long> subscribed = new LinkedHashSet<>();
    private final Set<Long> collected = new LinkedHashSet<>();
    private final Set<Long> recommended = new LinkedHashSet<>();
    private Long assistant;

    private PspStandIn() {
    }

    public static PspStandIn install(StandInServer server) {
        PspStandIn s = new PspStandIn();
        server.route(PATH + "/", s::answer);
        return s;
    }

    /** Adds a public account of a kind ("SUB" or "ENT"), with its IM uri and conversation. */
    public synchronized PspStandIn addAccount(long pspId, long uri, String name, String type) {
        try {
            accounts.put(pspId, new JSONObject().put("psp_id", pspId).put("uri", uri).put("conv_id", "psp-" + pspId)
                    .put("psp_name", name).put("type", type).put("is_visible", 1).put("status", 0));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public synchronized PspStandIn subscribe(long pspId) {
        subscribed.add(pspId);
        return this;
    }

    public synchronized PspStandIn recommend(long pspId) {
        recommended.add(pspId);
        return this;
    }

    public synchronized PspStandIn assistant(long pspId) {
        assistant = pspId;
        return this;
    }

    public synchronized boolean isSubscribed(long pspId) {
        return subscribed.contains(pspId);
    }

    private synchronized String answer(StandInServer.Request r) {
        String path = r.path.substring(r.path.indexOf(PATH) + PATH.length());
        try {
            Matcher m;
            if (path.equals("/subscriptions")) {
                Set<Long> mine = new LinkedHashSet<>(subscribed);
                mine.addAll(collected);
                return items(mine, null, 0, Integer.MAX_VALUE);
            }
            if ((m = SUBSCRIPTION.matcher(path)).find()) {
                return toggle(subscribed, Long.parseLong(m.group(1)), r.method);
            }
            if ((m = COLLECTION.matcher(path)).find()) {
                return toggle(collected, Long.parseLong(m.group(1)), r.method);
            }
            if (path.equals("/psps/recommendations")) {
                return items(recommended, null, intParam(r.query, "$offset", 0), intParam(r.query, "$limit", 20));
            }
            if (path.equals("/psps")) {
                return items(accounts.keySet(), param(r.query, "keyword"), intParam(r.query, "$offset", 0),
                        intParam(r.query, "$limit", 20));
            }
            if (path.equals("/psps/all")) {
                return new JSONArray(accounts.values()).toString();
            }
            if (path.equals("/psps/actions/query")) {
                JSONArray ids = new JSONObject(r.body).optJSONArray("psp_ids");
                Set<Long> wanted = new LinkedHashSet<>();
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    wanted.add(ids.getLong(i));
                }
                return items(wanted, null, 0, Integer.MAX_VALUE);
            }
            if ((m = GROUP_MSGS.matcher(path)).find()) {
                return accounts.containsKey(Long.parseLong(m.group(1))) ? "{}" : null;
            }
            if (path.equals("/assistant")) {
                return assistant == null ? null : accounts.get(assistant).toString();
            }
            return null;
        } catch (JSONException e) {
            return null;
        }
    }

    /** PUT adds the account to the set, DELETE takes it out; both answer the account's detail. */
    private String toggle(Set<Long> set, long pspId, String method) {
        JSONObject account = accounts.get(pspId);
        if (account == null) {
            return null;
        }
        if ("DELETE".equals(method)) {
            set.remove(pspId);
        } else {
            set.add(pspId);
        }
        return account.toString();
    }

    private String items(Set<Long> ids, String keyword, int offset, int limit) throws JSONException {
        JSONArray items = new JSONArray();
        int index = 0;
        for (Long id : ids) {
            JSONObject account = accounts.get(id);
            if (account == null || keyword != null && !account.getString("psp_name").contains(keyword)) {
                continue;
            }
            if (index++ >= offset && items.length() < limit) {
                items.put(account);
            }
        }
        return new JSONObject().put("items", items).toString();
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String part : query.split("&")) {
                String[] kv = part.split("=", 2);
                if (kv.length == 2 && (kv[0].equals(name) || kv[0].equals(name.replace("$", "%24")))) {
                    try {
                        return java.net.URLDecoder.decode(kv[1], "UTF-8");
                    } catch (java.io.UnsupportedEncodingException e) {
                        return kv[1];
                    }
                }
            }
        }
        return null;
    }

    private static int intParam(String query, String name, int dflt) {
        String value = param(query, name);
        try {
            return value == null ? dflt : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
