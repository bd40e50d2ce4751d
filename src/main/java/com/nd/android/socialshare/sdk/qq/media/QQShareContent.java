package com.nd.android.socialshare.sdk.qq.media;

import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.media.BaseShareContent;

/**
 * The content shared to QQ.
 */
public class QQShareContent extends BaseShareContent {

    @Override
    public SHARE_MEDIA getTargetPlatform() {
        return SHARE_MEDIA.QQ;
    }
}
