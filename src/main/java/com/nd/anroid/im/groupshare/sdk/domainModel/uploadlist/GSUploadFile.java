/*
 * Extends the shared upload file so that, after a transfer succeeds, a file message pointing at
 * the uploaded entry is sent into the entity's conversation. doAfterFileTransmitSuccess runs the
 * parent's post-success step first and builds and sends the message only if that step reports
 * success. The message's MD5 comes from the task when present; otherwise it is computed from the
 * local path, either as a plain file or through a URI. A failure while sending is printed and
 * makes the method return false instead of propagating.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.uploadlist;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.file.IMFileUtils;
import com.nd.android.im.filecollection.sdk.basicService.IDirHttpOperator;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITransmitDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.UploadEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadListener;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.UploadFile;
import com.nd.android.im.filecollection.sdk.imcommon.utils.FileUtils;
import com.nd.module_im.IMGlobalVariable;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.MessageFileInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

public class GSUploadFile extends UploadFile {

	public GSUploadFile(IDirHttpOperator pDirHttpOperator, ITransmitDbService pTransmitDbService, IUploadTask pTask,
			IUploadListener pListener, UploadEntity pEntity) {
		super(pDirHttpOperator, pTransmitDbService, pTask, pListener, pEntity);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected boolean doAfterFileTransmitSuccess(ITransmitTaskInfo pTaskInfo)
			throws Exception {
		boolean hasSendMsg = false;
		// The parent's result gates the message: when it is false no message is built and the
		// method returns false.
		boolean bOk = super.doAfterFileTransmitSuccess(pTaskInfo);
		if (bOk) {
			try {
				sendMessage(pTaskInfo);
				hasSendMsg = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// True only when both the parent step and the send succeeded; exceptions thrown by the
		// parent call are outside the try and still propagate.
		return hasSendMsg;
	}
	
	private void sendMessage(ITransmitTaskInfo pTaskInfo) throws Exception{
		MessageFileInfo messageFileInfo = new MessageFileInfo();
		messageFileInfo.dentryId = pTaskInfo.getDentryId();
		if(TextUtils.isEmpty(pTaskInfo.getMd5())){
			//md5为空时根据path判断源是文件还是content://，分别计算md5
			String path = pTaskInfo.getLocalPath();
			Uri uri = Uri.parse(path);
			if(TextUtils.isEmpty(uri.getScheme())){
				messageFileInfo.md5 = FileUtils.getFileEncryptString(new File(pTaskInfo.getLocalPath()));
			}else{
				messageFileInfo.md5 = IMFileUtils.getFileMD5byUri(IMGlobalVariable.getContext(), uri);
			}
		}else{
			messageFileInfo.md5 = pTaskInfo.getMd5();
		}
		
		messageFileInfo.name = mData.getFileName();
		messageFileInfo.path = pTaskInfo.getLocalPath();
		// The size is looked up from the parsed local path whichever branch produced the MD5.
		messageFileInfo.size = IMFileUtils.getFileSize(IMGlobalVariable.getContext(), Uri.parse(pTaskInfo.getLocalPath()));
		ISDPMessage message = MessageFactory.createFileMessageByMd5(messageFileInfo).create();		
		// Tags the message with the ext value upload=true so receivers can tell it came from an
		// upload.
		message.addExtValue("upload", "true", true);
		
		// The conversation is found by the entity's conversation ID and cast; a missing or
		// differently typed conversation throws here, which the caller catches and turns into a
		// false result.
		ConversationImpl conversation = (ConversationImpl)_IMManager.instance.getConversation(mData.getConvID());
		conversation.sendMessage(message);
	}
}
