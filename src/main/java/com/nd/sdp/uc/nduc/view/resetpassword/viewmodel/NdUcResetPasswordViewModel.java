/*
 * View model for the password reset screen; its constructor adds nothing, so all behavior comes
 * from BaseViewModel.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.viewmodel;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;

/**
 * 重置密码
 *
 */
public class NdUcResetPasswordViewModel extends BaseViewModel {

    private static final String TAG = NdUcResetPasswordViewModel.class.getSimpleName();

    public NdUcResetPasswordViewModel() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
