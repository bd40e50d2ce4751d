/*
 * Factory contract that builds an uploader for a given conversation, and also extends Sortable.
 */
package com.nd.android.coresdk.message.upload;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.sdp.android.proxylayer.Sortable;

/**
 * 文件消息上传器创建工厂
 */
public interface IUploaderCreator extends Sortable {

    IUploader create(@NonNull IIMConversation conversation);
}
