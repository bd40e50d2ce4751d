/*
 * Names the five HTTP verbs, which match the get, put, delete, post and patch methods of
 * SimpleDao.
 */
package com.nd.android.im.chatroom_sdk.dao.simpleDao;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * request的方法类型
 */

public enum RequestMethod {
    GET, PUT, DELETE, POST, PATCH;

    RequestMethod() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
