/*
 * Contract for a presenter that loads page sections from providers for a given Context, and a view
 * that receives them as one list.
 */
package com.nd.sdp.android.common.search_widget.presenter;

import android.content.Context;

import com.nd.sdp.android.common.search_widget.section.PageSection;

import java.util.List;

public interface IDefaultFragmentPresenter extends IPresenter {

    interface IView extends IPresenter.IView {
        void addPageSections(List<PageSection> pageSections);
    }

    /**
     * load data from provider.
     */
    void loadData(Context context);
}
