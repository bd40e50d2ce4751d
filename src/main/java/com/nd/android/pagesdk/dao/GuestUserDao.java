/*
 * Looks up display names of guest users in one realm through a single POST query. getUsersName
 * turns the id list into a JSON array of {"user_id": id} objects, posts it to the realm-specific
 * query URL, and parses the "items" array of the reply into an id-to-name map. getUserName wraps a
 * single id in a list and picks its name out of that map.
 */
package com.nd.android.pagesdk.dao;

import android.text.TextUtils;

import com.nd.android.pagesdk.PageManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuestUserDao extends RestDao<String>{

    private static final String TAG = "GuestUserDao";

    /**
     * Realm appended to the query URL; it is fixed at construction.
     */
    private final String mRealm;

    public GuestUserDao(String realm){
        this.mRealm = realm;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // E.g. realm "r" gives base + "pages/users/actions/query?realm=r"; the realm is appended
        // without encoding.
        return new StringBuilder(PageManager.getInstance().getBaseUrl())
                .append("pages/users/actions/query?realm=").append(mRealm).toString();
    }

    /**
     * 获取游客信息
     * @param uids     用户id
     * @throws DaoException
     */
    public Map<Long, String> getUsersName(List<Long> uids) throws DaoException{
        // The resource URI is also the post target, so every request carries the realm query
        // parameter.
        String result = post(getResourceUri(),parseJson(uids),null,String.class);
        return dealGuestUserResult(result);
    }

    public String getUserName(long uid)throws DaoException{
        List<Long> list = new ArrayList<>(1);
        list.add(uid);
        Map<Long, String> result = getUsersName(list);
        // Returns "" when the reply was empty or had no items, but null when items came back
        // without this uid.
        return (result == null || result.size() <= 0) ? "" : result.get(uid);
    }

    /**
     * For ids 1 and 2 this produces [{"user_id":1},{"user_id":2}]; on a JSON error the message is
     * logged and an empty string is posted instead. uids must not be null.
     */
    private String parseJson(List<Long> uids) {
        String res = "";
        try {
            JSONArray jsonArr = new JSONArray();
            for (Long uid: uids) {
                JSONObject jsonOb = new JSONObject();
                jsonOb.put("user_id", uid);
                jsonArr.put(jsonOb);
            }
            res = jsonArr.toString();

        } catch (JSONException e) {
            Logger.e(TAG,e.getMessage());
        }
        return res;
    }

    /**
     * Returns null for an empty reply, a parse error, or a missing or empty "items" array, so
     * callers get null rather than an empty map.
     */
    private Map<Long,String> dealGuestUserResult(String result) {
        if (TextUtils.isEmpty(result)){
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.optJSONArray("items");
            if (jsonArray != null && jsonArray.length() > 0){
                Map<Long,String> resultMap = new ConcurrentHashMap<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject guestUserJsonItem = jsonArray.optJSONObject(i);
                    // Entries that are not objects are skipped; a missing user_id reads as 0 and a
                    // missing name as "", and for a repeated id the last name wins.
                    if (guestUserJsonItem != null){
                        //赋值
                        Long uid = guestUserJsonItem.optLong("user_id");
                        String userName = guestUserJsonItem.optString("name");
                        resultMap.put(uid,userName);
                    }
                }
                return resultMap;
            }
        } catch (JSONException e) {
            Logger.e(TAG,e.getMessage());
            return null;
        }
        return null;
    }

    @Override
    protected boolean isLanguageSensitive() {
        return true;
    }


}
