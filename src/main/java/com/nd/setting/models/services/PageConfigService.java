package com.nd.setting.models.services;

import android.text.TextUtils;

import com.nd.setting.guide.ComponentConfig;
import com.nd.setting.models.bean.SettingCategory;
import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.models.bean.SettingPage;
import com.nd.setting.models.bean.SettingPageIdentifier;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads settings pages from the page server ({@link ComponentConfig#getPageSdkServerUrl()}):
 * {@code GET <host>pages/<name>} (the root page is "setting") answers
 * {@code {"categories": [{"title": ..., "items": [{"name", "url", "type", "event",
 * "status_event", "no_login", "third_login"}]}]}}. Without a configured host there are no server
 * pages and the callers use their built-in ones. Pages are kept per user, name and language.
 */
class PageConfigService implements IPageConfigService {
    static final String ROOT_PAGE_NAME = "setting";

    private final Map<String, SettingPage> mCache = new HashMap<>();

    @Override
    public SettingPage fetchSettingPage(long uid, SettingPageIdentifier pageIdentifier,
                                        boolean forceNet) throws DaoException {
        String host = ComponentConfig.INSTANCE.getPageSdkServerUrl();
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        String name = pageIdentifier == null || pageIdentifier.isRootPage()
                ? ROOT_PAGE_NAME : pageIdentifier.getName();
        String key = uid + "/" + name
                + (pageIdentifier == null ? "" : "/" + pageIdentifier.getLanguageEnvironment());
        synchronized (mCache) {
            if (!forceNet && mCache.containsKey(key)) {
                return mCache.get(key);
            }
        }
        String url = host + (host.endsWith("/") ? "" : "/") + "pages/" + name;
        if (pageIdentifier != null && !TextUtils.isEmpty(pageIdentifier.getLanguageEnvironment())) {
            url += "?locale=" + pageIdentifier.getLanguageEnvironment();
        }
        try {
            String body = new ClientResource(url).get();
            SettingPage page = TextUtils.isEmpty(body) ? null : parse(new JSONObject(body));
            synchronized (mCache) {
                mCache.put(key, page);
            }
            return page;
        } catch (ResourceException e) {
            throw new DaoException(e);
        } catch (JSONException e) {
            throw new DaoException(DaoException.CLIENT_RESOURCE_EXCEPTION, e.getMessage());
        }
    }

    static SettingPage parse(JSONObject json) {
        JSONArray categories = json.optJSONArray("categories");
        if (categories == null) {
            return null;
        }
        SettingPage page = new SettingPage();
        for (int i = 0; i < categories.length(); i++) {
            JSONObject c = categories.optJSONObject(i);
            if (c == null) {
                continue;
            }
            SettingCategory category = page.addCategory(new SettingCategory(
                    c.isNull("title") ? null : c.optString("title")));
            JSONArray items = c.optJSONArray("items");
            for (int j = 0; items != null && j < items.length(); j++) {
                JSONObject it = items.optJSONObject(j);
                if (it == null) {
                    continue;
                }
                SettingCategoryItem item;
                String type = it.optString("type");
                String statusEvent = it.isNull("status_event") ? null : it.optString("status_event");
                if ("switch".equals(type)) {
                    item = SettingCategoryItem.createEventItem(it.optString("name"),
                            it.optString("event"), statusEvent);
                    item.setType(SettingCategoryItem.ItemType.SWITCH);
                } else if ("event".equals(type)) {
                    item = SettingCategoryItem.createEventItem(it.optString("name"),
                            it.optString("event"), statusEvent);
                } else if ("subpage".equals(type)) {
                    item = SettingCategoryItem.createSubPageItem(it.optString("name"), it.optString("url"));
                } else {
                    item = SettingCategoryItem.createRedirectionItem(it.optString("name"), it.optString("url"));
                    item.setStatusEvent(statusEvent);
                }
                item.setShowInGuest(it.optBoolean("no_login", true));
                item.setShowInThirdLogin(it.optBoolean("third_login", true));
                category.addItem(item);
            }
        }
        return page;
    }
}
