/*
 * Subclass of the support FileProvider that adds no behaviour and keeps the public no-argument
 * constructor Android needs to instantiate providers.
 */
package com.nd.hy.android.content.lib.player.util;

import android.support.v4.content.FileProvider;

import com.nd.sdp.imapp.fix.ImAppFix;

// FileProvider
public class EduCFileProvider extends FileProvider {

    public EduCFileProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
