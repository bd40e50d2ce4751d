/*
 * Factory contract that builds an action instance for a given SDK group and action type.
 */
package nd.sdp.android.im.reconstruct.interfaces;

import nd.sdp.android.im.sdk.group.Group;

public interface IGroupActionCreator {

    /**
     * 根据传入的群以及群操作，创建群操作实例
     */
    IGroupAction createAction(Group pGroup, String pActionType);
}
