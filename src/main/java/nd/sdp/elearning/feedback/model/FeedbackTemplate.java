/*
 * Data holder for a feedback template returned by the service, filled by Gson, whose
 * SerializedName keys map the JSON snake_case names onto the fields. It has no setters, so values
 * come only from deserialization, and keys absent from the JSON leave null, 0 or false. Being
 * Serializable, it can be passed inside an Intent or Bundle.
 */
package nd.sdp.elearning.feedback.model;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class FeedbackTemplate implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    /**
     * type is an int, so the JSON value must be numeric for Gson to parse it.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("description")
    private String description;
    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("tenant_id")
    private String tenantId;
    @SerializedName("form_id")
    private String formId;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("create_user")
    private String createUser;
    @SerializedName("update_time")
    private String updateTime;
    @SerializedName("update_user")
    private String updateUser;

    public FeedbackTemplate() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getFormId() {
        return formId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }
}
