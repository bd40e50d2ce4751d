/*
 * Checked exception carrying an integer error code from ThirdPlatformAuthErrCode;
 * ThirdLoginManager passes that code straight to the listener's onFail.
 */
package com.nd.uc.thirdLogin.common;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class ErrorParamException extends Exception {

    private int miErrCode;


    public ErrorParamException(int iErrCode) {
        miErrCode = iErrCode;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取自定义的错误号 {@ThirdPlatformAuthErrCode}
     *
     * @return
     */
    public int getErrCode() {
        return miErrCode;
    }

}
