/*
 * Declares a photo viewing contract with cached download and batch interaction lookup. The View
 * gets separate success and failure callbacks for interactions. It also has a loading pair, and
 * the start call carries an int request.
 */
package com.nd.module_cloudalbum.ui.presenter;

import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoInteraction;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.List;

public interface CloudalbumScanPhotoOrgPresenter extends BasePresenter{



	/**
	 * 只处理下载成功
	 */
	void downloadPhotoByCache(Photo photo);


	/**
	 * Takes a list of photo ids and an AlbumOwner; gotPhotoInteractionSuccess answers with one
	 * list of PhotoInteraction rather than one call per id.
	 */
	void getPhotoInteraction(List<String> photoIdList, AlbumOwner albumOwner);

	interface View extends BaseView {

		void downPhotoSuccess();

		void gotPhotoInteractionSuccess(List<PhotoInteraction> photoInteractionList);
		/**
		 * Takes no arguments, so no error detail reaches the View on failure.
		 */
		void gotPhotoInteractionFailure();

		void toast(int resId);

		void toast(String msg);

		void dismissLoadingPhotoInteraction();

		void loadingPhotoInteraction(int request);
	}
}
