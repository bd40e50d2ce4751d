package nd.sdp.android.im.reconstruct;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.sdp.android.serviceloader.annotation.Service;

import nd.sdp.android.im.core.common.token.ITokenGetter;
import nd.sdp.android.im.core.common.token.PersonTokenGetter;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * Content service tokens of a P2P conversation's files: asked of the IM server for the
 * conversation, the file kind as the business and the dentry as the id.
 */
@Keep
@Service(ITokenProviderFactory.class)
public class DefaultTokenProviderFactory implements ITokenProviderFactory {

    /**
     * @return null when the conversation, token type, file kind or dentry is missing
     */
    @Override
    public ITokenGetter getTokenGetter(String pTargetUri, String pFileId, TransmitFileType pTransmitFileType,
                                       String pSavePath) {
        if (TextUtils.isEmpty(pTargetUri) || TextUtils.isEmpty(pFileId) || pTransmitFileType == null
                || TextUtils.isEmpty(pSavePath)) {
            return null;
        }
        return new PersonTokenGetter(pTargetUri, pFileId, pTransmitFileType.getName(), pSavePath, null);
    }

    @Override
    public EntityGroupType getType() {
        return EntityGroupType.P2P;
    }
}
