/*
 * Contract between the upload-check presenter and its view: a call to start a check, one to cancel
 * it, and two result callbacks.
 */
package com.nd.anroid.im.groupshare.ui.collection.presenter;

import com.nd.anroid.im.groupshare.ui.collection.item.CheckAllowUploadInfo;

public interface ICheckUploadPresenter {

	/**
	 * 检测该群下是否允许上传文件
	 */
	void checkUpload(long gid);

	void quit();

	interface IView {
		/**
		 * 检测是否允许上传失败
		 */
		void onCheckUploadFaild(Throwable e);

		/**
		 * 检测是否允许上传成功
		 */
		void onCheckUploadSucs(CheckAllowUploadInfo info);
	}
}
