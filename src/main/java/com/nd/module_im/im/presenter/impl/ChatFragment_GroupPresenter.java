/*
 * Drives a group chat screen. It attaches to a group-specific view and resolves the group and its
 * conversation from a group id or a conversation id. It then fills the view with member display
 * names, read-receipt counts, @-mention tips, file-upload permission and toolbar menu entries.
 * Lookups run as RxJava pipelines on executor schedulers and report back on the Android main
 * thread. Their subscriptions are kept in fields so a later call can replace them and onDestroy
 * can cancel them. Group and member observers are registered in onViewAttached and removed in
 * onDestroy; they keep the title, the role id and the error state in step with group changes.
 */
package com.nd.module_im.im.presenter.impl;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.settingmenu.ISettingMenuItem;
import com.nd.android.im.extend.interfaces.view.settingmenu.ISettingMenuItemCreator_GRP;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.utils.UcNickNameHelper;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.common.activity_skin.BaseChatSkinActivity;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ContactSdkUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.setting.activity.GroupSettingNavigator;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.fragment.group.ChatFragment_Group;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.presenter.IChatFragment_GroupPresenter;
import com.nd.module_im.im.presenter.IChatGroupFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.creator.IBottomFunctionCreator;
import com.nd.module_im.im.presenter.topMenu.ITopMenuCreator;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_DynChatInput;
import com.nd.module_im.viewInterface.chat.bottomMenu.DynamicGroupTypeClickListener;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMemberChangedObserverAdapter;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.member.GroupMemberNickManager;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.conversation.AtMeInfo;
import nd.sdp.android.im.sdk.im.conversation.GroupReceiptSummary;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_At;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Listener;
import nd.sdp.android.im.sdk.im.conversation.IConversation_GRP;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.IControlMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_At;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Abstract presenter: subclasses choose the top menu and bottom function creator classes, and the
 * constructor passes both to the common presenter.
 */
@Keep
public abstract class ChatFragment_GroupPresenter extends CommonChatFragmentPresenter implements IChatFragment_GroupPresenter,IChatGroupFragmentInfoProvider{
    /**
     * Same object as the view given to onViewAttached, narrowed to the group interface; every
     * later view call in this class goes through it, so it must be attached first.
     */
    protected IChatFragment_GroupPresenter.IView mView;
    protected Subscription mSummarySubscription;
    /**
     * Current user's role id in this group. It is read from the group in initConversation and
     * replaced by the member-role observer, and the role lookups that decide file-upload
     * permission use it.
     */
    protected int mRoleID;
    /**
     * Non-null while a member refresh is in flight; the subscriber sets it back to null on
     * completion or error so loadGroupMember can start again.
     */
    protected Subscription mLoadGroupMemberSub;
    protected Subscription mGetUpgradeLevelInfoSub;
    protected Subscription mInitGroupRoleSub;
    /**
     * Holds only the most recent name lookup, because loadUserNames cancels the previous one
     * before starting a new one.
     */
    protected Subscription mLoadNamesSub;

    public ChatFragment_GroupPresenter(Class<? extends ITopMenuCreator> topMenuCreator, Class<? extends IBottomFunctionCreator> bottomFunctionCreator) {
        super(topMenuCreator, bottomFunctionCreator);
    }

    @Override
    public void onViewAttached(IChatFragmentPresenter.IView view) {
        super.onViewAttached(view);
        // The view must implement the group IView, because the cast that follows and every mView
        // call depend on that type.
        ParamUtils.checkInstanceOf(view, IChatFragment_GroupPresenter.IView.class,"ChatFragment_GroupPresenter should bind IChatFragment_GroupPresenter.IView.");
        mView = (IChatFragment_GroupPresenter.IView) view;
        // Observers are added to the shared MyGroups instance; onDestroy removes the same field
        // instances, otherwise the group manager would keep calling into a destroyed presenter.
        _IMManager.instance.getMyGroups().addGroupChangedObserver(groupChangedObserver);
        _IMManager.instance.getMyGroups().addGroupMemberChangedObserver(mGroupMemberChangedObserverAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each subscription stays null if its method was never called, hence the null check before
        // every unsubscribe.
        if (mSummarySubscription != null)
            mSummarySubscription.unsubscribe();

        if(mLoadGroupMemberSub != null){
            mLoadGroupMemberSub.unsubscribe();
        }

        if(mGetUpgradeLevelInfoSub != null){
            mGetUpgradeLevelInfoSub.unsubscribe();
        }

        if (mInitGroupRoleSub != null){
            mInitGroupRoleSub.unsubscribe();
        }
        if (mLoadNamesSub != null) {
            mLoadNamesSub.unsubscribe();
        }
        _IMManager.instance.getMyGroups().removeGroupChangedObserver(groupChangedObserver);
        _IMManager.instance.getMyGroups().removeGroupMemberChangedObserver(mGroupMemberChangedObserverAdapter);
    }

    @Override
    public void loadUserNames(final List<String> uris) {
        // A null or empty list returns at once and leaves any earlier lookup running.
        if(uris == null || uris.isEmpty()){
            return;
        }

        // Cancelling the earlier lookup keeps a slower, older result from overwriting the names
        // the view asked for last.
        if (mLoadNamesSub != null) {
            mLoadNamesSub.unsubscribe();
        }

        mLoadNamesSub = Observable.create(new Observable.OnSubscribe<Map<String, String>>() {

            @Override
            public void call(Subscriber<? super Map<String, String>> subscriber) {
                // Builds one map from uri to display name; duplicate uris collapse into a single
                // entry.
                Map<String, String> result = new HashMap<>();
                for (String uri : uris) {
                    CharSequence name = null;
                    try {
                        // Tries the member's nickname inside this group first; an exception is
                        // printed and handled like a missing nickname.
                        name = GroupMemberNickManager.getInstance().getGroupMemberNick(mContactId, uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (TextUtils.isEmpty(name)) {
                        // Falls back to the user's UC nickname when the group nickname is empty.
                        name = UcNickNameHelper.getUcNickName(uri);
                    }

                    result.put(uri, name.toString());
                }
                // The whole map is emitted once after every uri is resolved, so the view gets a
                // single batch instead of one update per member.
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Map<String, String> s) {
                        // Runs on the main thread because of observeOn, so the view can be touched
                        // directly.
                        mView.onLoadUserNamesSucs(s);
                    }
                });
    }

    @Override
    public void initConversation(String conversationId) {
        // Group lookup order: a known mContactId is parsed as the gid and read from the local
        // cache; otherwise the conversation id is used, and mContactId is derived from the found
        // gid, e.g. gid 123 gives "123".
        Group group = null;
        if (!TextUtils.isEmpty(mContactId)) {
            // Long.parseLong throws NumberFormatException, so mContactId must be a decimal group
            // id here.
            long gid = Long.parseLong(mContactId);
            group = _IMManager.instance.getMyGroups().getLocalGroupByGid(gid);
        } else if (!TextUtils.isEmpty(conversationId)) {
            group = _IMManager.instance.getMyGroups().getGroupByConversationId(conversationId);
            if (group != null) {
                mContactId = group.getGid() + "";
            }
        }
        // The conversation is looked up by id first, and by group id with type GROUP only when
        // that fails and a group id is known.
        mConversation = _IMManager.instance.getConversation(conversationId);
        if (mConversation == null && !TextUtils.isEmpty(mContactId)) {
            mConversation = _IMManager.instance.getConversation(mContactId, EntityGroupType.GROUP);
        }
        // On failure the method toasts and returns before afterInitConversation, so the bottom
        // functions, tips and title are not set up.
        if(mConversation == null)
        {
            ToastUtils.display(mView.getHostActivity(), "init group conversation failed");
            return;
        }
        // A conversation found without a local group also counts as failure; mRoleID keeps its old
        // value and afterInitConversation is skipped.
        if (group != null) {
            mRoleID = group.getRoleID();
            afterInitConversation();
        }else {
            ToastUtils.display(mView.getHostActivity(), "init group conversation failed");
        }
    }

    @Override
    public void afterInitConversation() {
        super.afterInitConversation();
        mView.refreshBottomFunction(mConversation);
        IConversationExt_Listener listenerExt = mConversation.getExtraInfo(IConversationExt_Listener.class);
        // A valid listener extension on the conversation hides the whole bottom input area.
        if(listenerExt != null && listenerExt.isValid())
        {
            mView.getBottomView().setVisibility(View.GONE);
        }
        // The @ tip is given the pending @ messages, or null when the conversation has no @
        // extension.
        IConversationExt_At atExt = mConversation.getExtraInfo(IConversationExt_At.class);
        if (atExt != null) {
            mView.initTipOperator(atExt.getAtMsgList());
        }else{
            mView.initTipOperator(null);
        }

        // The chat name is fetched only when none is known yet; later renames come through the
        // group observer.
        if(TextUtils.isEmpty(toChatUsername)){
            getChatName();
        }
    }


    @Override
    public void doReceiveMessage(List<IChatFragmentPresenter.MessageOperation> messageOperations) {
        super.doReceiveMessage(messageOperations);
        // Asks the group conversation for the receipt summary of each received message; the cast
        // assumes mConversation is a group conversation, as initConversation obtains it.
        for (IChatFragmentPresenter.MessageOperation messageOperation : messageOperations) {
            ((IConversation_GRP)mConversation).queryMessageReceiptSummary(messageOperation.message);
        }
    }

    @Override
    public void doRecallMessage(ISDPMessage isdpMessage) {
        super.doRecallMessage(isdpMessage);
        // When the current tip is the @ tip, a recalled message must also leave the pending @
        // list, and the tip text is redrawn from the shortened list.
        if(mView.getTipOperator() != null && mView.getTipOperator() instanceof ChatFragment_Group.AtTipOperator) {
            List<AtMeInfo> atMsgList = ((ChatFragment_Group.AtTipOperator)mView.getTipOperator()).getAtMsgList();
            if(atMsgList != null) {
                // Builds a probe carrying only the message id and sender; List.remove relies on
                // AtMeInfo.equals to match it against the stored entry.
                AtMeInfo atMeInfo = new AtMeInfo();
                atMeInfo.setMessageId(isdpMessage.getMsgId());
                atMeInfo.setSenderUid(isdpMessage.getSender());
                atMsgList.remove(atMeInfo);
                ((ChatFragment_Group.AtTipOperator) mView.getTipOperator()).setTvTip(atMsgList);
            }
        }
    }

    @Override
    public void afterGetMessages() {
        super.afterGetMessages();
        // At most one summary pipeline runs: it starts when none exists or the previous one has
        // been unsubscribed.
        if(mConversation != null && (mSummarySubscription == null || mSummarySubscription.isUnsubscribed())) {
            // First requests summaries for the loaded messages, then switches to the
            // conversation's summary stream. Each emitted list is mapped to the messages whose
            // receipt value changed, and only those rows are refreshed.
            mSummarySubscription = ((IConversation_GRP) mConversation).getConvMsgReceiptSummary(mSdpMessages).flatMap(new Func1<Void, Observable<List<GroupReceiptSummary>>>() {

                @Override
                public Observable<List<GroupReceiptSummary>> call(Void aVoid) {
                    return ((IConversation_GRP) mConversation).getReceiptSummaryObservable();
                }
            }).map(new Func1<List<GroupReceiptSummary>, List<ISDPMessage>>() {

                @Override
                public List<ISDPMessage> call(List<GroupReceiptSummary> summaries) {
                    return getUpdateReadExtMessages(summaries, mSdpMessages);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).subscribe(new Action1<List<ISDPMessage>>() {

                @Override
                public void call(List<ISDPMessage> messages) {
                    for(ISDPMessage sdpMessage : messages) {
                        // indexOf finds the message in the current list; messages no longer
                        // present give -1 and are skipped.
                        int position = mSdpMessages.indexOf(sdpMessage);
                        if(position > -1) {
                            // Adapter positions are one more than list indexes here, e.g. list
                            // index 0 refreshes adapter item 1; the "update" payload asks for a
                            // partial rebind of that row.
                            mView.getAdapter().notifyItemChanged(position + 1, "update");
                        }
                    }
                }
            }, new Action1<Throwable>() {

                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }
    }

    /**
     * Only messages with an @ header listing uids are matched. For each summary with the same
     * msgId, the unread count is stored as the "receipt" value and the message is collected. For
     * example, a summary with msgId 42 and unreadCount 3 sets receipt "3" on message 42. Null or
     * empty summaries give an empty list.
     */
    private List<ISDPMessage> getUpdateReadExtMessages(List<GroupReceiptSummary> summaries, List<ISDPMessage> messages){
        List<ISDPMessage> list = new ArrayList<>();
        if (summaries != null && summaries.size() > 0) {
            // Iterates over a snapshot copy, so changes to the shared message list during the loop
            // cannot raise ConcurrentModificationException.
            List<ISDPMessage> temps = new ArrayList<ISDPMessage>(messages);
            for (ISDPMessage message : temps) {
                MessageHeader_At headerAt = message.getHeader(MessageHeader_At.class);
                if (headerAt != null && headerAt.getAtUids() != null) {
                    for (int i = 0; i < summaries.size(); i++) {
                        GroupReceiptSummary summary = summaries.get(i);
                        if(message.getMsgId() == summary.msgId){
                            // The old receipt value is removed before the new count is added, so
                            // the message holds only the latest count.
                            message.removeExtraValue("receipt", false);
                            message.addExtValue("receipt", String.valueOf(summary.unreadCount), false);
                            list.add(message);
                        }
                    }
                }
            }
        }
        return list;
    }

    @Override
    public void loadGroupMember() {
        // While a refresh is in flight, further calls do nothing.
        if(mLoadGroupMemberSub == null){
            mLoadGroupMemberSub = Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    try{
                        // Tries the local group cache first, then getGroup for the same gid.
                        long gid = Long.parseLong(mContactId);
                        Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(gid);
                        if (group == null)
                            group = _IMManager.instance.getMyGroups().getGroup(gid);

                        if (group != null) {
                            // The member list is updated only when the network is available;
                            // without it the pipeline still completes.
                            if (NetWorkUtils.isNetworkAvaiable(mView.getHostActivity()))
                                _IMManager.instance.getMyGroups().updateGroupMember(group.getGid());
                            subscriber.onCompleted();
                        }
                    }catch (Exception e){
                        // A failed gid parse or a failed lookup reaches onError, which also clears
                        // the field.
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            // Clearing the field allows the next loadGroupMember call to start a
                            // new refresh.
                            mLoadGroupMemberSub = null;
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                            mLoadGroupMemberSub = null;
                        }

                        @Override
                        public void onNext(Object o) {
                        }
                    });
        }
    }

    @Override
    public void sendMessage(final ISDPMessage message) {
        // Messages whose content type is not "file/xml" go straight to the common send path; file
        // messages first need a role permission check.
        if(!"file/xml".equals(message.getContentType())) {
            super.sendMessage(message);
        }else {
            BaseChatSkinActivity activity = (BaseChatSkinActivity)mView.getHostActivity();
            // Loads the role for mRoleID in this group and binds the pipeline to the host activity
            // until DESTROY, so the callback cannot run after the activity is gone. The host must
            // be a BaseChatSkinActivity for the cast.
            GroupRoleManager.INSTANCE.getRoleByIdObservable(mView.getHostActivity(), mContactId, mRoleID)
                    .compose(activity.getActivityLifecycleProvider().<RoleInfo>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<RoleInfo>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                            ToastUtils.display(mView.getHostActivity(), R.string.im_chat_file_send_fail);
                        }

                        @Override
                        public void onNext(RoleInfo roleInfo) {
                            // Sends only when the role allows group file upload; a null role or a
                            // missing permission shows a toast, and a lookup error shows a
                            // send-failure toast.
                            if(roleInfo != null && roleInfo.isAllowUploadGroupFile()){
                                // Qualified super call, because a plain super inside the anonymous
                                // subscriber would refer to Subscriber.
                                ChatFragment_GroupPresenter.super.sendMessage(message);
                            }else{
                                ToastUtils.display(mView.getHostActivity(), com.nd.app.factory.goodquestion.R.string.im_chat_not_up_file);
                                return;
                            }
                        }
                    });
        }
    }

    @Override
    public boolean isValidUploadPath(String filePath){
        // Every file path is accepted.
        return true;
    }

    /**
     * 是否支持时间消息上传文件
     */
    private boolean isSupportTimeMsgUploadFile() {
        // Returns false when there is no contact id, no local group or no role info. It uses the
        // role info cached on the group, or else a lookup by mRoleID on the calling thread; an
        // exception from that lookup is printed and counts as not allowed.
        boolean isAllowUploadFile = false;
        if(!TextUtils.isEmpty(mContactId)) {
            Group group = MyGroups.getInstance().getLocalGroupByGid(StringUtils.getLong(mContactId));
            if (group != null) {
                RoleInfo roleInfo = group.getMyRoleInfo();
                if (roleInfo != null) {
                    isAllowUploadFile = roleInfo.isAllowUploadGroupFile();
                }else{
                    try
                    {
                        roleInfo = GroupRoleManager.INSTANCE.getRoleById(mView.getHostActivity(), mContactId, mRoleID);
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    if(roleInfo != null) {
                        isAllowUploadFile = roleInfo.isAllowUploadGroupFile();
                    }
                }
            }
        }

        return isAllowUploadFile;
    }

    @Override
    public boolean isSupportLift() {
        return true;
    }

    @Override
    public boolean isAllowUploadFile() {
        // Permission comes from the group role, as worked out in isSupportTimeMsgUploadFile.
        return isSupportTimeMsgUploadFile();
    }

    @Override
    public ContactCacheType getContactCacheType() {
        return ContactCacheType.GROUP;
    }

    @Override
    public void gotoDetail() {
        // An analytics event is recorded before the group settings screen opens for the parsed
        // gid.
        EventAspect.triggerEvent("IM_group_talk_news", "群组设置");
        GroupSettingNavigator.openGroupSetting(mView.getHostActivity(), Long.parseLong(mContactId));
    }

    IGroupChangedObserver groupChangedObserver = new IGroupChangedObserver() {
        @Override
        public void onAddGroup(Group group) {

        }

        @Override
        public void onGroupInfoChange(Group group, Map<String, Object> map) {
            // Ignores events for other groups, and the title is set only when the group name
            // differs from the cached chat name.
            if(mContactId != null && mContactId.equals(String.valueOf(group.getGid())))
            {
                if( !group.getGroupName().equals(toChatUsername))
                {
                    toChatUsername = group.getGroupName();
                    mView.getTvTitle().setText(getChatNameString());
                }
            }
        }

        @Override
        public void onJoinGroupAccept(Group group) {

        }

        @Override
        public void onCreateGroup(Group group) {

        }

        @Override
        public void onRemoveGroup(long l) {
            // Removal of this group ends the chat through the host's onChatError; the host
            // activity must implement ChatUIInterface.
            if(mContactId != null && mContactId.equals(String.valueOf(l)))
            {
                ((ChatFragment.ChatUIInterface) mView.getHostActivity()).onChatError();
            }
        }

        @Override
        public void onGroupListInit() {
            // After the group list is initialised, a group missing from the contact data ends the
            // chat. The work is posted with runOnUiThread, and the host is checked again there
            // because it may have finished before the runnable runs.
            if(!TextUtils.isEmpty(mContactId) && ContactSdkUtil.getGroupByGid(Long.parseLong(mContactId)) == null)
            {
                mView.getHostActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Activity hostActivity = mView.getHostActivity();
                        if (hostActivity != null && !hostActivity.isFinishing()
                                && hostActivity instanceof ChatFragment.ChatUIInterface) {
                            ((ChatFragment.ChatUIInterface) hostActivity).onChatError();
                        }
                    }
                });
            }
        }

        @Override
        public void onGroupInitFailed(Throwable throwable) {

        }

        @Override
        public void onGroupLevelChanged(Group group) {

        }
    };

    private GroupMemberChangedObserverAdapter mGroupMemberChangedObserverAdapter = new GroupMemberChangedObserverAdapter() {

        @Override
        public void onGroupMemberRoleChange(long gid, List<String> memberUris, RoleInfo roleInfo) {
            // mRoleID is replaced only for this group and only when the current user's uri is
            // among the changed members, so later permission checks use the new role.
            if(mContactId.equals(String.valueOf(gid))){
                boolean isContains = false;
                for (String uri : memberUris) {
                    if (uri.equals(MessageUtils.getCurrentUri())) {
                        isContains = true;
                        break;
                    }
                }
                if (isContains){
                    mRoleID = roleInfo.getId();
                }
            }
        }
    };

    @Override
    public boolean specialProcess(ISDPMessage msg) {
        // Control messages, and only those, are flagged for special processing.
        return (msg instanceof IControlMessage);
    }

    @Override
    public void initGroupRole() {
        if (!TextUtils.isEmpty(mContactId)){
            // Fetches the role for mRoleID; the emitted role is discarded, and the subscription is
            // stored so onDestroy can cancel it.
            mInitGroupRoleSub = GroupRoleManager.INSTANCE.getRoleByIdObservable(mView.getHostActivity(), mContactId, mRoleID)
                    .subscribe(new Subscriber<RoleInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                        }

                        @Override
                        public void onNext(RoleInfo roleInfo) {
                        }
                    });

        }
    }

    @Override
    public void setGetNameSubNull() {
        // Clears the name-lookup subscription field so that a new name lookup can be started.
        mGetNameSub = null;
    }

    private void addGroupZoneMenu(Menu menu) {
        // The zone item is added only when AppFactory reports that the group space URL is
        // available.
        final String url = CompPage_GroupDetail.getGroupSpaceUrl(mContactId);
        if(AppFactory.instance().urlAvailable(url)) {
            MenuItem item = menu.add(Menu.NONE, 0, 0, R.string.im_chat_group_zone);
            // A skin-specific drawable is preferred, and the plain resource is used when the skin
            // has none.
            Drawable drawable = ChatPartialSkinUtils.getDrawable(mView.getHostActivity(), R.drawable.general_top_icon_zone);
            if(drawable != null){
                item.setIcon(drawable);
            }else{
                item.setIcon(R.drawable.general_top_icon_zone);
            }
            item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    AppFactory.instance().goPage(mView.getHostActivity().getApplicationContext(), url);
                    // Returning false leaves the click unconsumed after the page is opened.
                    return false;
                }
            });
        }
    }

    @Override
    public void addGroupZoneMenuItem(final Menu menu, final MenuInflater menuInflater){
        // The group must exist locally and its tag must enable the "ENABLE_GROUP_QZONE" business;
        // otherwise neither the zone item nor the extra menu items are added.
        Group group = MyGroups.getInstance().getLocalGroupByGid(StringUtils.getLong(mContactId));
        if(group == null || !GroupCore.isBusinessValid(group.getTag(), "ENABLE_GROUP_QZONE")){
            return;
        }
        // Reads the group from the contact cache and adds the zone item unless the group carries
        // the RECOMMEND tag. Extra items are loaded on completion or on error, so they always
        // follow the zone item decision; the subscription is kept in the composite for cleanup.
        mCompositeSubscription.add(ContactCacheManagerProxy.getInstance().getCache(ContactCacheType.GROUP)
                .get(getContactId())
                .map(new Func1<CacheValue<Group>, Group>() {
                    @Override
                    public Group call(CacheValue<Group> groupCacheValue) {
                        return groupCacheValue.second;
                    }
                })
                .subscribe(new Subscriber<Group>() {
                    @Override
                    public void onCompleted() {
                        loadExtraMenu(menu, menuInflater);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        loadExtraMenu(menu, menuInflater);
                    }

                    @Override
                    public void onNext(Group group) {
                        // A null cached group still gets the zone item.
                        if (group == null || group.getTag() != GroupTag.RECOMMEND.getValue()){
                            addGroupZoneMenu(menu);
                        }
                    }
                }));
    }

    private void loadExtraMenu(final Menu menu, final MenuInflater menuInflater) {
        // Gathers items from every ISettingMenuItemCreator_GRP found by the service loader for
        // this conversation. The list is built on the default schedulers and applied to the menu
        // in the subscriber.
        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<ISettingMenuItem>>() {
            @Override
            public void call(Subscriber<? super List<ISettingMenuItem>> subscriber) {
                List<ISettingMenuItem> allMenuItemList = new ArrayList<>();
                Iterator<ISettingMenuItemCreator_GRP> iterator = AnnotationServiceLoader
                        .load(ISettingMenuItemCreator_GRP.class).iterator();
                while (iterator.hasNext()) {
                    ISettingMenuItemCreator_GRP creator = iterator.next();
                    List<ISettingMenuItem> itemList = creator.create(mView.getHostActivity(),getConversation().getConversationId());
                    allMenuItemList.addAll(itemList);
                }
                subscriber.onNext(allMenuItemList);
                subscriber.onCompleted();
            }
        }).compose(RxJavaUtils.<List<ISettingMenuItem>>applyDefaultSchedulers())
                .subscribe(new Action1<List<ISettingMenuItem>>() {
                    @Override
                    public void call(List<ISettingMenuItem> temp) {
                        // Items for which getItem returns null get no click listener; the others
                        // forward clicks to their creator item and consume them by returning true.
                        for (final ISettingMenuItem menuItem : temp) {
                            MenuItem item = menuItem.getItem(mView.getHostActivity(), menu, menuInflater);
                            if (item != null) {
                                item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(MenuItem item) {
                                        menuItem.onClick(mView.getHostActivity(), menu);
                                        return true;
                                    }
                                });
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        // Added to the composite so the extra-menu load is cleaned up together with the other
        // presenter subscriptions.
        mCompositeSubscription.add(subscription);
    }

    @Override
    public BottomFunction_DynChatInput.TypeClickListener getDynClickListener() {
        // Returns a new listener instance on each call.
        return new DynamicGroupTypeClickListener();
    }

    @Override
    public GroupTag getGroupTag() {
        // Always reports the plain GROUP tag, whatever tag the actual group carries.
        return GroupTag.GROUP;
    }
}
