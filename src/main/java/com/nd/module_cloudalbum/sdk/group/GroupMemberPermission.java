/*
 * Holds one group member's role and permission strings read from JSON, and lets that value pass
 * between Android components as a Parcelable. Jackson maps the uid, roleID, roleName and
 * permissions keys to fields, ignores unknown keys and leaves out null fields when writing. The
 * Parcel constructor reads the fields in the same order that writeToParcel writes them, so the two
 * must change together. The permissions array is what GroupPermissionCache matches requested
 * permissions against.
 */
package com.nd.module_cloudalbum.sdk.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 通过im获取到当前用户的角色和权限，无法使用rbac判断的权限，使用此权限判断
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GroupMemberPermission implements Parcelable {

    /**
     * CREATOR is the factory Android uses to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<GroupMemberPermission> CREATOR = new Creator<GroupMemberPermission>() {
        @Override
        public GroupMemberPermission createFromParcel(Parcel source) {
            return new GroupMemberPermission(source);
        }

        @Override
        public GroupMemberPermission[] newArray(int size) {
            return new GroupMemberPermission[size];
        }
    };
    @JsonProperty("uid")
    private String uid;
    @JsonProperty("roleID")
    private int roleId;
    @JsonProperty("roleName")
    private String roleName;
    @JsonProperty("permissions")
    private String[] permissions;

    /**
     * No-argument constructor that Jackson uses to create the object before it fills the annotated
     * fields.
     */
    public GroupMemberPermission() {
    }

    /**
     * The read order uid, roleId, roleName, permissions must match writeToParcel;
     * createStringArray gives null when a null array was written.
     */
    protected GroupMemberPermission(Parcel in) {
        this.uid = in.readString();
        this.roleId = in.readInt();
        this.roleName = in.readString();
        this.permissions = in.createStringArray();
    }

    public String getRoleName() {
        return roleName;
    }

    public String[] getPermissions() {
        return permissions;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeInt(this.roleId);
        dest.writeString(this.roleName);
        dest.writeStringArray(this.permissions);
    }
}
