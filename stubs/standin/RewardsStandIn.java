package standin;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the services of the rewards part, kept in memory:
 * <ul>
 * <li>the page service (the pages that the square and the my pages show): pages by name, as the
 * page service's administrators would set them up ({@link #putPage}), under {@link #MYPAGE_PATH};
 * </li>
 * <li>the backpack service: the item types, and the signed-in user's backpack (items of a type, so
 * many of each), from which items are given to other users, and the records of the items that came
 * to the user (newest first, by log type), under {@link #BACKPACK_PATH}; its
 * flower service: flowers (items of a type) sent from the backpack to users, counted per user,
 * and the flowers the signed-in user received, latest first.</li>
 * <li>the lottery service, under {@link #LOTTERY_PATH}: the signed-in user's lottery records, and
 * where a record's prize is sent (which makes it wait to be sent).</li>
 * <li>the dynamic (reminder) service, under {@link #REMINDER_PATH}: the dynamics of the users the
 * signed-in user follows (newest first, without the users the user chose not to see), and the
 * user's settings: who sees the user's dynamics, and the users not to see.</li>
 * <li>the store service, under {@link #STORE_PATH}: the goods on sale (name, tag, description,
 * their skus with prices and stock, the single order limit), listed in the order they were put on
 * sale, all of them or those of a tag, and each goods's details; the user's cart; the store's
 * self-take points, the goods taken only at some of them, and the point where the user took goods
 * last (with the name and phone given there); orders: an order
 * of skus in stock (delivered by express: to an address) is made UNPAID and opened with the
 * payment (wallet) service, if one is joined ({@link #payWith}); the user's orders, by status;
 * the store's settings (from how many unpaid orders on buying stops), vip (no), delivery fee.</li>
 * </ul>
 * {@code service address = server.baseUrl() + path}.
 */
public final class RewardsStandIn {

    /** The path of the page service on the stand-in server (ends with "/"). */
    public static final String MYPAGE_PATH = "/mypage/";

    /** The path of the lottery service on the stand-in server (ends with "/"). */
    public static final String LOTTERY_PATH = "/lottery/";

    /** The path of the dynamic (reminder) service on the stand-in server (ends with "/"). */
    public static final String REMINDER_PATH = "/reminder/";

    /** The path of the store service on the stand-in server (ends with "/"). */
    public static final String STORE_PATH = "/store/";

    /** The path of the backpack service on the stand-in server. */
    public static final String BACKPACK_PATH = "/backpack";

    private final Map<String, String> pages = new LinkedHashMap<>();
    /** Item types by id: their JSON. */
    private final Map<Integer, String> itemTypes = new TreeMap<>();
    /** The user's items by item id: {item type id, amount}. */
    private final Map<Integer, int[]> items = new TreeMap<>();
    /** The codes of the user's ticket items by item id. */
    private final Map<Integer, String> itemCodes = new TreeMap<>();
    /** What a gift bag item holds: gift bag item id to its contents {item id, item type id, amount}. */
    private final Map<Integer, java.util.List<int[]>> giftBags = new TreeMap<>();
    /** What was given: target uid to the amounts of item types given to it. */
    private final Map<Long, Map<Integer, Integer>> given = new LinkedHashMap<>();
    /** The records of items that came to the user, in the order they came: their log type and JSON. */
    private final java.util.List<String[]> itemLogs = new java.util.ArrayList<>();
    /** Lottery records by id: their JSON. */
    private final Map<Long, org.json.JSONObject> lotteryRecords = new TreeMap<>();
    /** Dynamics in the order they happened: {uid, ts} and their JSON. */
    private final java.util.List<long[]> dynamicKeys = new java.util.ArrayList<>();
    private final java.util.List<String> dynamics = new java.util.ArrayList<>();
    /** The user's dynamic settings: who sees them; the users not to see. */
    private int visible;
    private final java.util.List<Long> forbidden = new java.util.ArrayList<>();
    /** Flowers the signed-in user received, in order: {from uid, amount, time}. */
    private final java.util.List<long[]> received = new java.util.ArrayList<>();

    /** Goods on sale by id: {tag, JSON of the details}. */
    private final Map<String, String[]> goods = new LinkedHashMap<>();
    /** Orders by id, in the order they were made. */
    private final Map<String, org.json.JSONObject> orders = new LinkedHashMap<>();
    /** The user's cart: its rows. */
    private final java.util.List<org.json.JSONObject> cart = new java.util.ArrayList<>();
    /** The store's self-take points by id: their JSON. */
    private final Map<String, org.json.JSONObject> selfTakes = new LinkedHashMap<>();
    /** Where the user took goods last: {point id, name, phone} (none yet: null). */
    private String[] lastSelfTake;
    /** Unpaid orders from which on the store refuses to sell (0: no limit). */
    private int unpaidLimit;
    /** The wallet orders are opened with (none: orders are only kept here). */
    private SdpStandIn wallet;

    private RewardsStandIn() {
    }

    /**
     * Adds the routes to the server.
     *
     * @return the store, for tests to set pages up
     */
    public static RewardsStandIn install(StandInServer server) {
        RewardsStandIn s = new RewardsStandIn();
        server.route(MYPAGE_PATH + "pages/", s::page);
        server.route(BACKPACK_PATH + "/c/", s::backpack);
        server.route(REMINDER_PATH, s::reminder);
        server.route(LOTTERY_PATH, s::lottery);
        server.route(STORE_PATH, s::store);
        return s;
    }

    /** Sets up the page (its JSON: name, categories with their items). */
    public synchronized void putPage(String name, String json) {
        pages.put(name, json);
    }

    /** The user won a prize in a lottery: a record (status 4: the delivery is not filled in). */
    public synchronized void addLotteryRecord(long id, String prizeName, int status) {
        try {
            lotteryRecords.put(id, new org.json.JSONObject().put("id", id).put("prize_name", prizeName)
                    .put("status", status).put("create_dt", id));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A lottery record as the service keeps it. */
    public synchronized org.json.JSONObject lotteryRecord(long id) {
        return lotteryRecords.get(id);
    }

    private synchronized String lottery(StandInServer.Request r) {
        String path = r.path.substring(r.path.indexOf(LOTTERY_PATH) + LOTTERY_PATH.length());
        Map<String, String> q = query(r.query);
        String[] parts = path.split("/");
        if ("GET".equals(r.method) && "records".equals(path)) {
            java.util.List<String> list = new java.util.ArrayList<>();
            for (org.json.JSONObject o : lotteryRecords.values()) {
                list.add(o.toString());
            }
            java.util.Collections.reverse(list);
            return list(list, intParam(q, "$offset"), intParam(q, "$limit"));
        }
        // records/{id}/delivery: where the prize goes; then it waits to be sent (status 1)
        if ("PATCH".equals(r.method) && parts.length == 3 && "records".equals(parts[0]) && "delivery".equals(parts[2])) {
            org.json.JSONObject o = lotteryRecords.get(Long.parseLong(parts[1]));
            if (o == null) {
                return null;
            }
            try {
                org.json.JSONObject delivery = new org.json.JSONObject(r.body);
                if (delivery.optString("consignee").isEmpty() || delivery.optString("mobile").isEmpty()) {
                    r.status = 400;
                    return "{\"code\":\"LOTTERY/INVALID_DELIVERY\",\"message\":\"consignee and mobile are needed\"}";
                }
                o.put("delivery_info", delivery.toString()).put("status", 1);
            } catch (org.json.JSONException e) {
                r.status = 400;
                return "{\"code\":\"LOTTERY/INVALID_ARGUMENT\",\"message\":\"bad body\"}";
            }
            return o.toString();
        }
        return null;
    }

    /** A goods goes on sale. */
    public synchronized void putGoods(String id, String name, String tag, String description) {
        try {
            goods.put(id, new String[]{tag, new org.json.JSONObject().put("id", id).put("name", name)
                    .put("description", description).put("status", 1).toString()});
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A sku of a goods: its price in the currency (pay channel) and its stock. */
    public synchronized void putSku(String goodsId, int skuId, double price, String currency, int inventory) {
        try {
            org.json.JSONObject g = new org.json.JSONObject(goods.get(goodsId)[1]);
            org.json.JSONArray skus = g.optJSONArray("sku");
            if (skus == null) {
                skus = new org.json.JSONArray();
                g.put("sku", skus);
            }
            skus.put(new org.json.JSONObject().put("id", skuId).put("inventory", inventory)
                    .put("price", new org.json.JSONArray().put(new org.json.JSONObject().put("currency", currency)
                            .put("price", price).put("vip_price", price).put("seckill_price", price))));
            goods.get(goodsId)[1] = g.toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The most of a goods one order may have. */
    public synchronized void setSingleLimit(String goodsId, int limit) {
        try {
            goods.get(goodsId)[1] = new org.json.JSONObject(goods.get(goodsId)[1])
                    .put("handle_single_limit_num", limit).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A self-take point of the store (open), at the address. */
    public synchronized void putSelfTake(String id, String address) {
        try {
            selfTakes.put(id, new org.json.JSONObject().put("id", id).put("address", address).put("enabled", true));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The goods is taken only at these self-take points (not sent by express). */
    public synchronized void setSelfTakes(String goodsId, String... pointIds) {
        try {
            goods.get(goodsId)[1] = new org.json.JSONObject(goods.get(goodsId)[1]).put("pickup_type", 1)
                    .put("selftakes", new org.json.JSONArray(java.util.Arrays.asList(pointIds))).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user took goods at the self-take point (last so far), giving the name and phone. */
    public synchronized void tookAt(String pointId, String userName, String phoneNo) {
        lastSelfTake = new String[]{pointId, userName, phoneNo};
    }

    /** From this many unpaid orders on the store sells no more (0: no limit). */
    public synchronized void setUnpaidLimit(int limit) {
        unpaidLimit = limit;
    }

    /** Orders are opened with the wallet for payment (as the store's server does). */
    public synchronized void payWith(SdpStandIn wallet) {
        this.wallet = wallet;
    }

    /** The orders made, in order. */
    public synchronized java.util.List<org.json.JSONObject> orders() {
        return new java.util.ArrayList<>(orders.values());
    }

    /** The cart's rows. */
    public synchronized java.util.List<org.json.JSONObject> cart() {
        return new java.util.ArrayList<>(cart);
    }

    private synchronized String store(StandInServer.Request r) {
        String path = r.path.substring(r.path.indexOf(STORE_PATH) + STORE_PATH.length());
        Map<String, String> q = query(r.query);
        String[] parts = path.split("/");
        try {
            String answer = storeTrade(r, path, q);
            if (answer != null) {
                return answer;
            }
        } catch (org.json.JSONException e) {
            r.status = 400;
            return "{\"code\":\"SHOP/INVALID_ARGUMENT\",\"message\":\"bad body\"}";
        }
        if (!"GET".equals(r.method)) {
            return null;
        }
        if (parts.length >= 2 && "goods".equals(parts[0]) && "android".equals(parts[1])) {
            String tag = parts.length == 4 && "tag".equals(parts[2]) ? parts[3] : null;
            java.util.List<String> list = new java.util.ArrayList<>();
            for (String[] g : goods.values()) {
                if (tag == null || tag.equals(g[0])) {
                    list.add(g[1]);
                }
            }
            return list(list, intParam(q, "offset"), intParam(q, "limit"));
        }
        if (parts.length == 2 && "goods".equals(parts[0])) {
            String[] g = goods.get(parts[1]);
            if (g == null) {
                r.status = 404;
                return "{\"code\":\"SHOP/GOODS_NOT_FOUND\",\"message\":\"no such goods\"}";
            }
            return g[1];
        }
        return null;
    }

    /** The store's orders, cart, settings, vip and delivery fee. */
    private String storeTrade(StandInServer.Request r, String path, Map<String, String> q) throws org.json.JSONException {
        if ("POST".equals(r.method) && "orders".equals(path)) {
            return order(r, new org.json.JSONObject(r.body));
        }
        if ("GET".equals(r.method) && "orders".equals(path)) {
            String filter = q.get("filter");
            java.util.List<String> list = new java.util.ArrayList<>();
            for (org.json.JSONObject o : orders.values()) {
                if (filter == null || filter.isEmpty() || filter.equals("status eq " + o.getInt("status"))) {
                    list.add(o.toString());
                }
            }
            return list(list, intParam(q, "offset"), intParam(q, "limit"));
        }
        if ("GET".equals(r.method) && path.startsWith("orders/")) {
            org.json.JSONObject o = orders.get(path.substring("orders/".length()));
            if (o == null) {
                r.status = 404;
                return "{\"code\":\"SHOP/ORDER_NOT_FOUND\",\"message\":\"no such order\"}";
            }
            // an order is paid once its payment is (the wallet tells)
            if (wallet != null && wallet.isPaid(o.getString("order_id"))) {
                o.put("status", 1);
            }
            return o.toString();
        }
        if ("POST".equals(r.method) && "carts".equals(path)) {
            org.json.JSONObject body = new org.json.JSONObject(r.body);
            org.json.JSONObject sku = sku(body.optString("goods_id"), body.optInt("sku_id"));
            if (sku == null) {
                r.status = 404;
                return "{\"code\":\"SHOP/GOODS_NOT_FOUND\",\"message\":\"no such goods\"}";
            }
            for (org.json.JSONObject row : cart) {
                if (row.getString("goods_id").equals(body.getString("goods_id")) && row.getInt("sku_id") == body.getInt("sku_id")) {
                    return row.put("quantity", row.getInt("quantity") + body.getInt("quantity")).toString();
                }
            }
            org.json.JSONObject row = new org.json.JSONObject().put("id", "c" + (cart.size() + 1))
                    .put("goods_id", body.getString("goods_id")).put("sku_id", body.getInt("sku_id"))
                    .put("quantity", body.getInt("quantity"));
            cart.add(row);
            return row.toString();
        }
        if ("GET".equals(r.method) && "configs".equals(path)) {
            return new org.json.JSONObject().put("unpaid_limit", unpaidLimit > 0)
                    .put("handle_unpaid_limit_num", unpaidLimit).toString();
        }
        if ("GET".equals(r.method) && "vip/me".equals(path)) {
            return "{\"vip\":false}";
        }
        if ("POST".equals(r.method) && "express/calculation".equals(path)) {
            return "{\"fee\":0}";
        }
        if ("GET".equals(r.method) && "selftakes/last".equals(path)) {
            if (lastSelfTake != null && selfTakes.containsKey(lastSelfTake[0])) {
                return new org.json.JSONObject().put("self_take", selfTakes.get(lastSelfTake[0]))
                        .put("user_name", lastSelfTake[1]).put("phone_no", lastSelfTake[2]).toString();
            }
            r.status = 404;
            return "{\"code\":\"SHOP/SELFTAKE_NOT_FOUND\",\"message\":\"no self-take yet\"}";
        }
        return null;
    }

    /** An order: its skus in stock, an address when it is sent by express; made unpaid. */
    private String order(StandInServer.Request r, org.json.JSONObject body) throws org.json.JSONException {
        org.json.JSONArray lines = body.optJSONArray("goods");
        if (lines == null || lines.length() == 0) {
            r.status = 400;
            return "{\"code\":\"SHOP/ORDER_GOODS_EMPTY\",\"message\":\"no goods\"}";
        }
        if (body.optInt("pickup_type") == 0 && body.optString("address_id", "").isEmpty()) {
            r.status = 400;
            return "{\"code\":\"SHOP/ORDER_ADDRESS_REQUIRED\",\"message\":\"no delivery address\"}";
        }
        double total = 0;
        String currency = body.optString("currency");
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < lines.length(); i++) {
            org.json.JSONObject line = lines.getJSONObject(i);
            org.json.JSONObject sku = sku(line.getString("goods_id"), line.getInt("sku_id"));
            int quantity = line.getInt("quantity");
            if (sku == null || quantity < 1 || quantity > sku.getInt("inventory")) {
                r.status = 400;
                return "{\"code\":\"SHOP/ORDER_INVENTORY_NOT_ENOUGH\",\"message\":\"not enough in stock\"}";
            }
            org.json.JSONObject price = sku.getJSONArray("price").getJSONObject(0);
            total += price.getDouble("price") * quantity;
            currency = price.getString("currency");
            names.append(names.length() == 0 ? "" : ", ")
                    .append(new org.json.JSONObject(goods.get(line.getString("goods_id"))[1]).getString("name"));
        }
        if (body.optInt("pickup_type") == 1 && !body.optString("self_take_id", "").isEmpty()) {
            tookAt(body.getString("self_take_id"), body.optString("self_take_user_name"), body.optString("self_take_phone_no"));
        }
        String id = "o" + (orders.size() + 1);
        org.json.JSONObject o = new org.json.JSONObject().put("order_id", id).put("status", 0)
                .put("total_price", total).put("currency", currency).put("goods_name", names.toString())
                .put("address_id", body.optString("address_id")).put("goods", lines);
        orders.put(id, o);
        if (wallet != null) {
            wallet.addOrder(id, names.toString(), String.format(java.util.Locale.ROOT, "%.2f", total), currency);
        }
        return new org.json.JSONObject().put("orders", new org.json.JSONArray().put(o)).toString();
    }

    private org.json.JSONObject sku(String goodsId, int skuId) throws org.json.JSONException {
        String[] g = goods.get(goodsId);
        if (g == null) {
            return null;
        }
        org.json.JSONArray skus = new org.json.JSONObject(g[1]).optJSONArray("sku");
        for (int i = 0; skus != null && i < skus.length(); i++) {
            if (skus.getJSONObject(i).getInt("id") == skuId) {
                return skus.getJSONObject(i);
            }
        }
        return null;
    }

    /** A user's dynamic happens (type: weibo, birthday ...). */
    public synchronized void addDynamic(String id, long uid, String type, long ts) {
        dynamicKeys.add(new long[]{uid, ts});
        dynamics.add("{\"id\":\"" + id + "\",\"uid\":" + uid + ",\"type\":\"" + type + "\",\"ts\":" + ts + "}");
    }

    /** The users the signed-in user chose not to see. */
    public synchronized java.util.List<Long> forbidden() {
        return new java.util.ArrayList<>(forbidden);
    }

    private synchronized String reminder(StandInServer.Request r) {
        String path = r.path.substring(r.path.indexOf(REMINDER_PATH) + REMINDER_PATH.length());
        Map<String, String> q = query(r.query);
        try {
            if ("user/config".equals(path)) {
                if ("POST".equals(r.method)) {
                    visible = new org.json.JSONObject(r.body).optInt("visible");
                }
                return "{\"visible\":" + visible + "}";
            }
            if ("user/forbid".equals(path)) {
                if ("POST".equals(r.method)) {
                    org.json.JSONArray uids = new org.json.JSONObject(r.body).optJSONArray("uids");
                    forbidden.clear();
                    for (int i = 0; uids != null && i < uids.length(); i++) {
                        forbidden.add(uids.getLong(i));
                    }
                }
                return "{\"uids\":" + new org.json.JSONArray(forbidden) + "}";
            }
        } catch (org.json.JSONException e) {
            r.status = 400;
            return "{\"code\":\"REMINDER/INVALID_ARGUMENT\",\"message\":\"" + e.getMessage() + "\"}";
        }
        if ("GET".equals(r.method) && "dynamic".equals(path)) {
            int limit = intParam(q, "$limit");
            long maxTs = q.get("max_ts") == null ? 0 : Long.parseLong(q.get("max_ts"));
            StringBuilder sb = new StringBuilder("{\"items\":[");
            int n = 0;
            for (int i = dynamics.size() - 1; i >= 0 && (limit <= 0 || n < limit); i--) {
                long[] key = dynamicKeys.get(i);
                if (forbidden.contains(key[0]) || (maxTs > 0 && key[1] >= maxTs)) {
                    continue;
                }
                sb.append(n++ == 0 ? "" : ",").append(dynamics.get(i));
            }
            return sb.append("],\"version\":").append(dynamics.size()).append("}").toString();
        }
        return null;
    }

    private synchronized String page(StandInServer.Request r) {
        if (!"GET".equals(r.method)) {
            return null;
        }
        return pages.get(r.path.substring(r.path.lastIndexOf('/') + 1));
    }

    /** Sets up an item type (its JSON fields besides type_id: title, note ...). */
    public synchronized void putItemType(int typeId, String title) {
        putItemType(typeId, title, 0);
    }

    /** Sets up an item type of an item group (2: flowers). */
    public synchronized void putItemType(int typeId, String title, int itemGroupId) {
        itemTypes.put(typeId, "{\"type_id\":" + typeId + ",\"item_group_id\":" + itemGroupId + ",\"title\":\""
                + title + "\",\"receive_msg\":[]}");
    }

    /** The signed-in user receives flowers from a user. */
    public synchronized void receiveFlowers(long fromUid, int amount, long time) {
        received.add(new long[]{fromUid, amount, time});
    }

    /** Puts so many items of a type into the user's backpack. */
    public synchronized void putItem(int itemId, int itemTypeId, int amount) {
        items.put(itemId, new int[]{itemTypeId, amount});
    }

    /** The item (an electronic ticket) has this code. */
    public synchronized void putItemCode(int itemId, String code) {
        itemCodes.put(itemId, code);
    }

    /** The gift bag item (one the user holds) gives these items when it is opened. */
    public synchronized void putGiftBagContent(int giftBagItemId, int itemId, int itemTypeId, int amount) {
        giftBags.computeIfAbsent(giftBagItemId, k -> new java.util.ArrayList<>()).add(new int[]{itemId, itemTypeId, amount});
    }

    /** Items of a type came to the user (a record of the log type; fromUid 0: not from a user). */
    public synchronized void addItemLog(int logId, int itemTypeId, String logType, int amount, long fromUid, long time) {
        itemLogs.add(new String[]{logType, "{\"log_id\":" + logId + ",\"item_type_id\":" + itemTypeId + ",\"log_type\":\""
                + logType + "\",\"amount\":" + amount + ",\"from_uid\":" + fromUid + ",\"log_time\":" + time + "}"});
    }

    /** How many of an item the user holds (0 when none are left). */
    public synchronized int amountOf(int itemId) {
        int[] item = items.get(itemId);
        return item == null ? 0 : item[1];
    }

    /** How many items of the type the target user was given. */
    public synchronized int givenTo(long uid, int itemTypeId) {
        Map<Integer, Integer> m = given.get(uid);
        Integer n = m == null ? null : m.get(itemTypeId);
        return n == null ? 0 : n;
    }

    private synchronized String backpack(StandInServer.Request r) {
        String path = r.path.substring(r.path.indexOf(BACKPACK_PATH + "/c/") + BACKPACK_PATH.length() + 3);
        Map<String, String> q = query(r.query);
        String[] parts = path.split("/");
        if ("GET".equals(r.method) && "itemtypes".equals(path)) {
            int group = intParam(q, "item_group_id");
            java.util.List<String> list = new java.util.ArrayList<>();
            for (String t : itemTypes.values()) {
                if (group == 0 || t.contains("\"item_group_id\":" + group + ",")) {
                    list.add(t);
                }
            }
            return list(list, intParam(q, "$offset"), intParam(q, "$limit"));
        }
        // giftbag/open {"item_id":..}: one of the gift bags goes, its contents come into the bag
        if ("POST".equals(r.method) && "giftbag/open".equals(path)) {
            int bagId;
            try {
                bagId = new org.json.JSONObject(r.body).optInt("item_id");
            } catch (org.json.JSONException e) {
                r.status = 400;
                return "{\"code\":\"BACKPACK/INVALID_ARGUMENT\",\"message\":\"not JSON\"}";
            }
            int[] bag = items.get(bagId);
            if (bag == null || bag[1] <= 0 || !giftBags.containsKey(bagId)) {
                r.status = 400;
                return "{\"code\":\"BACKPACK/GIFTBAG_NOT_FOUND\",\"message\":\"no such gift bag\"}";
            }
            bag[1]--;
            java.util.List<String> got = new java.util.ArrayList<>();
            for (int[] c : giftBags.get(bagId)) {
                int[] held = items.computeIfAbsent(c[0], k -> new int[]{c[1], 0});
                held[1] += c[2];
                got.add("{\"item_id\":" + c[0] + ",\"item_type_id\":" + c[1] + ",\"amount\":" + c[2] + "}");
            }
            return "{\"items\":[" + String.join(",", got) + "],\"count\":" + got.size() + "}";
        }
        // itemlog/produce?log_type=a,b: the records of items that came, newest first
        if ("GET".equals(r.method) && "itemlog/produce".equals(path)) {
            java.util.List<String> types = q.get("log_type") == null ? null
                    : java.util.Arrays.asList(q.get("log_type").split(","));
            java.util.List<String> list = new java.util.ArrayList<>();
            for (int i = itemLogs.size() - 1; i >= 0; i--) {
                if (types == null || types.contains(itemLogs.get(i)[0])) {
                    list.add(itemLogs.get(i)[1]);
                }
            }
            return list(list, intParam(q, "$offset"), intParam(q, "$limit"));
        }
        if (parts.length >= 3 && "flower".equals(parts[0])) {
            return flower(r, q, Integer.parseInt(parts[1]), parts);
        }
        if ("GET".equals(r.method) && "items".equals(path)) {
            int type = intParam(q, "item_type_id");
            // item_group_id: only the items whose type is of that group
            int group = intParam(q, "item_group_id");
            java.util.List<String> list = new java.util.ArrayList<>();
            for (Map.Entry<Integer, int[]> e : items.entrySet()) {
                String itemType = itemTypes.get(e.getValue()[0]);
                boolean inGroup = group <= 0 || (itemType != null && itemType.contains("\"item_group_id\":" + group + ","));
                if (e.getValue()[1] > 0 && inGroup && (type <= 0 || type == e.getValue()[0])) {
                    list.add(item(e.getKey()));
                }
            }
            return list(list, intParam(q, "$offset"), intParam(q, "$limit"));
        }
        if ("GET".equals(r.method) && parts.length == 3 && "items".equals(parts[0]) && "count".equals(parts[2])) {
            int type = Integer.parseInt(parts[1]);
            int count = 0;
            for (int[] item : items.values()) {
                count += item[0] == type ? item[1] : 0;
            }
            return "{\"count\":" + count + "}";
        }
        if ("GET".equals(r.method) && parts.length == 2 && "items".equals(parts[0])) {
            return items.containsKey(Integer.parseInt(parts[1])) ? item(Integer.parseInt(parts[1])) : null;
        }
        // items/give/{item_id}/to/{target_uid}/{amount}
        if ("POST".equals(r.method) && parts.length == 6 && "give".equals(parts[1]) && "to".equals(parts[3])) {
            int itemId = Integer.parseInt(parts[2]);
            long target = Long.parseLong(parts[4]);
            int amount = Integer.parseInt(parts[5]);
            int[] item = items.get(itemId);
            if (item == null) {
                return null;
            }
            if (amount <= 0 || amount > item[1]) {
                r.status = 400;
                return "{\"code\":\"BACKPACK/ITEM_NOT_ENOUGH\",\"message\":\"not enough items\"}";
            }
            item[1] -= amount;
            Map<Integer, Integer> m = given.computeIfAbsent(target, k -> new TreeMap<>());
            m.merge(item[0], amount, Integer::sum);
            return item(itemId);
        }
        return null;
    }

    /**
     * flower/{type}/send/{uid}/{amount}: the flowers go from the user's items of the type to the
     * user uid; flower/{type}/receivedCount?target_uid=: what a user was given;
     * flower/{type}/rank/receive_time: the flowers the signed-in user received, latest first.
     */
    private String flower(StandInServer.Request r, Map<String, String> q, int type, String[] parts) {
        if ("POST".equals(r.method) && parts.length == 5 && "send".equals(parts[2])) {
            long target = Long.parseLong(parts[3]);
            int amount = Integer.parseInt(parts[4]);
            int held = 0;
            for (int[] item : items.values()) {
                held += item[0] == type ? item[1] : 0;
            }
            if (amount <= 0 || amount > held) {
                r.status = 400;
                return "{\"code\":\"BACKPACK/FLOWER_NOT_ENOUGH\",\"message\":\"not enough flowers\"}";
            }
            int left = amount;
            for (int[] item : items.values()) {
                if (item[0] == type && left > 0) {
                    int take = Math.min(left, item[1]);
                    item[1] -= take;
                    left -= take;
                }
            }
            given.computeIfAbsent(target, k -> new TreeMap<>()).merge(type, amount, Integer::sum);
            return "{\"status\":0,\"remain_amount\":" + (held - amount) + "}";
        }
        if ("GET".equals(r.method) && "receivedCount".equals(parts[2])) {
            return "{\"amount\":" + givenTo(Long.parseLong(q.get("target_uid")), type) + "}";
        }
        if ("GET".equals(r.method) && parts.length == 4 && "rank".equals(parts[2]) && "receive_time".equals(parts[3])) {
            java.util.List<String> list = new java.util.ArrayList<>();
            for (int i = received.size() - 1; i >= 0; i--) {
                long[] f = received.get(i);
                list.add("{\"uid\":" + f[0] + ",\"amount\":" + f[1] + ",\"time\":\"" + f[2] + "\"}");
            }
            return list(list, intParam(q, "$offset"), intParam(q, "$limit"));
        }
        return null;
    }

    private String item(int itemId) {
        int[] item = items.get(itemId);
        String code = itemCodes.get(itemId);
        return "{\"item_id\":" + itemId + ",\"item_type_id\":" + item[0] + ",\"amount\":" + item[1]
                + (code == null ? "" : ",\"code\":\"" + code + "\"") + "}";
    }

    private static String list(java.util.Collection<String> all, int offset, int limit) {
        StringBuilder sb = new StringBuilder("{\"items\":[");
        int i = 0;
        int n = 0;
        for (String s : all) {
            if (i++ < offset || (limit > 0 && n >= limit)) {
                continue;
            }
            sb.append(n++ == 0 ? "" : ",").append(s);
        }
        return sb.append("],\"count\":").append(all.size()).append("}").toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    /** A number parameter; 0 when missing or not a number (an unfilled placeholder). */
    private static int intParam(Map<String, String> q, String name) {
        try {
            return Integer.parseInt(q.get(name));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
