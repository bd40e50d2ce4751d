/*
 * Password check outcomes, each with an int code: 0 for a pass and a distinct power of two for
 * each failure.
 */
package com.nd.uc.account.bean;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum PswCheckResult {
    //密码校验通过
    PASS(0),
    //密码长度不合法
    LENGTH_ERROR(1),

    //密码是否包含空格
    CONTAIN_SPACE_ERROR(2),

    //密码包含允许字符之外的字符
    CHAT_RANGER_ERROR(4),

    //包含重复字符
    REPEAT_CHATS_ERROR(8);

    int mCode;

    PswCheckResult(int code){
        this.mCode = code;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    public int getCode(){
        return mCode;
    }

}
