/*
 * Runs organisation-database reads and user updates on the thread of the Looper it is given,
 * answering requests that arrive as Messages. Each message's what selects an operation, and its
 * obj carries an OrgDbPayload. The operation reads its arguments from the payload's mParam map by
 * string key, calls the user or node DAO from DatabaseFactory, converts database beans through
 * DbUtil, and stores either mResult or mException on the payload. Every operation counts down the
 * payload's latch in a finally block, which releases a thread blocked in OrgDbPayload.await.
 * Operations dispatched through messages run one at a time on that single Looper thread.
 */
package com.nd.social3.org.internal.database.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;

import com.nd.app.factory.goodquestion.R;
import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.OrgNodeInfo;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.internal.bean.NodeInfoInternal;
import com.nd.social3.org.internal.bean.OrgNodeInfoInternal;
import com.nd.social3.org.internal.bean.UserInfoInternal;
import com.nd.social3.org.internal.data.DbBeanNodeInfo;
import com.nd.social3.org.internal.data.DbBeanUserInfo;
import com.nd.social3.org.internal.database.DatabaseFactory;
import com.nd.social3.org.internal.database.DbUtil;
import com.nd.social3.org.internal.di.OrgCmp;
import com.nd.social3.org.internal.di.OrgDagger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Package-private, so payloads are posted only from within this package. The Looper passed to the
 * constructor decides which thread does the database work.
 */
class OrgDbHandler extends Handler {

    private static final String TAG = "OrgDbHandler";

    /**
     * Taken from the OrgDagger singleton when the handler is built. It must stay declared above
     * mILog, whose initializer reads it, because field initializers run in declaration order.
     */
    private final OrgCmp mOrgCmp = OrgDagger.instance.getOrgCmp();

    private final ILog mILog = mOrgCmp.getILog();

    OrgDbHandler(final Looper looper) {
        super(looper);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(final Message msg) {
        // The ids are compared in an if/else chain, and each branch casts msg.obj to the payload
        // type its operation writes. Generic arguments are erased, so the cast only checks that
        // obj is an OrgDbPayload. A what paired with a payload of the wrong result type is not
        // caught here, while a non-payload obj throws ClassCastException on the looper thread.
        if(msg.what == R.id.org_db_get_user_infos){
            OrgDbPayload<List<UserInfo>> payload = (OrgDbPayload<List<UserInfo>>) msg.obj;
            getUserInfos(payload);
        }else if(msg.what == R.id.org_db_get_user_info){
            OrgDbPayload<UserInfo> payload = (OrgDbPayload<UserInfo>) msg.obj;
            getUserInfo(payload);
        }else if(msg.what == R.id.org_db_get_user_infos_by_uids){
            OrgDbPayload<List<UserInfo>> payload = (OrgDbPayload<List<UserInfo>>) msg.obj;
            getUserInfosByUids(payload);
        }else if(msg.what == R.id.org_db_get_user_info_count){
            OrgDbPayload<Long> payload = (OrgDbPayload<Long>) msg.obj;
            getUserInfoCount(payload);
        }else if(msg.what == R.id.org_db_get_node){
            // Unlike the list operations, which widen their results to public interfaces, this one
            // delivers the internal node type.
            OrgDbPayload<NodeInfoInternal> payload = (OrgDbPayload<NodeInfoInternal>) msg.obj;
            getNode(payload);
        }else if(msg.what == R.id.org_db_get_nodes){
            OrgDbPayload<List<NodeInfo>> payload = (OrgDbPayload<List<NodeInfo>>) msg.obj;
            getChildNodes(payload);
        } else if (msg.what == R.id.org_db_update_user_nick_name) {
            OrgDbPayload<UserInfo> payload = (OrgDbPayload<UserInfo>) msg.obj;
            updateNickName(payload);
        } else if (msg.what == R.id.org_db_update_user_ext_info) {
            OrgDbPayload<UserInfo> payload = (OrgDbPayload<UserInfo>) msg.obj;
            updateUserExtInfo(payload);
        } else if (msg.what == R.id.org_db_get_node_info_by_ids) {
            OrgDbPayload<List<NodeInfo>> payload = (OrgDbPayload<List<NodeInfo>>) msg.obj;
            getNodes(payload);
        } else if(msg.what == R.id.org_db_get_org_node_list_by_tags){
            OrgDbPayload<List<NodeInfo>> payload = (OrgDbPayload<List<NodeInfo>>) msg.obj;
            getOrgNodeList(payload);
        } else if(msg.what == R.id.org_db_get_user_list_by_tags){
            OrgDbPayload<List<UserInfo>> payload = (OrgDbPayload<List<UserInfo>>) msg.obj;
            getUserList(payload);
        } else if (msg.what == R.id.org_db_get_org_user_amount_by_tags) {
            OrgDbPayload<Integer> payload = (OrgDbPayload<Integer>) msg.obj;
            getOrgUserAmount(payload);
        } else if (msg.what == R.id.org_db_get_orgnode_list_by_tags) {
            OrgDbPayload<List<OrgNodeInfo>> payload = (OrgDbPayload<List<OrgNodeInfo>>) msg.obj;
            getOrgNodes(payload);
        } else if (msg.what == R.id.org_db_get_userlist_by_tags) {
            OrgDbPayload<List<UserInfo>> payload = (OrgDbPayload<List<UserInfo>>) msg.obj;
            getUserListByTags(payload);
        } else if (msg.what == R.id.org_db_get_node_user_amount_by_tags) {
            OrgDbPayload<Integer> payload = (OrgDbPayload<Integer>) msg.obj;
            getOrgUserAmountByTags(payload);
        } else if (msg.what == R.id.org_db_get_orgs_by_tags) {
            OrgDbPayload<List<OrgInfo>> payload = (OrgDbPayload<List<OrgInfo>>) msg.obj;
            getOrgsByTags(payload);
        } else if (msg.what == R.id.org_db_get_users_by_tags) {
            OrgDbPayload<List<UserInfo>> payload = (OrgDbPayload<List<UserInfo>>) msg.obj;
            getUsersByTags(payload);
        } else if (msg.what == R.id.org_db_get_org_amount_by_tags) {
            OrgDbPayload<Integer> payload = (OrgDbPayload<Integer>) msg.obj;
            getOrgAmountByTags(payload);
        } else {
            // An unknown what counts down no latch, so a thread waiting on that payload stays
            // blocked until the await timeout.
            mILog.w(TAG, "未知操作！");
        }
    }

    @SuppressWarnings("unchecked")
    private void getOrgAmountByTags(final OrgDbPayload<Integer> payload) {
        // orgId is unboxed into a primitive before the try block, so mParam must hold a Long under
        // that key. The tag lists are passed to the DAO as found, including null.
        final long orgId = OrgDbPayload.getKey(payload.mParam, "orgId");
        final List<Long> orgTags = OrgDbPayload.getKey(payload.mParam, "orgTags");
        final List<Long> nodeTags = OrgDbPayload.getKey(payload.mParam, "nodeTags");
        final List<Long> userTags = OrgDbPayload.getKey(payload.mParam, "userTags");

        try {
            // The DAO's count is stored with no conversion.
            payload.mResult = DatabaseFactory.getNodeDao().getOrgAmountByTags(orgId, orgTags, nodeTags, userTags);
        } catch (final Exception e) {
            e.printStackTrace();
            payload.mException = e;
        } finally {
            // Runs on both success and failure, so the waiting caller is released once per
            // operation.
            payload.mCountDownLatch.countDown();
        }
    }

    @SuppressWarnings("unchecked")
    private void getUsersByTags(final OrgDbPayload<List<UserInfo>> payload) {
        final long orgId = OrgDbPayload.getKey(payload.mParam, "orgId");
        final List<Long> orgTags = OrgDbPayload.getKey(payload.mParam, "orgTags");
        final List<Long> nodeTags = OrgDbPayload.getKey(payload.mParam, "nodeTags");
        final List<Long> userTags = OrgDbPayload.getKey(payload.mParam, "userTags");
        // offset and limit are unboxed to int outside the try, so both keys are required.
        final int offset = OrgDbPayload.getKey(payload.mParam, "offset");
        final int limit = OrgDbPayload.getKey(payload.mParam, "limit");
        try {
            final List<DbBeanUserInfo> dbUsers = DatabaseFactory.getNodeDao().getUsersByTags(orgId, orgTags, nodeTags, userTags, offset, limit);
            // No empty-to-null mapping is applied here, unlike getUserInfos. The ArrayList copy
            // widens the element type to UserInfo.
            payload.mResult = new ArrayList<>(DbUtil.toUserInfo(dbUsers));
        } catch (final Exception e) {
            e.printStackTrace();
            payload.mException = e;
        } finally {
            payload.mCountDownLatch.countDown();
        }
    }

    @SuppressWarnings("unchecked")
    private void getOrgsByTags(final OrgDbPayload<List<OrgInfo>> payload) {
        final List<Long> orgTags = OrgDbPayload.getKey(payload.mParam, "orgTags");
        final List<Long> nodeTags = OrgDbPayload.getKey(payload.mParam, "nodeTags");
        final List<Long> userTags = OrgDbPayload.getKey(payload.mParam, "userTags");
        final int offset = OrgDbPayload.getKey(payload.mParam, "offset");
        final int limit = OrgDbPayload.getKey(payload.mParam, "limit");
        try {
            // There is no orgId here. The query is filtered only by the three tag lists and paged
            // by offset and limit.
            final List<DbBeanNodeInfo> dbOrgs = DatabaseFactory.getNodeDao().getOrgsByTags(orgTags, nodeTags, userTags, offset, limit);
            // DbUtil's list is stored as it is, with no copy and no empty check.
            payload.mResult = DbUtil.toOrgInfoList(dbOrgs);
        } catch (final Exception e) {
            e.printStackTrace();
            payload.mException = e;
        } finally {
            payload.mCountDownLatch.countDown();
        }
    }

    @SuppressWarnings("unchecked")
    private void getOrgUserAmountByTags(final OrgDbPayload<Integer> payload) {
        final List<Long> userTags = OrgDbPayload.getKey(payload.mParam, "userTags");
        final long orgId = OrgDbPayload.getKey(payload.mParam, "orgId");

        mILog.d(TAG, "getOrgNodeList, userTags=[" + userTags + "], orgId=[" + orgId + "]");

        try {
            // Same DAO call as getOrgUserAmount, except that the final flag is true here and false
            // there.
            payload.mResult = DatabaseFactory.getUserDao().getOrgUserAmount(userTags, orgId, true);
        } catch (final Exception e) {
            e.printStackTrace();
            payload.mException = e;
        } finally {
            payload.mCountDownLatch.countDown();
        }
    }

    @SuppressWarnings("unchecked")
    private void getUserListByTags(final OrgDbPayload<List<UserInfo>> payload) {
        final List<Long> userTags = OrgDbPayload.getKey(payload.mParam, "userTags");
        final long nodeId = OrgDbPayload.getKey(payload.mParam, "nodeId");
        final int offset = OrgDbPayload.getKey(payload.mParam, "offset");
        final int limit = OrgDbPayload.getKey(payload.mParam, "limit");

        mILog.d(TAG, "getOrgNodeList, userTags=[" + userTags + "], nodeId=[" + nodeId + "], " +
                "offset=[" + offset + "], limit=[" + limit + "]");

        try {
            // Filters by nodeId and passes true as the last flag, whereas getUserList passes an
            // orgId and false.
            final List<DbBeanUserInfo> list = DatabaseFactory.getUserDao().getUserList(userTags, nodeId, offset, limit, true);
            final List<UserInfoInternal> result = DbUtil.toUserInfo(list);
            // Both a null and an empty conversion become a null result. For example, zero matching
            // rows give mResult == null with mException still null.
            payload.mResult = result == null || result.isEmpty() ? null : new ArrayList<UserInfo>(result);
        } catch (final Exception e) {
            payload.mException = e;
            e.printStackTrace();
        } finally {
            payload.mCountDownLatch.countDown();
        }
    }

    @SuppressWarnings("unchecked")
    private void getOrgNodes(final OrgDbPayload<List<OrgNodeInfo>> payload) {
        final List<Long> orgTags = OrgDbPayload.getKey(payload.mParam, "orgTags");
        final List<Long> userTags = OrgDbPayload.getKey(payload.mParam, "userTags");
        final int offset = OrgDbPayload.getKey(payload.mParam, "offset");
        final int limit = OrgDbPayload.getKey(payload.mParam, "limit");

        mILog.d(TAG, "getOrgNodeList, orgTags=[" + orgTags + "], userTags=[" + userTags + "], " +
                "offset=[" + offset + "], limit=[" + limit + "]");

        try {
            // Takes the same arguments as getOrgNodeList but calls a different DAO method and
            // converts to OrgNodeInfoInternal instead of NodeInfoInternal.
            final List<DbBeanNodeInfo> list = DatabaseFactory.getNodeDao().getOrgNodes(orgTags, userTags, offset, limit);
            final List<OrgNodeInfoInternal> result = DbUtil.toOrgNodeInfo(list);
            payload.mResult = result == null || result.isEmpty() ? null : new ArrayList<OrgNodeInfo>(result);
        } catch (final Exception e) {
            payload.mException = e;
            e.printStackTrace();
        } finally {
            payload.mCountDownLatch.countDown();
        }
    }

    @SuppressWarnings("unchecked")
    private void getOrgNodeList(final OrgDbPayload<List<NodeInfo>> payload) {
        final List<Long> orgTags = OrgDbPayload.getKey(payload.mParam, "orgTags");
        final List<Long> userTags = OrgDbPayload.getKey(payload.mParam, "userTags");
        final int offset = OrgDbPayload.getKey(payload.mParam, "offset");
        final int limit = OrgDbPayload.getKey(payload.mParam, "limit");

        mILog.d(TAG, "getOrgNodeList, orgTags=[" + orgTags + "], userTags=[" + userTags + "], " +
                "offset=[" + offset + "], limit=[" + limit + "]");

        try{
            final List<DbBeanNodeInfo> list = DatabaseFactory.getNodeDao().getOrgNodeList(orgTags, userTags, offset, limit);
            final List<NodeInfoInternal> result = DbUtil.toNodeInfo(list);
            payload.mResult = result == null || result.isEmpty() ? null : new ArrayList<NodeInfo>(result);
        }catch (final Exception e) {
            payload.mException = e;
            e.printStackTrace();
        } finally {
            payload.mCountDownLatch.countDown();
        }
    }

    @SuppressWarnings("unchecked")
    private void getUserList(final OrgDbPayload<List<UserInfo>> payload) {
        final List<Long> userTags = OrgDbPayload.getKey(payload.mParam, "userTags");
        final long orgId = OrgDbPayload.getKey(payload.mParam, "orgId");
        final int offset = OrgDbPayload.getKey(payload.mParam, "offset");
        final int limit = OrgDbPayload.getKey(payload.mParam, "limit");

        mILog.d(TAG, "getOrgNodeList, userTags=[" + userTags + "], orgId=[" + orgId + "], " +
                "offset=[" + offset + "], limit=[" + limit + "]");

        try{
            // Passes orgId and false, where getUserListByTags passes nodeId and true.
            final List<DbBeanUserInfo> list = DatabaseFactory.getUserDao().getUserList(userTags, orgId, offset, limit, false);
            final List<UserInfoInternal> result = DbUtil.toUserInfo(list);
            payload.mResult = result == null || result.isEmpty() ? null : new ArrayList<UserInfo>(result);
        }catch (final Exception e) {
            payload.mException = e;
            e.printStackTrace();
        } finally {
            payload.mCountDownLatch.countDown();
        }
    }

    @SuppressWarnings("unchecked")
    private void getOrgUserAmount(final OrgDbPayload<Integer> payload) {
        final List<Long> userTags = OrgDbPayload.getKey(payload.mParam, "userTags");
        final long orgId = OrgDbPayload.getKey(payload.mParam, "orgId");

        mILog.d(TAG, "getOrgNodeList, userTags=[" + userTags + "], orgId=[" + orgId + "]");

        try {
            // Counts with the flag false; getOrgUserAmountByTags makes the same call with true.
            payload.mResult = DatabaseFactory.getUserDao().getOrgUserAmount(userTags, orgId, false);
        } catch (final Exception e) {
            e.printStackTrace();
            payload.mException = e;
        } finally {
            payload.mCountDownLatch.countDown();
        }
    }

    @SuppressWarnings("unchecked")
    private void getUserInfos(final OrgDbPayload<List<UserInfo>> payload) {
        // Boxed Long and Integer are kept here, so a missing key reaches the DAO as null instead
        // of failing during unboxing.
        final Long nodeId = OrgDbPayload.getKey(payload.mParam, "nodeId");
        final Integer offset = OrgDbPayload.getKey(payload.mParam, "offset");
        final Integer limit = OrgDbPayload.getKey(payload.mParam, "limit");

        mILog.d(TAG, "getUserInfos, nodeId=[" + nodeId + "], offset=[" + offset + "], limit=[" + limit + "]");

        try {
            final List<DbBeanUserInfo> list = DatabaseFactory.getUserDao().query(nodeId, offset, limit);
            final List<UserInfoInternal> result = DbUtil.toUserInfo(list);
            // An empty page becomes null, so a caller paging with offset past the last user gets
            // null rather than an empty list.
            payload.mResult = result == null || result.isEmpty() ? null : new ArrayList<UserInfo>(result);
        } catch (final Exception e) {
            payload.mException = e;
            e.printStackTrace();
        } finally {
            payload.mCountDownLatch.countDown();
        }
    }

    @SuppressWarnings("unchecked")
    private void getUserInfo(final OrgDbPayload<UserInfo> payload) {
        // uid stays boxed. It is unboxed when passed to queryForId inside the try, so a missing
        // uid ends up as a NullPointerException in mException.
        final Long uid = OrgDbPayload.getKey(payload.mParam, "uid");

        mILog.d(TAG, "getUserInfo, uid=[" + uid + "]");

        try {
            // queryForId is marked Nullable and gives null for a user that is not in the table.
            final DbBeanUserInfo data = queryForId(uid);
            payload.mResult = DbUtil.toUserInfo(data);
        } catch (final Exception e) {
            e.printStackTrace();
            payload.mException = e;
        } finally {
            payload.mCountDownLatch.countDown();
        }
    }

    @SuppressWarnings("unchecked")
    private void getUserInfosByUids(final OrgDbPayload<List<UserInfo>> payload){
        final List<Long> uids = OrgDbPayload.getKey(payload.mParam, "uids");

        mILog.d(TAG, "getUserInfosByUids, uids=[" + uids + "]");

        try {
            // Presized to the id count. A null uids list throws here, inside the try, and is
            // reported through mException.
            final ArrayList<DbBeanUserInfo> infos = new ArrayList<>(uids.size());
            for (final Long uid : uids) {
                final DbBeanUserInfo data = queryForId(uid);
                // Unknown ids are skipped, so the result can be shorter than the request. For uids
                // [1, 2, 3] with no row for 2, infos holds two beans, for 1 and then 3.
                if (data != null) {
                    infos.add(data);
                }
            }

            final List<UserInfoInternal> result = DbUtil.toUserInfo(infos);
            // Only a null conversion becomes null. If no id matched, an empty list is delivered,
            // unlike getUserInfos.
            payload.mResult = result == null ? null : new ArrayList<UserInfo>(result);
        } catch (final Exception e) {
            e.printStackTrace();
            payload.mException = e;
        } finally {
            payload.mCountDownLatch.countDown();
        }
    }

    @SuppressWarnings("unchecked")
    private void getUserInfoCount(final OrgDbPayload<Long> payload) {
        final Long nodeId = OrgDbPayload.getKey(payload.mParam, "nodeId");

        mILog.d(TAG, "getUserInfoCount, nodeId=[" + nodeId + "]");

        try {
            // The DAO's count is stored as the Long result, with no conversion.
            payload.mResult = DatabaseFactory.getUserDao().getUserCount(nodeId);
        } catch (final Exception e) {
            e.printStackTrace();
            payload.mException = e;
        } finally {
            payload.mCountDownLatch.countDown();
        }
    }

    @SuppressWarnings("unchecked")
    private void getNode(final OrgDbPayload<NodeInfoInternal> payload) {
        final Long nodeId = OrgDbPayload.getKey(payload.mParam, "nodeId");

        mILog.d(TAG, "getNode, nodeId=[" + nodeId + "]");

        try {
            // A node id with no row gives a null bean, which is then handed to DbUtil unchanged.
            final DbBeanNodeInfo dbInfo = DatabaseFactory.getNodeDao().queryForId(nodeId);
            payload.mResult = DbUtil.toNodeInfo(dbInfo);
        } catch (final Exception e) {
            e.printStackTrace();
            payload.mException = e;
        } finally {
            payload.mCountDownLatch.countDown();
        }
    }

    @SuppressWarnings("unchecked")
    private void getChildNodes(final OrgDbPayload<List<NodeInfo>> payload) {
        final Long nodeId = OrgDbPayload.getKey(payload.mParam, "nodeId");
        final Integer offset = OrgDbPayload.getKey(payload.mParam, "offset");
        final Integer limit = OrgDbPayload.getKey(payload.mParam, "limit");

        mILog.d(TAG, "getChildNodes, nodeId=[" + nodeId + "], offset=[" + offset + "], limit=[" + limit + "]");

        try {
            // The node DAO already returns internal node beans, so no DbUtil step is needed. A
            // null or empty list becomes a null result.
            final List<NodeInfoInternal> list = DatabaseFactory.getNodeDao().getChildNode(nodeId, offset, limit);
            payload.mResult = list == null || list.isEmpty() ? null : new ArrayList<NodeInfo>(list);
        } catch (final Exception e) {
            payload.mException = e;
            e.printStackTrace();
        } finally {
            payload.mCountDownLatch.countDown();
        }
    }

    /**
     * A missing user leaves mResult null, and a thrown exception is printed and stored in
     * mException, so callers can tell failure from "no such user".
     */
    @SuppressWarnings("unchecked")
    private void updateNickName(final OrgDbPayload<UserInfo> payload) {
        // uid is unboxed before the try, so mParam must hold a Long under "uid".
        final long uid = OrgDbPayload.getKey(payload.mParam, "uid");
        final String nickName = OrgDbPayload.getKey(payload.mParam, "nick_name");

        mILog.d(TAG, "updateNickName, uid=[" + uid + "], nickName=[" + nickName + "].");

        try{
            // Read, modify, write: the bean is loaded, its nick name is set, and it is saved with
            // createOrUpdate. Other columns are written back with the values just read.
            final DbBeanUserInfo user = DatabaseFactory.getUserDao().queryForId(uid);
            if(user == null){
                // The finally block still counts the latch down after this early return.
                return;
            }
            user.setNickName(nickName);
            DatabaseFactory.getUserDao().createOrUpdate(user);

            // Converted from the bean just saved, not read again from the database.
            payload.mResult = DbUtil.toUserInfo(user);
        }catch (final Exception e){
            e.printStackTrace();
            payload.mException = e;
        } finally {
            payload.mCountDownLatch.countDown();
        }
    }

    @SuppressWarnings("unchecked")
    private void updateUserExtInfo(final OrgDbPayload<UserInfo> payload) {
        final long uid = OrgDbPayload.getKey(payload.mParam, "uid");
        final Map<String, Object> extInfo = OrgDbPayload.getKey(payload.mParam,"ext_info");

        // extInfo.toString() runs before the try, so "ext_info" must be present in mParam.
        mILog.d(TAG, "updateUserExtInfo, uid=[" + uid + "], ext_info=[" + extInfo.toString() + "].");

        try {
            // As with updateNickName, errors are printed and set on mException.
            final DbBeanUserInfo user = queryForId(uid);
            if(user == null){
                return;
            }
            // How the map is merged into the stored extra info is decided by the bean's
            // updateExtInfo.
            user.updateExtInfo(extInfo);
            DatabaseFactory.getUserDao().createOrUpdate(user);

            payload.mResult = DbUtil.toUserInfo(user);
        } catch (final Exception e) {
            e.printStackTrace();
            payload.mException = e;
        } finally {
            payload.mCountDownLatch.countDown();
        }
    }

    @SuppressWarnings("unchecked")
    public void getNodes(final OrgDbPayload<List<NodeInfo>> payload) {
        final List<Long> nodeIds = OrgDbPayload.getKey(payload.mParam, "nodeIds");

        mILog.d(TAG, "getNodes, nodeIds=[" + nodeIds + "]");

        try {
            // Same pattern as getUserInfosByUids: missing nodes are skipped, and an empty match
            // yields an empty list rather than null.
            final ArrayList<DbBeanNodeInfo> infos = new ArrayList<>(nodeIds.size());
            for (final Long nodeId : nodeIds) {
                final DbBeanNodeInfo data = DatabaseFactory.getNodeDao().queryForId(nodeId);
                if (data != null) {
                    infos.add(data);
                }
            }

            final List<NodeInfoInternal> result = DbUtil.toNodeInfo(infos);
            payload.mResult = result == null ? null : new ArrayList<NodeInfo>(result);
        } catch (final Exception e) {
            e.printStackTrace();
            payload.mException = e;
        } finally {
            payload.mCountDownLatch.countDown();
        }
    }

    @Nullable
    private DbBeanUserInfo queryForId(final long uid) throws SQLException {
        return DatabaseFactory.getUserDao().queryForId(uid);
    }
}
