/*
 * Specializes the shared upload list for group sharing. genFile turns a stored UploadEntity into a
 * GSUploadFile backed by a transfer task, reusing the local task with the entity's task ID or
 * building a new public upload from its local path to its store path. Either way the task gets a
 * GroupTokenTaker bound to the tenant ID. The tenant's upload list, cast to IUploadListener,
 * becomes the file's listener. Completion and failure are reported to the user as toasts.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.uploadlist;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITransmitDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.UploadEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadFile;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadListener;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.UploadFileList;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareServiceFactory;
import com.nd.anroid.im.groupshare.sdk.domainModel.GroupTokenTaker;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

public class GSUploadFileList extends UploadFileList {

	public GSUploadFileList(Context pContext, ITenant pTenant,
			ITransmitDbService pUploadInfoService) {
		super(pContext, pTenant, pUploadInfoService);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected IUploadFile genFile(UploadEntity pEntity) {
		ITransmitDbService transDbService = GroupShareServiceFactory.getInstance().getTransmitDbService(mContext);
		IUploadListener listener = (IUploadListener)mTenant.getUploadFileList();
		// Blocks the calling thread until the local task query emits its first result, so genFile
		// should not run where blocking is not allowed.
		IAsyncTask asyncTask = TransmitManager.queryBuilder().byTaskId(pEntity.getTaskID()).queryLocalTask().toBlocking().first();
		if (asyncTask == null) {
			asyncTask = (IAsyncTask) TransmitManager.taskBuilder(pEntity.getServiceName())
					.forUpload()
					.setPublic()
					.fromPath(pEntity.getLocalPath())
					.toPath(pEntity.getCSStorePath())
					.getTokenBy(new GroupTokenTaker(mTenant.getTenantID()))
					.build();
		}else{
			// A reused task still gets a new token provider for this tenant, so resumed uploads
			// authenticate the same way as new ones.
			asyncTask.setToken(new GroupTokenTaker(mTenant.getTenantID()));
		}
		
		return new GSUploadFile(mTenant.getDirHttpOperator(), transDbService, (IUploadTask)asyncTask, listener, pEntity);
	}

	@Override
	protected void showAllFileCompleted() {
		ToastUtils.display(mContext, R.string.group_share_all_file_upload_completed);
	}

	@Override
	public void onFailed(IUploadFile pFile, Throwable pThrowable) {
		// The parent's failure handling runs before the toast is shown.
		super.onFailed(pFile, pThrowable);
		String msg = null;
		msg = ExceptionUtils.getDisplayMessage(mContext, pThrowable);
		// The friendly message from ExceptionUtils is preferred; if it is empty the throwable's
		// raw message is used. Either way the file name fills the first slot of
		// group_share_upload_file_failed and the reason fills the second.
		if(TextUtils.isEmpty(msg)){
			msg = mContext.getString(R.string.group_share_upload_file_failed, pFile.getData().getFileName(), pThrowable.getMessage());
		}else{
			msg = mContext.getString(R.string.group_share_upload_file_failed, pFile.getData().getFileName(), msg);
		}
		ToastUtils.display(mContext, msg);
	}
	
}
