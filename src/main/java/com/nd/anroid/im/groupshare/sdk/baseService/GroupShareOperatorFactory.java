/*
 * Exposes one eagerly created instance through getInstance, and the private constructor prevents
 * any others. Its getFileDownloader returns null, whereas GroupShareServiceFactory builds a
 * GroupShareCSTokenDownloader.
 */
package com.nd.anroid.im.groupshare.sdk.baseService;

import com.nd.android.im.filecollection.sdk.transferer.download.ICSFileDownloader;
import com.nd.sdp.imapp.fix.ImAppFix;

public class GroupShareOperatorFactory {

    private static GroupShareOperatorFactory ourInstance = new GroupShareOperatorFactory();

    public static GroupShareOperatorFactory getInstance() {
        return ourInstance;
    }

    private GroupShareOperatorFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ICSFileDownloader getFileDownloader() {
        return null;
    }

}
