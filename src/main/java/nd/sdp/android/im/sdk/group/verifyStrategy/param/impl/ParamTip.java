/*
 * Holds one prompt text as a verify-strategy parameter and moves it to and from a string map under
 * the key "tips". initParam overwrites the tip only when that key is present, so a map without it
 * keeps the earlier tip. toParam always writes the key, even when the tip is null. isValid, equals
 * and hashCode all depend on the tip alone.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.param.impl;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.ParamOrientationType;
import nd.sdp.android.im.sdk.group.verifyStrategy.ClonableObject;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

/**
 * 提示语参数实现
 */
public class ParamTip extends ClonableObject implements IParam {
    /**
     * initParam and toParam both use this key, so a map written by toParam reads back through
     * initParam.
     */
    private final String KEY_TIP = "tips";
    private String mTip;

    public ParamTip() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getTip() {
        return mTip;
    }

    public void setTip(String tip) {
        this.mTip = tip;
    }

    @Override
    public void initParam(Map<String, String> paramMap) {
        // The code tests containsKey, not get for null, so a map that holds "tips" mapped to null
        // still clears the current tip to null.
        if (paramMap.containsKey(KEY_TIP)) {
            mTip = paramMap.get(KEY_TIP);
        }
    }

    @Override
    public Map<String, String> toParam() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put(KEY_TIP, mTip);
        return paramMap;
    }

    @Override
    public ParamOrientationType getOritention() {
        return ParamOrientationType.DOWN;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty is true for both null and "", so an unset tip and a blank tip each
        // make the parameter invalid.
        return !TextUtils.isEmpty(mTip);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ParamTip paramTip = (ParamTip) o;

        return mTip != null ? mTip.equals(paramTip.mTip) : paramTip.mTip == null;

    }

    @Override
    public int hashCode() {
        return mTip != null ? mTip.hashCode() : 0;
    }
}
