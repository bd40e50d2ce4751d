/*
 * Holds one group member role as decoded from JSON: its numeric id, name and list of permission
 * strings, with unknown keys skipped. Each permission check looks up one RolePermission value in
 * that list through isContains, while the delete-announcement and recall checks also use isOwner,
 * which compares the id with ROLE_ID_OWNER. The same object can be built by hand through the
 * three-argument constructor or the setters, and the checks then read whatever list was stored
 * last.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

import nd.sdp.android.im.sdk.group.roles.IRolePermission;
import nd.sdp.android.im.sdk.group.roles.RolePermission;

/**
 * 群成员角色信息
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class RoleInfo implements IRolePermission, Serializable {

    /**
     * 默认值-群主
     */
    @JsonIgnore
    public static final int ROLE_ID_OWNER = 1;

    /**
     * 角色id
     */
    @JsonProperty("role_id")
    private int mId;

    /**
     * 角色名称
     */
    @JsonProperty("role_name")
    private String mName;

    /**
     * 角色的所有权限列表
     */
    @JsonProperty("perm_list")
    @JsonDeserialize(contentAs = String.class)
    private List<String> mPermList;

    /**
     * 获取群成员角色ID
     *
     * @return 群成员角色ID
     */
    public int getId() {
        return mId;
    }

    /**
     * 设置群成员角色ID
     *
     * @param pID 群成员角色ID
     */
    public void setId(int pID) {
        this.mId = pID;
    }

    /**
     * 获取群成员角色名
     *
     * @return 群成员角色名
     */
    public String getName() {
        return mName;
    }

    /**
     * 设置群成员角色名
     *
     * @param pName 群成员角色名
     */
    public void setName(String pName) {
        this.mName = pName;
    }

    /**
     * 获得权限字符串列表
     *
     * @return 权限字符串列表
     */
    public List<String> getPermList() {
        // Returns the stored list itself, so changes a caller makes to it change the answers of
        // every permission check below.
        return mPermList;
    }

    /**
     * 设置权限字符串列表
     *
     * @param pPermList 权限字符串列表
     */
    public void setPermList(List<String> pPermList) {
        this.mPermList = pPermList;
    }

    @Override
    @JsonIgnore
    public boolean isAllowInvite() {
        return isContains(RolePermission.INVITE);
    }

    @Override
    @JsonIgnore
    public boolean isAllowAuditRequest() {
        return isContains(RolePermission.AUDIT_REQUEST);
    }

    @Override
    @JsonIgnore
    public boolean isAllowEditInvitation() {
        // Editing invitations is granted by the MANAGE_INVITATION permission string.
        return isContains(RolePermission.MANAGE_INVITATION);
    }

    @Override
    @JsonIgnore
    public boolean isAllowEditInfo() {
        return isContains(RolePermission.EDIT_INFO);
    }

    @Override
    @JsonIgnore
    public boolean isAllowSetRequestPolicy() {
        return isContains(RolePermission.SET_REQUEST_POLICY);
    }

    @Override
    @JsonIgnore
    public boolean isAllowRemoveMember() {
        return isContains(RolePermission.REMOVE_MEMBER);
    }

    @Override
    @JsonIgnore
    public boolean isAllowGrantRole() {
        return isContains(RolePermission.GRANT_ROLE);
    }

    @Override
    @JsonIgnore
    public boolean isAllowOperateGroupAD() {
        // Covers publishing group announcements and is also one half of the delete check below.
        return isContains(RolePermission.PUBLISH_GRP_AD);
    }

    /**
     * 本地接口
     * 是否可以删除群公告，只有群主才可以删除群公告
     *
     * @return true:可删除 false:不可删除
     */
    @Override
    @JsonIgnore
    public boolean isAllowDeleteGroupAD() {
        // Both conditions must hold: an owner whose list lacks the publish permission gets false.
        // For example, id 1 with list ["x"] gives false, and id 2 holding the publish permission
        // also gives false.
        return isOwner() && isAllowOperateGroupAD();
    }

    @Override
    @JsonIgnore
    public boolean isAllowDeleteGroupFile() {
        // Deleting group files is granted by the MANAGE_FILE permission, not by a separate delete
        // permission.
        return isContains(RolePermission.MANAGE_FILE);
    }

    @Override
    @JsonIgnore
    public boolean isAllowUploadGroupFile() {
        return isContains(RolePermission.UPLOAD_FILE);
    }

    @Override
    public boolean isAllowRecallOtherMessage() {
        // The owner may always recall, whatever the list holds; other roles need the recall
        // permission. For example, id 1 with a null list gives true, while id 2 with a null list
        // gives false.
        return isOwner() ? true : isContains(RolePermission.GROUP_MESSAGE_RECALL);
    }

    @Override
    public boolean isAllowBannedSpeak() {
        // Banning speech is granted by the PROHIBIT_SPEAKING permission string.
        return isContains(RolePermission.PROHIBIT_SPEAKING);
    }

    /**
     * 判断是否包含某项权限
     *
     * @param pPermissions 权限名称
     * @return 是否包含
     */
    @JsonIgnore
    private boolean isContains(RolePermission pPermissions) {
        // Matching ignores case, so a server value that differs only in letter case from the
        // permission's value still counts. A null or empty permission list grants nothing.
        boolean isFind = false;
        if (getPermList() == null) {
            return false;
        }
        for (String permission : getPermList()) {
            if (permission.equalsIgnoreCase(pPermissions.getValue())) {
                isFind = true;
                // Stops at the first match, so duplicate entries in the list change nothing.
                break;
            }
        }
        return isFind;
    }

    public RoleInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Keeps the given list reference as is, without copying it.
     */
    public RoleInfo(int pId, String pName, List<String> pPermList) {
        this.mId = pId;
        this.mName = pName;
        this.mPermList = pPermList;
    }

    /**
     * 判断该群成员是否是群主
     *
     * @return 是否是群主
     */
    @JsonIgnore
    @Keep
    public boolean isOwner() {
        // Only the id decides ownership; the role name and the permission list play no part, so id
        // 1 counts as owner even with an empty list.
        return mId == ROLE_ID_OWNER;
    }
}
