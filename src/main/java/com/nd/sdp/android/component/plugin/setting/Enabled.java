/*
 * Empty marker class; @Keep keeps it through code shrinking.
 */
package com.nd.sdp.android.component.plugin.setting;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
public class Enabled {
    public Enabled() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
