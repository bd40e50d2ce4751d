/*
 * An account ID together with its linked third-party accounts, each giving platform type, app ID
 * and open ID.
 */
package com.nd.social3.org;

import java.util.List;

public interface ThirdAccounts {

    long getAccountId();

    List<? extends ThridAccountInfo>  getThirdAccounts();

    interface ThridAccountInfo {

        String getThirdPlatType();

        String getThirdPlatAppId();

        String getOpenId();
    }
}
