/*
 * Two-value direction flag; declaration order makes OLDER ordinal 0 and NEWER ordinal 1.
 */
package com.nd.android.coresdk.common.enumConst;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum Direction {
    OLDER,//历史
    NEWER;//靠近最新

    Direction(){
        if(false){
            System.out.println(ImAppFix.class);
        }
    }
}
