package com.nd.module_im.im.fragment.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.im.extend.interfaces.IFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.IGroupChatFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.context.IChatContext;
import com.nd.android.sdp.im_plugin_sdk.group_ad.IGroupAdFunction;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_GroupStickAt;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.im.adapter.GroupMessageAdapter;
import com.nd.module_im.im.adapter.SDPMessageAdapter;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.fragment.CommonChatFragment;
import com.nd.module_im.im.presenter.IChatFragment_GroupPresenter;
import com.nd.module_im.im.ui.ChatMessageView;
import com.nd.module_im.im.util.LifeCycleUtils;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.im.widget.chat_bottom.ChatBottomView;
import com.nd.module_im.plugins.PluginFunctions;
import com.nd.sdp.android.common.lazyloader.manifest.ManifestSetLoader;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.AtMeInfo;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 群聊天公共基类
 */
@Keep
public abstract class ChatFragment_Group extends CommonChatFragment implements IChatContext, IChatFragment_GroupPresenter.IView {

    /**
     * Request code used to start the member picker; onActivityResult matches on it to apply the
     * chosen members as @ mentions.
     */
    public static final int AT_GROUP_MEMBER_REQUEST_CODE = 10111;

    /**
     * Value returned by getChatType for every group chat subclass.
     */
    public static final int CHAT_TYPE_GROUP = 2;
    protected IChatFragment_GroupPresenter mGroupPresenter;

    private boolean hasAtTip = false;

    private Subscription mGetAtNameSub;

    /**
     * Lifecycle hooks from the manifest and from the service loader share one set, so a hook found
     * by both runs once.
     */
    private Set<IFragmentLifeCycle> mLifeCycles = new HashSet<>();

    @Nullable
    private Subscription mStickAtSubscription;

    public ChatFragment_Group() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Collects the group chat lifecycle hooks. Every later lifecycle callback forwards to this
     * set, so a hook added after loading misses earlier callbacks.
     */
    @Override protected void loadLifeCycles() {
        Set<IFragmentLifeCycle> lifecycles = ManifestSetLoader.create(getActivity(), "im_lifecycle_chat_group", IFragmentLifeCycle.class).load();
        mLifeCycles.addAll(lifecycles);
        for (Iterator iterator = AnnotationServiceLoader.load(IGroupChatFragmentLifeCycle.class).iterator(); iterator.hasNext(); ) {
            IGroupChatFragmentLifeCycle groupCycle = (IGroupChatFragmentLifeCycle) iterator.next();
            mLifeCycles.add(groupCycle);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LifeCycleUtils.onCreate(mLifeCycles, this);
    }

    /**
     * Member loading, role setup, hook callbacks and the stick-at subscription run together. Any
     * exception reports error 10001 and closes the activity, so the chat never opens half set up.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            mGroupPresenter.loadGroupMember();
            mGroupPresenter.initGroupRole();

            LifeCycleUtils.onActivityCreated(mLifeCycles, this);

            subscribeStickAt();
        } catch (Exception e) {
            // The catch variable is never null here; the check has no effect.
            if (e != null) {
                ErrorUtils.uploadError(
                        "group-chat", 10001, "onActivityCreated error", e);
            }
            getActivity().finish();
        }
    }

    @Override protected void initComponent() {
        super.initComponent();

        IGroupAdFunction adFunction = PluginFunctions.getGroupAdFunction();
        if (adFunction != null) {
            adFunction.initObserver(this);
        }
    }

    @Override protected void initActivityEvent() {
        super.initActivityEvent();

        // 输入内容变化时视为用户交互
        if (null != mBottomView) {
            mBottomView.setTextChangeCallback(new Action0() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override public void call() {
                    onUserInteraction();

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LifeCycleUtils.onResume(mLifeCycles, this);
    }

    @Override public void onStart() {
        super.onStart();
        LifeCycleUtils.onStart(mLifeCycles, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LifeCycleUtils.onPause(mLifeCycles, this);
    }

    @Override public void onStop() {
        super.onStop();
        LifeCycleUtils.onStop(mLifeCycles, this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (mGetAtNameSub != null) {
            mGetAtNameSub.unsubscribe();
        }
        LifeCycleUtils.onDestroy(mLifeCycles, this);
        unSubscribeStickAt();
    }

    @Override public void onFinish(boolean overFinishing) {
        super.onFinish(overFinishing);
        LifeCycleUtils.onFinish(mLifeCycles, this);
    }

    /**
     * Appends one mention per selected member. The at-function tag marks these edits as
     * programmatic while they are made. A "@" goes between members but not after the last, so with
     * 3 members 2 are added.
     */
    @Override
    public void onLoadUserNamesSucs(Map<String, String> selectedItems) {
        EditText editText = mBottomView.getEditText();
        editText.setTag(R.id.chat_id_at_function, true);
        int limit = selectedItems.keySet().size();
        int i = 0;
        for (String uid : selectedItems.keySet()) {
            String name = selectedItems.get(uid);
            mBottomView.onAtGroupMember(name, uid);
            if (i < limit - 1) {
                editText.append("@");
            }
            i++;
        }
        editText.setTag(R.id.chat_id_at_function, false);
    }

    /**
     * RESULT_OK carries the chosen member ids under "select_group_members". Result code 1 means
     * the user picked "all members".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case AT_GROUP_MEMBER_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle.containsKey("select_group_members")) {
                        ArrayList<String> selectedItems = bundle.getStringArrayList("select_group_members");
                        assert selectedItems != null;
                        mGroupPresenter.loadUserNames(selectedItems);
                    }
                } else if (resultCode == 1) {
                    //选择@所有群成员
                    mBottomView.onAtAll();
                }
                break;
        }
    }

    @NonNull
    @Override
    public SDPMessageAdapter getMessageAdapter(List<ISDPMessage> messagesList, IConversation conversation) {
        return new GroupMessageAdapter(getActivity(),
                mRvMessages, messagesList, conversation);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (!(getActivity() instanceof ChatMessageView)) {
            mGroupPresenter.addGroupZoneMenuItem(menu, inflater);
        }
    }

    /**
     * Ad content is only set up when no @ tip is showing and no popup is registered, so the ad
     * never covers either of them.
     */
    @Override
    protected void afterCheckNoTip() {
        super.afterCheckNoTip();
        if (!hasAtTip && get("popupWindow") == null) {
            put("popDropDownView", mToolbar);
            put("layoutManager", mLayoutManager);
            put("sdp_message_list", mGroupPresenter.getSdpMessages());
            put("sdp_message_adapter", mAdapter);

            IGroupAdFunction adFunction = PluginFunctions.getGroupAdFunction();
            if (adFunction != null) {
                adFunction.afterCheckNoTip(getActivity(), this, mGroupPresenter.getContactId());
            }
        }
    }

    @Override
    public void initTipOperator(List<AtMeInfo> atMsgList) {
        mTipOperator = new AtTipOperator(atMsgList);
    }

    @Override
    public int getGotoDetailIconRes() {
        return ThemeUtils.getAttrResourceId(getContext(), R.attr.im_chat_menu_detail);
    }

    @Override
    public int getChatType() {
        return CHAT_TYPE_GROUP;
    }

    @Override
    public boolean isEffectTextEnable() {
        return true;
    }

    /**
     * The presenter's conversation is preferred. Before it exists, the id comes from the
     * "conversationId" argument and, failing that, from the local group whose gid matches
     * "contactId". Missing arguments give an empty string; an unknown group gives whatever the
     * argument held, possibly null.
     */
    @Override
    public String getConversationId() {
        String conversationId;
        if (mGroupPresenter != null && mGroupPresenter.getConversation() != null) {
            conversationId =  mGroupPresenter.getConversation().getConversationId();
        } else {
            Bundle bundle = getArguments();
            if (bundle == null) {
                conversationId = "";
            } else {
                conversationId = bundle.getString("conversationId");
                if (TextUtils.isEmpty(conversationId)) {
                    String contactId = bundle.getString("contactId");
                    Group group = MyGroups.getInstance().getLocalGroupByGid(StringUtils.getLong(contactId));
                    if (group != null) {
                        conversationId = group.getConvid();
                    }
                }
            }
        }
        return conversationId;
    }

    /**
     * The conversation id is read once here, so stick-at events are matched against the id known
     * at subscribe time.
     */
    private void subscribeStickAt() {
        String conversationId = getConversationId();
        mStickAtSubscription = ReceiveEvent_GroupStickAt.getGroupStickAtObs()
                .compose(RxJavaUtils.<Pair<String, String>>applyDefaultSchedulers())
                .subscribe(new StickAtAction(conversationId, mBottomView));
    }

    private void unSubscribeStickAt() {
        if (mStickAtSubscription != null && !mStickAtSubscription.isUnsubscribed()) {
            mStickAtSubscription.unsubscribe();
        }
    }

    /**
     * Static, with only a soft reference to the bottom view, so the subscription holds neither the
     * fragment nor the view alive. The event is dropped once the view is gone or hidden.
     */
    private static final class StickAtAction implements Action1<Pair<String, String>> {
        private final String mConvId;
        private final SoftReference<ChatBottomView> mBottomViewSoftReference;

        StickAtAction(String convId, ChatBottomView bottomView) {
            mConvId = convId;
            mBottomViewSoftReference = new SoftReference<ChatBottomView>(bottomView);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void call(Pair<String, String> stickAtParams) {
            ChatBottomView bottomView = mBottomViewSoftReference.get();
            if (bottomView != null && bottomView.getVisibility() == View .VISIBLE)  {
                bottomView.showTextMode();
                String convId = stickAtParams.first;
                String senderId = stickAtParams.second;
                // An empty conversation id in the event applies to every chat. An empty sender id
                // is ignored.
                if ((TextUtils.isEmpty(convId) || TextUtils.equals(convId, mConvId))
                            && !TextUtils.isEmpty(senderId)) {
                    final EditText mEditText = bottomView.getEditText();
                    //如果之前没有编辑内容，则用@填充
                    if (TextUtils.isEmpty(mEditText.getText().toString())) {
                        mEditText.setTag(R.id.chat_id_at_function, true);
                        mEditText.setText("@");
                        bottomView.onAtGroupMember(senderId);
                        mEditText.setTag(R.id.chat_id_at_function, false);
                    }
                    //弹出软键盘
                    mEditText.postDelayed(new Runnable() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void run() {
                            mEditText.performClick();
                        }
                    }, 300);
                }
            }
        }
    }

    /**
     * 有@信息提示
     */
    public class AtTipOperator extends RecyclerView.OnScrollListener implements View.OnTouchListener, ChatFragment.TipOperator {
        @Nullable
        private List<AtMeInfo> mAtMsgList;

        /**
         * Id of the message a tip click jumped to; 0 means no jump is pending. A touch on the list
         * clears it.
         */
        private long mScrollTargetMsgId;

        private final TextView mTvTipCount;

        private View.OnClickListener mOnGoToAt = new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (mAtMsgList == null || mAtMsgList.isEmpty()) {
                    return;
                }
                // Adapter positions are one ahead of the message list, so message i scrolls to
                // position i + 1. The same offset is undone in onScrolled.
                long messageId = mAtMsgList.get(0).getMessageId();
                int count = mGroupPresenter.getSdpMessages().size();
                for (int i = 0; i < count; i++) {
                    if (mGroupPresenter.getSdpMessages().get(i).getMsgId() == messageId) {
                        mScrollTargetMsgId = messageId;
                        mRvMessages.scrollToPosition(i + 1);
                        addListTouchListener(AtTipOperator.this);
                        break;
                    }
                }
            }
        };

        @Nullable
        public List<AtMeInfo> getAtMsgList() {
            return mAtMsgList;
        }

        public AtTipOperator(@Nullable List<AtMeInfo> atMsgList) {
            mTvTipCount = (TextView) findViewById(R.id.tvTipCount);
            mAtMsgList = atMsgList;
            mTvTip.setOnClickListener(mOnGoToAt);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * With no messages loaded, the @ tip can't point anywhere, so the plain unread tip takes
         * over.
         */
        @Override
        public void checkTip() {
            if (isDetached() || getActivity() == null || mGroupPresenter.getConversation() == null) {
                return;
            }
            if (mGroupPresenter.getSdpMessages().isEmpty()) {
                mTipOperator = new DefaultUnReadTipOperator();
                mTipOperator.checkTip();
            } else {
                onScrolled(mRvMessages, 0, 0);
            }
        }

        /**
         * Mutates the given list, dropping mentions whose message is not loaded. The count shown
         * is taken before that filtering. An empty or null list hides the tip and hands over to
         * the plain unread tip.
         */
        public void setTvTip(@Nullable List<AtMeInfo> atMsgList) {
            if (atMsgList != null) {
                int count = atMsgList.size();
                if (count > 0) {
                    List<AtMeInfo> originCopy = new ArrayList<>();
                    originCopy.addAll(atMsgList);

                    // 只保留当前消息列表中存在的@消息
                    Set<Long> msgIds = new HashSet<>();
                    int totalCount = mGroupPresenter.getSdpMessages().size();
                    for (int i = 0; i < totalCount; i++) {
                        msgIds.add(mGroupPresenter.getSdpMessages().get(i).getMsgId());
                    }

                    for (AtMeInfo atMsg : originCopy) {
                        if (!msgIds.contains(atMsg.getMessageId())) {
                            atMsgList.remove(atMsg);
                        }
                    }

                    // While the @ tip shows, the unread count is zeroed. The scroll listener is
                    // removed before it is added, so it is never registered twice.
                    mGroupPresenter.setUnreadMessageAmount(0);
                    mRvMessages.removeOnScrollListener(this);
                    mRvMessages.addOnScrollListener(this);
                    hasAtTip = true;
                    mTvTip.setVisibility(View.VISIBLE);
                    mTvTipCount.setVisibility(View.VISIBLE);
                    mTvTipCount.setText(getString(R.string.im_chat_at_tip_count, count));
                    int userSize = getUserSize(atMsgList);
                    // With a single sender, the tip names that sender, falling back to the uid
                    // when the lookup fails or returns an empty name. Any earlier lookup is
                    // cancelled first, so a late result can't overwrite the text.
                    if (1 == userSize) {
                        if (mGetAtNameSub != null) {
                            mGetAtNameSub.unsubscribe();
                        }
                        final String uid = atMsgList.get(0).getSenderUid();

                        IConversation conv = _IMManager.instance.getConversation(getConversationId());
                        mGetAtNameSub = GroupMemberNickHelperProxy.getGroupMemberNameObs(conv.getChatterURI(), uid).subscribe(new Subscriber<CharSequence>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                mGroupPresenter.setGetNameSubNull();
                            }

                            @Override
                            public void onError(Throwable e) {
                                mGroupPresenter.setGetNameSubNull();
                                String msgOne = getString(R.string.im_chat_at_msg_tip_one, uid);
                                mTvTip.setText(msgOne);
                            }

                            @Override
                            public void onNext(CharSequence aliasName) {
                                String name = TextUtils.isEmpty(aliasName) ? uid : aliasName.toString();
                                mTvTip.setText(getString(R.string.im_chat_at_msg_tip_one, name));
                            }
                        });
                        return;
                    }

                    String msgMany = getString(R.string.im_chat_at_msg_tip_many);
                    mTvTip.setText(msgMany);
                    return;
                }
            }
            mTvTip.setVisibility(View.GONE);
            mTvTipCount.setVisibility(View.GONE);
            mRvMessages.removeOnScrollListener(this);
            removeListTouchListener(this);
            mTipOperator = new DefaultUnReadTipOperator();
            mTipOperator.checkTip();
        }

        /**
         * Position p maps to message max(0, p - 1): positions 0 and 1 both read message 0.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (!ParamUtils.isListEmpty(mAtMsgList)) {
                int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

                // After a jump, visible mentions are cleared only once the target message is on
                // screen. Until then the tip is left as is.
                if (mScrollTargetMsgId != 0) {
                    List<AtMeInfo> msgIds = new ArrayList<>();
                    boolean hasTarget = false;
                    for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                        int index = Math.max(0 , i - 1);
                        ISDPMessage message = mGroupPresenter.getSdpMessages().get(index);
                        if (message != null) {
                            AtMeInfo tempInfo = new AtMeInfo();
                            tempInfo.setMessageId(message.getMsgId());
                            tempInfo.setSenderUid(message.getSender());
                            msgIds.add(tempInfo);
                            if (mScrollTargetMsgId == message.getMsgId()) {
                                hasTarget = true;
                            }
                        }
                    }
                    if (hasTarget) {
                        // Removal depends on AtMeInfo equality between these built entries and the
                        // stored ones.
                        mAtMsgList.removeAll(msgIds);
                        setTvTip(mAtMsgList);
                        mScrollTargetMsgId = 0;
                    }
                    return;
                }

                if (!mGroupPresenter.getSdpMessages().isEmpty()) {
                    for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                        int index = Math.max(0, i -1);
                        ISDPMessage message = mGroupPresenter.getSdpMessages().get(index);
                        if (message != null) {
                            AtMeInfo tempInfo = new AtMeInfo();
                            tempInfo.setMessageId(message.getMsgId());
                            tempInfo.setSenderUid(message.getSender());
                            mAtMsgList.remove(tempInfo);
                        }
                    }
                }
            }
            setTvTip(mAtMsgList);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mScrollTargetMsgId = 0;
            return false;
        }

        /**
         * Counts distinct sender uids; 2 mentions from one user give 1.
         */
        private int getUserSize(List<AtMeInfo> atMeInfoList) {
            Set<String> uids = new HashSet<>();
            for (AtMeInfo m : atMeInfoList) {
                uids.add(m.getSenderUid());
            }
            return uids.size();
        }
    }
}
