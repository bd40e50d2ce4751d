/*
 * Holds one page of role templates as returned by GetRolesTemplatesDao: a count under "total" and
 * the templates under "items", each decoded as a RoleTemplate. Unknown keys are skipped.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

/**
 * 角色模板列表
 */
@JsonIgnoreProperties (ignoreUnknown = true)
public class RoleTemplatesList implements Serializable {
    /**
     * 模板总数
     */
    @JsonProperty ("total")
    private int mTotal;
    /**
     * 模板信息
     */
    @JsonProperty ("items")
    @JsonDeserialize (contentAs = RoleTemplate.class)
    private List<RoleTemplate> mTempList;


    public RoleTemplatesList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取模板总数
     * @return 模板总数
     * */
    public int getTotal() {
        // Read straight from the "total" key and not counted from the list; stays 0 when the key
        // is absent.
        return mTotal;
    }

    /**
     * 获取模板列表
     * */
    public List<RoleTemplate> getTempList() {
        // Returns null when the JSON had no "items" key.
        return mTempList;
    }
}
