package com.nd.weibo;

import android.content.Context;

import com.nd.android.cmtirt.ICmtIrtConfigInterface;
import com.nd.android.weibo.IMicroblogConfigInterface;
import com.nd.smartcan.core.restful.ClientResource;

/**
 * Hands the weibo sdk and the comment and interaction sdk their service addresses: the requests'
 * "${MicroBlogUrl}" and "${CmtIrtUrl}" are filled from them (the configured addresses end with "/").
 */
public final class MicroblogConfigRegistrar {

    /** The placeholder of the weibo service address in request URLs. */
    public static final String KEY_MICROBLOG_URL = "MicroBlogUrl";
    /** The placeholder of the comment and interaction service address in request URLs. */
    public static final String KEY_CMT_IRT_URL = "CmtIrtUrl";

    private MicroblogConfigRegistrar() {
    }

    public static void register(Context context, IMicroblogConfigInterface microblogConfig,
                                ICmtIrtConfigInterface cmtIrtConfig) {
        ClientResource.bindGlobalArgument(KEY_MICROBLOG_URL, microblogConfig.getMicroblogUrl());
        ClientResource.bindGlobalArgument(KEY_CMT_IRT_URL, cmtIrtConfig.getCmtIrtUrl());
    }
}
