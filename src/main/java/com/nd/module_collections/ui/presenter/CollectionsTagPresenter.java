/*
 * Contract for the tag screen. The presenter loads all tags, looks up tags for a string, and adds
 * or edits tags on one favorite or on many. View supplies its current labels, shows progress and
 * text messages, and can close.
 */
package com.nd.module_collections.ui.presenter;

import android.support.annotation.StringRes;

import java.util.HashSet;
import java.util.List;

public interface CollectionsTagPresenter extends BasePresenterImpl {

	interface View {

		void pending(@StringRes int r);

		void cleanPending();

		void toast(String r);

		List<String> getLabelsData();

		void addFavoriteAllTag(List<String> items);

		void close();

		void addSearchFavoriteTag(List<String> favoriteTags, String s);
	}

	void getFavoriteAllTag();

	void addFavoriteTag(String favoriteId, List<String> tags);

	void addFavoriteTag(List<String> favoriteIdList, List<String> tags);

	/**
	 * Edits take one set of tags to add and another to remove, not a final tag list.
	 */
	void editFavoriteTag(String favoriteId, HashSet<String> addTags, HashSet<String> removeTags);

	void editFavoriteTag(List<String> favoriteIds, HashSet<String> addTags, HashSet<String> removeTags);

	void getFavoriteTag(String tag);
}
