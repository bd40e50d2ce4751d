/*
 * Stores and reads a group's roles in the local ORM database as one GroupRoleInfo row per role,
 * with the role's full JSON kept as raw text. A single enum instance serves all callers, and each
 * method gets its DB handle from GroupDbUtils using the Context it is given. A full save replaces
 * a group's rows by deleting and then inserting them. Single and batch saves upsert one role at a
 * time. Reads return rows ordered by role ID, which getRoleInfos turns back into RoleInfo objects.
 */
package nd.sdp.android.im.sdk.group.roles.db;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.reconstruct.GroupDbUtils;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.roles.http.GroupRoleList;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * GroupRole的Db操作类
 */
public enum GroupRoleDbOperator {
    INSTANCE;

    GroupRoleDbOperator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 保存指定群的所有角色信息
     *
     * @param pContext  Context
     * @param pGid      群ID
     * @param pRoleList 角色列表
     */
    public void saveAllRoleInfo(Context pContext, String pGid, GroupRoleList pRoleList) throws Exception {
        // Does nothing unless the context, a non-empty gid and a non-empty role list are all
        // present, so an empty list leaves the stored rows as they are rather than clearing them.
        if (null != pContext && !TextUtils.isEmpty(pGid) && null != pRoleList && null != pRoleList.getRoleList() && pRoleList.getRoleList().size() > 0) {
            List<GroupRoleInfo> dbRoleInfo = new ArrayList<>();
            for (RoleInfo role : pRoleList.getRoleList()) {
                // Each role is serialized to JSON so the row keeps its full detail. All entities
                // are built before the delete below, so a parse or validation failure here leaves
                // the stored rows untouched.
                String raw = GroupCoreUtils.turnObjectToJsonParams(role);
                // Long.parseLong throws NumberFormatException on a non-numeric gid and ends the
                // method here.
                GroupRoleInfo entity = new GroupRoleInfo(Long.parseLong(pGid), role.getId(), role.getName(), raw);
                dbRoleInfo.add(entity);
            }
            // Removing the old rows first makes roles that are missing from the new list
            // disappear. For a gid of 0 the delete is skipped, because deleteRoleInfos requires a
            // positive gid.
            deleteRoleInfos(pContext, Long.parseLong(pGid));
            GroupDbUtils.getInstance().createDbUtil(pContext).saveOrUpdateAll(dbRoleInfo);
        }
    }

    /**
     * 获取指定群的所有角色信息
     *
     * @param pContext Context
     * @param pGid     群ID
     * @return 群角色信息列表
     */
    public List<GroupRoleInfo> getAllRoleInfo(Context pContext, Long pGid) {
        List<GroupRoleInfo> result = null;
        // pGid is unboxed here, so a null Long throws NullPointerException. A null context or a
        // non-positive gid returns null, not an empty list.
        if (null != pContext && pGid > 0) {
            Selector querySelector = Selector.from(GroupRoleInfo.class);
            querySelector.orderBy(GroupRoleInfo.FIELD_ROLE_ID);
            querySelector.where(GroupRoleInfo.FIELD_GID, "=", pGid);
            try {
                result = GroupDbUtils.getInstance().createDbUtil(pContext).findAll(querySelector);
            } catch (Exception e) {
                // Query errors are logged and swallowed, so callers get null both for invalid
                // input and for a failed query.
                GroupLogUtils.e("change Friend note error", e);
            }

        }
        return result;
    }

    /**
     * 获取指定群的RoleInfo
     *
     * @param pContext Context
     * @param pGid     群ID
     * @return RoleInfo List
     */
    public List<RoleInfo> getRoleInfos(Context pContext, Long pGid) {
        // Returns null when the row query returned null; otherwise it returns one RoleInfo per row
        // in role-ID order. A row whose raw JSON fails to parse adds a null entry, because
        // getRoleInfo returns null on error.
        List<GroupRoleInfo> info = getAllRoleInfo(pContext, pGid);
        List<RoleInfo> listResult = null;
        if (null == info) {
            listResult = null;
        } else {
            listResult = new ArrayList<>();
            for (GroupRoleInfo groupRoleInfo : info) {
                listResult.add(groupRoleInfo.getRoleInfo());
            }
        }
        return listResult;
    }

    /**
     * 获取指定群的角色信息
     *
     * @param pContext Context
     * @param pGid     群ID
     * @param pRoleId  角色ID
     * @return 角色信息
     */
    public GroupRoleInfo getGroupRoleInfo(Context pContext, long pGid, int pRoleId) {
        GroupRoleInfo result = null;
        // A role ID of zero or less is rejected up front and returns null.
        if (null != pContext && pGid > 0 && pRoleId > 0) {
            Selector querySelector = Selector.from(GroupRoleInfo.class);
            querySelector.orderBy(GroupRoleInfo.FIELD_ROLE_ID);
            querySelector.where(GroupRoleInfo.FIELD_GID, "=", pGid);
            WhereBuilder b = WhereBuilder.b(GroupRoleInfo.FIELD_ROLE_ID, "=", pRoleId);
            // ANDs the role-ID filter onto the gid filter; with the table's unique index on the
            // two columns, at most one row can match.
            querySelector.and(b);
            try {
                result = GroupDbUtils.getInstance().createDbUtil(pContext).findFirst(querySelector);
            } catch (Exception e) {
                GroupLogUtils.e("change Friend note error", e);
            }
        }
        return result;
    }

    /**
     * 删除指定群组的角色信息
     *
     * @param pContext Context
     * @param pGid     群ID
     * @throws Exception 数据库异常
     */
    public void deleteRoleInfos(Context pContext, long pGid) throws Exception {
        // A null context or a non-positive gid is a silent no-op; database errors propagate to the
        // caller.
        if (pContext != null && pGid > 0) {
            WhereBuilder whereBuilder = WhereBuilder.b(GroupRoleInfo.FIELD_GID, "=", pGid);
            GroupDbUtils.getInstance().createDbUtil(pContext).delete(GroupRoleInfo.class, whereBuilder);
        }
    }

    /**
     * 增加或更新指定群组的角色信息
     *
     * @param pContext Context
     * @param gid      群ID
     * @param roleInfo 角色信息
     */
    public void saveOrUpdateRoleInfo(Context pContext, long gid, RoleInfo roleInfo) {
        // Errors from serialization, entity checks and the database are all caught and logged, so
        // a bad role is dropped without notice. The entity ID is built from gid and role ID, so
        // saving the same role again targets the same row.
        try {
            String raw = GroupCoreUtils.turnObjectToJsonParams(roleInfo);
            GroupRoleInfo roleEntity = new GroupRoleInfo(gid, roleInfo.getId(), roleInfo.getName(), raw);
            GroupDbUtils.getInstance().createDbUtil(pContext).saveOrUpdate(roleEntity);
        } catch (Exception e) {
            GroupLogUtils.e("create Friend error", e);
        }
    }

    /**
     * 更新指定群组的角色信息，增加或替换
     *
     * @param pContext  Context
     * @param gid       群ID
     * @param roleInfos 角色信息列表
     */
    public void saveOrUpdateRoleInfos(Context pContext, long gid, List<RoleInfo> roleInfos) {
        // Upserts each role but never removes roles that are absent from the list, unlike
        // saveAllRoleInfo. A failure on one role does not stop the rest, because
        // saveOrUpdateRoleInfo catches its own errors.
        if (gid > 0 && null != roleInfos && roleInfos.size() > 0) {
            for (RoleInfo roleInfo : roleInfos) {
                saveOrUpdateRoleInfo(pContext, gid, roleInfo);
            }
        }
    }
}
