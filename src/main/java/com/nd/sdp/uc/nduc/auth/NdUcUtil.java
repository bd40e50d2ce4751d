/*
 * Thin static wrappers over the new UC SDK authentication manager. Two of them exchange the
 * current token between person and organization identities, and one reads the current person
 * user's node paths. Failures surface to the caller as NdUcSdkException.
 */
package com.nd.sdp.uc.nduc.auth;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.NodePath;

import java.util.List;

/**
 * <p>Title: NdUcUtil</p>
 * <p>Description: NDUC工具类</p>
 */

public class NdUcUtil {

    public NdUcUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void exchangeTokenOfPerson2Org(long userId) throws NdUcSdkException {
        // Only the user id is meaningful for this direction, so the account id, password and
        // identify code are passed as 0 or empty strings.
        NdUc.getIAuthenticationManager().exchangeToken(1,0,"",userId,"");
    }

    public static void exchangeTokenOfOrg2Person(long accountId,String password,String identifyCode) throws NdUcSdkException {
        NdUc.getIAuthenticationManager().exchangeToken(2,accountId,password,0,identifyCode);
    }

    public static List<NodePath> getNodePath() throws NdUcSdkException {
        return NdUc.getIAuthenticationManager().getPersonUser().getNodePaths();
    }
}
