package nd.sdp.android.im.reconstruct_biz_chat;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.annotation.Service;

import nd.sdp.android.im.core.common.session.impl.GroupSessionGetter;
import nd.sdp.android.im.core.common.session.interfaceDeclare.ISessionGetter;
import nd.sdp.android.im.reconstruct.ISessionGetterFactory;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * The content service sessions of group conversations (files sent in a group).
 */
@Keep
@Service(ISessionGetterFactory.class)
public class GroupSessionGetterFactory implements ISessionGetterFactory {

    private GroupSessionGetter mGetter;

    /**
     * @return the group session getter for groups, null for other kinds
     */
    @Override
    public synchronized ISessionGetter getSessionGetter(EntityGroupType pEntityGroupType) {
        if (pEntityGroupType != EntityGroupType.GROUP) {
            return null;
        }
        if (mGetter == null) {
            mGetter = new GroupSessionGetter();
        }
        return mGetter;
    }

    /** Forgets the sessions kept (the user changed). */
    @Override
    public synchronized void clear() {
        mGetter = null;
    }
}
