/*
 * Base join condition for a group. It holds a condition type, a selected flag and an ordered list
 * of input params. It converts to and from a flat string map: "is_selected" plus whatever entries
 * each param reads or writes. Subclasses add their params in their constructors, and clone()
 * deep-copies those params so copies can be edited on their own.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.condition;

import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.JoinConditionType;
import nd.sdp.android.im.sdk.group.verifyStrategy.ClonableObject;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinCondition;
import nd.sdp.android.im.sdk.group.verifyStrategy.ObjectCloner;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

public class BaseJoinCondition extends ClonableObject implements IJoinCondition {
    protected JoinConditionType mType;
    protected boolean mIsSelected;
    protected List<IParam> mParams = new ArrayList<>();

    /**
     * The flag is carried in the map as "1" or "0" under this key.
     */
    private static final String KEY_IS_SELECTED = "is_selected";
    private static final int SELECTED = 1;
    private static final int UNSELECTED = 0;

    public BaseJoinCondition(JoinConditionType type) {
        mType = type;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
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
    public JoinConditionType getType() {
        return mType;
    }

    @Override
    public void initParam(Map<String, String> param) {
        // A missing key counts as unselected. Only a parsed value of 1 selects, so "1" gives true
        // while "0", "2" or no entry give false.
        int select = UNSELECTED;
        if (param.containsKey(KEY_IS_SELECTED)) {
            select = StringUtils.getInt(param.get(KEY_IS_SELECTED));
        }

        setSelected(select == SELECTED);

        // Every param reads from the same flat map, so each one picks out its own keys.
        for (IParam iParam : mParams) {
            iParam.initParam(param);
        }
    }

    @Override
    public Map<String, String> toParam() {
        // Param entries are merged after "is_selected" into one flat map. A later param writing an
        // existing key, including "is_selected", overwrites it.
        Map<String, String> param = new HashMap<>();
        String select;
        if (mIsSelected) {
            select = String.valueOf(SELECTED);
        } else {
            select = String.valueOf(UNSELECTED);
        }
        param.put(KEY_IS_SELECTED, select);

        for (IParam iParam : mParams) {
            Map<String, String> temp = iParam.toParam();
            param.putAll(temp);
        }
        return param;
    }

    @Override
    public void initPolicy(Map<String, String> policy) {

    }

    @Override
    public Map<String, String> toPolicy() {
        return new HashMap<>();
    }

    /**
     * Returns the live list, so changes made by callers change this condition.
     */
    @Override
    public List<IParam> getParam() {
        return mParams;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Requires the exact same runtime class, so different subclasses never compare equal.
        // Params are compared by list equality, which relies on each IParam's equals.
        if (o == null || getClass() != o.getClass())
            return false;

        BaseJoinCondition that = (BaseJoinCondition) o;

        if (mIsSelected != that.mIsSelected)
            return false;
        if (mType != that.mType)
            return false;
        return mParams != null ? mParams.equals(that.mParams) : that.mParams == null;

    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal conditions hash alike.
        int result = (mIsSelected ? 1 : 0);
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mParams != null ? mParams.hashCode() : 0);
        return result;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // The copy from super.clone() would share mParams with this object, so a new list is
        // built. Each param is cloned through ObjectCloner, and a param that cannot be cloned
        // makes this throw CloneNotSupportedException.
        BaseJoinCondition policy = (BaseJoinCondition) super.clone();
        policy.mParams = new ArrayList<>();
        for (IParam param1 : mParams) {
            policy.mParams.add(ObjectCloner.cloneObject(param1));
        }
        return policy;
    }
}
