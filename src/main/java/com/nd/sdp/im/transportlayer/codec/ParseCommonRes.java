package com.nd.sdp.im.transportlayer.codec;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Common;
import com.nd.sdp.im.protobuf.rpc.Package.Uri;

/**
 * Reads resources out of URIs.
 */
public final class ParseCommonRes {

    private ParseCommonRes() {
    }

    /**
     * The uid of a user-point URI; "" for null or another resource type.
     *
     * @throws InvalidProtocolBufferException the resource data is not a user point
     */
    public static String parseResourceUserPointUri(Uri uri) throws InvalidProtocolBufferException {
        if (uri == null || !uri.hasResourceData() || uri.getResourceType() != CreateCommonRes.RES_USER_POINT) {
            return "";
        }
        return Common.UriResourceUserPoint.parseFrom(uri.getResourceData()).getUid();
    }
}
