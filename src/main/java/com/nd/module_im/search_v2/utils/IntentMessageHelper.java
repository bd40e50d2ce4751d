/*
 * Turns the extras of a share intent into IM content. createMessageFromIntent builds a link or a
 * text message, and the two stream getters pull out the shared content URIs. Each method reads
 * only the given Bundle and keeps no state.
 */
package com.nd.module_im.search_v2.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

public class IntentMessageHelper {
    /**
     * 根据Intent参数创建IM消息
     * @param bundle intent extra信息
     * @return 创建的消息
     */
    public static ISDPMessage createMessageFromIntent(Bundle bundle) {
        ISDPMessage message;
        // This runs before the try block, so a null bundle throws here rather than yielding null.
        String text = bundle.getString(Intent.EXTRA_TEXT);
        try {
            if (bundle.containsKey("url")) { // 如果为链接分享
                String url = bundle.getString("url");
                String title = null;
                if (bundle.containsKey(Intent.EXTRA_SUBJECT)) {
                    title = bundle.getString(Intent.EXTRA_SUBJECT);
                }
                // The URL fills the first two arguments, and the title stays null when
                // EXTRA_SUBJECT is absent.
                message = MessageFactory.createLinkMessage(url, url, null, title, text, null).create();
            }else{
                message = MessageFactory.createTextMessage(text).create();
            }
          } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building either message makes the method return null, so callers
            // must check for it.
            message = null;
        }
        return message;
    }

    /**
     * 获取STREAM原始包
     * @param bundle
     * @return
     */
    public static List<Uri> getStreamUris(Bundle bundle) {
        List<Uri> uris = bundle.getParcelableArrayList(Intent.EXTRA_STREAM);
        // A missing list and an empty list both come back as null, so a caller needs only a null
        // check.
        if (uris == null || uris.isEmpty()) {
            return null;
        }
        return uris;
    }

    /**
     * 获取stream uri
     *
     * @param bundle intent bundle
     * @return uri
     */
    public static Uri getStreamUri(Bundle bundle) {
        Uri uri = null;
        Object shareStream = null;
        try {
            shareStream = bundle.get(Intent.EXTRA_STREAM);
            // The extra may hold a Uri or a String, and a String is parsed with Uri.parse. Any
            // other type, or any exception such as one from a null bundle, gives null.
            if (shareStream instanceof Uri) {
                uri = (Uri) bundle.get(Intent.EXTRA_STREAM);
            } else if (shareStream instanceof String) {
                uri = Uri.parse(bundle.getString(Intent.EXTRA_STREAM));
            }
        } catch (Exception e) {
            e.printStackTrace();
            uri = null;
        }
        return uri;
    }

}
