/*
 * Contract for managing catalogs. The presenter lists, adds, edits and deletes them. View gets the
 * list, or a success callback carrying the affected catalog or ids, or the matching failure
 * callback, along with loading state and toasts.
 */
package com.nd.module_collections.ui.presenter.dict;

import android.support.annotation.StringRes;

import com.nd.module_collections.sdk.bean.Catalog;
import com.nd.module_collections.ui.presenter.BasePresenterImpl;

import java.util.List;

public interface CollectionsDictCatalogPresenter extends BasePresenterImpl {

	interface View {
		void loading(boolean isShow);

		void errorToast(Throwable error);

		void toast(@StringRes int r);

		void gotCatalogList(List<Catalog> catalogList);

		void addCatalogSuccess(Catalog catalog);

		void addFail();

		void editCatalogSuccess(Catalog catalog);

		void editFail();

		void deleteCatalogSuccess(List<String> catalogIds);

		void deleteFail();
	}

	void getCatalogList(String catalog_id, String source);

	void addCatalog(Catalog catalog);

	void editCatalog(String catalogId, Catalog catalog);

	void deleteCatalog(List<String> catalogIds);
}
