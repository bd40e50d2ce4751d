package com.nd.setting.base;

import java.util.List;

/**
 * A page that shows a list loaded by a presenter.
 *
 * @param <T> the item type
 */
public interface IListView<T> {
    void setList(List<T> list);

    /** @param message the text to show, or null */
    void showProgress(String message);

    void hideProgress();

    void error(Throwable e);
}
