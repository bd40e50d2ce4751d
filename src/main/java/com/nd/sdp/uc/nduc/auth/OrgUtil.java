/*
 * Splits account strings of the form name@orgcode into a login name and an org code. It also
 * records a selected org user and node with the organization manager under a fixed component key.
 * Both parsers apply the same test, so they agree on which strings carry an org code.
 */
package com.nd.sdp.uc.nduc.auth;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;

/**
 * <p>Title: OrgUtil</p>
 * <p>Description: 组织机构辅助类</p>
 */

public class OrgUtil {
    private static final String TAG = OrgUtil.class.getSimpleName();
    private static final char SEPARATOR_ACCOUNT = '@';
    private static final char DOT = '.';

    public OrgUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void setOrgUserId(long orgUserId,long nodeId) throws OrgException {
        Org.getIOrgManager().setBizSelected("com.nd.sdp.component.nduccomponent",orgUserId,nodeId);
    }

    public static String getLoginName(String accountStr){
        String loginName = accountStr;
        if (!TextUtils.isEmpty(accountStr)){
            int fistAt = accountStr.lastIndexOf(SEPARATOR_ACCOUNT);
            if (fistAt >= 1){
                int dot = accountStr.lastIndexOf(DOT);
                if (fistAt > dot){
                    loginName = accountStr.substring(0,fistAt);
                }
            }
        }
        return loginName;
    }

    public static String getOrgCode(String accountStr,String defaultOrgCode){
        String accountCode = defaultOrgCode;
        if (!TextUtils.isEmpty(accountStr)){
            int fistAt = accountStr.lastIndexOf(SEPARATOR_ACCOUNT);
            if (fistAt >= 1){
                int dot = accountStr.lastIndexOf(DOT);
                if (fistAt > dot){
                    accountCode = accountStr.substring(fistAt + 1,accountStr.length());
                }
            }
        }
        return accountCode;
    }
}
