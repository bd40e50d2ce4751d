/*
 * A folder sent as a file body under a "folder" root with content type "folder/xml"; it differs
 * from FileBody only in how getName builds the name.
 */
package com.nd.android.coresdk.message.body.impl.transmitMessageBody;

import android.text.TextUtils;

import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 用于包装发送的文件夹信息
 */
@XmlSerializable(root = "folder")
public class FolderBody extends FileBody {
    public FolderBody() {
        mContentType = "folder/xml";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getName() {
        // A name without a dot gets the mime, or else the encoding, appended; for example "docs"
        // with mime "zip" returns "docs.zip". Any other case uses the FileBody naming.
        if (!TextUtils.isEmpty(mName) && !mName.contains(".")) {
            if (!TextUtils.isEmpty(mime)) {
                return mName.concat(".").concat(mime);
            } else if (!TextUtils.isEmpty(encoding)) {
                return mName.concat(".").concat(encoding);
            }
        }
        return super.getName();
    }

}
