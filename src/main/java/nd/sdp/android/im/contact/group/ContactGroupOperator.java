/*
 * Static helpers over the default group operator: one ensures a group is stored locally, fetching
 * it from the network if needed, the other looks up a conversation's group.
 */
package nd.sdp.android.im.contact.group;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;

import nd.sdp.android.im.sdk.group.Group;

/**
 * 这是一个群操作类。用于简化操作
 */
public final class ContactGroupOperator {

    private ContactGroupOperator() {}

    public static boolean checkGroupExistAndUpdate(long gid) {
        boolean exist = true;
        GroupOperator groupOperator = GroupFactory.getDefaultOperator();
        Group group = groupOperator.dbGetGroupListByGid(gid);
        // A cached row whose gid differs counts as absent and triggers a network fetch.
        if (group == null || group.getGid() != gid) {
            exist = false;
            group = groupOperator.getGroupFromNet(gid);
            if (group != null) {
                try {
                    groupOperator.dbSaveGroup(group);
                    // Reports true only once the fetched group has been saved; a save failure
                    // leaves false.
                    exist = true;
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }

        return exist;
    }

    public static Group getListenGroup(String conversationId) {
        GroupOperator groupOperator = GroupFactory.getDefaultOperator();
        Group listenGroup = null;
        try {
            listenGroup = groupOperator.getListenGroupByConversationID(conversationId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listenGroup;
    }
}
