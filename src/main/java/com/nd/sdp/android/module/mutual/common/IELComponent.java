package com.nd.sdp.android.module.mutual.common;

import android.support.v4.app.Fragment;

/**
 * A channel that also serves tab pages of the study center by page name and parameters.
 */
public interface IELComponent extends IChannelHelper {

    /**
     * The fragment of a study-center tab, or null when the channel has none for it.
     */
    Fragment getChannelPage(String pageName, String params);

    EleComponentInfo getComponentInfo();
}
