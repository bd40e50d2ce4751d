/*
 * Serves condition groups and conditions by building a new list DAO for each call. Each DAO gets
 * getInstId() from the common Dagger component, the paging arguments, and options read from the
 * params map, and the method returns the items of its response. Both methods return null when the
 * DAO yields no response. Any DaoException is logged as a warning and rethrown as
 * NdUcSdkException, so callers see one exception type.
 */
package com.nd.uc.account.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Condition;
import com.nd.uc.account.bean.ConditionGroup;
import com.nd.uc.account.interfaces.IConditionManager;
import com.nd.uc.account.internal.bean.response.org.ResponseConditionGroupList;
import com.nd.uc.account.internal.bean.response.org.ResponseConditionList;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.net.request.organization.condition.ConditionGroupListDao;
import com.nd.uc.account.internal.net.request.organization.condition.ConditionListDao;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.ParamUtil;

import java.util.List;
import java.util.Map;

public class ConditionManager implements IConditionManager {
    private static final String TAG = ConditionManager.class.getSimpleName();

    public ConditionManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<? extends ConditionGroup> getConditionGroupList(int start, int limit, Map<String, Object> params) throws NdUcSdkException {
        final ConditionGroupListDao dao = new ConditionGroupListDao();
        try {
            // "force_net" falls back to false when params lack it, per the default passed to
            // ParamUtil; what the flag changes happens inside the DAO.
            final ResponseConditionGroupList response = dao.get(NdUcDagger.instance.getCommonCmp().getInstId(),
                    start, limit, ParamUtil.getBoolean(params, "force_net", false));
            // A null response is passed on as null, not as an empty list, so callers must check
            // for null before iterating.
            return response == null ? null : response.getItems();
        } catch (DaoException e) {
            // Only the message is logged, not the stack trace; the exception itself is converted
            // by ExceptionUtil and thrown to the caller.
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    @Override
    public List<? extends Condition> getConditionList(final String groupId, final int groupType, int start, int limit, Map<String, Object> params) throws NdUcSdkException {
        final ConditionListDao dao = new ConditionListDao();
        try {
            // Defaults when a key is absent: "condition_type" gives -1, "keyword" gives an empty
            // string and "force_net" gives false; groupId and groupType go to the DAO unchecked.
            final ResponseConditionList response = dao.get(NdUcDagger.instance.getCommonCmp().getInstId(),
                    groupId, groupType, start, limit, ParamUtil.getInt(params, "condition_type", -1),
                    ParamUtil.getString(params, "keyword", ""),
                    ParamUtil.getBoolean(params, "force_net", false));
            return response == null ? null : response.getItems();
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }

    }

}
