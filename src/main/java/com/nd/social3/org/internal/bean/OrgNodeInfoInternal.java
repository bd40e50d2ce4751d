/*
 * Holds one organisation node read from JSON and exposes it through the OrgNodeInfo interface.
 * Jackson fills the private fields directly by the snake_case names on their @JsonProperty
 * annotations, because getter and setter detection is switched off, and it skips any JSON key that
 * has no matching field. After parsing, only the tag id list can be changed, through setTagIds.
 * toString writes the object back out as JSON.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.OrgNodeInfo;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;
import java.util.List;
import java.util.Map;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgNodeInfoInternal implements OrgNodeInfo {

    @JsonProperty("org_id")
    private long mOrgId;
    @JsonProperty("node_id")
    private long mNodeId;
    @JsonProperty("parent_id")
    private long mParentId;
    @JsonProperty("node_type")
    private String mNodeType;
    @JsonProperty("node_name")
    private String mNodeName;
    @JsonProperty("node_name_py")
    private String mNodeNamePy;
    @JsonProperty("node_name_pinyin")
    private String mNodeNamePinyin;
    @JsonProperty("node_path")
    private String mNodePath;
    /**
     * The sequence is kept as a String here, while OrgRelationInternal holds its seq as an int.
     */
    @JsonProperty("seq")
    private String mSeq;
    @JsonProperty("user_amount")
    private int mUserAmount;
    /**
     * Stays null when the JSON has no ext_info key, and the getter hands out this same map
     * reference.
     */
    @JsonProperty("ext_info")
    private Map<String, Object> mExtInfo;
    @JsonProperty("tag_ids")
    private List<Long> mTagIds;

    public OrgNodeInfoInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getNodeId() {
        return mNodeId;
    }

    @Override
    public long getParentId() {
        return mParentId;
    }

    @Override
    public long getOrgId() {
        return mOrgId;
    }

    @Override
    public String getSeq() {
        return mSeq;
    }

    @Override
    public String getNodeName() {
        return mNodeName;
    }

    @Override
    public String getNodeType() {
        return mNodeType;
    }

    @Override
    public String getNodeNamePy() {
        return mNodeNamePy;
    }

    @Override
    public String getNodeNamePinyin() {
        return mNodeNamePinyin;
    }

    @Override
    public String getNodePath() {
        return mNodePath;
    }

    @Override
    public int getUserAmount() {
        return mUserAmount;
    }

    @Override
    public Map<String, Object> getExtInfo() {
        return mExtInfo;
    }

    /**
     * Get tag id list
     * @return tag id list
     */
    public List<Long> getTagIds() {
        return mTagIds;
    }

    /**
     * Jackson does not call this setter, since it writes the field directly. The setter replaces
     * the list this object holds.
     */
    public void setTagIds(List<Long> tagIds) {
        this.mTagIds = tagIds;
    }

    @Override
    public String toString() {
        String result;
        try {
            // If Util.obj2json throws IOException, the stack trace is printed and Object's default
            // class-name-and-hash form is returned, so the IOException is not passed on to
            // callers.
            result = Util.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
            result = super.toString();
        }
        return result;
    }
}
