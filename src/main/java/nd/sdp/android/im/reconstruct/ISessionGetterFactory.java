/*
 * Returns the ISessionGetter for an EntityGroupType; clear drops whatever the implementation has
 * cached.
 */
package nd.sdp.android.im.reconstruct;

import nd.sdp.android.im.core.common.session.interfaceDeclare.ISessionGetter;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public interface ISessionGetterFactory {
    ISessionGetter getSessionGetter(EntityGroupType pEntityGroupType);

    /**
     * 清除缓存
     */
    void clear();
}
