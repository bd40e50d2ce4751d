package nd.sdp.android.im.reconstruct_biz_chat;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.sdp.android.serviceloader.annotation.Service;

import nd.sdp.android.im.core.common.token.GroupTokenGetter;
import nd.sdp.android.im.core.common.token.ITokenGetter;
import nd.sdp.android.im.reconstruct.ITokenProviderFactory;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * Content service tokens of the files of a group conversation: asked of the group service for
 * the group whose conversation it is.
 */
@Keep
@Service(ITokenProviderFactory.class)
public class GroupTokenProviderFactory implements ITokenProviderFactory {

    /**
     * @return null when the token type is missing or no local group has this conversation
     */
    @Override
    public ITokenGetter getTokenGetter(String pTargetUri, String pFileId, TransmitFileType pTransmitFileType,
                                       String pSavePath) {
        if (TextUtils.isEmpty(pFileId)) {
            return null;
        }
        Group group = MyGroupsProxy.getInstance().getGroupByConversationId(pTargetUri);
        if (group == null || group.getGid() <= 0) {
            return null;
        }
        return new GroupTokenGetter(group.getGid(), pFileId, null, pSavePath, null);
    }

    @Override
    public EntityGroupType getType() {
        return EntityGroupType.GROUP;
    }
}
