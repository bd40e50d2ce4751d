/*
 * Declares a second database name and version as public static constants.
 */
package com.nd.hy.ele.android.search.db;

public class EleSearchDatabase {

    public static final int VERSION = 3113;

    public static final String NAME = "MySearchDatabase";
}
