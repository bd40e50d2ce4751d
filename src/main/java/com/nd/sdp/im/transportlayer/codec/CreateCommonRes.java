package com.nd.sdp.im.transportlayer.codec;

import com.nd.sdp.im.protobuf.rpc.Common;
import com.nd.sdp.im.protobuf.rpc.Package.Uri;

/**
 * Makes the target URIs of requests. Resource types: 1 user point, 2 dispatch conversation,
 * 3 chat-room conversation, 4 the user's own sync inbox, 5 push (apns) configuration.
 */
public final class CreateCommonRes {

    public static final int RES_USER_POINT = 1;
    public static final int RES_DISPATCH_CONV = 2;
    public static final int RES_CHATROOM_CONV = 3;
    public static final int RES_USER = 4;
    public static final int RES_APNS = 5;

    private CreateCommonRes() {
    }

    public static Uri createDispUriResourceConversation(String convId) {
        return conversationUri(RES_DISPATCH_CONV, convId, 0);
    }

    public static Uri createCrUriResourceConversation(String convId) {
        return conversationUri(RES_CHATROOM_CONV, convId, 3);
    }

    public static Uri createApnsUriResourceConversation(String id) {
        return conversationUri(RES_APNS, id, 0);
    }

    /**
     * The URI of a user (all its points).
     */
    public static Uri createUriResourceUser(String uid) {
        Common.UserID user = Common.UserID.newBuilder().setUid(uid == null ? "" : uid).build();
        return Uri.newBuilder().setResourceType(RES_USER).setResourceData(user.toByteString()).build();
    }

    private static Uri conversationUri(int type, String convId, int convType) {
        Common.UriResourceConversation.Builder res = Common.UriResourceConversation.newBuilder()
                .setConvid(convId == null ? "" : convId);
        if (convType != 0) {
            res.setConvtype(convType);
        }
        return Uri.newBuilder().setResourceType(type).setResourceData(res.build().toByteString()).build();
    }
}
