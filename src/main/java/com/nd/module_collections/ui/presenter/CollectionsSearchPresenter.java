/*
 * Contract for searching favorites. The presenter queries by keyword, favorite ids and types with
 * size and offset, and fetches every tag. Results, tags or an error signal come back through View.
 */
package com.nd.module_collections.ui.presenter;

import android.support.annotation.StringRes;

import com.nd.module_collections.sdk.bean.Favorite;

import java.util.List;

public interface CollectionsSearchPresenter extends BasePresenterImpl {

	interface View {

		void loading(boolean isShow);

		void cleanPending();

		void pending(@StringRes int r);

		void toast(@StringRes int r);

		void errorToast(Throwable error);

		void addFavoriteList(List<Favorite> items);

		void getFavoriteListError();

		void addFavoriteAllTag(List<String> items);
	}

	void getFavoriteList(String keyword, List<String> favoriteIds, List<String> types, int size, int offset);

	void getFavoriteAllTag();
}
