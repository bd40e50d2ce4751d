/*
 * A single enum instance asks the app factory page service for the fragment behind a web URI. It
 * then adds a flag to the fragment's arguments that turns the navigation bar off. When the factory
 * returns null, that null is passed back unchanged.
 */
package com.nd.sdp.android.efv.getplugin;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 加载h5插件
 */
public enum GetH5Fragment implements IGetFragment {
    INSTANCE;

    GetH5Fragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Fragment getFragment(Context context, String uri) {
        Fragment h5Fragment = AppFactory.instance().getIApfPage().getFragment(context,
                new PageUri(uri));
        if (h5Fragment != null) {
            Bundle bundle = h5Fragment.getArguments();
            // Any arguments already on the fragment are kept, and a new Bundle is made only when
            // none exist. The flag is therefore added beside whatever the page service put there.
            if (bundle == null) {
                bundle = new Bundle();
            }
            // Writes false under "_maf_show_navigationbar"; the fragment must read this key before
            // it is shown.
            bundle.putBoolean("_maf_show_navigationbar", false);
            h5Fragment.setArguments(bundle);
        }
        return h5Fragment;
    }
}
