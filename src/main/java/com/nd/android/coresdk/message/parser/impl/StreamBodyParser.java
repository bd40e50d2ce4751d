/*
 * Builds a StreamMessageBody from "stream/xml" content, but only for a stream the sender closed.
 * The stream tag must carry both session and action attributes, action must equal "sender_close"
 * ignoring case, and close_reason must be "1". Name and md5 come from a file tag or, failing that,
 * a folder tag, and type records which one matched as 0 or 1. Any other content returns null.
 */
package com.nd.android.coresdk.message.parser.impl;

import android.text.TextUtils;

import com.nd.android.coresdk.message.body.impl.StreamMessageBody;
import com.nd.android.coresdk.message.messageCodec.ChatXmlUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public class StreamBodyParser extends BaseBodyParser<StreamMessageBody> {

    public StreamBodyParser() {
        super("stream/xml");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public StreamMessageBody parseBody(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        StreamMessageBody body = null;

        String[] saArrs = {"session", "action"};
        String[] res = ChatXmlUtils.getAttributeValueByTag(content, "stream", saArrs);

        // Both attributes must come back non-null and in a result the same length as the request;
        // otherwise the tag counts as incomplete and null is returned.
        if (res != null && saArrs.length == res.length
                && res[0] != null && res[1] != null) {
            String session = res[0];
            String close_reason = ChatXmlUtils.getValueByTag(content, "close_reason");
            // Example: action "SENDER_CLOSE" with close_reason "1" builds a body, while
            // close_reason "2" or action "open" leaves body null.
            if ("1".equals(close_reason)
                    && "sender_close".equalsIgnoreCase(res[1])) {

                body = new StreamMessageBody();

                String fileName = "";
                String fileMd5 = "";
                String[] streamArrs = {"name", "md5"};
                String[] streamRes = ChatXmlUtils.getAttributeValueByTag(content,
                        "file", streamArrs);
                int type = 0;
                if (streamRes != null && streamRes.length > 0) {
                    // 文件
                    type = 0;
                    // Indexes follow the order of streamArrs: index 0 holds name and index 1 holds
                    // md5.
                    fileName = streamRes[0];
                    fileMd5 = streamRes[1];
                } else {
                    // No file tag matched, so the folder tag is tried with the same attribute
                    // names.
                    streamRes = ChatXmlUtils.getAttributeValueByTag(content,
                            "folder", streamArrs);
                    if (streamRes != null && streamRes.length > 0) {
                        // 文件夹
                        type = 1;
                        fileName = streamRes[0];
                        fileMd5 = streamRes[1];
                    }
                }

                // If neither tag matched, type stays 0 and name and md5 keep their empty defaults,
                // but a body is still returned.
                body.setType(type);

                body.setMd5(fileMd5);
                body.setFileName(fileName);

                body.setSession(session);
                body.setContentType(mContentType);
                body.setContent(content);
            }
        }

        return body;
    }
}
