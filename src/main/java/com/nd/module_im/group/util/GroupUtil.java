/*
 * Static helpers for group chat features: they put a department icon span in front of group names,
 * look up groups and members, and check burn-after-reading, department and permission status.
 * Member lookups try local storage first and go to the server only when nothing is found locally.
 * Department-group loading picks its source from network state and sync progress: the database
 * when offline, the in-memory cache after cache sync, the database after a successful load, and
 * otherwise full paging from the server with a local save. Some helpers wrap this blocking work in
 * RxJava Observables; the level-icon helper runs its work on a network scheduler and delivers to
 * the Android main thread.
 */
package com.nd.module_im.group.util;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.ChineseHelper;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.nd.android.im.extend.factory.NameDecoratorFactory;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.widget.CenterImageSpan;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.common.transmit.request.groupFile.GroupFileTransmitConfig;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupInnerUtil;
import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupCacheManager;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 群辅助工具类
 */
@Keep
public final class GroupUtil {

    public GroupUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取群名字加标签的名字（包括Drawable）
     */
    public static CharSequence getGroupNameWithTag(Group group) {
        // Stays null for a null group; otherwise the group's own name is passed to the
        // two-argument overload.
        CharSequence nameWithTag = null;

        if (group != null) {
            nameWithTag = getGroupNameWithTag(group.getGroupName(), group);
        }

        return nameWithTag;
    }

    /**
     * 获取群名字加标签的名字（包括Drawable）
     */
    public static CharSequence getGroupNameWithTag(CharSequence groupName, Group group) {
        CharSequence nameWithTag = null;

        if (group != null) {
            // The name is returned as given when the group has no tag span, so only department
            // groups get a builder wrapped around the name.
            nameWithTag = groupName;

            final CharSequence tagDrawable = generateGroupTags(group);
            if (tagDrawable != null) {
                // Inserting the tag at index 0 puts the icon before the name: for a department
                // group named "Sales" the result is "# Sales", with the '#' drawn as the
                // department icon.
                SpannableStringBuilder ss = new SpannableStringBuilder(groupName);
                ss.insert(0, tagDrawable);

                nameWithTag = ss;
            }
        }

        return nameWithTag;
    }

    /**
     * 生成群组标志(或者标签)
     */
    public static CharSequence generateGroupTags(Group group) {
        SpannableStringBuilder ss = null;

        if (group != null) {
            // 先判断是否为部门群
            if (group.getTag() == GroupTag.DEPARTMENT.getValue()) {
                final CenterImageSpan span
                        = new CenterImageSpan(AppFactory.instance().getApplicationContext(),
                        R.drawable.chat_icon_department_group);
                // The image span covers only the '#' at index 0, so the icon replaces that
                // character and the trailing space keeps a gap between the icon and the name.
                ss = new SpannableStringBuilder("# ");
                ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        return ss;
    }

    /**
     * 获取群组标签
     *
     * @param gid 群id
     * @return 群tag
     */
    public static CharSequence getGroupTag(String gid) {
        MyGroups myGroups = _IMManager.instance.getMyGroups();
        // Long.parseLong throws NumberFormatException if gid is not a decimal number. A group that
        // is not stored locally gives a null tag, so "" is returned.
        Group group = myGroups.getLocalGroupByGid(Long.parseLong(gid));

        CharSequence tagDrable = generateGroupTags(group);
        return tagDrable == null ? "" : tagDrable;
    }

    /**
     * 判断一个message是否被处理过
     */
    public static boolean isDealtMessage(Throwable e, Context context) {
        boolean isDealt = false;
        // The exception counts as handled only when its extracted message, with "" as the
        // fallback, equals the localized IMG_REQUEST_NOT_FOUND text, so the match depends on the
        // current resource strings.
        String exceptionMessage = GroupExceptionUtil.getExceptionMessage(e, "");
        if (exceptionMessage.equals(context.getString(R.string.IMG_REQUEST_NOT_FOUND))) {
            isDealt = true;
        }

        return isDealt;
    }

    /**
     * 判断是不是部门群
     *
     * @param gid 本地gid
     * @return true：是部门群；false：不是部门群
     */
    public static boolean isDepartmentGroup(long gid) {
        boolean isDepartment = false;

        // Only the local store is consulted, so a group that is not yet saved locally reports
        // false even if it is a department group.
        Group group = MyGroups.getInstance().getLocalGroupByGid(gid);
        if ((group != null)
                && (group.getTag() == GroupTag.DEPARTMENT.getValue())) {
            // 本地已存在该群，并且该群为部门群
            isDepartment = true;
        }

        return isDepartment;
    }

    /**
     * 获取群成员列表
     *
     * @param gid 群id
     * @param pageSize 分页大小
     * @return 群成员列表（本地优先，否则访问服务器）
     * @throws Exception 异常
     */
    public static List<GroupMember> getGroupMemberBySize(long gid, long pageSize) throws Exception {
        // 分页大小最大为100
        pageSize = (pageSize > 100) ? 100 : pageSize;

        // Pages larger than 100 were capped to 100 above; negative sizes are passed through
        // unchanged.
        MyGroups myGroups = _IMManager.instance.getMyGroups();
        // A group unknown to MyGroups makes the method return null rather than an empty list.
        Group group = myGroups.getGroup(gid);
        if (group == null) {
            return null;
        }

        // The first page comes from the database; only a null or empty result triggers a server
        // request for page 0. For example, pageSize 250 asks for 100 members from offset 0.
        List<GroupMember> members = group.getMembersFromDb(0, (int) pageSize);
        if ((members == null) || (members.size() <= 0)) {
            members = group.getMembersByPage(0, (int) pageSize);
        }

        return members;
    }

    /**
     * 获取某个成员
     *
     * @param gid 群id
     * @param uid 用户id
     * @return 群成员
     */
    public static GroupMember getGroupMember(long gid, String uid) {
        GroupMember groupMember = null;

        // 先从本地取，本地没有再从服务器取
        if (!TextUtils.isEmpty(uid)) {
            groupMember = getGroupMemberFromLocal(gid, uid);
            if (groupMember == null) {
                groupMember = getGroupMemberFromServer(gid, uid);
            }
        }

        return groupMember;
    }

    /**
     * 从本地获取群成员
     *
     * @param gid 群id
     * @param uid 成员id
     * @return 群成员
     */
    public static GroupMember getGroupMemberFromLocal(long gid, String uid) {
        GroupMember groupMember = null;

        if (!TextUtils.isEmpty(uid)) {
            // A Group is built from the gid alone to query its members, with no check that the
            // group exists locally.
            Group group = new Group(gid);
            groupMember = group.getGroupMemberByUid(uid);
        }

        return groupMember;
    }

    /**
     * 从服务器获取群成员
     *
     * @param gid 群id
     * @param uid 成员id
     * @return 群成员
     */
    public static GroupMember getGroupMemberFromServer(long gid, String uid) {
        GroupMember groupMember = null;

        if (!TextUtils.isEmpty(uid)) {
            // Used as the server fallback by getGroupMember once the local lookup has found
            // nothing.
            groupMember = GroupMember.reflashGroupMember(gid, uid);
        }

        return groupMember;
    }

    /**
     * 设置群成员名称拼音
     *
     * @param member 群成员
     * @param name 名称
     */
    public static void setPinyinValue(GroupMember member, String name) {
        // Only when the first character is Chinese is the whole name converted to toneless pinyin
        // with no separator, so "张三" becomes "zhangsan". Other names, and null or empty ones, are
        // stored unchanged; member must not be null.
        if (!TextUtils.isEmpty(name) && ChineseHelper.isChinese(name.charAt(0))) {
            name = PinyinHelper.
                    convertToPinyinString(name, "", PinyinFormat.WITHOUT_TONE);
        }

        member.setNameSimpleSequencer(name);
    }

    /**
     * UID在集合中的位置
     *
     * @param members 群成员列表
     * @param uid uid
     * @return -1：不存在；>=0：位置
     */
    public static int uidIndexOf(List<GroupMember> members, String uid) {
        int index = -1;

        // Linear scan that returns the first index whose member URI equals uid. The list and every
        // member's URI must be non-null, since size() and equals are called on them.
        for (int i = 0; i < members.size(); ++i) {
            if (members.get(i).getUri().equals(uid)) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * 是否阅后即焚群
     * @param gid 群id
     * @return true：是；false： 否
     */
    public static boolean isBurnMsgGroup(long gid) {
        boolean isBurn = false;
        MyGroups myGroups = _IMManager.instance.getMyGroups();
        // Only the locally stored group is checked; an unknown gid gives false.
        Group group = myGroups.getLocalGroupByGid(gid);
        if ((group != null)
                && (group.getMsgPolicy() == GroupMsgPolicy.Burn)) {
            isBurn = true;
        }

        return isBurn;
    }

    /**
     * 判断群ID是否在群列表中
     * @param gid GroupId
     * @param list 群列表
     * @return true：在；false： 不在
     */
    @Keep
    public static boolean inGroupList(long gid, List<Group> list) {
        boolean inList = false;

        // A null or empty list gives false without iterating.
        if (!ParamUtils.isListEmpty(list)) {
            for (Group iter : list) {
                if (gid == iter.getGid()) {
                    inList = true;

                    break;
                }
            }
        }
        return inList;
    }

    /**
     * 获取部门群组信息
     *
     * @return 部门群信息列表
     * @throws Exception Exception
     */
    @Deprecated
    public static List<Group> getDepartGroups() throws Exception {
        List<Group> groups;

        // Same source order as getDepartGroupsInfo, but it has no reliability flag and no local
        // fallback while groups are still syncing.
        if (!NetWorkUtils.isNetworkAvaiable(AppFactory.instance().getIApfApplication().getApplicationContext())) {
            // 网络不可用情况下从数据库中获取
            groups = _IMManager.instance.getMyGroups().getGroupByTagDb(GroupTag.DEPARTMENT);
        } else {
            if (GroupCacheManager.getInstance().isSynerOk()) {
                // 1.缓存已加载情况下从缓存中获取，如果拉取数据已完成，则从缓存中获取，否则不处理
                groups = new ArrayList<>();
                for (Group group : GroupCacheManager.getInstance().getMyAllGroup()) {
                    if (group.getTag() == GroupTag.DEPARTMENT.getValue()) {
                        groups.add(group);
                    }
                }
            } else if (!GroupInnerUtil.INSTANCE.isLoading() && GroupInnerUtil.INSTANCE.isLoadSuccess()) {
                // 2. 工程启动未完成时，如果群拉取已完成，则直接从数据库获取
                groups = _IMManager.instance.getMyGroups().getGroupByTagDb(GroupTag.DEPARTMENT);
            } else {
                // 3. 工程启动未完成时，群拉取未开始、失败、进行中，全量获取，并保存到本地数据库
                groups = getAllGroupsByTagNetSaveLocal(GroupTag.DEPARTMENT);
            }
        }

        return groups;
    }

    /**
     * 获取部门群组信息
     *
     * @return Observable<List<Group>>
     */
    @Deprecated
    public static Observable<List<Group>> getDepartmentGroups() {
        // No scheduler is applied, so getDepartGroups runs on the subscribing thread; a failure is
        // printed and then passed to onError.
        return Observable.create(new Observable.OnSubscribe<List<Group>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<Group>> subscriber) {
                try {
                    List<Group> groups = getDepartGroups();
                    subscriber.onNext(groups);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 群组信息是否加载完
     *
     * @return true 加载完，false未加在完
     */
    public static boolean isGroupSynOk() {
        // Both conditions must hold: the cache sync has finished, and the group load is neither in
        // progress nor failed.
        return GroupCacheManager.getInstance().isSynerOk() &&
                !GroupInnerUtil.INSTANCE.isLoading() && GroupInnerUtil.INSTANCE.isLoadSuccess();
    }

    /**
     * 获取部门群组信息
     *
     * @param needLocalInfoWhenGroupSyn 当群组拉取时，是否需要本地数据
     * @return GroupsInfo
     * @throws Exception Exception
     */
    public static GroupsInfo getDepartGroupsInfo(boolean needLocalInfoWhenGroupSyn) throws Exception {
        // Fields start at their Java defaults, reliable false and groups null, until one of the
        // branches below assigns them.
        GroupsInfo groupsInfo = new GroupsInfo();
        List<Group> groups;
        if (!NetWorkUtils.isNetworkAvaiable(AppFactory.instance().getIApfApplication().getApplicationContext())) {
            // 网络不可用情况下从数据库中获取
            groupsInfo.reliable = false;
            groupsInfo.groups = _IMManager.instance.getMyGroups().getGroupByTagDb(GroupTag.DEPARTMENT);
        } else {
            if (GroupCacheManager.getInstance().isSynerOk()) {
                // 1.缓存已加载情况下从缓存中获取，如果拉取数据已完成，则从缓存中获取，否则不处理
                groups = new ArrayList<>();
                for (Group group : GroupCacheManager.getInstance().getMyAllGroup()) {
                    if (group.getTag() == GroupTag.DEPARTMENT.getValue()) {
                        groups.add(group);
                    }
                }
                groupsInfo.reliable = true;
                groupsInfo.groups = groups;
            } else if (!GroupInnerUtil.INSTANCE.isLoading() && GroupInnerUtil.INSTANCE.isLoadSuccess()) {
                // 2. 工程启动未完成时，如果群拉取已完成，则直接从数据库获取
                groupsInfo.reliable = true;
                groupsInfo.groups = _IMManager.instance.getMyGroups().getGroupByTagDb(GroupTag.DEPARTMENT);
            } else {
                // 3.如果当前正在拉取群组/群组未拉取，则先用本地数据
                if (GroupFactory.getDefaultOperator().getGroupSynRevLocal() > 0 && needLocalInfoWhenGroupSyn) {
                    groupsInfo.reliable = false;
                    groupsInfo.groups = _IMManager.instance.getMyGroups().getGroupByTagDb(GroupTag.DEPARTMENT);
                }
                // 4. 工程启动未完成时，群拉取未开始、失败、进行中，全量获取，并保存到本地数据库
                if (ParamUtils.isListEmpty(groupsInfo.groups)) {
                    groupsInfo.reliable = true;
                    groupsInfo.groups = getAllGroupsByTagNetSaveLocal(GroupTag.DEPARTMENT);
                }
            }
        }
        return groupsInfo;
    }

    /**
     * 获取部门群组信息
     *
     * @param needLocalInfoWhenGroupSyn 当群组拉取时，是否需要本地数据
     * @return Observable<GroupsInfo>
     */
    public static Observable<GroupsInfo> getDepartmentGroupsInfoObs(final boolean needLocalInfoWhenGroupSyn) {
        return Observable.create(new Observable.OnSubscribe<GroupsInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super GroupsInfo> subscriber) {
                try {
                    // Like the deprecated Observable, this runs on the subscribing thread and
                    // reports exceptions through onError.
                    GroupsInfo dpGroupsInfo = getDepartGroupsInfo(needLocalInfoWhenGroupSyn);
                    subscriber.onNext(dpGroupsInfo);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 判断消息所属的群否为阅后即焚群
     * @param sdpMessage 消息
     * @return true/false
     */
    public static boolean isBurnMsgGroupMsg(ISDPMessage sdpMessage) {
        boolean ret = false;
        String conversationId = sdpMessage.getConversationId();
        // For a group conversation, the chatter URI is parsed as the gid; a non-numeric URI throws
        // NumberFormatException.
        IConversation conversation = _IMManager.instance.getConversation(conversationId);
        if (ConversationUtils.isGroupConversation(conversation)) {
            long gid = Long.parseLong(conversation.getChatterURI());
            ret = GroupUtil.isBurnMsgGroup(gid);
        }
        return ret;
    }

    /**
     * 是否部门群会话
     * @param conversation 会话
     * @return true/false
     */
    public static boolean isDepartGroupConversation(IConversation conversation) {
        boolean ret = false;
        if (conversation != null) {
            // A null conversation, or one with no matching group, gives false.
            Group group = MyGroups.getInstance().getGroupByConversationId(conversation.getConversationId());
            if (group != null &&group.getTag() == GroupTag.DEPARTMENT.getValue()) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 分页全量从服务器获取群组，出错时停止
     * @param groupTag 群标签
     * @return 群组列表
     */
    public static List<Group> getAllGroupsByTagNet(@Nullable GroupTag groupTag) {
        List<Group> groups = new ArrayList<>();
        // Pages of 100 are requested starting at offset 0. Each page is appended and the offset
        // moves on by 100.
        int offset = 0;
        int limit = 100;
        List<Group> currGroups;

        do {
            try {
                currGroups = MyGroups.INSTANCE.getGroupsByTagNet(offset, limit, groupTag);
            } catch (Exception e) {
                e.printStackTrace();
                currGroups = null;
            }
            if (currGroups != null) {
                groups.addAll(currGroups);
            }
            offset += limit;

        } while ((currGroups != null) && (currGroups.size() >= limit));

        return groups;
    }

    /**
     *  全量获取群组，并保存到本地数据库
     * @param groupTag 群标签
     * @return 群组列表
     */
    public static List<Group> getAllGroupsByTagNetSaveLocal(@Nullable GroupTag groupTag) throws Exception {
        List<Group> groups = new ArrayList<>();
        List<Group> currGroups;
        int offset = 0;
        int limit = 100;

        do {
            // Unlike getAllGroupsByTagNet, exceptions are not caught here, so one failing page
            // aborts the whole call and discards the pages already gathered.
            currGroups = MyGroups.INSTANCE.getGroupsByTagNetSaveLocal(offset, limit, groupTag);

            if (currGroups != null) {
                groups.addAll(currGroups);
            }
            offset += limit;

        } while ((currGroups != null) && (currGroups.size() >= limit));

        return groups;
    }

    /**
     * 获取群文件的Service Name
     *
     * @param gid 群id
     * @return Service Name，为空时返回"fake_share"
     */
    public static String getGroupFileServiceName(String gid) {
        // A null or empty service name falls back to the literal "fake_share".
        String sdpServiceName = GroupFileTransmitConfig.getGroupServiceName(gid);
        if (TextUtils.isEmpty(sdpServiceName)) {
            return "fake_share";
        }

        return sdpServiceName;
    }

    private static RoleInfo getRoleInfo(Group group) {
        // The group's own role info is preferred. If it is missing, the role is looked up by the
        // gid as a string and the group's role ID. A result that is still null is logged and
        // returned as null.
        RoleInfo roleInfo = group.getMyRoleInfo();
        if (roleInfo == null) {
            roleInfo = GroupRoleManager.INSTANCE.getRoleById(
                    AppFactory.instance().getIApfApplication().getApplicationContext(),
                    "" + group.getGid(), group.getRoleID());
        }
        if (roleInfo == null) {
            Logger.e("isPermissAllowCheck","roleinfo is null "+group.getGid());

        }
        return roleInfo;
    }

    /**
     * 判断Perms的权限是否在现有群中允许
     *
     * @param perms 权限列表
     * @param group 群组
     * @return 是否允许（有任何一个权限支持返回"TRUE"，否则返回"FALSE"）
     */
    public static boolean hasPermssionInGroup(List<String> perms, Group group) {
        boolean isPermissAllow;

        // The do/while(false) block lets each check break out as soon as the result is decided, so
        // there is one return at the end.
        do {
            // 如果permList为空，则无需验证权限，默认允许
            if ((perms == null) || (perms.isEmpty())) {
                isPermissAllow = true;
                break;
            }

            // 获取角色信息
            RoleInfo roleInfo = getRoleInfo(group);
            // Without role info, or with an empty permission list, any non-empty requirement is
            // denied.
            if (roleInfo == null) {
                isPermissAllow = false;
                break;
            }

            // 获取角色权限列表
            List<String> existPerms = roleInfo.getPermList();
            if ((existPerms == null) || (existPerms.isEmpty())) {
                isPermissAllow = false;
                break;
            }

            // 判断权限列表中是否有任何一个现有列表中的权限
            isPermissAllow = false;
            // Any single match is enough: required ["a", "b"] against held ["b"] gives true.
            for (String perm : perms) {
                if (existPerms.contains(perm)) {
                    isPermissAllow = true;
                    break;
                }
            }
        } while (false);

        return isPermissAllow;
    }

    /**
     * 获取群等级图标SpannableString
     *
     * @param context 上下文
     * @param gid gid
     * @param drawableLeftPadding drawable左padding
     * @param drawableHeight drawable高度
     * @param isShowLevelName isShowLevelName
     * @return Observable<CharSequence>
     */
    public static Observable<CharSequence> getGroupLevelIconSpannableString(final Context context,
                                                                            final String gid,
                                                                            final int drawableLeftPadding,
                                                                            final int drawableHeight,
                                                                            final boolean isShowLevelName) {
        // The padding, height and level-name flag are passed by key to NameDecoratorFactory with
        // the GROUP entity type. The decorated pieces it returns are joined in order into one
        // spannable.
        Observable<CharSequence> obsLevel = Observable.create(new Observable.OnSubscribe<CharSequence>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super CharSequence> subscriber) {
                Map<String, Object> params = new HashMap<>();
                params.put("drawableLeftPadding", drawableLeftPadding);
                params.put("isShowLevelName", isShowLevelName);
                params.put("drawableHeight", drawableHeight);
                List<CharSequence> handled = NameDecoratorFactory.decorate(context, EntityGroupType.GROUP.getValue(), gid, params);
                SpannableStringBuilder nickname = new SpannableStringBuilder();
                int size = handled.size();
                for (int i = 0; i < size; i++) {
                    nickname.append(handled.get(i));
                }
                subscriber.onNext(nickname);
                subscriber.onCompleted();
            }
        });

        // merge emits "" right away on the subscribing thread, so a caller can show empty text at
        // once. The decorated text follows after it is built on the network scheduler and is
        // delivered on the main thread.
        return Observable.merge(Observable.just(""), obsLevel.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * 判断分享的会话是不是群会话，而且群业务中是否存在群文件
     * @param message 消息
     * @return true/false
     */
    public static boolean isGroupShareValid(ISDPMessage message) {
        // A null message is invalid. If no conversation is found for its ID, the share is allowed;
        // otherwise the conversation overload decides.
        if (message == null) {
            return false;
        }
        String conversationId = message.getConversationId();
        IConversation conversation = _IMManager.instance.getConversation(conversationId);
        return conversation == null ? true : isGroupShareValid(conversation);
    }

    /**
     * 群会话（类型1或6）时判断群业务中是否启用群文件，其他会话返回true
     * @param conversation 会话
     * @return true/false
     */
    public static boolean isGroupShareValid(IConversation conversation) {
        if (conversation == null) {
            return false;
        }
        int groupType = conversation.getEntityGroupTypeValue();
        // Only entity group type values 1 and 6 are checked against the group's business settings.
        // Other types, and groups that cannot be found, give true.
        if (groupType == 1 || groupType == 6) {
            String conversationId = conversation.getConversationId();
            Group group = MyGroupsProxy.getInstance().getGroupByConversationId(conversationId);
            if (group != null) {
                // The result depends on whether the ENABLE_GROUP_FILE business is valid for the
                // group's tag.
                return GroupCore.isBusinessValid(group.getTag(), "ENABLE_GROUP_FILE");
            }
        }
        return true;
    }

    /**
     * 群组信息
     */
    public static class GroupsInfo{
        /**
         * True when groups came from the synced cache, from the database after a successful load,
         * or from a full network fetch. False when they came from the database while offline or
         * while a sync was pending.
         */
        public boolean reliable;
        /**
         * Null until getDepartGroupsInfo assigns it in one of its branches.
         */
        public List<Group> groups;

        public GroupsInfo(){
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
