package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the services of the sdp part.
 * <ul>
 * <li>The configuration center: configurations per business type and format code kept in memory;
 * the merge query answers the asked format codes of the business type (falling back to the
 * configuration of no business type). Under {@link #CONFIG_PATH}.</li>
 * <li>The wallet (payment) server, a billing service: orders in memory, the pay channels it
 * offers, the currencies, pay vouchers for open orders. Every order stays UNPAID: nothing here
 * pays one; only a test's own call ({@link #setPaid}) changes that. The wallet's e-money: the
 * user's balances, the order's e-money status (balance short, exempt from the password), dynamic
 * keys, e-money payments (unpaid like every other); the recharge goods of a type and the charge
 * orders created for them (orders like the others: unpaid, and their result says so). Under {@link #WALLET_PATH}:
 * {@code wallet host = server.baseUrl() + WALLET_PATH}.</li>
 * <li>The vote service: votes in memory (published with a title and two options at least), listed
 * newest first (those of a group by scope id), a user casts one vote in each (as many options as
 * the vote allows). Under {@link #VOTE_PATH}: {@code vote host = server.baseUrl() + VOTE_PATH}.</li>
 * </ul>
 */
public final class SdpStandIn {

    /** The path of the configuration center host on the stand-in server. */
    public static final String CONFIG_PATH = "/cfgcenter";

    /** The path of the wallet host on the stand-in server. */
    public static final String WALLET_PATH = "/wallet";

    /** The path of the vote service host on the stand-in server. */
    public static final String VOTE_PATH = "/vote";

    /** Envelope code of a paid order (as the wallet server sends it). */
    public static final String CODE_PAID = "80010000";
    /** Envelope code of an order still open for payment. */
    public static final String CODE_OPEN = "0";

    private final Map<String, JSONObject> configs = new LinkedHashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final Map<String, String> channels = new LinkedHashMap<>();
    private int nextVoucher = 1;
    /** The user's e-money: code -> {name, balance}. */
    private final Map<String, String[]> emoney = new LinkedHashMap<>();
    /** Orders up to this amount are paid with e-money without the payment password. */
    private double exemptLimit;
    /** The wallet account has no mobile bound (its e-money orders answer 30070002). */
    private boolean noMobile;
    private int nextKey = 1;
    /** The recharge goods by type (virtual money packages). */
    private final Map<String, java.util.List<JSONObject>> goods = new LinkedHashMap<>();
    private int nextCharge = 1;
    /** Votes by id, in the order they were published. */
    private final Map<String, JSONObject> votes = new LinkedHashMap<>();
    /** The votes the user has cast a vote in. */
    private final java.util.Set<String> voted = new java.util.HashSet<>();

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
        server.route(WALLET_PATH + "/v0.2/appname/wallet/orders/", s::orderStatus);
        server.route(WALLET_PATH + "/v0.2/appname/wallet/queryPayChannel", s::payChannels);
        server.route(WALLET_PATH + "/v0.3/appname/wallet/order/", s::orderDetail);
        server.route(WALLET_PATH + "/v0.2/appname/wallet/c/queryCurrencies", s::currencies);
        server.route(WALLET_PATH + "/v0.1/appname/wallet/payvoucher", s::payVoucher);
        server.route(WALLET_PATH + "/v0.2/dynamickey", s::dynamicKey);
        server.route(WALLET_PATH + "/v0.1/appname/wallet/emoney/orders/pay", s::emoneyPay);
        server.route(WALLET_PATH + "/v0.1/appname/wallet/emoney/orders/", s::emoneyOrderStatus);
        server.route(WALLET_PATH + "/v0.1/appname/wallet/emoney/balance", s::emoneyBalance);
        server.route(WALLET_PATH + "/v0.1/appname/wallet/goods", s::goods);
        server.route(WALLET_PATH + "/v0.1/appname/wallet/charge/orders", s::chargeOrders);
        server.route(VOTE_PATH + "/v0.1/votes", s::votes);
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

    /** Opens an order to be paid (what the merchant's server does when the user buys). */
    public synchronized void addOrder(String orderId, String subject, String amount, String currency) {
        try {
            JSONObject o = new JSONObject();
            o.put("order_id", orderId);
            o.put("order_no", "NO" + orderId);
            o.put("subject", subject);
            o.put("body", subject);
            o.put("amount", amount);
            o.put("currency", currency);
            o.put("merchant_id", "merchant");
            o.put("paid", false);
            orders.put(orderId, o);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Offers a pay channel (code, shown name) with the orders. */
    public synchronized void addChannel(String code, String name) {
        channels.put(code, name);
    }

    /** Puts a recharge package on sale: num of the currency for the price (what the wallet's admin does). */
    public synchronized void addGoods(String type, String id, String name, int num, double price, String unit) {
        try {
            JSONObject g = new JSONObject().put("id", id).put("name", name).put("icon", "").put("num", num)
                    .put("price", price).put("price_real", price).put("unit", unit);
            java.util.List<JSONObject> list = goods.get(type);
            if (list == null) {
                goods.put(type, list = new java.util.ArrayList<>());
            }
            list.add(g);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Gives the user e-money of a currency (what a recharge does). */
    public synchronized void setEmoney(String code, String name, String balance) {
        emoney.put(code, new String[]{name, balance});
    }

    /** Orders up to the amount are paid with e-money without the payment password. */
    /** The wallet account has no mobile bound: e-money orders ask the user to register one. */
    public synchronized void setNoMobile() {
        noMobile = true;
    }

    public synchronized void setExemptLimit(double limit) {
        exemptLimit = limit;
    }

    /** For tests only: marks the order paid (no payment path of the stand-in does). */
    public synchronized void setPaid(String orderId) {
        try {
            orders.get(orderId).put("paid", true);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public synchronized boolean isPaid(String orderId) {
        JSONObject o = orders.get(orderId);
        return o != null && o.optBoolean("paid");
    }

    private synchronized String orderStatus(StandInServer.Request r) {
        try {
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            JSONObject o = orders.get(id);
            if (o == null) {
                r.status = 404;
                return new JSONObject().put("code", "WALLET/ORDER_NOT_FOUND").put("message", "no order " + id).toString();
            }
            boolean paid = o.optBoolean("paid");
            JSONObject data = new JSONObject();
            data.put("order_id", id);
            data.put("order_no", o.getString("order_no"));
            data.put("subject", o.getString("subject"));
            data.put("body", o.getString("body"));
            data.put("amount", o.getString("amount"));
            data.put("currency", o.getString("currency"));
            data.put("merchant_id", o.getString("merchant_id"));
            data.put("success", paid);
            data.put("status_code", paid ? CODE_PAID : CODE_OPEN);
            data.put("amount_enough", true);
            return new JSONObject().put("code", paid ? CODE_PAID : CODE_OPEN).put("msg", paid ? "paid" : "unpaid")
                    .put("data", data).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** An order's detail: its subject, amount and currency (the friend-pay QR code page shows them). */
    private synchronized String orderDetail(StandInServer.Request r) {
        JSONObject o = orders.get(r.path.substring(r.path.lastIndexOf('/') + 1));
        if (o == null) {
            r.status = 404;
            return "{\"code\":\"WALLET/ORDER_NOT_FOUND\"}";
        }
        try {
            JSONObject general = new JSONObject().put("subject", o.getString("subject"))
                    .put("amount", o.getString("amount")).put("currency", o.getString("currency"));
            return new JSONObject().put("order_id", o.getString("order_id")).put("general", general).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    private synchronized String payChannels(StandInServer.Request r) {
        try {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, String> c : channels.entrySet()) {
                list.put(new JSONObject().put("payment_channel", c.getKey()).put("channel_name", c.getValue())
                        .put("channel_pic_enable", ""));
            }
            return new JSONObject().put("data", list).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    private synchronized String currencies(StandInServer.Request r) {
        try {
            JSONArray list = new JSONArray();
            java.util.Set<String> codes = new java.util.LinkedHashSet<>();
            for (JSONObject o : orders.values()) {
                codes.add(o.getString("currency"));
            }
            for (String code : codes) {
                list.put(new JSONObject().put("code", code).put("unit", code).put("exchange_rate", "1"));
            }
            return new JSONObject().put("general", codes.isEmpty() ? "" : codes.iterator().next())
                    .put("currencies", list).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A voucher for an open order and an offered channel, signed by the payer; a paid or unknown
     * order, a channel not offered or a missing signature is refused.
     */
    private synchronized String payVoucher(StandInServer.Request r) {
        try {
            JSONObject req = new JSONObject(r.body);
            JSONObject o = orders.get(req.optString("order_id"));
            String channel = req.optString("payment_channel");
            String refusal = o == null ? "WALLET/ORDER_NOT_FOUND"
                    : o.optBoolean("paid") ? "WALLET/ORDER_PAID"
                    : !channels.containsKey(channel) ? "WALLET/CHANNEL_NOT_SUPPORT"
                    : req.optString("sign").isEmpty() ? "WALLET/INVALID_SIGN" : null;
            if (refusal != null) {
                r.status = 400;
                return new JSONObject().put("code", refusal).put("message", refusal).toString();
            }
            JSONObject charge = new JSONObject();
            charge.put("PayParams", "voucher=" + (nextVoucher++) + "&order=" + o.getString("order_no"));
            charge.put("Channel", channel);
            charge.put("OrderNo", o.getString("order_no"));
            charge.put("Amount", o.getString("amount"));
            charge.put("Subject", o.getString("subject"));
            charge.put("Body", o.getString("body"));
            return new JSONObject().put("ErrorCode", "0").put("Msg", "").put("ChargeInfo", charge).toString();
        } catch (JSONException e) {
            r.status = 400;
            return "{\"code\":\"WALLET/INVALID_REQUEST\"}";
        }
    }

    /** The recharge goods of the asked type ($offset, $limit; limit 0: all). */
    private synchronized String goods(StandInServer.Request r) {
        try {
            String type = "";
            int offset = 0;
            int limit = 0;
            for (String pair : r.query == null ? new String[0] : r.query.split("&")) {
                String kv = URLDecoder.decode(pair, "UTF-8");
                if (kv.startsWith("type=")) {
                    type = kv.substring(5);
                } else if (kv.startsWith("$offset=")) {
                    offset = Integer.parseInt(kv.substring(8));
                } else if (kv.startsWith("$limit=")) {
                    limit = Integer.parseInt(kv.substring(7));
                }
            }
            java.util.List<JSONObject> all = goods.containsKey(type) ? goods.get(type) : new java.util.ArrayList<JSONObject>();
            JSONArray items = new JSONArray();
            for (int i = offset; i < all.size() && (limit <= 0 || i - offset < limit); i++) {
                items.put(all.get(i));
            }
            return new JSONObject().put("count", all.size()).put("items", items).toString();
        } catch (JSONException | UnsupportedEncodingException | NumberFormatException e) {
            r.status = 400;
            return "{\"code\":\"WALLET/INVALID_REQUEST\"}";
        }
    }

    /**
     * Charge orders: creating one for a recharge package and a channel (signed; the order, like
     * every order here, stays unpaid), and its result (paid only once a test has marked it).
     */
    private synchronized String chargeOrders(StandInServer.Request r) {
        try {
            if ("POST".equals(r.method)) {
                JSONObject req = new JSONObject(r.body);
                JSONObject good = null;
                for (java.util.List<JSONObject> list : goods.values()) {
                    for (JSONObject g : list) {
                        if (g.getString("id").equals(req.optString("good_id"))) {
                            good = g;
                        }
                    }
                }
                String channel = req.optString("channel");
                if (good == null || !channels.containsKey(channel) || req.optString("sign").isEmpty()) {
                    r.status = 400;
                    return new JSONObject().put("code", "WALLET/INVALID_REQUEST").put("message", "invalid charge order").toString();
                }
                String id = "c" + (nextCharge++);
                addOrder(id, good.getString("name"), String.format(java.util.Locale.ROOT, "%.2f", good.getDouble("price_real")),
                        good.getString("unit"));
                orders.get(id).put("good_id", good.getString("id")).put("uid", req.optString("uid"));
                return new JSONObject().put("order_id", id).put("payment_channel", channel).toString();
            }
            String rest = r.path.substring(r.path.indexOf("/charge/orders/") + "/charge/orders/".length());
            JSONObject o = orders.get(rest.replace("/result", ""));
            if (o == null || !o.has("good_id")) {
                r.status = 404;
                return new JSONObject().put("code", "WALLET/ORDER_NOT_FOUND").put("message", "no charge order").toString();
            }
            boolean paid = o.optBoolean("paid");
            return new JSONObject().put("result", paid).put("message", paid ? "paid" : "not paid").toString();
        } catch (JSONException | StringIndexOutOfBoundsException e) {
            r.status = 400;
            return "{\"code\":\"WALLET/INVALID_REQUEST\"}";
        }
    }

    private synchronized String dynamicKey(StandInServer.Request r) {
        try {
            return new JSONObject().put("key", "key" + (nextKey++)).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * An order as the wallet pays it with e-money: 30070002 when the account has no mobile, 20010001
     * when the e-money balance does not
     * cover it (the user picks another channel), else its envelope code; exempt from the password
     * up to the exempt limit.
     */
    private synchronized String emoneyOrderStatus(StandInServer.Request r) {
        try {
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            JSONObject o = orders.get(id);
            if (o == null) {
                r.status = 404;
                return new JSONObject().put("code", "WALLET/ORDER_NOT_FOUND").put("message", "no order " + id).toString();
            }
            double amount = Double.parseDouble(o.getString("amount"));
            double balance = emoney.isEmpty() ? 0 : Double.parseDouble(emoney.values().iterator().next()[1]);
            boolean paid = o.optBoolean("paid");
            String status = paid ? CODE_PAID : noMobile ? "30070002" : balance < amount ? "20010001" : CODE_OPEN;
            return new JSONObject().put("success", paid).put("status_code", status).put("msg", paid ? "paid" : "unpaid")
                    .put("order_id", id).put("order_no", o.getString("order_no"))
                    .put("payment_channel", "CHANNEL_EMONEY").put("exempt", amount <= exemptLimit).toString();
        } catch (JSONException | NumberFormatException e) {
            return null;
        }
    }

    /** An e-money payment: refused without a signature; like every payment here, it stays unpaid. */
    private synchronized String emoneyPay(StandInServer.Request r) {
        try {
            JSONObject req = new JSONObject(r.body);
            JSONObject o = orders.get(req.optString("order_id"));
            if (o == null || req.optString("sign").isEmpty()) {
                r.status = 400;
                return new JSONObject().put("code", "WALLET/INVALID_REQUEST").put("message", "invalid order").toString();
            }
            boolean paid = o.optBoolean("paid");
            return new JSONObject().put("result", paid).put("message", paid ? "paid" : "not paid").toString();
        } catch (JSONException e) {
            r.status = 400;
            return "{\"code\":\"WALLET/INVALID_REQUEST\"}";
        }
    }

    private synchronized String emoneyBalance(StandInServer.Request r) {
        try {
            JSONArray items = new JSONArray();
            for (Map.Entry<String, String[]> e : emoney.entrySet()) {
                items.put(new JSONObject().put("code", e.getKey()).put("name", e.getValue()[0])
                        .put("balance", e.getValue()[1]).put("is_double", e.getValue()[1].contains(".")).put("url", ""));
            }
            return new JSONObject().put("items", items).toString();
        } catch (JSONException e) {
            return null;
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

    /** A vote as its publisher sends it (title, content, option names; one option a voter). */
    public synchronized JSONObject publishVote(String title, String content, String... options) {
        try {
            JSONArray items = new JSONArray();
            for (String o : options) {
                items.put(new JSONObject().put("item_name", o));
            }
            return newVote(new JSONObject().put("title", title).put("content", content).put("vote_items", items)
                    .put("once_min", 1).put("once_max", 1));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A vote published in an IM group (its scope id), as the group statistics list it. */
    public synchronized JSONObject publishGroupVote(String groupId, String title, String... options) {
        JSONObject vote = publishVote(title, title, options);
        try {
            // a group vote (the group statistics' third kind, after sign-ups and PKs)
            return vote.put("scope_id", groupId).put("scope_type_sub", 23);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The votes published, in order. */
    public synchronized java.util.List<JSONObject> votes() {
        return new java.util.ArrayList<>(votes.values());
    }

    private JSONObject newVote(JSONObject vote) throws org.json.JSONException {
        String id = "v" + (votes.size() + 1);
        JSONArray items = vote.optJSONArray("vote_items");
        JSONObject counts = new JSONObject();
        for (int i = 0; items != null && i < items.length(); i++) {
            long itemId = votes.size() * 100 + i + 1;
            items.getJSONObject(i).put("it_id", itemId);
            counts.put(String.valueOf(itemId), 0);
        }
        vote.put("id", id).put("join_num", 0).put("status", 1).put("created_at", System.currentTimeMillis())
                .put("res", new JSONObject().put("votes", 0).put("join_num", 0).put("res", counts).put("voted", false));
        votes.put(id, vote);
        return vote;
    }

    /**
     * The vote service: the votes (newest first; of a group with scope_id), a vote, publishing one
     * (two options at least), casting a vote (once a user, as many options as the vote allows),
     * deleting one.
     */
    private synchronized String votes(StandInServer.Request r) {
        String path = r.path.substring(r.path.indexOf(VOTE_PATH + "/v0.1/votes") + (VOTE_PATH + "/v0.1/votes").length());
        try {
            if ("GET".equals(r.method) && (path.isEmpty() || "/range".equals(path))) {
                String scope = null;
                int offset = 0;
                int limit = Integer.MAX_VALUE;
                for (String query : r.query == null ? new String[0] : r.query.split("&")) {
                    String kv = java.net.URLDecoder.decode(query, "UTF-8");
                    if (kv.startsWith("scope_id=")) {
                        scope = kv.substring("scope_id=".length());
                    } else if (kv.startsWith("$offset=")) {
                        offset = Integer.parseInt(kv.substring("$offset=".length()));
                    } else if (kv.startsWith("$limit=")) {
                        limit = Integer.parseInt(kv.substring("$limit=".length()));
                    }
                }
                JSONArray items = new JSONArray();
                java.util.List<JSONObject> all = new java.util.ArrayList<>(votes.values());
                java.util.Collections.reverse(all);
                for (JSONObject v : all) {
                    if (scope == null || scope.equals(v.optString("scope_id"))) {
                        items.put(v);
                    }
                }
                JSONArray page = new JSONArray();
                for (int i = offset; i < items.length() && i - offset < limit; i++) {
                    page.put(items.get(i));
                }
                return new JSONObject().put("count", items.length()).put("items", page).toString();
            }
            if ("POST".equals(r.method) && path.isEmpty()) {
                JSONObject vote = new JSONObject(r.body);
                JSONArray items = vote.optJSONArray("vote_items");
                if (vote.optString("title").isEmpty() || items == null || items.length() < 2) {
                    r.status = 400;
                    return new JSONObject().put("code", "VOTE/INVALID_ARGUMENT").put("message", "a title and two options").toString();
                }
                return newVote(vote).toString();
            }
            String id = path.startsWith("/") ? path.substring(1) : path;
            JSONObject vote = votes.get(id);
            if (vote == null) {
                r.status = 404;
                return new JSONObject().put("code", "VOTE/VOTEINFO_NOT_FOUND").put("message", "no vote " + id).toString();
            }
            if ("GET".equals(r.method)) {
                return vote.toString();
            }
            if ("DELETE".equals(r.method)) {
                votes.remove(id);
                return "{}";
            }
            if ("POST".equals(r.method)) {
                JSONArray picked = new JSONObject(r.body).optJSONArray("it_ids");
                int n = picked == null ? 0 : picked.length();
                if (voted.contains(id) || n < vote.optInt("once_min", 1) || n > vote.optInt("once_max", 1)) {
                    r.status = 400;
                    return new JSONObject().put("code", voted.contains(id) ? "VOTE/ALREADY_VOTED" : "VOTE/INVALID_ITEMS")
                            .put("message", "not counted").toString();
                }
                JSONObject res = vote.getJSONObject("res");
                JSONObject counts = res.getJSONObject("res");
                for (int i = 0; i < n; i++) {
                    String itemId = String.valueOf(picked.getLong(i));
                    if (!counts.has(itemId)) {
                        r.status = 400;
                        return new JSONObject().put("code", "VOTE/INVALID_ITEMS").put("message", "no option " + itemId).toString();
                    }
                }
                for (int i = 0; i < n; i++) {
                    String itemId = String.valueOf(picked.getLong(i));
                    counts.put(itemId, counts.getLong(itemId) + 1);
                }
                voted.add(id);
                vote.put("join_num", vote.getInt("join_num") + 1);
                res.put("votes", res.getInt("votes") + n).put("join_num", vote.getInt("join_num")).put("voted", true);
                return res.toString();
            }
        } catch (org.json.JSONException | java.io.UnsupportedEncodingException e) {
            r.status = 400;
            return "{\"code\":\"VOTE/INVALID_ARGUMENT\",\"message\":\"bad request\"}";
        }
        return null;
    }
}
