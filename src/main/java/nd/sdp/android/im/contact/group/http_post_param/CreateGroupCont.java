/*
 * Holds the fields of a create-group request, which reach JSON only through ClassSerializer
 * reading the fields directly; field auto-detection is off and the getters are JsonIgnore. Setters
 * fill the annotated fields, and addParam merges free-form extras into a map whose entries are
 * written as top-level keys beside gname, members and the rest. Since ints are never null,
 * request_policy, msg_policy and tag are always written, as 0 when unset, and role_template goes
 * out as an empty string unless it is changed.
 */
package nd.sdp.android.im.contact.group.http_post_param;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.contact.group.Split;

/**
 * 创建群对应的http post数据解析类
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(using = ClassSerializer.class)
@JsonAutoDetect(fieldVisibility= JsonAutoDetect.Visibility.NONE)

public class CreateGroupCont {

    public static final String GROUP_NAME = "gname";

    /**
     * 群简介
     */
    public static final String INTRODUCTION = "introduction";

    /**
     * 消息发送策略
     */
    public static final String MSG_POLICY = "msg_policy";

    public static final String JOIN_POLICY = "request_policy_param";

    /**
     * 申请入群策略
     */
    public static final String REQUEST_POLICY = "request_policy";

    /**
     * 群成员
     */
    public static final String MEMBERS = "members";

    public static final  String TAG = "tag";

    public static final String ROLE_TEMPLATE = "role_template";
    /**
     * 群名称
     */
    @JsonProperty(GROUP_NAME)
    private String mGroupName;
    /**
     * 简介
     */
    @JsonProperty(INTRODUCTION)
    private String mIntroduction;
    /**
     * 入群申请策略
     */
    @JsonProperty(REQUEST_POLICY)
    private int mRequestPolicy;

    /**
     * 群成员
     */
    @JsonProperty(MEMBERS)
    @JsonDeserialize(contentAs = String.class)
    private List<String> mUris;
    /**
     * 消息发送策略
     */
    @JsonProperty(MSG_POLICY)
    private int mMsgPolicy;

    /**
     * 其他参数
     */
    @Split
    private Map<String, Object> mParams = new HashMap<>();

    /**
     * 群角色模板ID
     */
    @JsonProperty(ROLE_TEMPLATE)
    private String mRoleTemplateID = "";

    /**
     * 群标记
     */
    @JsonProperty(TAG)
    private int tag = 0;

    public CreateGroupCont() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取群名称
     *
     * @return 群名称
     */
    @JsonIgnore
    public String getGroupName() {
        return mGroupName;
    }

    /**
     * 设置群名称
     *
     * @param name 群名称
     */
    public void setGroupName(String name) {
        this.mGroupName = name;
    }

    /**
     * 获取群简介
     *
     * @return 群简介
     */
    @JsonIgnore
    public String getIntroduction() {
        return mIntroduction;
    }

    /**
     * 设置群简介
     *
     * @param groupIntroduction 群简介
     */
    public void setIntroduction(String groupIntroduction) {
        mIntroduction = groupIntroduction;
    }

    /**
     * 获取群入群设置
     *
     * @return 群入群设置
     */
    @JsonIgnore
    public int getRequestPolicy() {
        return mRequestPolicy;
    }

    /**
     * 设置群入群设置
     * <p/>
     * {@link #getRequestPolicy()}
     * <p/>
     *
     * @param requestPolicy 入群策略
     */
    public void setRequestPolicy(int requestPolicy) {
        // No range check is made here; the value is sent as a JSON number exactly as given.
        this.mRequestPolicy = requestPolicy;
    }

    @JsonIgnore
    public int getTag(){
        return tag;
    }

    /**
     * 设置 群标记
     * @param t 标记
     */
    public void setTag(int t){
        tag = t;
    }


    /**
     * 设置群成员
     *
     * @param uri 群成员用户id列表
     */
    public void setMembers(List<String> uri) {

        // The list is kept by reference, so later changes by the caller reach the request; a null
        // or empty list leaves members out of the JSON.
        this.mUris = uri;
    }

    /**
     * 获取创建群时候的群成员
     *
     * @return 返回群成员
     */
    @JsonIgnore
    public List<String> getMembers() {
        return mUris;
    }

    /**
     * 获取消息发送策略
     *
     * @return 消息发送策略
     */
    @JsonIgnore
    public int getMsgPolicy() {
        return mMsgPolicy;
    }

    /**
     * 设置消息发送策略
     * <p/>
     * {@link #getMsgPolicy()}
     *
     * @param msgPolicy 消息策略
     */
    public void setMsgPolicy(int msgPolicy) {
        this.mMsgPolicy = msgPolicy;
    }

    /**
     * 添加扩展参数
     *
     * @param pParams 扩展参数
     */
    public void addParam(Map<String, Object> pParams) {
        // A null map is ignored, and a key already present takes the new value, so adding {x:1}
        // and then {x:2} leaves x as 2. The values are later written by the serializer's type
        // rules, which turn a JSONObject into a string.
        if (pParams != null) {
            if (mParams == null) {
                mParams = new HashMap<>();
            }
            mParams.putAll(pParams);
        }
    }

    @JsonIgnore
    public String getRoleTemplateID() {
        return mRoleTemplateID;
    }

    /**
     * 设定群创建的角色模板handle
     *
     * @param pRoleTemplateID 用户选择的角色模板handle
     */
    @JsonIgnore
    public void setRoleTemplateID(String pRoleTemplateID) {
        // Setting null drops role_template from the JSON, while the default empty string is still
        // written.
        this.mRoleTemplateID = pRoleTemplateID;
    }

}
