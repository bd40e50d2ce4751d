/*
 * Models one role template decoded from JSON: a string template id under "template_id", a name
 * under "name", and the roles it bundles under "role_list". Each entry of that list is decoded as
 * a RoleInfo, so the permission checks on each role work on the decoded template directly. Unknown
 * JSON keys are skipped.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

/**
 * 角色模板
 */
@JsonIgnoreProperties (ignoreUnknown = true)
public class RoleTemplate implements Serializable {

    /**
     * 模板id
     */
    @JsonProperty ("template_id")
    private String mId;
    /**
     * 模板名称
     */
    @JsonProperty ("name")
    private String mName;
    /**
     * 角色列表
     */
    @JsonProperty ("role_list")
    @JsonDeserialize (contentAs = RoleInfo.class)
    private List<RoleInfo> mRoleList;

    /**
     * 获取模板id
     *
     * @return 模板id
     */
    @JsonIgnore
    public String getId() {
        // The id is a string here, unlike the int id of each RoleInfo it contains.
        return mId;
    }

    /**
     * 获取模板名称
     *
     * @return 模板名称
     */
    @JsonIgnore
    public String getName() {
        return mName;
    }

    /**
     * 设置模板id
     *
     * @param pID 模板id
     */
    public void setId(String pID) {
        this.mId = pID;
    }

    /**
     * 设置模板名称
     *
     * @param pName 模板名称
     */
    public void setName(String pName) {
        this.mName = pName;
    }

    /**
     * 获取角色列表
     *
     * @return 角色列表
     */
    public List<RoleInfo> getRoleList() {
        // Returns null when the JSON had no "role_list" key, and otherwise the stored list itself,
        // so callers see and share later changes.
        return mRoleList;
    }

    /**
     * 设置角色列表
     *
     * @param pRoleList 角色列表
     */
    public void setRoleList(List<RoleInfo> pRoleList) {
        this.mRoleList = pRoleList;
    }

    public RoleTemplate() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
