/*
 * Reward endpoint paths prefixed by the ${PlayRewardUrl} global-argument placeholder.
 */
package com.nd.sdp.android.palyingrewardsdk.common;

/**
 *  打赏资源地址
 */
public class PlayRewardRequireUrl {

    public static final String BASE_URL = "${PlayRewardUrl}";

    public static final String AWARD = BASE_URL+"awards";

}
