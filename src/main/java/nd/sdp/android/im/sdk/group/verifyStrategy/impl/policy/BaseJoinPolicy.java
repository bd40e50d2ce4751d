/*
 * Shared core of every join policy: a type fixed at construction, a selection flag, and an ordered
 * list of parameters that subclass constructors fill. initParam and toParam round-trip one flat
 * string map, which holds the flag under "is_selected" plus each parameter's own keys. Cloning
 * copies the parameter list item by item, so a copy can be edited apart from the original.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy;

import com.nd.sdp.im.common.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.ClonableObject;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.ObjectCloner;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

/**
 * 入群策略基类
 */
public abstract class BaseJoinPolicy extends ClonableObject implements IJoinPolicy {

    /**
     * 标识策略是否被选中 key
     */
    private static final String KEY_IS_SELECTED = "is_selected";

    /**
     * 策略选中 value
     */
    private static final int SELECTED = 1;

    /**
     * 策略未选中 value
     */
    private static final int UNSELECTED = 0 ;


    protected boolean mIsSelected;

    protected JoinPolicyType mType;

    /**
     * Subclasses append to this list in their constructors. Its order decides which value wins in
     * toParam if two parameters write the same key.
     */
    protected List<IParam> mParams = new ArrayList<>();


    public BaseJoinPolicy(JoinPolicyType type) {
        mType = type;
    }

    @Override
    public void initParam(Map<String, String> param) {
        // A missing key leaves the policy unselected. Only a parsed value equal to 1 selects it;
        // any other parsed value leaves it unselected.
        int select = UNSELECTED;
        if (param.containsKey(KEY_IS_SELECTED)) {
            select = StringUtils.getInt(param.get(KEY_IS_SELECTED));
        }

        setSelected((select == SELECTED));

        // Every parameter reads from the same map, so each one looks only for its own keys.
        for (IParam iParam : mParams) {
            iParam.initParam(param);
        }

    }

    @Override
    public void initPolicy(Map policy) {

    }

    @Override
    public Map<String, String> toParam() {
        Map<String, String> param = new HashMap<>();

        String select = mIsSelected ? String.valueOf(SELECTED) : String.valueOf(UNSELECTED);
        param.put(KEY_IS_SELECTED, select);

        // putAll runs after the flag is written, so a parameter key named is_selected would
        // replace the flag.
        for (IParam iParam : mParams) {
            Map<String, String> temp = iParam.toParam();
            param.putAll(temp);
        }

        return param;
    }

    @Override
    public Map<String, String> toPolicy() {

        return new HashMap<>();
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    @Override
    public JoinPolicyType getType() {
        return mType;
    }

    /**
     * Returns the live list, so changes made by the caller alter this policy and its equality.
     */
    @Override
    public List<IParam> getParam() {
        return mParams;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseJoinPolicy that = (BaseJoinPolicy) o;

        if (mIsSelected != that.mIsSelected) return false;
        if (mType != that.mType) return false;
        // List equality checks the parameters pairwise in order, using each parameter's own
        // equals.
        return mParams != null ? mParams.equals(that.mParams) : that.mParams == null;

    }

    @Override
    public int hashCode() {
        int result = (mIsSelected ? 1 : 0);
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mParams != null ? mParams.hashCode() : 0);
        return result;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        BaseJoinPolicy policy = (BaseJoinPolicy) super.clone();

        // 深拷贝参数列表，避免克隆体与原对象共享参数
        policy.mParams = new ArrayList<>();

        for (IParam param : mParams) {
            policy.mParams.add(ObjectCloner.cloneObject(param));
        }

        return policy;
    }
}
