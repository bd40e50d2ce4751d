/*
 * Extends the support library's FileProvider without overriding anything, so it behaves
 * identically.
 */
package com.nd.ele.android.exp.core.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

public class FileProvider extends android.support.v4.content.FileProvider {

    public FileProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
