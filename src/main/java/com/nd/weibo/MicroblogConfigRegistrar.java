package com.nd.weibo;

import android.content.Context;

import com.nd.android.cmtirt.CmtIrtConfigManager;
import com.nd.android.cmtirt.ICmtIrtConfigInterface;
import com.nd.android.weibo.IMicroblogConfigInterface;
import com.nd.smartcan.core.restful.ClientResource;

/**
 * Hands the weibo sdk and the comment and interaction sdk their config: the weibo requests'
 * "${MicroBlogUrl}" is filled from the weibo service address (the configured addresses end with "/");
 * the comment and interaction config goes to {@link CmtIrtConfigManager}.
 */
public final class MicroblogConfigRegistrar {

    /** The placeholder of the weibo service address in request URLs. */
    public static final String KEY_MICROBLOG_URL = "MicroBlogUrl";

    private MicroblogConfigRegistrar() {
    }

    public static void register(Context context, IMicroblogConfigInterface microblogConfig,
                                ICmtIrtConfigInterface cmtIrtConfig) {
        ClientResource.bindGlobalArgument(KEY_MICROBLOG_URL, microblogConfig.getMicroblogUrl());
        CmtIrtConfigManager.INSTANCE.setCmtIrtConfig(cmtIrtConfig);
    }
}
