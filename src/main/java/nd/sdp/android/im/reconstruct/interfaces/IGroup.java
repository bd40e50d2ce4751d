/*
 * Contract for the group wrappers: an action lookup by type name, plus data and member views over
 * the same group.
 */
package nd.sdp.android.im.reconstruct.interfaces;

import nd.sdp.android.im.reconstruct.impl.group.GroupData;
import nd.sdp.android.im.reconstruct.impl.group.GroupMembers;

public interface IGroup {

    IGroupAction getGroupAction(String pActionType);

    GroupData getGroupData();

    GroupMembers getGroupMembers();
}
