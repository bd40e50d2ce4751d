/*
 * Finds group conversations that match the input and returns them as GroupResult items in
 * conversation order. A group matches when its name, sequencer or full sequencer, upper-cased,
 * contains the upper-cased input, or when its chatter URI contains that input. Groups are read
 * from the contact cache by chatter URI and also stored in a static map keyed by the numeric id.
 * Every match is reported as MatchTypes.START, wherever the input was found.
 */
package com.nd.module_im.search_v2.match;

import android.support.v4.util.LongSparseArray;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.search_v2.pojo.GroupResult;
import com.nd.module_im.search_v2.utils.MatchTypes;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation_GRP;

public class GroupMatcher implements SearchMatcher<GroupResult> {

    /**
     * Shared by all instances and keyed by the chatter URI parsed as a long. Each group found
     * replaces any earlier entry for its id.
     */
    private static volatile LongSparseArray<Group> groupCache = new LongSparseArray<>();

    @Override
    public List<GroupResult> match(List<IConversation> conversations, String input, boolean needOrgInfo) {

        final List<GroupResult> results = new ArrayList<>();

        if (conversations != null && conversations.size() > 0) {

            for (IConversation data : conversations) {
                long cid;
                // Conversations with no message time are skipped before the id is parsed.
                if (data.getLastMsgTime() == 0) {
                    continue;
                } else {
                    try {
                        cid = Long.valueOf(data.getChatterURI());
                    } catch (Exception e) {                     // IDs can't be converted to long, just continue.
                        e.printStackTrace();
                        continue;
                    }
                }

                // Agent entities and conversations that are not IConversation_GRP produce no
                // result.
                if (SearchEngine.isAgentEntity(data.getChatterEntity())) {

                } else if (data instanceof IConversation_GRP) {
                    Group group = null;
                    try {
                        group = (Group) ContactCacheManagerProxy.getInstance().getContact(ContactCacheType.GROUP, data.getChatterURI());
                    } catch (Exception e) {//获取contact异常
                        e.printStackTrace();
                    }
                    if (group != null) {
                        // Recreated if the static field has been set to null.
                        if (groupCache == null) {
                            groupCache = new LongSparseArray<>();
                        }
                        groupCache.put(cid, group);
                        if (matchGroup(input, group, data)) {
                            results.add(GroupResult.newInstance(
                                    data.getChatterURI(),
                                    data.getConversationId(),
                                    group.getGroupName(),
                                    MatchTypes.START));
                        }
                    }
                }

            }
        }

        return results;
    }

    /**
     * Example: input "dev" becomes "DEV" and matches a group named "Dev Team" ("DEV TEAM"). The
     * chatter URI is checked only when none of the three names contains the input, and it is
     * compared without upper-casing.
     */
    private boolean matchGroup(String input, Group group, IConversation conversation) {
        input = SearchEngine.normalize(input);
        boolean matchGroupName = false;
        if (group != null) {
            String groupName = SearchEngine.normalize(group.getGroupName());
            String sequencer = SearchEngine.normalize(group.getSequencer());
            String fullSequencer = SearchEngine.normalize(group.getFullSequencer());
            matchGroupName = (groupName != null && groupName.contains(input))
                    || (sequencer != null && sequencer.contains(input))
                    || (fullSequencer != null && fullSequencer.contains(input));
        }
        if (!matchGroupName && conversation != null) {
            return conversation.getChatterURI().contains(input);
        }
        return matchGroupName;
    }

}
