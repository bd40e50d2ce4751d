package nd.sdp.android.im.contact.psp.core;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.CommonIMDbOperator;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.bean.PspGroupMsgs;
import nd.sdp.android.im.contact.psp.bean.ResultGetPspInfoList;
import nd.sdp.android.im.contact.psp.bean.ResultGetRecommendPspList;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;

/**
 * The public accounts of one user: the requests to the public-account server (net methods) and
 * the user's own accounts kept in the IM database, table OfficialAccount (db methods).
 */
public class OfficialAccountOperator extends CommonIMDbOperator<OfficialAccountDetail> {
    private static final String TAG = "OfficialAccountOperator";

    OfficialAccountOperator() {
        try {
            mDbUtils.createTableIfNotExist(OfficialAccountDetail.class, mTableName);
        } catch (DbException e) {
            Logger.e(TAG, "create table " + e.getMessage());
        }
    }

    private static OfficialAccountHttpCom http() {
        return OfficialAccountHttpCom.getInstance();
    }

    public ResultGetPspInfoList getSubOfficialAccountList() throws ResourceException {
        return http().getMyOfficialAccounts();
    }

    public OfficialAccountDetail subscribeOfficialAccount(long pspId) throws ResourceException {
        return http().subscribe(pspId, true);
    }

    public OfficialAccountDetail unsubscribeOfficialAccount(long pspId) throws ResourceException {
        return http().subscribe(pspId, false);
    }

    public OfficialAccountDetail collectOfficialAccount(long pspId) throws ResourceException {
        return http().collect(pspId, true);
    }

    public OfficialAccountDetail cancelCollectOfficialAccount(long pspId) throws ResourceException {
        return http().collect(pspId, false);
    }

    public ResultGetPspInfoList searchOfficialAccount(String keyword, int page, int pageSize) throws ResourceException {
        return http().search(keyword, page, pageSize);
    }

    public ResultGetRecommendPspList getRecommendPspList(int page, int pageSize) throws ResourceException {
        return http().getRecommendations(page, pageSize);
    }

    public ResultGetPspInfoList getOfficialAccountInfos(List<Long> pspIds) throws ResourceException {
        return http().getInfos(pspIds);
    }

    public PspGroupMsgs getGroupMsgs(long pspId, String type, long timestamp) throws ResourceException {
        return http().getGroupMsgs(pspId, type, timestamp);
    }

    /** All public accounts of the server; null when they cannot be had. */
    public List<OfficialAccountDetail> getAllPsp() {
        try {
            return http().getAll();
        } catch (ResourceException e) {
            Logger.w(TAG, "getAllPsp " + e.getMessage());
            return null;
        }
    }

    /** The assistant account; null when it cannot be had. */
    public OfficialAccountDetail getAssistant() {
        try {
            return http().getAssistant();
        } catch (ResourceException e) {
            Logger.w(TAG, "getAssistant " + e.getMessage());
            return null;
        }
    }

    public List<OfficialAccountDetail> dbGetMyAllOfficialAccount() {
        return findBySelector(Selector.from(OfficialAccountDetail.class));
    }

    /** A page of the user's accounts of a kind (all kinds for OfficialAccountAll); limit -1: all. */
    public List<OfficialAccountDetail> dbGetMyOfficialAccount(OfficialAccountType type, int offset, int limit) {
        Selector selector = Selector.from(OfficialAccountDetail.class);
        if (type != null && type.getValue() != null) {
            selector.where("type", "=", type.getValue());
        }
        return findBySelector(selector.offset(offset).limit(limit));
    }

    /** A page of the user's accounts whose name or spelling holds the keyword. */
    public List<OfficialAccountDetail> dbSearchOfficialAccount(String keyword, int offset, int limit) {
        String like = "%" + (keyword == null ? "" : keyword) + "%";
        return findBySelector(Selector.from(OfficialAccountDetail.class)
                .where(WhereBuilder.b("psp_name", "LIKE", like).or("spell", "LIKE", like)
                        .or("spell_idx", "LIKE", like))
                .offset(offset).limit(limit));
    }

    public OfficialAccountDetail dbGetOfficialAccountInfo(Long pspId) {
        if (pspId == null) {
            return null;
        }
        return findFirstBySelector(Selector.from(OfficialAccountDetail.class).where("psp_id", "=", pspId));
    }

    public OfficialAccountDetail dbGetOfficialAccountByConvID(String convId) {
        if (TextUtils.isEmpty(convId)) {
            return null;
        }
        return findFirstBySelector(Selector.from(OfficialAccountDetail.class).where("conv_id", "=", convId));
    }

    public OfficialAccountDetail dbGetOfficialAccountByUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        return findFirstBySelector(Selector.from(OfficialAccountDetail.class).where("uri", "=", uri));
    }

    public boolean dbSaveOrUpdateOfficialAccountInfo(OfficialAccountDetail detail) {
        if (detail == null) {
            return false;
        }
        try {
            mDbUtils.saveOrUpdate(detail, mTableName);
            return true;
        } catch (DbException e) {
            Logger.e(TAG, "save " + e.getMessage());
            return false;
        }
    }

    public void dbSaveOrUpdateOfficialAccountInfoList(List<OfficialAccountDetail> list) {
        if (list == null) {
            return;
        }
        try {
            mDbUtils.saveOrUpdateAll(list, mTableName);
        } catch (DbException e) {
            Logger.e(TAG, "save list " + e.getMessage());
        }
    }

    public void dbModOfficialAccountInfo(OfficialAccountDetail detail) {
        dbSaveOrUpdateOfficialAccountInfo(detail);
    }

    public void dbDeleteOfficialAccountInfo(long pspId) {
        try {
            mDbUtils.delete(OfficialAccountDetail.class, WhereBuilder.b("psp_id", "=", pspId), mTableName);
        } catch (DbException e) {
            Logger.e(TAG, "delete " + e.getMessage());
        }
    }

    public void dbDeleteAllOfficialAccount() {
        try {
            mDbUtils.delete(OfficialAccountDetail.class, null, mTableName);
        } catch (DbException e) {
            Logger.e(TAG, "delete all " + e.getMessage());
        }
    }
}
