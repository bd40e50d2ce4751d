/*
 * Fronts the organization queries: each public method builds a new DAO, passes its arguments
 * through and returns the DAO's response object. Every method catches the DAO layer's
 * DaoException, logs its message as a warning under TAG and rethrows it as the NdUcSdkException
 * that ExceptionUtil builds, so callers see one checked exception type. Only getOrgInfo goes
 * through the degrade helper from NdUcDagger, which is handed both a real fetch and an object
 * built from the id alone. The class holds no state besides TAG, so its methods need no call
 * order.
 */
package com.nd.uc.account.internal.net.request.organization;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.bean.entity.OrgInternal;
import com.nd.uc.account.internal.bean.response.org.ResponseCount;
import com.nd.uc.account.internal.bean.response.org.ResponseCountWithOrgIdList;
import com.nd.uc.account.internal.bean.response.org.ResponseIdList;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgList;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgListWithCount;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgsList;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.net.degrade.DegradeWrapper;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;

import java.util.List;

/**
 * 组织机构内部类
 */
public class OrganizationApi {

    private static final String TAG = OrganizationApi.class.getSimpleName();

    public OrganizationApi() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Fetches one organization through wrapperDegradeRequest, whose result is returned unchanged.
     * allowDegrade and the constant 3 go only to that helper. The other parameters are final
     * because the anonymous listener captures them.
     */
    public OrgInternal getOrgInfo(final long orgId, final boolean withRelation, final boolean withTag,
                                  final boolean forceNet, boolean allowDegrade) throws NdUcSdkException {
        return NdUcDagger.instance.getDegradeCmp().getDegradeHelper().wrapperDegradeRequest(allowDegrade,
                3,
                new DegradeWrapper.OnDegradeRequestListener<OrgInternal>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public OrgInternal request() throws NdUcSdkException {
                        // The real fetch: GetOrgInfoDao reads by orgId with the relation, tag and
                        // forceNet flags. A DaoException is logged and converted as in the other
                        // methods, so it leaves request() as NdUcSdkException.
                        try {
                            return new GetOrgInfoDao().get(orgId, withRelation, withTag, forceNet);
                        } catch (DaoException e) {
                            Logger.w(TAG, e.getMessage());
                            throw ExceptionUtil.daoException2NdUcSdkException(e);
                        }
                    }

                    @Override
                    public OrgInternal mockData() {
                        // Builds an OrgInternal from orgId alone, with no DAO call, which is why
                        // this callback declares no checked exception.
                        return new OrgInternal(orgId);
                    }
                });
    }

    /**
     * Batch lookup: the whole orgIds list goes to GetOrgInfosDao in one call. Unlike getOrgInfo
     * there is no forceNet flag and no degrade path, so any DAO failure reaches the caller.
     */
    public ResponseOrgList getOrgInfos(List<Long> orgIds, boolean withExt, boolean withRelation)
            throws NdUcSdkException {
        try {
            return new GetOrgInfosDao().get(orgIds, withExt, withRelation);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * Offset, limit and the flags go to GetChildOrgInfosDao in the order they arrive, so
     * reordering either signature must be matched on the other side.
     */
    public ResponseOrgListWithCount getChildOrgInfos(long instId, long orgId, int offset, int limit, boolean withTag,
                                                     boolean withRelation, boolean needCount, boolean withExt,
                                                     boolean forceNet) throws NdUcSdkException {
        try {
            return new GetChildOrgInfosDao().get(instId, orgId, offset, limit, withTag, withRelation, needCount,
                    withExt, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * Same paging as getChildOrgInfos, but this DAO takes no withTag or withExt flag.
     */
    public ResponseOrgListWithCount getChildOrgPublicInfos(long instId, long orgId, int offset, int limit,
                                                           boolean withRelation, boolean needCount, boolean forceNet)
            throws NdUcSdkException {
        try {
            return new GetChildOrgPublicInfosDao().get(instId, orgId, offset, limit, withRelation, needCount, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * Returns ancestor ids only; getAncestorOrgInfos below uses a different DAO for the full
     * records and adds withExt.
     */
    public ResponseIdList getAncestorOrgIds(long instId, long orgId, boolean forceNet) throws NdUcSdkException {
        try {
            return new GetAncestorOrgIdsDao().get(instId, orgId, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    public ResponseOrgsList getAncestorOrgInfos(long instId, long orgId, boolean withExt,
                                                boolean forceNet) throws NdUcSdkException {
        try {
            return new GetAncestorOrgInfosDao().get(instId, orgId, withExt, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * Both count methods share one shape: instId, orgId, containDescendant and forceNet go
     * unchanged to their own DAO, and a ResponseCount comes back.
     */
    public ResponseCount getCountOfNodesWithinInst(long instId, long orgId, boolean containDescendant,
                                                   boolean forceNet) throws NdUcSdkException {
        try {
            return new GetCountOfNodesWithinInstDao().get(instId, orgId, containDescendant, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    public ResponseCount getCountOfUsersWithinOrg(long instId, long orgId, boolean containDescendant,
                                                  boolean forceNet) throws NdUcSdkException {
        try {
            return new GetCountOfUserWithinOrgDao().get(instId, orgId, containDescendant, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * The DAO takes needDescendant before the id list, the reverse of this method's order, so keep
     * the swap when editing either signature. There is no forceNet flag here.
     */
    public ResponseCountWithOrgIdList getCountsOfUserWithinOrg(long instId, List<Long> orgIds,
                                                               boolean needDescendant) throws NdUcSdkException {
        try {
            return new GetCountsOfUserWithinOrgDao().get(instId, needDescendant, orgIds);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * Looks up by a type string and a list of codes, with neither instId nor forceNet.
     */
    public ResponseOrgList getOrgPublicInfos(String type, List<String> code) throws NdUcSdkException {
        try {
            return new GetOrgPublicInfosDao().get(type, code);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }
}
