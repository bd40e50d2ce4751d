/*
 * Declares one shared public string constant, NO, holding "no".
 */
package com.nd.hy.ele.android.search.config;

public class Constants {

     public static final String NO = "no";
}
