/*
 * Runs organisation and user database reads, and current-user updates, on one background
 * HandlerThread while each public method blocks its caller until that work is done. Every method
 * follows the same steps: build a named OrgDbPayload, fill its parameter map, and post it with an
 * R.id message code through execute. It then awaits the payload and either rethrows the payload's
 * exception wrapped in OrgException or returns its result. The single looper thread makes requests
 * run one at a time in the order they were posted. The payload object is the only state the caller
 * and the handler thread share.
 */
package com.nd.social3.org.internal.database.handler;

import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.OrgNodeInfo;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.internal.DefaultOrgDatabaseManager;
import com.nd.social3.org.internal.di.OrgDagger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通过后台线程的 Handler 串行执行数据库操作，调用方阻塞等待结果。
 */
public class OrgDbDao extends DefaultOrgDatabaseManager {
    /**
     * Handler bound to the looper of the thread started in the constructor; every request is
     * posted through it, so all database work happens on that one thread.
     */
    private OrgDbHandler mOrgDbHandler;

    public OrgDbDao() {
        // The thread runs at background priority and is started before getLooper is called, since
        // getLooper only yields a looper for a started thread. Nothing in this class quits it, so
        // each OrgDbDao constructed starts another thread that keeps running.
        HandlerThread orgStudyDbThread = new HandlerThread("OrgDb", Process.THREAD_PRIORITY_BACKGROUND);
        orgStudyDbThread.start();
        mOrgDbHandler = new OrgDbHandler(orgStudyDbThread.getLooper());
        //CHECKSTYLE:OFF
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
        //CHECKSTYLE:ON
    }

    private OrgDbHandler getOrgDbHandler() {
        return mOrgDbHandler;
    }

    /**
     * Takes a pooled Message whose what is msgId and whose obj is the payload, and queues it
     * behind any earlier requests. It returns at once, so callers must await the payload
     * afterwards to get a result.
     */
    private void execute(int msgId, OrgDbPayload mOrgDbPayload) {
        final Message msg = getOrgDbHandler().obtainMessage(msgId);
        msg.obj = mOrgDbPayload;
        getOrgDbHandler().sendMessage(msg);
    }

    /**
     * 查询指定uid的用户
     *
     * @param optionalNodeId  所在的节点
     * @param uid     用户id
     */
    @Override
    public UserInfo getUserInfo(final long optionalNodeId, final long uid) throws OrgException, DaoException {
        // The payload name, the string keys and the R.id code together tie this request to its
        // handling; a key renamed here but not where the handler reads it leaves that parameter
        // missing.
        OrgDbPayload<UserInfo> payload = OrgDbPayload.createPayload("getUserInfo");
        payload.mParam.put("optionalNodeId", optionalNodeId);
        payload.mParam.put("uid", uid);
        execute(R.id.org_db_get_user_info, payload);
        // mException and mResult are read only after await returns. Any failure recorded on the
        // handler thread resurfaces here as an OrgException wrapping the original, so callers
        // never catch the raw cause type directly.
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return payload.mResult;
    }

    /**
     * 批量查询用户
     *
     * @param uids 用户id列表
     */
    @Override
    public List<UserInfo> getUserInfos(final List<Long> uids) throws OrgException, DaoException {
        // Same payload name as the node-paging overload below; the two requests are told apart
        // only by their R.id codes.
        OrgDbPayload<List<UserInfo>> payload = OrgDbPayload.createPayload("getUserInfos");
        payload.mParam.put("uids", uids);
        execute(R.id.org_db_get_user_infos_by_uids, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return payload.mResult;
    }

    /**
     * 获取某一节点下的用户列表
     *
     * @param nodeId      节点id
     * @param offset      偏移量
     * @param limit       一次加载数量
     */
    @Override
    public List<UserInfo> getUserInfos(final long nodeId, final int offset, final int limit) throws OrgException, DaoException {
        // Sends nodeId, offset and limit here, against a single uids list in the overload above,
        // each under its own key.
        OrgDbPayload<List<UserInfo>> payload = OrgDbPayload.createPayload("getUserInfos");
        payload.mParam.put("nodeId", nodeId);
        payload.mParam.put("offset", offset);
        payload.mParam.put("limit", limit);
        execute(R.id.org_db_get_user_infos, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return payload.mResult;
    }

    /**
     * 用户数量
     * @param nodeId     节点
     * @return           用户数
     */
    @Override
    public long getUserInfoCount(final long nodeId) throws OrgException, DaoException {
        // The Long result is unboxed to long on return, so a null result with no exception throws
        // NullPointerException instead of returning 0.
        OrgDbPayload<Long> payload = OrgDbPayload.createPayload("getUserInfoCount");
        payload.mParam.put("nodeId", nodeId);
        execute(R.id.org_db_get_user_info_count, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return payload.mResult;
    }

    /**
     * 获取某一节点信息
     *
     * @param nodeId 节点id
     */
    @Override
    public NodeInfo getNode(final long nodeId) throws OrgException, DaoException {
        // A null result with no exception is returned to the caller as null; this side raises no
        // not-found error of its own.
        OrgDbPayload<NodeInfo> payload = OrgDbPayload.createPayload("getNode");
        payload.mParam.put("nodeId", nodeId);
        execute(R.id.org_db_get_node, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return payload.mResult;
    }

    /**
     * 根据节点ID查询其子节点
     *
     * @param nodeId      父节点
     * @param offset      偏移ID
     * @param limit       每次加载数量
     */
    @Override
    public List<NodeInfo> getChildNodes(final long nodeId, final int offset, final int limit) throws OrgException, DaoException {
        // offset and limit are forwarded as given, with no range check on this side.
        OrgDbPayload<List<NodeInfo>> payload = OrgDbPayload.createPayload("getChildNodes");
        payload.mParam.put("nodeId", nodeId);
        payload.mParam.put("offset", offset);
        payload.mParam.put("limit", limit);
        execute(R.id.org_db_get_nodes, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return payload.mResult;
    }


    /**
     * 修改昵称
     *
     * @param newNickName 新昵称
     */
    @Override
    public UserInfo updateCurrentNickName(final String newNickName) throws OrgException, DaoException {
        // The uid is read on the calling thread before the request is queued, so the handler works
        // on the user who was current at call time even if that changes while the request waits.
        final long uid = OrgDagger.instance.getOrgCmp().getCurrentUid();
        OrgDbPayload<UserInfo> payload = OrgDbPayload.createPayload("updateNickName");
        payload.mParam.put("nick_name", newNickName);
        payload.mParam.put("uid", uid);
        execute(R.id.org_db_update_user_nick_name, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return payload.mResult;
    }

    /**
     * 修改用户的扩展信息
     *
     * @param extInfo 需要修改的扩展信息
     */
    @Override
    public UserInfo updateCurrentUserExtInfo(final Map<String, Object> extInfo) throws OrgException, DaoException {
        // The caller's map is stored in the payload by reference, not copied; changing it before
        // await returns could alter what the handler thread reads.
        final long uid = OrgDagger.instance.getOrgCmp().getCurrentUid();
        OrgDbPayload<UserInfo> payload = OrgDbPayload.createPayload("updateUserExtInfo");
        payload.mParam.put("ext_info", extInfo);
        payload.mParam.put("uid", uid);
        execute(R.id.org_db_update_user_ext_info, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return payload.mResult;
    }

    /**
     * 更新签名
     *
     * @param newSignature 新签名
     */
    @Override
    public UserInfo updateCurrentSignature(final String newSignature) throws OrgException, DaoException {
        // A signature is stored as one ext-info entry under personal_signature, so this goes
        // through the same message code, thread and error handling as updateCurrentUserExtInfo.
        Map<String, Object> map = new HashMap<>();
        map.put("personal_signature", newSignature);
        return updateCurrentUserExtInfo(map);
    }

    /**
     * 批量获取节点
     *
     * @param nodeIds 节点ID列表
     */
    @Override
    public List<NodeInfo> getNodes(final List<Long> nodeIds) throws OrgException, DaoException {
        // nodeIds is forwarded by reference, as the uids list is; an empty list still makes a full
        // round trip to the handler thread.
        OrgDbPayload<List<NodeInfo>> payload = OrgDbPayload.createPayload("getNodes");
        payload.mParam.put("nodeIds", nodeIds);
        execute(R.id.org_db_get_node_info_by_ids, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return payload.mResult;
    }

    @Override
    public List<NodeInfo> getOrgNodeList(final List<Long> orgTags, final List<Long> userTags, int offset, int limit) throws OrgException {
        // This side only forwards the tag lists and paging values; it does not inspect them.
        OrgDbPayload<List<NodeInfo>> payload = OrgDbPayload.createPayload("getOrgNodeList");
        payload.mParam.put("orgTags", orgTags);
        payload.mParam.put("userTags", userTags);
        payload.mParam.put("offset", offset);
        payload.mParam.put("limit", limit);
        execute(R.id.org_db_get_org_node_list_by_tags, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return payload.mResult;
    }

    @Override
    public List<UserInfo> getUserList(final List<Long> userTags, final long orgId, int offset, int limit) throws OrgException {
        OrgDbPayload<List<UserInfo>> payload = OrgDbPayload.createPayload("getUserList");
        payload.mParam.put("userTags", userTags);
        payload.mParam.put("orgId", orgId);
        payload.mParam.put("offset", offset);
        payload.mParam.put("limit", limit);
        execute(R.id.org_db_get_user_list_by_tags, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return payload.mResult;
    }

    @Override
    public int getOrgUserAmount(final List<Long> userTags, final long orgId) throws OrgException, DaoException {
        // The Integer result is unboxed to int on return, so a null result without an exception
        // throws NullPointerException.
        OrgDbPayload<Integer> payload = OrgDbPayload.createPayload("getOrgUserAmount");
        payload.mParam.put("userTags", userTags);
        payload.mParam.put("orgId", orgId);
        execute(R.id.org_db_get_org_user_amount_by_tags, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return payload.mResult;
    }

    /**
     * @param orgTags 机构树
     * @param userTags 用户树
     * @param offset 偏移
     * @param limit 大小
     * @return 结果
     * @throws OrgException
     */
    @Override
    public List<OrgNodeInfo> getOrgNodesByTags(final List<Long> orgTags, final List<Long> userTags, int offset, int limit) throws OrgException {
        OrgDbPayload<List<OrgNodeInfo>> payload = OrgDbPayload.createPayload("getOrgNodesByTags");
        payload.mParam.put("orgTags", orgTags);
        payload.mParam.put("userTags", userTags);
        payload.mParam.put("offset", offset);
        payload.mParam.put("limit", limit);
        // Uses a different R.id code from getOrgNodeList although the keys match, and returns
        // OrgNodeInfo rather than NodeInfo.
        execute(R.id.org_db_get_orgnode_list_by_tags, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return payload.mResult;
    }

    /**
     * @param userTags 用户树
     * @param nodeId 节点id
     * @param offset 偏移
     * @param limit 大小
     * @return 结果
     * @throws OrgException
     */
    @Override
    public List<UserInfo> getUserListByTags(final List<Long> userTags, final long nodeId, int offset, int limit) throws OrgException {
        // Sends nodeId, whereas getUserList sends orgId with otherwise the same keys under its own
        // R.id code.
        OrgDbPayload<List<UserInfo>> payload = OrgDbPayload.createPayload("getUserListByTags");
        payload.mParam.put("userTags", userTags);
        payload.mParam.put("nodeId", nodeId);
        payload.mParam.put("offset", offset);
        payload.mParam.put("limit", limit);
        execute(R.id.org_db_get_userlist_by_tags, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return payload.mResult;
    }

    /**
     * @param userTags 用户树
     * @param orgId 机构id
     * @return 结果
     * @throws OrgException
     */
    @Override
    public int getOrgUserAmountByTags(final List<Long> userTags, final long orgId) throws OrgException {
        // Sends the same keys as getOrgUserAmount but under a different R.id code, so the two can
        // be handled differently; the int return unboxes the same way.
        OrgDbPayload<Integer> payload = OrgDbPayload.createPayload("getOrgUserAmountByTags");
        payload.mParam.put("userTags", userTags);
        payload.mParam.put("orgId", orgId);
        execute(R.id.org_db_get_node_user_amount_by_tags, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return payload.mResult;
    }

    @Override
    public List<OrgInfo> getOrgsByTags(final List<Long> orgTags,
                                           final List<Long> nodeTags,
                                           final List<Long> userTags,
                                           final int offset,
                                           final int limit) throws OrgException {
        // This method and the two below are the only ones here that send nodeTags alongside
        // orgTags and userTags.
        OrgDbPayload<List<OrgInfo>> payload = OrgDbPayload.createPayload("getOrgsByTags");
        payload.mParam.put("orgTags", orgTags);
        payload.mParam.put("nodeTags", nodeTags);
        payload.mParam.put("userTags", userTags);
        payload.mParam.put("offset", offset);
        payload.mParam.put("limit", limit);
        execute(R.id.org_db_get_orgs_by_tags, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return payload.mResult;
    }

    @Override
    public List<UserInfo> getUsersByTags(final long orgId,
                                         final List<Long> orgTags,
                                         final List<Long> nodeTags,
                                         final List<Long> userTags,
                                         final int offset,
                                         final int limit) throws OrgException {
        // orgId goes in alongside the three tag lists; offset and limit are forwarded unchanged.
        OrgDbPayload<List<UserInfo>> payload = OrgDbPayload.createPayload("getUsersByTags");
        payload.mParam.put("orgId", orgId);
        payload.mParam.put("orgTags", orgTags);
        payload.mParam.put("nodeTags", nodeTags);
        payload.mParam.put("userTags", userTags);
        payload.mParam.put("offset", offset);
        payload.mParam.put("limit", limit);
        execute(R.id.org_db_get_users_by_tags, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return payload.mResult;
    }

    @Override
    public Integer getOrgAmountByTags(final long orgId,
                                      final List<Long> orgTags,
                                      final List<Long> nodeTags,
                                      final List<Long> userTags) throws OrgException {
        // Returns Integer, not int, so a null result passes through to the caller, unlike the
        // int-returning amount methods.
        OrgDbPayload<Integer> payload = OrgDbPayload.createPayload("getOrgAmountByTags");
        payload.mParam.put("orgId", orgId);
        payload.mParam.put("orgTags", orgTags);
        payload.mParam.put("nodeTags", nodeTags);
        payload.mParam.put("userTags", userTags);
        execute(R.id.org_db_get_org_amount_by_tags, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return payload.mResult;
    }
}
