package com.nd.weibo;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weiboui.bean.FavoriteInfo;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's favourite microblogs, kept by the favourite service that the weibo service
 * configuration names ("favorite_url"): whether and how often microblogs were made favourites,
 * adding and taking back one. Without the service, nothing is a favourite.
 */
public final class FavoriteService {

    private FavoriteService() {
    }

    /** The favourite state of the microblogs (id to state). */
    public static HashMap<String, FavoriteInfo> getFavoriteInfos(List<String> microblogIds) {
        HashMap<String, FavoriteInfo> result = new HashMap<>();
        String url = WeiboComponent.getServerUrl("favorite_url");
        if (TextUtils.isEmpty(url) || microblogIds == null || microblogIds.isEmpty()) {
            return result;
        }
        try {
            FavoriteList list = new Dao(url).getAt("favorites/actions/query?source_ids=" + TextUtils.join(",", microblogIds),
                    null, FavoriteList.class);
            if (list != null && list.items != null) {
                result.putAll(list.items);
            }
        } catch (DaoException e) {
            e.printStackTrace();
        }
        return result;
    }

    /** Makes the microblog a favourite; its new state (null without the service). */
    public static FavoriteInfo addFavorite(String microblogId) throws DaoException {
        String url = WeiboComponent.getServerUrl("favorite_url");
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("source_id", microblogId);
        body.put("biz_type", "MICROBLOG");
        return new Dao(url).postAt("favorites", body, null, FavoriteInfo.class);
    }

    /** Takes the favourite back; its new state (null without the service). */
    public static FavoriteInfo cancelFavorite(String microblogId) throws DaoException {
        String url = WeiboComponent.getServerUrl("favorite_url");
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return new Dao(url).deleteAt("favorites/" + microblogId, null, FavoriteInfo.class);
    }

    /** The service's answer: microblog id to its state. */
    public static class FavoriteList {
        @JsonProperty("items")
        public Map<String, FavoriteInfo> items;
    }

    private static final class Dao extends RestDao<Object> {
        private final String mBase;

        Dao(String base) {
            mBase = base.endsWith("/") ? base : base + "/";
        }

        @Override
        protected String getResourceUri() {
            return mBase;
        }

        <R> R getAt(String path, Map<String, Object> param, Class<R> type) throws DaoException {
            return super.get(mBase + path, param, type);
        }

        <R> R postAt(String path, Object data, Map<String, Object> param, Class<R> type) throws DaoException {
            return super.post(mBase + path, data, param, type);
        }

        <R> R deleteAt(String path, Map<String, Object> param, Class<R> type) throws DaoException {
            return super.delete(mBase + path, param, type);
        }
    }
}
