/*
 * Abstract support-library Fragment base for pager pages; it declares no state or behavior of its
 * own.
 */
package com.nd.android.sdp.common.photoviewpager;

import android.support.v4.app.Fragment;

import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class BasePagerFragment extends Fragment {

    public BasePagerFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
