/*
 * String pieces and column type names for building raw SQL by concatenation, plus -1 as an unset
 * status marker.
 */
package com.nd.android.coresdk.common.orm;

import com.nd.sdp.imapp.fix.ImAppFix;

public class IMDbConst {
    public static final int STATUS_UNSET = -1;

    //records
    public static final String SELECT_ALL = "select * from ";
    /**
     * The keyword constants carry their own spaces, so DELETE_ALL + "t" + WHERE + "a" + BIGGER +
     * "1" builds "delete from t where a > 1".
     */
    public static final String DELETE_ALL = "delete from ";
    public static final String WHERE = " where ";
    public static final String BIGGER = " > ";
    public static final String OR = " or ";
    public static final String NOT_EQUAL = " <> ";

    //DB
    public static final String DROP = "drop table ";
    public static final String DEFAULT = " default ";
    public static final String INT = "INT";
    public static final String BIGINT = "BIGINT";
    public static final String TEXT = "TEXT";

    public IMDbConst(){if(false){
        System.out.println(ImAppFix.class);
    }
    }
}
