/*
 * Fetches custom groups, either as a list or a single group by id, through a DAO object that is
 * newly created on each call. Both methods read an optional "force_net" flag from otherParams,
 * defaulting to false, and pass it to the DAO. A DaoException is logged as a warning and then
 * converted to NdUcSdkException, so callers only deal with the SDK exception type.
 */
package com.nd.uc.account.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.CustomGroup;
import com.nd.uc.account.interfaces.ICustomGroupManager;
import com.nd.uc.account.internal.bean.response.org.ResponseCustomGroupList;
import com.nd.uc.account.internal.net.request.organization.group.CustomGroupDao;
import com.nd.uc.account.internal.net.request.organization.group.CustomGroupListDao;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.ParamUtil;

import java.util.List;
import java.util.Map;

/**
 * Description :自定分组管理类
 */
public class CustomGroupManager implements ICustomGroupManager {

    /**
     * Log tag used for the warning that is written before each DaoException is converted.
     */
    private final static String TAG = CustomGroupManager.class.getSimpleName();

    public CustomGroupManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<? extends CustomGroup> getCustomGroups(int groupType, int offset, int limit, Map<String, Object> otherParams) throws
            NdUcSdkException {
        CustomGroupListDao listDao = new CustomGroupListDao();
        try {
            // For example, otherParams {"force_net": true} passes true to the DAO; a null map or a
            // missing key gives false.
            ResponseCustomGroupList response = listDao.get(groupType, offset, limit, ParamUtil.getBoolean(otherParams, "force_net", false));

            // A null response gives null to the caller rather than an empty list.
            return response == null ? null : response.getItems();
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    @Override
    public CustomGroup getCustomGroup(String customGroupId, Map<String, Object> otherParams) throws NdUcSdkException {
        CustomGroupDao customGroupDao = new CustomGroupDao();

        boolean forceNet = ParamUtil.getBoolean(otherParams, "force_net", false);

        try {
            return customGroupDao.get(customGroupId, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            // The message is logged before conversion, so the original DAO error text stays in the
            // log.
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }
}
