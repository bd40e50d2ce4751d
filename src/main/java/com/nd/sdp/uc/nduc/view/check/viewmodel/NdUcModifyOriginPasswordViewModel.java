/*
 * Empty view model whose constructor adds nothing to BaseViewModel.
 */
package com.nd.sdp.uc.nduc.view.check.viewmodel;

import com.nd.sdp.uc.nduc.view.base.BaseViewModel;

/**
 * 修改原始密码ViewModel
 */
public class NdUcModifyOriginPasswordViewModel extends BaseViewModel {
    public NdUcModifyOriginPasswordViewModel() {

    }
}
