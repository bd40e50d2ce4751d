/*
 * Checked exception for organization operations, built from either a message or a wrapped cause.
 */
package com.nd.social3.org;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 组织相关异常类
 */
public final class OrgException extends Exception{
    public OrgException(String why) {
        super(why);
        if (Boolean.FALSE) System.out.println(ImAppFix.class);
    }

    public OrgException(Throwable throwable) {
        super(throwable);
    }
}
