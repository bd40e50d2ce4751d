/*
 * Contract between a screen showing one favorite and its presenter: the screen triggers actions on
 * that favorite or its link, and the presenter reports progress, messages, errors and the removal
 * back through the nested View.
 */
package com.nd.module_collections.ui.presenter;

import android.content.Context;
import android.support.annotation.StringRes;

import com.nd.module_collections.sdk.bean.Favorite;

public interface CollectionsDetailPresenter extends BasePresenterImpl {

	interface View {
		void loading(boolean isShow);

		void cleanPending();

		void pending(@StringRes int r);

		void toast(@StringRes int r);

		void errorToast(Throwable error);

		void deleteFavorite(Favorite favorite);
	}

	void delete(Favorite favorite);

	void forward(Context context, Favorite favorite);

	void copyLinks(String url, Context context);

	void openWeb(String url, Context context);

	void refresh();
}
