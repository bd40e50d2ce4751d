package com.nd.sdp.android.common.search_widget.presenter;

/**
 * the presenter of the search activity.
 */
public interface ISearchActivityPresenter {

    /**
     * the view interface of {@link ISearchActivityPresenter}.
     */
    interface IView {

    }

    /**
     * invoke when the view attach to presenter.
     * @param view the layout view
     */
    void onViewAttached(IView view);

    /**
     * invoke when the view detach from presenter.
     */
    void onViewDetached();
}
