/*
 * Builds the configuration for H5 light apps by choosing a config reader from the component's
 * location. The base class then loads the app, service, pages and widgets maps from that reader.
 */
package com.nd.smartcan.appfactory.script.config;

import android.content.Context;
import android.support.annotation.Nullable;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.script.common.H5LightConfig;
import com.nd.smartcan.appfactory.script.config.reader.H5DataConfigReader;
import com.nd.smartcan.appfactory.script.config.reader.IH5ConfigReader;
import com.nd.smartcan.appfactory.script.config.reader.MainAppConfigReader;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;

public class H5LightConfigImpl extends LightConfigImpl implements H5LightConfig {

    IH5ConfigReader mConfigReader;

    public H5LightConfigImpl(Context context, @Nullable LightComponent component, String language) {
        super(context, component);
        // A null component, or one stored in ASSET, is read by MainAppConfigReader. Only a
        // non-null component outside ASSET uses H5DataConfigReader.
        if(component != null && component.getLocation() != LightComponent.Location.ASSET) {
            mConfigReader = new H5DataConfigReader(context, component, language);
        }
        else {
            mConfigReader = new MainAppConfigReader(context, component, language);
        }
        // initData must run after the reader is assigned, because the base class pulls every
        // config map from it.
        initData(mConfigReader);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
