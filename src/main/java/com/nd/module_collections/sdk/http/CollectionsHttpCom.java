package com.nd.module_collections.sdk.http;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The collection service of the collection component's configuration ("COLLECTIONS_ENVKEY").
 */
public final class CollectionsHttpCom {

    private CollectionsHttpCom() {
    }

    /**
     * Saves the favorite (its JSON) for the user.
     *
     * @return its fav_id
     */
    public static String addFavorite(String favorite) throws DaoException, JSONException {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean("com.nd.social.collection");
        String base = bean.getProperty("COLLECTIONS_ENVKEY", null);
        String answer = new Dao().postAt(base + "/favorites", favorite);
        return new JSONObject(answer).optString("fav_id");
    }

    private static final class Dao extends RestDao<Object> {
        @Override
        protected String getResourceUri() {
            return "";
        }

        String postAt(String url, String body) throws DaoException {
            return super.post(url, body, null, String.class);
        }
    }
}
