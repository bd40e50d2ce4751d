/*
 * Builds person-contact results from conversations. Each conversation that has a message time and
 * a PERSON chatter is scored against the input using its friend entry, its user entry and its uid.
 * Scored users become ContactResult items with a display name and, when asked, department, org
 * code and org name. Among the fields, the heaviest match type wins, and COMPLETELY stops further
 * checks. The finished list is then ordered by the comparator at the end.
 */
package com.nd.module_im.search_v2.match;

import android.text.TextUtils;

import com.nd.android.im.orgtree_adapter.INodeItem;
import com.nd.android.im.orgtree_adapter.IOrgTreeAdapter;
import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_OrgTree;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.search_v2.pojo.ContactResult;
import com.nd.module_im.search_v2.utils.MatchTypes;
import com.nd.module_im.search_v2.utils.SearchUtils;
import com.nd.smartcan.commons.util.language.MapHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Up;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * 联系人匹配器
 */
public class ContactMatcher implements SearchMatcher<ContactResult> {

    @Override
    public List<ContactResult> match(List<IConversation> conversations, String input, boolean needOrgInfo) {

        List<ContactResult> results = new ArrayList<>();

        if (conversations != null && conversations.size() > 0) {

            for (IConversation data : conversations) {

                // Conversations with no message time take no part in the search.
                if (data.getLastMsgTime() == 0) {
                    continue;
                }

                MessageEntity entity = data.getChatterEntity();

                // Agent entities yield no contact result.
                if (SearchEngine.isAgentEntity(entity)) {
                    //do nothing
                } else if (entity == MessageEntity.PERSON) {//联系人
                    // An empty or null input makes every person conversation a COMPLETELY match,
                    // with no cache lookups and no org details.
                    if (TextUtils.isEmpty(input)) {
                        results.add(new ContactResult.ContactResultBuilder(data.getChatterURI())
                                .setMatchTypes(MatchTypes.COMPLETELY)
                                .build());
                        continue;
                    }
                    // A lookup that throws leaves its value null; without a user the conversation
                    // adds no result.
                    Friend friend = null;
                    try {
                        friend = (Friend) ContactCacheManagerProxy.getInstance().getCache(ContactCacheType.FRIEND)
                                .getFromCache(data.getChatterURI());
                    } catch (Exception e) {//获取联系人异常
                        e.printStackTrace();
                    }

                    IUser user = null;
                    try {
                        user = (IUser) ContactCacheManagerProxy.getInstance().getCache(ContactCacheType.USER)
                                .getFromCache(data.getChatterURI());
                    } catch (Exception e) {//获取联系人异常
                        e.printStackTrace();
                    }

                    if (user != null) {
                        MatchTypes matchFriendName = SearchUtils.matchFriend(input, friend);
                        MatchTypes matchTypes;
                        // A type is replaced only by one of strictly higher weight, so on a tie
                        // the friend type stays. Example: if the friend name gives weight 1 and
                        // the nickname weight 3, the nickname's type is kept.
                        if (matchFriendName != MatchTypes.COMPLETELY) {
                            MatchTypes matchNickName = SearchUtils.matchUser(input, user);
                            matchTypes = matchFriendName.getWeight() < matchNickName.getWeight() ? matchNickName : matchFriendName;
                        } else {
                            matchTypes = matchFriendName;
                        }
                        if (matchTypes != MatchTypes.COMPLETELY) {
                            // The uid, as a string, is checked last as the remark field, and
                            // likewise replaces the current type only when its weight is higher.
                            MatchTypes matchRemark = SearchUtils.matchRemark(input, user.getUid() + "");
                            matchTypes = matchTypes.getWeight() < matchRemark.getWeight() ? matchRemark : matchTypes;
                        }
                        if (matchTypes != MatchTypes.NO_MATCH) {
                            // The shown nickname comes from the org tree adapter, not from the
                            // fields that were matched.
                            IOrgTreeAdapter adapter = OrgTreeAdapterManager.getInstances().getUcOrgAdapter();
                            String nickName = adapter.getDisplayName(user);
                            ContactResult result = buildResult(data, user, needOrgInfo, matchTypes);
                            result.appendNickname(nickName);
                            // Node name is taken from the user's first node item. Org name is
                            // added only when adapter.isVOrgAvailable() and
                            // CompPage_OrgTree.isSearchUserFromWholeVOrg() are both true. It looks
                            // up the organization by the user's org_id (default 0) and reads its
                            // org_full_name (default empty); any exception there just leaves the
                            // org name out.
                            if (needOrgInfo) {
                                String nodeName = null;
                                if (user.getNodeItems() != null && !user.getNodeItems().isEmpty()) {
                                    nodeName = ((INodeItem) user.getNodeItems().get(0)).getNodeName();
                                }
                                String orgCode = user.getOrgCode();
                                result.appendNodeName(nodeName);
                                result.appendOrgCode(orgCode);
                                try {
                                    if (adapter.isVOrgAvailable() && CompPage_OrgTree.isSearchUserFromWholeVOrg()) {
                                        String orgName = MapHelper.getStringValueByKey(adapter.getOrganization(
                                                MapHelper.getLongValueByKey(user.getExInfo(), "org_id", 0L)).getExInfo(),
                                                "org_full_name", "");
                                        result.appendOrgName(orgName);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            results.add(result);
                        }
                    }

                }

            }

            // Higher match weight comes first. Ties are broken by later pin time, then by later
            // last message time. Equal keys return 0, and each comparison fetches both
            // conversations again.
            Collections.sort(results, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareContacts((ContactResult) o1, (ContactResult) o2);
                }

                public int compareContacts(ContactResult o1, ContactResult o2) {
                    if (o1.getMatchTypes().getWeight() > o2.getMatchTypes().getWeight()) {
                        return -1;
                    } else if (o1.getMatchTypes().getWeight() < o2.getMatchTypes().getWeight()) {
                        return 1;
                    } else {
                        // A conversation that cannot be found counts as pin time 0 and message
                        // time 0. With equal weight, it therefore sorts after contacts with
                        // positive times.
                        IConversation conversation1 = _IMManager.instance.getConversation(o1.getUid(), EntityGroupType.P2P);
                        long lastMsgTime1 = 0;
                        long upTime1 = 0;
                        if (conversation1 != null) {
                            lastMsgTime1 = conversation1.getLastMsgTime();
                            IConversationExt_Up conversationExt_up = conversation1.getExtraInfo(IConversationExt_Up.class);
                            if (conversationExt_up != null) {
                                upTime1 = conversationExt_up.getUpTime();
                            }
                        }

                        long lastMsgTime2 = 0;
                        long upTime2 = 0;
                        IConversation conversation2 = _IMManager.instance.getConversation(o2.getUid(), EntityGroupType.P2P);
                        if (conversation2 != null) {
                            lastMsgTime2 = conversation2.getLastMsgTime();
                            IConversationExt_Up conversationExt_up = conversation2.getExtraInfo(IConversationExt_Up.class);
                            if (conversationExt_up != null) {
                                upTime2 = conversationExt_up.getUpTime();
                            }
                        }
                        if (upTime1 > upTime2) { // 置顶时间较晚的在前面
                            return -1;
                        } else if (upTime1 < upTime2) {
                            return 1;
                        } else if (lastMsgTime1 > lastMsgTime2) { // 最近会话时间较晚的在前面
                            return -1;
                        } else if (lastMsgTime1 < lastMsgTime2) {
                            return 1;
                        }
                        return 0;
                    }
                }
            });
        }
        return results;
    }

    /**
     * Nickname starts null and is filled later by appendNickname. Org code and node name are set
     * only when needOrgInfo is true and a user is given.
     */
    private static ContactResult buildResult(IConversation conversation, IUser user, boolean needOrgInfo, MatchTypes matchTypes) {
        String orgCode = null;
        String nodeName = null;
        if (needOrgInfo && user != null) {
            orgCode = user.getOrgCode();
            if (user.getNodeItems() != null && !user.getNodeItems().isEmpty()) {
                nodeName = ((INodeItem) user.getNodeItems().get(0)).getNodeName();
            }
        }
        return new ContactResult.ContactResultBuilder(conversation.getChatterURI())
                .setConversationId(conversation.getConversationId())
                .setNickname(null)
                .setOrgCode(orgCode)
                .setNodeName(nodeName)
                .setMatchTypes(matchTypes)
                .build();
    }
}
