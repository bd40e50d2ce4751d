/*
 * Organisation node that Jackson reads from JSON through annotated private fields, with unknown
 * keys skipped and getter and setter detection off. tag_ids and update_time go through custom
 * (de)serializers that map them to a String and a long. A second constructor builds a placeholder
 * node from an id alone, flagged through isMockData. toString renders the node as JSON via
 * JsonUtil.
 */
package com.nd.uc.account.internal.bean.entity;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.internal.bean.interfaces.Entity;
import com.nd.uc.account.internal.bean.serialize.ServiceTimeDeserialize;
import com.nd.uc.account.internal.bean.serialize.TagIdsDeserialize;
import com.nd.uc.account.internal.bean.serialize.TagIdsSerialize;
import com.nd.uc.account.internal.util.JsonUtil;

import java.io.IOException;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NodeInternal implements Node , Entity{

    // 是否是mock的数据
    @JsonIgnoreProperties
    private boolean mIsMockData;

    @JsonProperty("node_id")
    private long mNodeId;

    @JsonProperty("org_id")
    private long mOrgId;

    @JsonProperty("node_name")
    private String mNodeName;

    @JsonProperty("node_type")
    private String mNodeType;

    @JsonProperty("node_name_py")
    private String mNodeNamePy;

    @JsonProperty("node_name_pinyin")
    private String mNodeNamePinyin;

    @JsonProperty("node_path")
    private String mNodePath;

    @JsonProperty("parent_id")
    private long mParentId;

    @JsonProperty("seq")
    private String mSeq;

    /**
     * The conversion between the JSON value and this String is done by TagIdsDeserialize on read
     * and TagIdsSerialize on write.
     */
    @JsonProperty("tag_ids")
    @JsonDeserialize(using = TagIdsDeserialize.class)
    @JsonSerialize(using = TagIdsSerialize.class)
    private String mTagIds;

    /**
     * ServiceTimeDeserialize turns the received value into this long on read. No serializer is
     * named here, so on write the mapper handles it like any other long.
     */
    @JsonProperty("update_time")
    @JsonDeserialize(using = ServiceTimeDeserialize.class)
    private long mUpdateTime;

    @JsonProperty("user_amount")
    private int mUserAmount;

    @JsonProperty("ext_info")
    private Map<String, Object> mExtInfo;

    /**
     * Placeholder node built from an id alone. It is marked as mock; name, both pinyin forms and
     * type are left as empty strings; seq is set to 1000; ext_info and tag_ids are null; and org
     * and parent ids stay at 0. Jackson does not use this constructor because it is not marked as
     * a creator.
     */
    public NodeInternal(long nodeId) {
        mNodeId = nodeId;
        mNodeName = "Node" + nodeId;
        mIsMockData = true;
        mExtInfo = null;
        mNodeName = "";
        mNodeNamePinyin = "";
        mNodeNamePy = "";
        mNodeType = "";
        mSeq = "1000";
        mTagIds = null;
    }

    /**
     * Constructor that Jackson uses before it fills the annotated fields. mIsMockData stays false
     * here.
     */
    public NodeInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getNodeId() {
        return mNodeId;
    }

    @Override
    public String getNodeName() {
        return mNodeName;
    }

    @Override
    public String getNodePath() {
        return mNodePath;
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
    public Map<String, Object> getExtInfo() {
        return mExtInfo;
    }

    public String getTagIds() {
        return mTagIds;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    @Override
    public int getUserAmount() {
        return mUserAmount;
    }

    @Override
    public boolean isMockData() {
        return mIsMockData;
    }

    /**
     * Serializes this node through JsonUtil. If that throws IOException, the stack trace is
     * printed and the result falls back to Object.toString, which is the class name, @ and the
     * hash code in hex. That IOException therefore never reaches the caller.
     */
    @NonNull
    @Override
    public String toString() {
        String strJson; // 返回值
        try {
            strJson = JsonUtil.obj2json(this);
        } catch (IOException ex) {
            ex.printStackTrace();
            strJson = super.toString();
        }
        return strJson;
    }
}
