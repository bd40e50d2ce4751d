/*
 * Accumulates the best match of one key over several candidate strings: each compare call keeps
 * the higher-weighted result, and match returns it.
 */
package com.nd.module_im.search_v2.utils;

import android.support.annotation.NonNull;

/**
 * 匹配模式
 */
public class MatchPattern {
    private MatchTypes mMatchTypes = MatchTypes.NO_MATCH;
    @NonNull
    private String key;

    public MatchPattern(@NonNull String key){
        this.key = key;
    }

    public MatchPattern compare(String value){
        MatchTypes matchTypes = MatchTypes.getMatchTypes(key, value);
        // The test is strictly greater, so between START and CENTER (both weight 1) whichever came
        // first stays.
        if(matchTypes.getWeight() > mMatchTypes.getWeight()){
            mMatchTypes = matchTypes;
        }
        return this;
    }

    public MatchTypes match(){
        return mMatchTypes == null ?  MatchTypes.NO_MATCH : mMatchTypes;
    }
}
