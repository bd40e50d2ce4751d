/*
 * Gives callers a single entry point for institution lookups. Each method creates a new DAO, runs
 * its query and turns any DaoException into an NdUcSdkException after logging a warning. Because
 * the DAOs extend CacheDao, repeated lookups may be answered from the one-day cache.
 */
package com.nd.uc.account.internal.net.request.institution;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.bean.entity.InstitutionInternal;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgList;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;

public class InstitutionApi {
    private static final String TAG = InstitutionApi.class.getSimpleName();

    public InstitutionApi() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Results are keyed by the app id, institution code and name, which become the search query.
     */
    public InstitutionInternal getInstitutionInfo(String appId, String instCode, String instName) throws NdUcSdkException {
        try {
            return new GetInstitutionInfoDao().getInstitutionInfo(appId, instCode, instName);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * A negative personJoinType returns organisations without the join-type filter; updateCache is
     * passed to the DAO's cached read.
     */
    public ResponseOrgList getOrgInfosWithinInstitution(long instId, int personJoinType, boolean updateCache) throws NdUcSdkException {
        try {
            return new GetOrgInfosWithinInstitutionDao().get(instId, personJoinType, updateCache);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    public ResponseOrgList getOrgInfosByInstitution(long instId) throws NdUcSdkException {
        try {
            return new GetOrgInfosByInstitutionDao().get(instId);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }
}
