/*
 * Module with no bindings, named in the fragment child graph's declaration.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import com.nd.sdp.imapp.fix.ImAppFix;

@dagger.Module
public class LoadFragmentModule {
    public LoadFragmentModule() {
        if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
    }
}
