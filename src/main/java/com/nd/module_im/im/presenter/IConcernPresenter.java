/*
 * Declares a presenter bound to one target through init that adds or removes a concern and sets
 * its shake option. Its view reports progress, toasts, the loaded Concern model and success flags
 * for adding and removing.
 */
package com.nd.module_im.im.presenter;

import com.nd.im.friend.sdk.concern.model.Concern;

public interface IConcernPresenter
{

    void init(String targetUri);

    void quit();

    void addConcern();

    void removeConcern();

    void setShake(boolean isShake);

    void initConcern();

    interface IView
    {

        void toast(int resId);

        void toast(String content);

        void showProgress();

        void dismissProgress();

        void onRemoveConcern();

        void onAddConcern();

        void onInitComplete(Concern model);

        void onSetShake(boolean isShacke);

        void onAddConcernResult(boolean isSuccess);

        void onRemoveConcernResult(boolean isSuccess);
    }
}
