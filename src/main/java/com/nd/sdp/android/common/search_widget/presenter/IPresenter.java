package com.nd.sdp.android.common.search_widget.presenter;

/**
 * base presenter interface.
 */
public interface IPresenter {

    /**
     * Marker type; each presenter checks that the view it receives is its own IView subtype.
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
