package com.nd.hy.android.refactor.elearning.template.view;

import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;

/**
 *
 * ViewHolder 接口。
 *
 * 关联 ViewModel
 *
 */

public interface ITempViewHolder {

    /**
     * populate template view
     * @param model
     */
    void populateView(TempViewModel model);
}
