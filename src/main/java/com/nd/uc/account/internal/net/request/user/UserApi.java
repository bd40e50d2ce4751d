/*
 * Public entry points for user lookups. getUserInfo sends its cached single-user read through the
 * degrade helper taken from NdUcDagger, passing a listener: request does the real fetch, and
 * mockData builds a UserInternal from just the id. getUserInfos posts a batch read with no degrade
 * path. Both log a DaoException's message as a warning and rethrow it as NdUcSdkException.
 */
package com.nd.uc.account.internal.net.request.user;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.bean.entity.UserInternal;
import com.nd.uc.account.internal.bean.response.org.ResponseUserList;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.net.degrade.DegradeWrapper;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;

import java.util.List;

/**
 * 用户查询接口类
 */
public class UserApi {
    private static final String TAG = UserApi.class.getSimpleName();

    /**
     * 获取某个用户的完整信息
     *
     * @param userId    用户ID
     * @param withExt   是否包含信息认证
     * @return UserInternal 用户详细信息
     */
    public UserInternal getUserInfo(final long userId, final boolean withExt, final boolean withTag, final boolean forceNet, boolean allowDegrade) throws NdUcSdkException {
        // allowDegrade and the value 1 are passed to wrapperDegradeRequest unchanged, and the
        // helper decides whether request or mockData supplies the result. The other parameters are
        // final because the anonymous listener captures them.
        return NdUcDagger.instance.getDegradeCmp().getDegradeHelper()
                .wrapperDegradeRequest(allowDegrade, 1, new DegradeWrapper.OnDegradeRequestListener<UserInternal>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public UserInternal request() throws NdUcSdkException {
                try {
                    return new GetUserInfoDao().get(userId, withExt, withTag, forceNet);
                } catch (DaoException e) {
                    Logger.w(TAG, e.getMessage());
                    // Conversion happens inside request, so the helper receives NdUcSdkException
                    // rather than DaoException.
                    throw ExceptionUtil.daoException2NdUcSdkException(e);
                }
            }

            @Override
            public UserInternal mockData() {
                // Only userId goes into this object; nothing from the server is used.
                return new UserInternal(userId);
            }
        });
    }

    /**
     * getUserInfos
     * <p>批量获取用户的完整信息</p>
     *
     * @param nodeList
     *            用户ID列表
     * @param withExt
     *            是否包含信息认证
     * @return com.nd.uc.account.internal.bean.response.org.ResponseUserList
     *          nodelist获取到的用户详细信息
     * @throws NdUcSdkException
     *             请求失败
     */
    public ResponseUserList getUserInfos(List<Long> nodeList, boolean withExt) throws NdUcSdkException {
        try {
            // There is no degrade wrapper here, so a DAO failure is converted and rethrown to the
            // caller.
            return new GetUserInfosDao().get(nodeList, withExt);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    public UserApi() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
