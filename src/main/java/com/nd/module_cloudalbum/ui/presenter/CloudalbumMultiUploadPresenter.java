/*
 * Declares the batch-upload contract. The presenter uploads a list of photo ids either into an
 * existing album or into a new album tied to a pilot id and name. The View is given the batch size
 * through startMultiUploading and an int code with the failed ids through multiUploadDone.
 */
package com.nd.module_cloudalbum.ui.presenter;

import android.content.Context;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.ArrayList;

/**
 * 批量上传
 */
public interface CloudalbumMultiUploadPresenter extends BasePresenter {

	/**
	 * @description: 批量上传相片
	 */
	void multiUpload(Context context, String albumId, ArrayList<String> photoIdList, boolean isOriginal);

	/**
	 * @description: 添加相册(相关宝贝)
	 */
	void addAlbumForPilot(String pilotId, String pilotName, ArrayList<String> photoIdList, boolean isOriginal);


	interface View extends BaseView {

		/**
		 * Carries the photo id list and the original-quality flag along with the Album, the same
		 * two arguments the presenter's addAlbumForPilot takes.
		 */
		void addAlbumForPilot(Album album, ArrayList<String> photoIdList, boolean isOriginal);

		/**
		 * The failed ids are passed as an ArrayList of strings next to the int code, so the
		 * callback can report which ids failed, not only an overall result.
		 */
		void multiUploadDone(int code, ArrayList<String> failIdList);


		void startMultiUploading(int size);

		void cleanMultiUploading();
	}
}
