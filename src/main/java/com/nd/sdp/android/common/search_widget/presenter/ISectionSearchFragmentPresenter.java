/*
 * Narrows the base presenter for the sectioned fragment, whose view also exposes the host callback
 * used for single-provider and net search clicks.
 */
package com.nd.sdp.android.common.search_widget.presenter;

import com.nd.sdp.android.common.search_widget.fragment.SectionSearchFragment;

public interface ISectionSearchFragmentPresenter extends IBaseSearchFragmentPresenter {

    @Override
    void subscribeKeyword();

    interface IView extends IBaseSearchFragmentPresenter.IView {

        SectionSearchFragment.ISectionSearchFragmentCallback getSectionSearchFragmentCallback();
    }
}
