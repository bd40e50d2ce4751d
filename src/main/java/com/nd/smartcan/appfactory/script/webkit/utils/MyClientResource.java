/*
 * Extends the REST ClientResource, handing the URI string to the parent constructor so it is
 * created and used like any ClientResource.
 */
package com.nd.smartcan.appfactory.script.webkit.utils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

public class MyClientResource extends ClientResource {
    /**
     * 用于日志message的TAG.
     */
    private static final String TAG = MyClientResource.class.getSimpleName();

    /**
     * The URI is passed on as is; no parsing or checking happens in this class.
     */
    public MyClientResource(String uri){
        super(uri);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getDataNotAccess(final int requestMethod, final boolean dataNotAccess) throws ResourceException {
        //TODO 实现封装的方法
        return null;
    }
}
