/*
 * Contract for the favorites list screen. The presenter loads favorites by id or by tag, with or
 * without paging, and also deletes one or many, forwards, checks status and downloads. It pushes
 * results, errors and removals back through View.
 */
package com.nd.module_collections.ui.presenter;

import android.content.Context;
import android.support.annotation.StringRes;

import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public interface CollectionsListPresenter extends BasePresenterImpl {

	interface View {
		void loading(boolean isShow);

		void cleanPending();

		void pending(@StringRes int r);

		void toast(@StringRes int r);

		void errorToast(Throwable error);

		void deleteFavorite(Favorite favorite);

		void addFavoriteList(List<Favorite> items);

		void batchDeleteFavorite(HashMap<Integer, Favorite> deleteMap);

		void getFavoriteListError();
	}

	/**
	 * Callback for asking the list to reload, either wholly or for one changed favorite.
	 */
	interface OnRefreshListListener {

		void onRefreshList();

		void onRefreshList(Favorite favorite);
	}

	void delete(Favorite favorite);

	void getFavoriteList(String favoriteId);

	void getFavoriteList(String favoriteId, int size, int offset);

	void getFavoriteListByTag(String tag);

	void getFavoriteListByTag(List<String> tags, int size, int offset);

	void batchDelete(HashMap<Integer, Favorite> deleteMap);

	void forward(Context activity, Favorite data);

	void getFavoriteStatus(Favorite data);

	void download(String downloadId, UUID uuid, String type, final IDataProcessListener mIDataProcessListener);
}
