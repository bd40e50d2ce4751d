/*
 * Bounded integer input stored under a key that the caller chooses. The owner sets the bounds, and
 * the amount arrives either from a map through initParam or from setAmount. isValid reports
 * whether the amount lies within the bounds.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.param.impl;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.im.common.utils.string.StringUtils;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.ParamOrientationType;
import nd.sdp.android.im.sdk.group.verifyStrategy.ClonableObject;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

/**
 * 输入数字参数
 */
public class ParamInputNumber extends ClonableObject implements IParam {
    private int mMax;

    private int mMin;

    private int mAmount;

    private String mKey;

    public ParamInputNumber(@NonNull String key) {
        // Rejects a null or empty key, since every read and write of the map goes through it.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException();
        }
        mKey = key;
    }

    @Override
    public void initParam(Map<String, String> params) {
        if (params.containsKey(mKey)) {
            // The raw value is stored without clamping, so an out-of-range amount from the map is
            // kept and makes isValid false.
            mAmount = StringUtils.getInt(params.get(mKey));
        }
    }

    @Override
    public Map<String, String> toParam() {
        Map<String, String> params = new HashMap<>();
        params.put(mKey, String.valueOf(mAmount));

        return params;
    }

    @Override
    public ParamOrientationType getOritention() {
        return ParamOrientationType.RIGHT;
    }

    @Override
    public boolean isValid() {
        // Both ends are inclusive: with min 1 and max 20, amounts 1 and 20 pass, while 0 and 21
        // fail.
        return mAmount >= mMin && mAmount <= mMax;
    }


    public int getAmount() {
        return mAmount;
    }

    public void setAmount(int amount) {

        // Clamps to the current bounds; with 1..20, 25 becomes 20 and 0 becomes 1. If min exceeds
        // max, a low value is raised to min and then fails isValid.
        int value = amount;
        if (value < mMin) {
            value = mMin;
        } else if (value > mMax){
            value = mMax;
        }

        mAmount = value;
    }


    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        mMax = max;
    }

    public int getMin() {
        return mMin;
    }

    public void setMin(int min) {
        mMin = min;
    }


    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ParamInputNumber that = (ParamInputNumber) o;

        if (mMax != that.mMax) return false;
        if (mMin != that.mMin) return false;
        if (mAmount != that.mAmount) return false;
        return mKey != null ? mKey.equals(that.mKey) : that.mKey == null;

    }

    @Override
    public int hashCode() {
        int result = mKey != null ? mKey.hashCode() : 0;
        result = 31 * result + mMax;
        result = 31 * result + mMin;
        result = 31 * result + mAmount;
        return result;
    }
}
