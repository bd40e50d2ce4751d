/*
 * Factory contract that wraps an SDK group in an IGroup implementation.
 */
package nd.sdp.android.im.reconstruct.interfaces;

import nd.sdp.android.im.sdk.group.Group;

public interface IGroupCreator {


    /**
     * 根据传入的sdk层Group实体类创建Group实体
     */
    IGroup createGroup(Group group);
}
