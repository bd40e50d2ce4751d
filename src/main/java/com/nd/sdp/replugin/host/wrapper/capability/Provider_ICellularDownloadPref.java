/*
 * Supplies, through IServiceProvider.provide, a fixed-size one-element list holding the
 * CellularDownloadablePref class. @Keep stops code shrinking from removing or renaming this
 * provider.
 */
package com.nd.sdp.replugin.host.wrapper.capability;

import android.support.annotation.Keep;

import com.nd.sdp.android.component.plugin.setting.appfactory.config.CellularDownloadablePref;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_ICellularDownloadPref implements IServiceProvider {
    public Provider_ICellularDownloadPref() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{CellularDownloadablePref.class});
    }
}
