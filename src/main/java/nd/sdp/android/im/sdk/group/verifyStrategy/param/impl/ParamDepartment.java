/*
 * Department choice for a join request: an organization id, a node id and a node name, read from
 * and written to a flat string map under fixed keys. Callers set the values directly or through
 * initParam, then check isValid before sending the map that toParam builds.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.param.impl;

import com.nd.sdp.im.common.utils.string.StringUtils;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.ParamOrientationType;
import nd.sdp.android.im.sdk.group.verifyStrategy.ClonableObject;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

/**
 * 部门选择参数
 */
public class ParamDepartment extends ClonableObject implements IParam {
    private final String KEY_ORG_ID = "org_id";

    private final String KEY_NODE_ID = "node_id";

    private final String KEY_NODE_NAME = "node_name";

    private long mOrgId;
    private long mNodeId;

    private String mNodeName;

    public String getNodeName() {
        return mNodeName;
    }

    public void setNodeName(String nodeName) {
        mNodeName = nodeName;
    }

    public void setOrgId(long orgId) {
        mOrgId = orgId;
    }


    public void setNodeId(long nodeId) {
        mNodeId = nodeId;
    }

    public long getOrgId() {
        return mOrgId;
    }

    public long getNodeId() {
        return mNodeId;
    }

    @Override
    public void initParam(Map<String, String> params) {
        // Each key is read only when present, so a partial map updates just those fields and keeps
        // the rest.
        if (params.containsKey(KEY_ORG_ID)) {
            mOrgId = StringUtils.getLong(params.get(KEY_ORG_ID));
        }

        if (params.containsKey(KEY_NODE_ID)) {
            mNodeId = StringUtils.getLong(params.get(KEY_NODE_ID));
        }

        if (params.containsKey(KEY_NODE_NAME)) {
            mNodeName = params.get(KEY_NODE_NAME);
        }
    }

    @Override
    public Map<String, String> toParam() {
        Map<String, String> params = new HashMap<>();

        // All three keys are always written. The ids become decimal strings, and an unset name
        // goes in as null.
        params.put(KEY_ORG_ID, String.valueOf(mOrgId));
        params.put(KEY_NODE_ID, String.valueOf(mNodeId));
        params.put(KEY_NODE_NAME, mNodeName);

        return params;
    }

    @Override
    public ParamOrientationType getOritention() {
        return ParamOrientationType.RIGHT;
    }

    @Override
    public boolean isValid() {
        // Both ids must be nonzero. The node name is not checked, so a department with ids but no
        // name still passes.
        return mOrgId != 0 && mNodeId != 0 ;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ParamDepartment that = (ParamDepartment) o;

        if (mOrgId != that.mOrgId) return false;
        if (mNodeId != that.mNodeId) return false;
        return mNodeName != null ? mNodeName.equals(that.mNodeName) : that.mNodeName == null;

    }

    @Override
    public int hashCode() {
        // Folds each long into an int by xoring its high and low halves; for example, 0x100000002
        // gives 1 ^ 2 = 3.
        int result = (int) (mOrgId ^ (mOrgId >>> 32));
        result = 31 * result + (int) (mNodeId ^ (mNodeId >>> 32));
        result = 31 * result + (mNodeName != null ? mNodeName.hashCode() : 0);
        return result;
    }
}
