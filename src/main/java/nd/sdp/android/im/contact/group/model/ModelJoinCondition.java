/*
 * One condition of a join-policy template, read from JSON as an id plus two string-to-string maps,
 * param and policy. Unknown keys are ignored.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ModelJoinCondition {
    @JsonProperty(value = "id")
    private String mId;
    /**
     * Stays null when the JSON has no "param" object.
     */
    @JsonProperty(value = "param")
    private Map<String,String> mParam;
    /**
     * Filled from JSON, but it has no getter or setter, so nothing outside this class can read it.
     */
    @JsonProperty(value = "policy")
    private Map<String,String> mPolicy;

    public ModelJoinCondition() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getId() {
        return mId;
    }

    public Map<String, String> getParam() {
        return mParam;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setParam(Map<String, String> param) {
        mParam = param;
    }
}
