/*
 * Declares paged group loading by offset and count, with a generic view that receives each page
 * with a has-more flag, errors and completion.
 */
package com.nd.module_im.group.presenter;

import java.util.List;

public interface IGroupPresenter {

    void getGroups(int pOffset, int pCount, boolean pHasContact);

    void release();

    interface IGroupView<T> {

        void onGetComplete();

        void onGetError(Throwable e);

        void onGetResult(List<T> result, boolean pHasMore);
    }
}
