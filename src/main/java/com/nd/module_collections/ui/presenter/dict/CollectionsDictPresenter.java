/*
 * Contract for the dictionary screen listing favorites. The presenter loads favorites for an
 * order, loads more, deletes items and opens them. It also finds a position by id and runs a
 * search bound to an EditText, and leaving search mode restores the earlier data.
 */
package com.nd.module_collections.ui.presenter.dict;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.EditText;

import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.model.request.GetFavoritesOrder;
import com.nd.module_collections.ui.presenter.BasePresenterImpl;

import java.util.List;

public interface CollectionsDictPresenter extends BasePresenterImpl {

	/**
	 * The two request-state values, none and loading, that implementers share.
	 */
	int REQUEST_STATE_NONE = 0;
	int REQUEST_STATE_LOADING = 1;

	interface View {

		void loading(boolean isShow);

		void cleanPending();

		void pending(@StringRes int r);

		void toast(@StringRes int r);

		void errorToast(Throwable error);

		void setFavorites(List<Favorite> items);

		void loadMore(boolean isLoadMore);

		void deleteFavorite(List<Favorite> list);

		void showErrorToast(Throwable throwable);

		void setSearchFavorites(List<Favorite> data);

		void handleToolbarState(boolean isSearch);

		void onDeleteSuccess(List<Favorite> deleteList);
	}

	void delete(Favorite item);

	void delete(String catalog_id, List<Favorite> list);

	void loadMoreFavoriteList();

	void goPage(Context context, Favorite item);

	int getIndexPosition(String id);

	void bindSearch(EditText text);

	void freeSearchSubscriber();

	void disableSearchModeRestoreData();

	void getFavoriteList(GetFavoritesOrder order);
}
