/*
 * Holds the host-supplied reward configuration in a single enum instance and delegates to it,
 * adding defaults and normalisation. Setting the configuration registers the normalised reward
 * base URL as the global argument PlayRewardUrl, the name used by the ${PlayRewardUrl} placeholder
 * in PlayRewardRequireUrl. The URL getter throws when no URL is configured.
 */
package com.nd.sdp.android.palyingrewardsdk;

import android.text.TextUtils;

import com.nd.smartcan.core.restful.ClientResource;

import utils.LogUtils;

public enum PlayRewardConfigInterface implements IPlayRewardConfigInterface {
    INSTANCE;

    private IPlayRewardConfigInterface mConfigInterface;

    public void setPlayRewardConfig(IPlayRewardConfigInterface configInterface) {
        mConfigInterface = configInterface;

        try {
            //绑定打赏域名global map
            ClientResource.bindGlobalArgument("PlayRewardUrl", getPlayRewardUrl());
        } catch (IllegalArgumentException pE) {
            pE.printStackTrace();
            LogUtils.d(PlayRewardConfigInterface.class.getSimpleName(),pE.getMessage());
        }
    }

    @Override
    public long getCurrentUid() {
        // Returns 0 when no configuration is set.
        return mConfigInterface == null ? 0 : mConfigInterface.getCurrentUid();
    }

    @Override
    public String getPlayRewardUrl() {
        if (mConfigInterface == null || TextUtils.isEmpty(mConfigInterface.getPlayRewardUrl())) {
            throw new IllegalArgumentException("打赏服务域名未配置");
        } else {
            String playRewardUrl = mConfigInterface.getPlayRewardUrl();
            // Appends a trailing slash, e.g. "host/v1" becomes "host/v1/", so that "awards" can be
            // appended directly.
            if(!playRewardUrl.endsWith("/")){
                playRewardUrl +="/";
            }

            LogUtils.d(PlayRewardConfigInterface.class.getSimpleName(),"playRewardUrl: "+playRewardUrl);
            return playRewardUrl;
        }
    }
}
