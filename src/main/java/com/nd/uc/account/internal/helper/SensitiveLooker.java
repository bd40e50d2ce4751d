/*
 * Runs a caller-supplied check on a nickname, given directly or read from a map under "nick_name",
 * passing the label "name" as the second argument.
 */
package com.nd.uc.account.internal.helper;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.util.CollectionsUtil;

import java.util.Map;

import rx.functions.Func2;

/**
 * 敏感+不雅词检查
 */

public class SensitiveLooker {

    private Func2<String, String, Boolean> mOnCheckSensitiveWordFunc1;

    public SensitiveLooker(Func2<String, String, Boolean> onCheckSensitiveWordFunc1) {
        mOnCheckSensitiveWordFunc1 = onCheckSensitiveWordFunc1;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public boolean checkNickName(String nickName) {
        // A missing callback yields false rather than throwing.
        return (mOnCheckSensitiveWordFunc1 == null) ? false : mOnCheckSensitiveWordFunc1.call(nickName, "name");
    }

    /**
     * Returns false for a map CollectionsUtil reports as empty, a missing key or a non-String
     * value; otherwise delegates to the String overload.
     */
    public boolean checkNickName(Map<String, Object> params) {
        boolean res = false;
        if (!CollectionsUtil.isEmpty(params)) {
            Object oNickName = params.get("nick_name");
            if (oNickName instanceof String) {
                res = checkNickName((String) oNickName);
            }
        }
        return res;
    }
}
