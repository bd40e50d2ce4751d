/*
 * Writes fresh user records into the data layer's detail cache, so that later reads of a
 * user-detail URI find them. updateUserDetailCacheAsync hands the whole list to the common
 * executor. For each user, updateUserDetailCache binds the uid into the URI template, derives the
 * cache key from that bound URI, serializes the user to JSON and stores it under the data source's
 * api id and expiry. A JSON serialization failure for one user is logged, and the loop moves on to
 * the next user.
 */
package com.nd.smartcan.accountclient.utils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.cache.CacheProxyDb;
import com.nd.smartcan.datalayer.network.HttpWrapper;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.io.IOException;
import java.util.List;

/**
 * cache工具类
 *
 */
public final class CacheUtil {
    private static final String TAG = "CacheUtil";

    private CacheUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 该方法未网络uri模板绑定赋值
     *
     * @param uriTemplate uri模板
     * @param uId         用户ID
     * @return 绑定赋值后的uri
     */
    private static String getUserURIBindMap(String uriTemplate, long uId) {
        // Every occurrence of the ${user_id} placeholder is replaced, so a template such as
        // /users/${user_id} with uId 42 becomes /users/42. A template without the placeholder
        // comes back unchanged.
        return uriTemplate.replace("${user_id}", String.valueOf(uId));
    }

    /**
     * 获取详细信息的唯一标示
     *
     * @param userDetailUri 符合dataLayer规范的uri模板
     * @return uniqueIdentifier
     */
    private static String getDetailUniqueIdentifier(String userDetailUri) {
        HttpWrapper httpWrapper = new HttpWrapper(userDetailUri);
        // The key is computed from a wrapper built on the already bound URI, with null for both
        // extra arguments, so the uid must be bound in before this call.
        return httpWrapper.uniqueIdentifier(null, null);
    }


    /**
     * 根据用户userId，更新用户详细信息cache，如不存在则insert cache数据，该方法可单独执行
     *
     * @param userNew       最新的用户信息
     * @param userDetailUri uri
     * @param apiId         apiId
     * @param expire        expire
     */
    private static void updateUserDetailCache(User userNew, String userDetailUri, Api apiId, long expire) {
        String uniqueIdentifier = getDetailUniqueIdentifier(getUserURIBindMap(userDetailUri, userNew.getUid()));
        String paramKey = String.valueOf(userNew.getUid());
        try {
            // Serialization happens before the cache call, so if obj2json throws, nothing is
            // written for this user.
            String data = JsonUtils.obj2json(userNew);
            CacheProxyDb.instance().updateDetailCache(uniqueIdentifier, apiId, paramKey, data, expire, 0L);
        } catch (IOException e) {
            Logger.e(TAG, "updateDetailCache:" + e.getMessage());
        }
    }

    /**
     * 异步更新用户详情Cache
     *
     * @param users          最新的用户列表信息
     * @param dataSourceDefs 数据源详情
     * @param userDetailUri  uri
     */
    public static void updateUserDetailCacheAsync(final List<User> users, final DataSourceDefine dataSourceDefs,
                                                  final String userDetailUri) {
        // Null or empty lists return at once without touching the executor.
        if (users == null || users.isEmpty()) {
            return;
        }

        ExecutorsHelper.instance().getCommonExecutor().execute(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                // The list is read on the executor thread after this method has returned, so
                // changes the caller makes to it afterwards can still show up in this loop. The
                // api id and expiry are read again from dataSourceDefs for each user.
                for (User user : users) {
                    CacheUtil.updateUserDetailCache(user, userDetailUri, dataSourceDefs.getApiId(),
                            dataSourceDefs.getExpire().intValue());
                }
            }
        });
    }

}
