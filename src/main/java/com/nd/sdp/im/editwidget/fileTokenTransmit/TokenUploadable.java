/*
 * Upload model for token-authorised cloud uploads, adding a remote store name, a fallback local
 * path, a token provider, a service name and a tag.
 */
package com.nd.sdp.im.editwidget.fileTokenTransmit;

import com.nd.sdp.im.editwidget.filetransmit.Uploadable;
import com.nd.smartcan.content.base.authorize.IGetToken;

public interface TokenUploadable extends Uploadable {
    String getRemoteStoreName();
    String getFileLocalPath();
    IGetToken getTokenTaker();
    String getServiceName();
    String getTag();
}
