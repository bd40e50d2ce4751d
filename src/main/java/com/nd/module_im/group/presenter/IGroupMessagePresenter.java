package com.nd.module_im.group.presenter;

/**
 * Reads and changes one text of a group (its notice or its introduction) for the screen showing
 * it.
 */
public interface IGroupMessagePresenter {

    /** Sends a new text; the view hears {@link View#onModifySuccess} or a toast. */
    void modify(String text);

    /** Reads the text; the view hears {@link View#onGetSuccess} or a toast. */
    void get();

    /** Drops the requests still running (the screen is closing). */
    void cannelAll();

    interface View {
        void toast(String message);

        void onModifySuccess(String text);

        void onGetSuccess(String text);
    }
}
