/*
 * Password parameter that must be exactly a fixed number of characters, exchanged with the map
 * under key "password". The length comes from the constructor and is not written by toParam, so
 * each new instance must be given it again.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.param.impl;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.ParamOrientationType;
import nd.sdp.android.im.sdk.group.verifyStrategy.ClonableObject;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

public class ParamPasswd extends ClonableObject implements IParam {
    private final String KEY_PASSWD = "password";

    private int mPassLength;

    private String mPasswd;

    public ParamPasswd(@NonNull int passwdLength) {
        // A length of zero is rejected here; setPassLength takes any value.
        if (passwdLength == 0) {
            throw new IllegalArgumentException();
        }
        mPassLength = passwdLength;
    }

    @Override
    public void initParam(Map<String, String> params) {
        if (params.containsKey(KEY_PASSWD)) {
            mPasswd = params.get(KEY_PASSWD);
        }
    }

    @Override
    public Map<String, String> toParam() {
        Map<String, String> params = new HashMap<>();

        // The password is written even when unset, which gives a null value under the key.
        params.put(KEY_PASSWD, mPasswd);

        return params;
    }

    @Override
    public ParamOrientationType getOritention() {
        return ParamOrientationType.DOWN;
    }

    @Override
    public boolean isValid() {
        // Null or empty fails first, then the length must match exactly. With length 4, "1234"
        // passes, while "123" and "12345" fail.
        return !TextUtils.isEmpty(mPasswd) && mPasswd.length() == mPassLength;
    }

    public String getPassword() {
        return mPasswd;
    }

    public void setPassword(String password) {
        mPasswd = password;
    }

    public int getPassLength() {
        return mPassLength;
    }

    public void setPassLength(int passLength) {
        mPassLength = passLength;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ParamPasswd that = (ParamPasswd) o;

        // Length is part of equality, so the same password under different lengths is not equal.
        if (mPassLength != that.mPassLength) return false;
        return mPasswd != null ? mPasswd.equals(that.mPasswd) : that.mPasswd == null;

    }

    @Override
    public int hashCode() {
        int result = mPassLength;
        result = 31 * result + (mPasswd != null ? mPasswd.hashCode() : 0);
        return result;
    }
}
