/*
 * Holds two string identifiers for reward SDK types, "emoney" and "flower", and @Keep keeps the
 * class through shrinking.
 */
package com.nd.android.weiboui.constant;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
public class RewardConstant {

    public RewardConstant(){
        if(Boolean.FALSE)System.out.println(ImAppFix.class);
    }

    public static final String EMONEY_REWARD_SDK = "emoney";

    public static final String FLOWER_REWARD_SDK = "flower";
}
