/*
 * Concrete page fragment that inherits everything from BasePagerFragment and adds no behavior.
 */
package com.nd.android.sdp.common.photoviewpager;

import com.nd.sdp.imapp.fix.ImAppFix;

public class PhotoPagerFragment extends BasePagerFragment {

    public PhotoPagerFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
