/*
 * Plain lifecycle ViewModel subclass that declares no fields and no methods beyond its
 * constructor.
 */
package com.nd.sdp.uc.nduc.view.login;

import android.arch.lifecycle.ViewModel;

import com.nd.sdp.imapp.fix.ImAppFix;

public class NdUcLoginActivityViewModel extends ViewModel {
    public NdUcLoginActivityViewModel() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
