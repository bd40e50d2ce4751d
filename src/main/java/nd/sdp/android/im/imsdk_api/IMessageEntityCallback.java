/*
 * Declares two lookups of a MessageEntity by message id string.
 */
package nd.sdp.android.im.imsdk_api;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public interface IMessageEntityCallback {
    MessageEntity getEntity(String pMid);

    MessageEntity getEntityForce(String pMid);
}
