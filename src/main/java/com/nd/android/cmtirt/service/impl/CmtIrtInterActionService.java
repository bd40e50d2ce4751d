package com.nd.android.cmtirt.service.impl;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.cmtirt.CmtIrtConfigManager;
import com.nd.android.cmtirt.bean.config.CmtIrtConfig;
import com.nd.android.cmtirt.bean.filter.CmtIrtHandPickList;
import com.nd.android.cmtirt.bean.filter.CmtIrtHotList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtCommentedInfo;
import com.nd.android.cmtirt.bean.interaction.CmtIrtCommentedInfoList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterActionList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterCurUserObjectList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtUidList;
import com.nd.android.cmtirt.dao.interaction.CmtIrtInterActionDao;
import com.nd.android.cmtirt.dao.interaction.bean.CmtIrtPostInterAction;
import com.nd.android.cmtirt.service.ICmtIrtInterActionService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.Map;

/**
 * Interactions through {@link CmtIrtInterActionDao}. As the callers use them, the object is named
 * by (business type, object type, object id): the cancel methods take them in that order in their
 * first three parameters, the praise lists in their first three too. Overloads without an org ask
 * in none.
 */
public class CmtIrtInterActionService implements ICmtIrtInterActionService {

    private static CmtIrtInterActionDao dao(long orgId, long virtualOrgId) {
        return new CmtIrtInterActionDao(orgId, virtualOrgId);
    }

    private static String userPath(String kind) {
        return "users/" + CmtIrtConfigManager.INSTANCE.getCurrentUid() + "/" + kind;
    }

    private static Map<String, Object> pageQuery(String bizType, String objectType, String objectId, long maxId,
                                                 int page, int size, boolean count) {
        Map<String, Object> q = CmtIrtInterActionDao.objectQuery(bizType, objectType, objectId);
        q.put("inter_type", CmtIrtInterActionDao.PRAISE);
        if (maxId > 0) {
            q.put("max_id", maxId);
        }
        if (page > 0) {
            q.put("page", page);
        }
        q.put("size", size);
        q.put("$count", count);
        return q;
    }

    private static Map<String, Object> typesQuery(String bizType, List<String> types, long maxId, int size,
                                                  boolean count) {
        Map<String, Object> q = CmtIrtInterActionDao.query();
        q.put("biz_type", bizType);
        q.put("object_types", types == null ? null : TextUtils.join(",", types));
        if (maxId > 0) {
            q.put("max_id", maxId);
        }
        q.put("size", size);
        q.put("$count", count);
        return q;
    }

    @Override
    public CmtIrtInterActionList getObjectPraiseList(String bizType, String objectId, String irtType, int page, int
            size, boolean isNeedCount, String bizContextId) throws DaoException {
        return dao(-1, -1).list("interactions", pageQuery(bizType, objectId, irtType, 0, page, size, isNeedCount), bizContextId);
    }

    @Override
    public CmtIrtInterActionList getObjectPraiseList(String bizType, String objectId, String irtType, long maxId,
            int size, boolean isNeedCount) throws DaoException {
        return dao(-1, -1).list("interactions", pageQuery(bizType, objectId, irtType, maxId, 0, size, isNeedCount), "");
    }

    @Override
    public CmtIrtInterActionList getObjectPraiseList(String bizType, String objectId, String irtType, int page, int
            size, boolean isNeedCount, String bizContextId, long orgId, long virtualOrgId) throws DaoException {
        return dao(orgId, virtualOrgId).list("interactions", pageQuery(bizType, objectId, irtType, 0, page, size, isNeedCount), bizContextId);
    }

    @Override
    public CmtIrtInterActionList getObjectPraiseList(String bizType, String objectId, String irtType, long maxId,
            int size, boolean isNeedCount, String bizContextId) throws DaoException {
        return dao(-1, -1).list("interactions", pageQuery(bizType, objectId, irtType, maxId, 0, size, isNeedCount), bizContextId);
    }

    @Override
    public CmtIrtInterActionList getObjectPraiseList(String bizType, String objectId, String irtType, long maxId,
            int size, boolean isNeedCount, long orgId, long virtualOrgId) throws DaoException {
        return dao(orgId, virtualOrgId).list("interactions", pageQuery(bizType, objectId, irtType, maxId, 0, size, isNeedCount), "");
    }

    @Override
    public CmtIrtInterActionList getObjectPraiseList(String bizType, String objectId, String irtType, long maxId,
            int size, boolean isNeedCount, String bizContextId, long orgId, long virtualOrgId) throws DaoException {
        return dao(orgId, virtualOrgId).list("interactions", pageQuery(bizType, objectId, irtType, maxId, 0, size, isNeedCount), bizContextId);
    }

    @Override
    public CmtIrtInterActionList getObjectPraiseList(String bizType, String objectId, String irtType, long maxId,
            int size, boolean isNeedCount, long orgId, long virtualOrgId, String bizId) throws DaoException {
        return dao(orgId, virtualOrgId).list("interactions", pageQuery(bizType, objectId, irtType, maxId, 0, size, isNeedCount), bizId);
    }

    @Override
    public CmtIrtInterActionList getObjectPraiseList(String bizType, String objectId, String irtType, int page, int
            size, boolean isNeedCount, long orgId, long virtualOrgId, String bizId, String bizContextId) throws
            DaoException {
        return dao(orgId, virtualOrgId).list("interactions", pageQuery(bizType, objectId, irtType, 0, page, size, isNeedCount), bizContextId);
    }

    @Override
    public CmtIrtInterAction favorObject(CmtIrtPostInterAction postFavorInfo) throws DaoException {
        return dao(-1, -1).interact(CmtIrtInterActionDao.FAVOR, postFavorInfo, "");
    }

    @Override
    public CmtIrtInterAction favorObject(CmtIrtPostInterAction postFavorInfo, long orgId, long virtualOrgId) throws
            DaoException {
        return dao(orgId, virtualOrgId).interact(CmtIrtInterActionDao.FAVOR, postFavorInfo, "");
    }

    @Override
    public CmtIrtInterAction cancelFavorObject(String objectId, String inter_type, String bizType) throws
            DaoException {
        return dao(-1, -1).cancel(CmtIrtInterActionDao.FAVOR, objectId, inter_type, bizType, "");
    }

    @Override
    public CmtIrtInterAction cancelFavorObject(String objectId, String inter_type, String bizType, long orgId, long
            virtualOrgId) throws DaoException {
        return dao(orgId, virtualOrgId).cancel(CmtIrtInterActionDao.FAVOR, objectId, inter_type, bizType, "");
    }

    @Override
    public CmtIrtInterAction praiseObject(CmtIrtPostInterAction postInterAction) throws DaoException {
        return dao(-1, -1).interact(CmtIrtInterActionDao.PRAISE, postInterAction, "");
    }

    @Override
    public CmtIrtInterAction praiseObject(CmtIrtPostInterAction postFavorInfo, long orgId, long virtualOrgId) throws
            DaoException {
        return dao(orgId, virtualOrgId).interact(CmtIrtInterActionDao.PRAISE, postFavorInfo, "");
    }

    @Override
    public CmtIrtInterAction praiseObject(CmtIrtPostInterAction postInterAction, String bizContextId) throws
            DaoException {
        return dao(-1, -1).interact(CmtIrtInterActionDao.PRAISE, postInterAction, bizContextId);
    }

    @Override
    public CmtIrtInterAction praiseObject(CmtIrtPostInterAction postFavorInfo, long orgId, long virtualOrgId, String
            bizContextId) throws DaoException {
        return dao(orgId, virtualOrgId).interact(CmtIrtInterActionDao.PRAISE, postFavorInfo, bizContextId);
    }

    @Override
    public CmtIrtInterAction cancelPraiseObject(String objectId, String inter_type, String bizType, long orgId, long
            virtualOrgId) throws DaoException {
        return dao(orgId, virtualOrgId).cancel(CmtIrtInterActionDao.PRAISE, objectId, inter_type, bizType, "");
    }

    @Override
    public CmtIrtInterAction cancelPraiseObject(String objectId, String inter_type, String bizType, long orgId, long
            virtualOrgId, String bizContextId) throws DaoException {
        return dao(orgId, virtualOrgId).cancel(CmtIrtInterActionDao.PRAISE, objectId, inter_type, bizType, bizContextId);
    }

    @Override
    public CmtIrtInterAction cancelPraiseObject(String objectId, String inter_type, String bizType) throws
            DaoException {
        return dao(-1, -1).cancel(CmtIrtInterActionDao.PRAISE, objectId, inter_type, bizType, "");
    }

    @Override
    public CmtIrtInterAction cancelPraiseObject(String objectId, String inter_type, String bizType, String
            bizContextId) throws DaoException {
        return dao(-1, -1).cancel(CmtIrtInterActionDao.PRAISE, objectId, inter_type, bizType, bizContextId);
    }

    @Override
    public CmtIrtInterAction treadObject(CmtIrtPostInterAction postInterAction, long orgId, long virtualOrgId)
            throws DaoException {
        return dao(orgId, virtualOrgId).interact(CmtIrtInterActionDao.TREAD, postInterAction, "");
    }

    @Override
    public CmtIrtInterAction treadObject(CmtIrtPostInterAction postInterAction, long orgId, long virtualOrgId,
            String bizContextId) throws DaoException {
        return dao(orgId, virtualOrgId).interact(CmtIrtInterActionDao.TREAD, postInterAction, bizContextId);
    }

    @Override
    public CmtIrtInterAction cancelTreadObject(String objectId, String inter_type, String bizType, long orgId, long
            virtualOrgId) throws DaoException {
        return dao(orgId, virtualOrgId).cancel(CmtIrtInterActionDao.TREAD, objectId, inter_type, bizType, "");
    }

    @Override
    public CmtIrtInterAction cancelTreadObject(String objectId, String inter_type, String bizType, long orgId, long
            virtualOrgId, String bizContextId) throws DaoException {
        return dao(orgId, virtualOrgId).cancel(CmtIrtInterActionDao.TREAD, objectId, inter_type, bizType, bizContextId);
    }

    @Override
    public CmtIrtInterAction likeObject(CmtIrtPostInterAction postInterAction) throws DaoException {
        return dao(-1, -1).interact(CmtIrtInterActionDao.LIKE, postInterAction, "");
    }

    @Override
    public CmtIrtInterAction privilegePraiseObject(CmtIrtPostInterAction postInterAction, long orgId, long
            virtualOrgId) throws DaoException {
        return dao(orgId, virtualOrgId).interact(CmtIrtInterActionDao.PRIVILEGE_PRAISE, postInterAction, "");
    }

    @Override
    public CmtIrtInterAction privilegePraiseObject(CmtIrtPostInterAction postInterAction, long orgId, long
            virtualOrgId, String bizContextId) throws DaoException {
        return dao(orgId, virtualOrgId).interact(CmtIrtInterActionDao.PRIVILEGE_PRAISE, postInterAction, bizContextId);
    }

    @Override
    public CmtIrtInterAction shareObject(CmtIrtPostInterAction postInterAction) throws DaoException {
        return dao(-1, -1).interact(CmtIrtInterActionDao.SHARE, postInterAction, "");
    }

    @Override
    public CmtIrtInterAction shareObject(CmtIrtPostInterAction postInterAction, long orgId, long virtualOrgId)
            throws DaoException {
        return dao(orgId, virtualOrgId).interact(CmtIrtInterActionDao.SHARE, postInterAction, "");
    }

    @Override
    public CmtIrtInterAction shareObject(CmtIrtPostInterAction postInterAction, long orgId, long virtualOrgId,
            String bizContextId) throws DaoException {
        return dao(orgId, virtualOrgId).interact(CmtIrtInterActionDao.SHARE, postInterAction, bizContextId);
    }

    @Override
    public CmtIrtUidList getRecentAtUserList(String bizType, int size, boolean isNeedCount) throws DaoException {
        Map<String, Object> q = CmtIrtInterActionDao.query();
        q.put("biz_type", bizType);
        q.put("size", size);
        q.put("$count", isNeedCount);
        return dao(-1, -1).read(userPath("recent_at_users"), q, CmtIrtUidList.class, "");
    }

    @Override
    public CmtIrtUidList getRecentAtUserList(String bizType, int size, boolean isNeedCount, long orgId, long
            virtualOrgId) throws DaoException {
        Map<String, Object> q = CmtIrtInterActionDao.query();
        q.put("biz_type", bizType);
        q.put("size", size);
        q.put("$count", isNeedCount);
        return dao(orgId, virtualOrgId).read(userPath("recent_at_users"), q, CmtIrtUidList.class, "");
    }

    @Override
    public CmtIrtInterActionList getAtMeObjectList(String bizType, List<String> types, long maxId, int pageSize,
            boolean isNeedCount) throws DaoException {
        return dao(-1, -1).list(userPath("at_me"), typesQuery(bizType, types, maxId, pageSize, isNeedCount), "");
    }

    @Override
    public CmtIrtInterActionList getAtMeObjectList(String bizType, List<String> types, long maxId, int size, boolean
            isNeedCount, long orgId, long virtualOrgId) throws DaoException {
        return dao(orgId, virtualOrgId).list(userPath("at_me"), typesQuery(bizType, types, maxId, size, isNeedCount), "");
    }

    @Override
    public CmtIrtInterActionList getUserFavorObjectList(String bizType, List<String> types, long maxId, int size,
            boolean isNeedCount) throws DaoException {
        return dao(-1, -1).list(userPath("favors"), typesQuery(bizType, types, maxId, size, isNeedCount), "");
    }

    @Override
    public CmtIrtInterActionList getUserFavorObjectList(String bizType, List<String> types, long maxId, int size,
            boolean isNeedCount, long orgId, long virtualOrgId) throws DaoException {
        return dao(orgId, virtualOrgId).list(userPath("favors"), typesQuery(bizType, types, maxId, size, isNeedCount), "");
    }

    @Override
    public CmtIrtInterActionList getPraiseMeObjectList(String bizType, List<String> types, long maxId, int size,
            boolean isNeedCount) throws DaoException {
        return dao(-1, -1).list(userPath("praise_me"), typesQuery(bizType, types, maxId, size, isNeedCount), "");
    }

    @Override
    public CmtIrtInterActionList getPraiseMeObjectList(String bizType, List<String> types, long maxId, int size,
            boolean isNeedCount, long orgId, long virtualOrgId) throws DaoException {
        return dao(orgId, virtualOrgId).list(userPath("praise_me"), typesQuery(bizType, types, maxId, size, isNeedCount), "");
    }

    @Override
    public Map<String, Object> getCmtIrtPraiseInfoList(String interType, String bizType, List<String> objectIds,
            boolean isNeedPraiseCount, String bizContextId, boolean accurateInter, int maxCmtCount, int start, long
            orgId, long virtualOrgId) throws DaoException {
        Map<String, Object> q = CmtIrtInterActionDao.objectQuery(interType, bizType, TextUtils.join(",", objectIds));
        q.put("count", isNeedPraiseCount);
        q.put("filter", bizContextId);
        q.put("accurate", accurateInter);
        q.put("$limit", maxCmtCount);
        q.put("$offset", start);
        return dao(orgId, virtualOrgId).read("interactions/praise_infos", q, Map.class, "");
    }

    @Override
    public CmtIrtConfig getCmtIrtConfig(String objectId, String bizContextId) throws DaoException {
        return dao(-1, -1).read("configs/" + objectId, null, CmtIrtConfig.class, bizContextId);
    }

    @Override
    public CmtIrtCommentedInfoList getCommentedInfoList(String bizType, List<CmtIrtCommentedInfo>
            cmtIrtCommentedInfoList) throws DaoException {
        CmtIrtCommentedInfoList body = new CmtIrtCommentedInfoList();
        body.setItems(cmtIrtCommentedInfoList);
        return dao(-1, -1).send("commented_infos?biz_type=" + Uri.encode(bizType), body, CmtIrtCommentedInfoList.class);
    }

    @Override
    public CmtIrtInterCurUserObjectList getCmtIrtInterCurUserObjectList(String objectId, String bizType,
            List<String> inter_types, long timeStamp, int size, long orgId, long virtualOrgId) throws DaoException {
        Map<String, Object> q = CmtIrtInterActionDao.query();
        q.put("biz_type", objectId);
        q.put("inter_type", bizType);
        q.put("object_types", TextUtils.join(",", inter_types));
        q.put("time", timeStamp);
        q.put("size", size);
        return dao(orgId, virtualOrgId).read(userPath("interacted_objects"), q, CmtIrtInterCurUserObjectList.class, "");
    }

    @Override
    public CmtIrtHotList getHotObjectList(String objectId, String bizType, long maxId, int page, int size, boolean
            isNeedCount) throws DaoException {
        Map<String, Object> q = CmtIrtInterActionDao.objectQuery(bizType, null, objectId);
        q.put("max_id", maxId);
        q.put("$count", isNeedCount);
        q.put("page", page);
        q.put("size", size);
        return dao(-1, -1).read("hot_objects", q, CmtIrtHotList.class, "");
    }

    @Override
    public CmtIrtHotList getHotObjectList(String objectId, String bizType, long maxId, int page, int size, boolean
            isNeedCount, long orgId, long virtualOrgId) throws DaoException {
        Map<String, Object> q = CmtIrtInterActionDao.objectQuery(bizType, null, objectId);
        q.put("max_id", maxId);
        q.put("$count", isNeedCount);
        q.put("page", page);
        q.put("size", size);
        return dao(orgId, virtualOrgId).read("hot_objects", q, CmtIrtHotList.class, "");
    }

    @Override
    public CmtIrtHotList getHotObjectListByCategory(String objectId, String category, String bizType, long from, int
            page, int size, boolean fillZero, long orgId, long virtualOrgId) throws DaoException {
        Map<String, Object> q = CmtIrtInterActionDao.objectQuery(bizType, null, objectId);
        q.put("category", category);
        q.put("from", from);
        q.put("fill_zero", fillZero);
        q.put("page", page);
        q.put("size", size);
        return dao(orgId, virtualOrgId).read("hot_objects", q, CmtIrtHotList.class, "");
    }

    @Override
    public CmtIrtHotList getHotObjectListByCategory(String objectId, String category, String bizType, long from, int
            page, int size, boolean fillZero) throws DaoException {
        Map<String, Object> q = CmtIrtInterActionDao.objectQuery(bizType, null, objectId);
        q.put("category", category);
        q.put("from", from);
        q.put("fill_zero", fillZero);
        q.put("page", page);
        q.put("size", size);
        return dao(-1, -1).read("hot_objects", q, CmtIrtHotList.class, "");
    }

    @Override
    public CmtIrtHandPickList getHandpickedObjectByHeat(String objectId, int page, int size, boolean fillZero,
            boolean isNeedCount) throws DaoException {
        Map<String, Object> q = CmtIrtInterActionDao.objectQuery(null, null, objectId);
        q.put("page", page);
        q.put("size", size);
        q.put("fill_zero", fillZero);
        q.put("$count", isNeedCount);
        return dao(-1, -1).read("handpicked_objects", q, CmtIrtHandPickList.class, "");
    }

    @Override
    public CmtIrtHandPickList getHandpickedObjectByHeat(String objectId, int page, int size, boolean fillZero,
            boolean isNeedCount, long orgId, long virtualOrgId) throws DaoException {
        Map<String, Object> q = CmtIrtInterActionDao.objectQuery(null, null, objectId);
        q.put("page", page);
        q.put("size", size);
        q.put("fill_zero", fillZero);
        q.put("$count", isNeedCount);
        return dao(orgId, virtualOrgId).read("handpicked_objects", q, CmtIrtHandPickList.class, "");
    }
}
