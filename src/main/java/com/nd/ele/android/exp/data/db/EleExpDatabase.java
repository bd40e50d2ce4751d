/*
 * Holds the exam database's name and version number as constants; the class has no state or
 * behaviour.
 */
package com.nd.ele.android.exp.data.db;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 考试服务数据库
 */
public class EleExpDatabase {

    public static final String NAME = "EleExpDatabase";
    public static final int VERSION = 6;

    public EleExpDatabase() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
