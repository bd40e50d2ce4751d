/*
 * Maps one row of the local group-role table: group ID, role ID, role name and the role's full
 * JSON text. The string primary key joins gid and role ID. A unique index on those two columns is
 * created with the table, so each group holds at most one row per role. The full constructor
 * builds a row from role data, and getRoleInfo parses the stored JSON back into a RoleInfo.
 */
package nd.sdp.android.im.sdk.group.roles.db;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 群相关角色信息类，对应DB
 */
@Table(name = GroupRoleInfo.TABLE_NAME, execAfterTableCreated = "CREATE UNIQUE INDEX IF NOT EXISTS contack_group_role_relation_idx ON " + GroupRoleInfo.TABLE_NAME + "(" + GroupRoleInfo.FIELD_GID + ", " + GroupRoleInfo.FIELD_ROLE_ID + ")")
public class GroupRoleInfo {

    /**
     * 表名
     */
    public static final String TABLE_NAME = "contact_group_role_relation_new";
    /**
     * FIELD 群ID
     */
    public static final String FIELD_GID = "_gid";
    /**
     * FIELD 群角色ID
     */
    public static final String FIELD_ROLE_ID = "_role_id";
    /**
     * 唯一ID，由群ID和角色ID组合
     */
    @Id(column = "_id")
    private String id;

    /**
     * Group ID
     */
    @Column(column = FIELD_GID)
    protected long gid;

    /**
     * 角色ID
     */
    @Column(column = FIELD_ROLE_ID)
    private int mRoleId;

    /**
     * 角色名
     */
    @Column(column = "_role_name")
    private String mRoleName;

    /**
     * 角色详情信息
     */
    @Column(column = "_role_raw")
    private String mRoleRaw;

    /**
     * 获取群角色RAW
     *
     * @return 字符串
     */
    public String getRoleRaw() {
        return mRoleRaw;
    }

    /**
     * 设置群角色RAW
     *
     * @param pRoleRaw 字符串
     */
    public void setRoleRaw(String pRoleRaw) {
        this.mRoleRaw = pRoleRaw;
    }

    /**
     * 默认构造器
     */
    public GroupRoleInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Full Params
     *
     * @param pGid      群ID
     * @param pRoleID   群角色ID
     * @param pRoleName 群角色名字
     * @param pRoleRaw  RAW 信息
     */
    public GroupRoleInfo(long pGid, int pRoleID, String pRoleName, String pRoleRaw) {
        // Builds the key as gid:roleId, so gid 1001 and role 3 give "1001:3". It is computed from
        // the raw arguments before the checks below run.
        this.id = pGid + ":" + pRoleID;
        // gid, name and raw JSON each pass through a GroupCoreUtils check that carries the message
        // shown; the role ID is stored unchecked.
        this.gid = GroupCoreUtils.checkNotLessThan(pGid, 0L, "gid can not less than 0");
        this.mRoleId = pRoleID;
        this.mRoleName = GroupCoreUtils.checkStringNotEmpty(pRoleName, "Role Name can not be empty");
        this.mRoleRaw = GroupCoreUtils.checkStringNotEmpty(pRoleRaw, "Role Raw Json String can not be empty");
    }

    /**
     * 获取群ID
     *
     * @return 群ID
     */
    public long getGid() {
        return gid;
    }

    /**
     * 设置群ID
     *
     * @param pGid 群ID
     */
    public void setGid(long pGid) {
        // Updates only the gid column; id is not rebuilt and still carries the gid the row was
        // created with.
        this.gid = pGid;
    }

    /**
     * 获取群角色ID
     *
     * @return 群角色ID
     */
    public int getRoleId() {
        return mRoleId;
    }

    /**
     * 设置群角色ID
     *
     * @param pRoleId 群角色ID
     */
    public void setRoleId(int pRoleId) {
        // Updates only the role ID column; id keeps the role ID it was built with.
        this.mRoleId = pRoleId;
    }

    /**
     * 获取群角色名字
     *
     * @return 群角色名字
     */
    public String getRoleName() {
        return mRoleName;
    }

    /**
     * 设置群角色名字
     *
     * @param pRoleName 群角色名字
     */
    public void setRoleName(String pRoleName) {
        this.mRoleName = pRoleName;
    }

    /**
     * Parses the stored raw JSON into a new RoleInfo on every call, with no caching. On any parse
     * error it prints the stack trace, logs the raw text and returns null, so callers must handle
     * null.
     */
    public RoleInfo getRoleInfo() {
        RoleInfo obj = null;
        try {
            obj = GroupCoreUtils.stringToObj(mRoleRaw, RoleInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            GroupLogUtils.e("GroupRoleInfo", "error in raw:" + mRoleRaw);
        }
        return obj;
    }

    /**
     * 获取对象ID
     *
     * @return 对象ID
     */
    public String getId() {
        return id;
    }

    /**
     * 设置ID
     *
     * @param pId 唯一ID，role和gid组合
     */
    public void setId(String pId) {
        // The full constructor builds this value in the form gid:roleId.
        this.id = pId;
    }
}
