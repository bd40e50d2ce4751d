/*
 * Contract for strategies that resolve an entity group id for one EntityGroupType, either by
 * asking the server or from local data.
 */
package nd.sdp.android.im.core.entityGroup;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * 用于获取此种类型EntityGroup的Id的实现类
 */

public interface IEntityGroupIdGetter {
    /**
     * 当前实现类是否针对这个Type
     * @return
     */
    EntityGroupType getType();
    /**
     * 获取EntityGroupId
     * @param entityGroupId
     * @return
     */
    String getEntityGroupIdFromServer(String entityGroupId);

    String getEntityGroupIdFromLocal(String entityGroupId);

}
