/*
 * Ranks how a search key occurs in a value, ignoring case, and gives each rank a weight that
 * callers compare.
 */
package com.nd.module_im.search_v2.utils;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

/**
 * 匹配类型
 */
@Keep
public enum MatchTypes {
    /** 完全匹配 */
    COMPLETELY(2),
    /** 开头匹配 */
    START(1),
    /** 中间匹配 */
    CENTER(1),
    /** 未匹配 */
    NO_MATCH(-1);

    private final int mWeight;

    MatchTypes(int weight){
        this.mWeight = weight;
    }

    public int getWeight() {
        return mWeight;
    }

    /**
     * Checks run from strongest to weakest: for key "Zh", value "ZH" gives COMPLETELY, "zhang"
     * gives START and "azhang" gives CENTER. A null value is NO_MATCH, and key must not be null
     * when value is non-null.
     */
    public static MatchTypes getMatchTypes(@NonNull String key, String value){
        MatchTypes result;
        if(value == null){
            result = MatchTypes.NO_MATCH;
        }
        else {
            value = value.toLowerCase();
            key = key.toLowerCase();
            if(value.equals(key)){
                result = MatchTypes.COMPLETELY;
            }
            else if(value.startsWith(key)){
                result = MatchTypes.START;
            }
            else if(value.contains(key)){
                result =  MatchTypes.CENTER;
            }
            else {
                result =  MatchTypes.NO_MATCH;
            }
        }
        return result;
    }
}
