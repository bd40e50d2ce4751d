/*
 * Shared builder for file-backed messages. The constructor creates the body from the subclass type
 * through ReflectUtils.createTypicalInstance. byPath or byInfo then fill that body from a local
 * path or from existing file info. build adds the body's local path to the base message as a
 * "local_path" extension. The BODY and FILE_INFO parameters tie each subclass to its body and info
 * types.
 */
package com.nd.android.coresdk.message.messageCreator;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.FileBody;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.ext.MessageExtDelayed;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageFileInfo;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
@SuppressWarnings("unchecked")
abstract class BaseFileMessageBuilder<BODY extends FileBody,FILE_INFO extends IMessageFileInfo> extends BaseMessageBuilder {

    BaseFileMessageBuilder() {
        // The body is created before any chained call, so byPath and byInfo cast and fill an
        // object that already exists.
        mBody = (IMessageBody) ReflectUtils.createTypicalInstance(getClass());
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    public IMessageBuilder byPath(String path) throws IMCoreException {
        ((FileBody) mBody).initFromPath(path);
        return this;
    }


    public IMessageBuilder byInfo(FILE_INFO info) throws IMCoreException {
        ((FileBody) mBody).initFromInfo(info);
        return this;
    }

    /**
     * 将发送中的临时文件和消息保存，主要是为了将文件路径保留
     *
     * @return
     */
    @Override
    public IMessage build() {
        IMMessage retMsg = (IMMessage) super.build();

        String localPath = ((FileBody) mBody).getPath();
        // A null or empty path adds no extension. Otherwise the path is kept on the message
        // alongside the body.
        if(!TextUtils.isEmpty(localPath)){
            MessageExtDelayed fileExt = new MessageExtDelayed("local_path", localPath);
            retMsg.addExt(fileExt);
        }
        return retMsg;
    }

}
