/*
 * Keeps two lists of long-id lists, permitted and forbidden visibility, as JSON strings in
 * preferences. The isPermission flag chooses between the two keys. Saving serializes with
 * JsonUtils, and loading parses back through a shared Jackson mapper. A read that fails to parse
 * gives null.
 */
package com.nd.android.weiboui;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.weiboui.utils.weibo.WeiboPreferences;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.util.List;

/**
 * 可见性权限记录
 */
public class VisibilityPermissionStore {

    /**
     * Shared by every instance through parseJson.
     */
    private static ObjectMapper mapper = new ObjectMapper();

    public VisibilityPermissionStore() {
        if(Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * isPermission true writes the permission key, false writes the forbid key. A serialization
     * IOException is printed and nothing is stored.
     */
    public void saveVisibilityList(List<List<Long>> list, boolean isPermission) {
        try {
            if (isPermission) {
                WeiboPreferences.saveString(AppFactory.instance().getApplicationContext(), "microblog_visibility_permission_new", true, JsonUtils.list2jsonStr(list));
            } else {
                WeiboPreferences.saveString(AppFactory.instance().getApplicationContext(), "microblog_visibility_forbid_new", true, JsonUtils.list2jsonStr(list));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the stored string cannot be parsed or reading throws.
     */
    public List<List<Long>> loadVisibilityList(boolean isPermission) {
        try {
            if (isPermission) {
                // Anonymous TypeReference subclasses keep the full List<List<Long>> type, which
                // Jackson needs to build nested lists of Long.
                return parseJson(WeiboPreferences.getString(AppFactory.instance()
                                                                      .getApplicationContext(), "microblog_visibility_permission_new", true),
                                                 new TypeReference<List<List<Long>>>() {
                                                     {
                                                         if(Boolean.FALSE) {
                                                             System.out.println(ImAppFix.class);
                                                         }
                                                     }
                                                 });
            } else {
                return parseJson(WeiboPreferences.getString(AppFactory.instance()
                                                                    .getApplicationContext(), "microblog_visibility_forbid_new", true),
                                  new TypeReference<List<List<Long>>>() {
                                      {
                                          if(Boolean.FALSE) {
                                              System.out.println(ImAppFix.class);
                                          }
                                      }
                                  });
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T parseJson(String jsonBody, TypeReference<T> valueTypeRef) {
        T ret = null;

        try {
            // Any parse error, including on missing or malformed JSON, is printed and yields null.
            ret = mapper.readValue(jsonBody, valueTypeRef);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
