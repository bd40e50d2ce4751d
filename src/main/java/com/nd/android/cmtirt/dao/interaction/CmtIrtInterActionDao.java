package com.nd.android.cmtirt.dao.interaction;

import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterActionList;
import com.nd.android.cmtirt.dao.base.CmtIrtBaseDao;
import com.nd.android.cmtirt.dao.interaction.bean.CmtIrtPostInterAction;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

/**
 * Interactions of the comment and interaction service ("interactions"): a praise, tread,
 * favour, like, share or privilege praise made or taken back, and the lists of them.
 */
public class CmtIrtInterActionDao extends CmtIrtBaseDao<CmtIrtInterAction> {

    public static final String PRAISE = "PRAISE";
    public static final String TREAD = "TREAD";
    public static final String FAVOR = "FAVOR";
    public static final String LIKE = "LIKE";
    public static final String SHARE = "SHARE";
    public static final String PRIVILEGE_PRAISE = "PRIVILEGE_PRAISE";

    public CmtIrtInterActionDao(long orgId, long virtualOrgId) {
        super(orgId, virtualOrgId);
    }

    /** Makes the interaction of the type with the object. */
    public CmtIrtInterAction interact(String interType, CmtIrtPostInterAction action, String bizContextId)
            throws DaoException {
        Map<String, Object> q = query();
        q.put("inter_type", interType);
        return postJson("interactions", q, action, CmtIrtInterAction.class, bizContextId);
    }

    /** Takes back the current user's interaction of the type with the object. */
    public CmtIrtInterAction cancel(String interType, String bizType, String objectType, String objectId,
                                    String bizContextId) throws DaoException {
        Map<String, Object> q = query();
        q.put("inter_type", interType);
        q.put("biz_type", bizType);
        q.put("object_type", objectType);
        q.put("object_id", objectId);
        return deleteJson("interactions", q, CmtIrtInterAction.class, bizContextId);
    }

    /** A list of interactions at the path (under the service address) with the query. */
    public CmtIrtInterActionList list(String path, Map<String, Object> query, String bizContextId)
            throws DaoException {
        return getJson(path, query, CmtIrtInterActionList.class, bizContextId);
    }

    /** Any answer at the path with the query, read as the type. */
    public <R> R read(String path, Map<String, Object> query, Class<R> type, String bizContextId)
            throws DaoException {
        return getJson(path, query, type, bizContextId);
    }

    /** Posts the body to the path and reads the answer as the type. */
    public <R> R send(String path, Object body, Class<R> type) throws DaoException {
        return postJson(path, null, body, type, "");
    }

    /** A new query of the object. */
    public static Map<String, Object> objectQuery(String bizType, String objectType, String objectId) {
        Map<String, Object> q = query();
        q.put("biz_type", bizType);
        q.put("object_type", objectType);
        q.put("object_id", objectId);
        return q;
    }
}
