/*
 * Holds HTTP method names and a few request-related keys, and turns a method name into a small
 * integer code through getMethodInt.
 */
package com.nd.smartcan.frame.smtDao;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class NewDaoConstants {

    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String PUT = "PUT";
    public static final String DELETE = "DELETE";
    public static final String HEAD = "HEAD";
    public static final String OPTIONS = "OPTIONS";
    public static final String TRACE = "TRACE";
    public static final String PATCH = "PATCH";

    public static final String DEPRECATED_GET_OR_POST = "DEPRECATED_GET_OR_POST";

    public static final String COOKIE = "Cookie";
    public static final String JUST_GET_CACHE = "just_get_cache";

    public NewDaoConstants() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Compares the exact, case-sensitive name and returns a code in declaration order, from 0 for
     * GET to 7 for PATCH. Any other text gives -1, including DEPRECATED_GET_OR_POST or "get". A
     * null argument throws NullPointerException, because a switch on a String calls hashCode on
     * it.
     */
    public static int getMethodInt(String method) {
        int methodInt = -1;
        switch (method) {
            case GET:
                methodInt = 0;
                break;
            case POST:
                methodInt = 1;
                break;
            case PUT:
                methodInt = 2;
                break;
            case DELETE:
                methodInt = 3;
                break;
            case HEAD:
                methodInt = 4;
                break;
            case OPTIONS:
                methodInt = 5;
                break;
            case TRACE:
                methodInt = 6;
                break;
            case PATCH:
                methodInt = 7;
                break;
        }
        return methodInt;
    }
}
