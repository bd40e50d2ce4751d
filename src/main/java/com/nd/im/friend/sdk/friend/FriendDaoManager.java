package com.nd.im.friend.sdk.friend;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao;
import com.nd.im.friend.sdk.blacklist.model.BlackUser;
import com.nd.im.friend.sdk.concern.model.Concern;
import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.sdk.friend.model.FriendSynRevison;
import com.nd.im.friend.sdk.friend.model.ResultGetFriends;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;
import com.nd.sdp.android.proxylayer.ProxyException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The friend service's REST API, relative to FriendFactory.getBaseUrl() (all bodies JSON):
 * <pre>
 * GET    /friends/actions/get_revision           -> FriendSynRevison
 * GET    /friends?$offset=&$limit=               -> {"items":[Friend],"rev"}
 * GET    /friends/actions/incremental?rev=       -> {"items":[changed Friend],"deleted":[uri],"rev"}; 409 when rev is too old
 * GET    /friends/{uri}                          -> Friend (404: not a friend)
 * DELETE /friends/{uri}
 * POST   /requests {uri,tag_id,note}             -> {"friend":Friend|null} (friend set when added at once)
 * GET    /requests?$offset=&$limit=&filter=      -> {"items":[FriendRequest]}
 * DELETE /requests/{uri}
 * POST   /requests/{uri}/actions/approve {accept,rev,note} -> {"friend":Friend|null}
 * GET    /concerns -> {"items":[Concern]};  GET /concerns/{uri};  POST /concerns {uri} -> Concern;  DELETE /concerns/{uri}
 * GET    /blacklist?$offset=&$limit= -> {"items":[BlackUser]};  POST /blacklist {uri};  DELETE /blacklist/{uri}
 * GET    /tags -> {"items":[FriendGroup]};  POST /tags {name} -> FriendGroup;  DELETE /tags/{tag_id}
 * </pre>
 * The policy and read-state calls have their own DAOs in friend.dao.
 */
public final class FriendDaoManager {

    public static final int PAGE_SIZE = 200;

    private static final BaseDao<Object> DAO = new BaseDao<Object>() {
        @Override
        public String getResourceUri() {
            return FriendFactory.getBaseUrl();
        }
    };

    private FriendDaoManager() {
    }

    static String enc(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private static String url(String path) {
        return DAO.getResourceUri() + path;
    }

    private static Map<String, Object> page(int offset, int limit) {
        Map<String, Object> params = new HashMap<>();
        params.put("$offset", offset);
        params.put("$limit", limit);
        return params;
    }

    // ---- friends ----

    /**
     * Revisions of the given user's lists; null means the logged-in user (the only one the
     * service answers for today).
     */
    public static FriendSynRevison getFriendSynRevison(String uri) throws ProxyException {
        String path = "/friends/actions/get_revision";
        if (!TextUtils.isEmpty(uri)) {
            path += "?uri=" + enc(uri);
        }
        return DAO.get(url(path), null, FriendSynRevison.class);
    }

    public static ResultGetFriends getFriends(int offset, int limit) throws ProxyException {
        ResultGetFriends result = DAO.get(url("/friends"), page(offset, limit), ResultGetFriends.class);
        return result == null ? new ResultGetFriends() : result;
    }

    /**
     * Every friend, page by page.
     */
    public static ResultGetFriends getAllFriends() throws ProxyException {
        List<Friend> all = new ArrayList<>();
        long rev = 0;
        int offset = 0;
        while (true) {
            ResultGetFriends page = getFriends(offset, PAGE_SIZE);
            all.addAll(page.getList());
            rev = Math.max(rev, page.getRev());
            if (page.getList().size() < PAGE_SIZE) {
                break;
            }
            offset += page.getList().size();
        }
        return new ResultGetFriends(all, rev);
    }

    public static ResultGetFriends getIncrementalFriends(long fromRev) throws ProxyException {
        ResultGetFriends result = DAO.get(url("/friends/actions/incremental?rev=" + fromRev), null,
                ResultGetFriends.class);
        return result == null ? new ResultGetFriends() : result;
    }

    public static Friend getFriend(String uri) throws ProxyException {
        return DAO.get(url("/friends/" + enc(uri)), null, Friend.class);
    }

    public static void deleteFriend(String uri) throws ProxyException {
        DAO.delete(url("/friends/" + enc(uri)), null, String.class);
    }

    // ---- requests ----

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FriendResult {
        @JsonProperty("friend")
        public Friend friend;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RequestList {
        @JsonProperty("items")
        public List<FriendRequest> items = new ArrayList<>();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ConcernList {
        @JsonProperty("items")
        public List<Concern> items = new ArrayList<>();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BlackList {
        @JsonProperty("items")
        public List<BlackUser> items = new ArrayList<>();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FriendGroupList {
        @JsonProperty("items")
        public List<FriendGroup> items = new ArrayList<>();
    }

    /**
     * Sends a request; the result's friend is set when the other side accepts automatically.
     */
    public static FriendResult addFriendRequest(FriendRequest request) throws ProxyException {
        Map<String, Object> body = new HashMap<>();
        body.put("uri", request.getUri());
        body.put("tag_id", request.getFriendGroupId());
        if (request.getNote() != null) {
            body.put("note", request.getNote());
        }
        FriendResult result = DAO.post(url("/requests"), body, null, FriendResult.class);
        return result == null ? new FriendResult() : result;
    }

    public static List<FriendRequest> getFriendRequests(String filter, int offset, int limit)
            throws ProxyException {
        Map<String, Object> params = page(offset, limit);
        if (!TextUtils.isEmpty(filter)) {
            params.put("filter", filter);
        }
        RequestList list = DAO.get(url("/requests"), params, RequestList.class);
        return list == null || list.items == null ? new ArrayList<FriendRequest>() : list.items;
    }

    public static void deleteFriendRequest(String uri) throws ProxyException {
        DAO.delete(url("/requests/" + enc(uri)), null, String.class);
    }

    public static FriendResult approveFriendRequest(String uri, long revision, boolean accept, String note)
            throws ProxyException {
        Map<String, Object> body = new HashMap<>();
        body.put("accept", accept);
        body.put("rev", revision);
        if (note != null) {
            body.put("note", note);
        }
        FriendResult result = DAO.post(url("/requests/" + enc(uri) + "/actions/approve"), body, null,
                FriendResult.class);
        return result == null ? new FriendResult() : result;
    }

    // ---- concerns ----

    public static List<Concern> getConcerns() throws ProxyException {
        ConcernList list = DAO.get(url("/concerns"), null, ConcernList.class);
        return list == null || list.items == null ? new ArrayList<Concern>() : list.items;
    }

    public static Concern getConcern(String uri) throws ProxyException {
        return DAO.get(url("/concerns/" + enc(uri)), null, Concern.class);
    }

    public static Concern addConcern(String uri) throws ProxyException {
        Map<String, Object> body = new HashMap<>();
        body.put("uri", uri);
        Concern concern = DAO.post(url("/concerns"), body, null, Concern.class);
        if (concern == null || TextUtils.isEmpty(concern.getUri())) {
            concern = new Concern(uri);
        }
        return concern;
    }

    public static void deleteConcern(String uri) throws ProxyException {
        DAO.delete(url("/concerns/" + enc(uri)), null, String.class);
    }

    // ---- black list ----

    public static List<BlackUser> getBlackList(int offset, int limit) throws ProxyException {
        BlackList list = DAO.get(url("/blacklist"), page(offset, limit), BlackList.class);
        return list == null || list.items == null ? new ArrayList<BlackUser>() : list.items;
    }

    public static void addBlackList(String uri) throws ProxyException {
        Map<String, Object> body = new HashMap<>();
        body.put("uri", uri);
        DAO.post(url("/blacklist"), body, null, String.class);
    }

    public static void removeBlackList(String uri) throws ProxyException {
        DAO.delete(url("/blacklist/" + enc(uri)), null, String.class);
    }

    // ---- friend groups ----

    public static List<FriendGroup> getFriendGroups() throws ProxyException {
        FriendGroupList list = DAO.get(url("/tags"), null, FriendGroupList.class);
        return list == null || list.items == null ? new ArrayList<FriendGroup>() : list.items;
    }

    public static FriendGroup createFriendGroup(String name) throws ProxyException {
        Map<String, Object> body = new HashMap<>();
        body.put("name", name);
        return DAO.post(url("/tags"), body, null, FriendGroup.class);
    }

    public static void deleteFriendGroup(long groupId) throws ProxyException {
        DAO.delete(url("/tags/" + groupId), null, String.class);
    }
}
