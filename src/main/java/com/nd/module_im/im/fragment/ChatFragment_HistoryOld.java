/*
 * Shows a conversation's message history in a RecyclerView and pages it in both directions on
 * request. On start it loads a page ending at a given message, the latest page, or the whole ID
 * range saved before a restore. Scrolling to either edge asks the presenter for earlier or newer
 * messages, and results come back through onMessageGet, which drops duplicates, sorts them and
 * then appends, prepends or reports no more. The lowest and highest message IDs loaded so far,
 * mLocalMin and mLocalMax, decide which direction each result belongs to and where the next
 * request starts. The header or footer view being visible marks a request in that direction as
 * still running. In selector mode, chosen messages are passed to the search screen and back to the
 * calling activity.
 */
package com.nd.module_im.im.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.activity.ChatHistoryMsgSearchActivity;
import com.nd.module_im.im.adapter.ChatMessageAdapter;
import com.nd.module_im.im.presenter.IChatFragment_HistoryPresenter;
import com.nd.module_im.im.presenter.impl.ChatFragment_HistoryPresenterOld;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 聊天历史记录界面
 */
public class ChatFragment_HistoryOld extends AbstractChatFragment
                                     implements IChatFragment_HistoryPresenter.IView {

    private static final String TAG = "ChatFragment_HistoryOld";

    /**
     * Key for the selected-message list, used in the fragment arguments, in the search result
     * intent and in the result returned by onFinish.
     */
    public static final String SELECTED_MESSAGES = "selected_messages";
    /**
     * Key for the start message ID in the arguments and for the chosen message ID in the search
     * result extras.
     */
    public static final String KEY_MSG_ID = "msgId";
    /**
     * Saved-state keys for the loaded ID bounds, so a restore can fetch the same range again.
     */
    public static final String KEY_MIN_ID = "min";
    public static final String KEY_MAX_ID = "max";
    public static final int REQUEST_SELECT_MSGS = 10001;

    private IChatFragment_HistoryPresenter mPresenter;

    private static final int PAGE_SIZE = IMGlobalVariable.CHAT_PAGE;

    //存储最顶和最底部的消息ID
    private long mLocalMax;
    private long mLocalMin;
    /**
     * Only while true may onMessageGet accept a result larger than PAGE_SIZE, which the restore
     * request in initOtherParams can return.
     */
    private boolean mIsRestore = false;

    private View mHeaderView;
    private View mFooterView;

    /**
     * Message that should stay at the same screen position after a fetch; when null,
     * notifyToResult scrolls to the last item instead.
     */
    protected ISDPMessage mFirstVisibleMessage;

    private boolean mUseSelector = false;

    public ChatFragment_HistoryOld() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mHeaderView = findViewById(R.id.llGetEarlier);
        mFooterView = findViewById(R.id.llGetNewer);
        mListView = (RecyclerView) findViewById(R.id.lv_message_history);

        // Hides the keyboard on any touch and returns false, so the RecyclerView still gets the
        // event and scrolls.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ActivityUtil.hideSoftInput(getActivity());
                return false;
            }
        });
    }

    @Override
    protected void initOtherParams(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        long startMsgId = 0;
        ArrayList<ISDPMessage> messageList = null;
        // Stays an empty list unless selector mode supplies one, so the adapter always gets a
        // non-null selection.
        List<ISDPMessage> selectedMsgs = new ArrayList<>();
        if (bundle != null) {
            mConversationId = bundle.getString("CONVERSATION_ID");
            startMsgId = bundle.getLong(KEY_MSG_ID);
            mUseSelector = bundle.getBoolean("selector");

            if (mUseSelector) {
                selectedMsgs = (List<ISDPMessage>) bundle.getSerializable(SELECTED_MESSAGES);
            }
        }

        // Resets the bounds to sentinels first, so values from the saved state below replace them,
        // and mLocalMax stays negative when nothing was saved.
        initLocalMsgId();

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("CONVERSATION_ID")
                    && TextUtils.isEmpty(mConversationId)) {
                mConversationId = savedInstanceState.getString("CONVERSATION_ID");
            }
            if (savedInstanceState.containsKey("msg")) {
                messageList = (ArrayList<ISDPMessage>) savedInstanceState
                        .getSerializable("msg");
            }
            if (savedInstanceState.containsKey(KEY_MAX_ID)) {
                mLocalMax = savedInstanceState.getLong(KEY_MAX_ID);
            }
            if (savedInstanceState.containsKey(KEY_MIN_ID)) {
                mLocalMin = savedInstanceState.getLong(KEY_MIN_ID);
            }
        }

        mConversation = _IMManager.instance.getConversation(mConversationId);
        // Without a conversation, the screen is closed and the method returns before the presenter
        // and adapter are set, and before the base class is initialised.
        if (mConversation == null) {
            getActivity().finish();
            ToastUtils.display(getActivity(), R.string.im_chat_conversation_init_id_fail);
            return;
        }

        mPresenter = getPresenter();

        if (messageList == null) {
            messageList = new ArrayList<>();
        }

        if (mUseSelector) {
            adapter = new ChatMessageAdapter(getActivity(), messageList, selectedMsgs);
        } else {
            adapter = new ChatMessageAdapter(getActivity(), messageList);
        }

        adapter.setChatFragment(this);
        mlistManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mlistManager.setRecycleChildrenOnDetach(true);
        mListView.setLayoutManager(mlistManager);
        mListView.addOnScrollListener(scrollListener);

        mListView.setAdapter(adapter);

        hideFooterAndHeader();

        // Fetches only if no saved messages were restored. A saved range is fetched whole: max 120
        // and min 101 gives 120 - 101 + 1 = 20 messages ending at 120. With no start ID,
        // Long.MAX_VALUE asks for the newest page.
        if (adapter.getMessages().size() == 0) {
            if (mLocalMax > 0) {
                Log.d(TAG, "initOtherParams: from " + mLocalMax + ",to " + mLocalMin);
                getMoreMessage(mLocalMax, (int) (mLocalMax - mLocalMin + 1), true);
                mIsRestore = true;
                // Resets the bounds again so the restore result rebuilds them from its own minimum
                // and maximum IDs.
                initLocalMsgId();
            } else if (startMsgId == 0) {
                getMoreMessage(Long.MAX_VALUE, PAGE_SIZE, true);
            } else {
                getMoreMessage(startMsgId, PAGE_SIZE, true);
            }
        }

        super.initOtherParams(savedInstanceState);
    }

    @NonNull
    protected IChatFragment_HistoryPresenter getPresenter() {
        return new ChatFragment_HistoryPresenterOld(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(KEY_MAX_ID, mLocalMax);
        outState.putLong(KEY_MIN_ID, mLocalMin);
    }

    /**
     * Called after every result. With needReset it scrolls before refreshing the adapter, and it
     * always hides the header and footer, which lets getMoreMessage send new requests.
     */
    protected void notifyToResult(boolean needReset) {
        if (needReset) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mListView.getLayoutManager();
            int position;
            int offset = 0;
            if (mFirstVisibleMessage != null) {
                // Keeps the saved message where it was on screen after messages are inserted above
                // it. Its new index is the scroll position, and the top child's
                // pixel offset is kept.
                position = adapter.getMessages().indexOf
                        (mFirstVisibleMessage);
                View top = mListView.getChildAt(0);
                if (top != null) {
                    offset = top.getTop();
                }
                layoutManager.scrollToPositionWithOffset(position, offset);
            } else {
                position = adapter.getMessages().size() - 1;
                layoutManager.scrollToPosition(position);
            }
            notifyDataSetChanged();
        }
        hideFooterAndHeader();
    }

    /**
     *  记录按下位置信息
     * @param mListTouchInterceptor
     * @param pt
     * @param mItemCount
     */
    @Override
    protected void onTouchDown(Rect mListTouchInterceptor, int pt , int mItemCount) {
        // Records the third argument at touch-down; onTouchUp compares its own third argument
        // against it.
        mLastDownY = mItemCount;
    }

    /**
     *  根据手势方向判断是否是下拉
     * @param mListTouchInterceptor
     * @param pt
     * @param mItemCount
     */
    @Override
    protected void onTouchUp(Rect mListTouchInterceptor, int pt ,int mItemCount) {
        // A value of -1 means no touch-down was recorded, so the pull direction is left unchanged.
        if (mLastDownY > -1) {
            mIsPullDown = mItemCount > mLastDownY;
            /* reset pointer */
            mLastDownY = -1;
        }
    }



    /**
     * Starting from messageId, asks for size messages, either earlier or newer. Requests are
     * skipped without a network, or when the header or footer for that direction is already
     * showing.
     */
    protected void getMoreMessage(long messageId, int size, boolean getEarlier) {
        Log.d(TAG, "getMoreMessage: [" + messageId + "," + size + "," + getEarlier + "]");

        if (!NetWorkUtils.isNetworkAvaiable(getActivity())) {
            ToastUtils.display(getActivity(), R.string.im_chat_network_invalid);
        } else if ((getEarlier && mHeaderView.getVisibility() == View.VISIBLE) || (!getEarlier && mFooterView.getVisibility() == View.VISIBLE)) {
            Logger.d("ChatFragment_History", "getMore conflict");
        } else {

            showGetMoreView(getEarlier);

            mPresenter.getMoreMessages(messageId, size, getEarlier);
        }
    }

    @Override
    public void onMessageGet(IConversation.QueryHistoryResult result) {
        // Any outcome hides the loading views, so a failed request does not block later ones.
        if (result == null || result.messages == null) {
            notifyToResult(false);
            return;
        }

        // An empty result may trigger a follow-up request, in which case nothing else is done
        // here.
        if (checkEmptyResult(result)) {
            return;
        }
        if (result.messages.size() > PAGE_SIZE && !mIsRestore) {
            mIsRestore = false;
            return;
        }
        // 去除列表中已经存在的消息
        ArrayList<ISDPMessage> messages = new ArrayList<>();
        boolean hasNew = false, hasOld = false;
        for (ISDPMessage message : result.messages) {
            if (!adapter.getMessages().contains(message) && !isUselessReplaceMessage(message)) {
                messages.add(message);
            }
            // Direction is judged from every returned ID, duplicates included. On the first load
            // the bounds are still sentinels, so any ID exceeds Long.MIN_VALUE, hasNew is true and
            // the page is appended.
            long msgId = message.getMsgId();
            hasNew = hasNew || msgId > mLocalMax;
            hasOld = hasOld || msgId < mLocalMin;
        }
        mLocalMax = Math.max(result.maxMsgId, mLocalMax);
        mLocalMin = Math.min(result.minMsgId, mLocalMin);

        Collections.sort(messages);

        // hasNew is tested first, so a result with IDs on both sides of the loaded range is
        // appended at the end. Example: loaded 101..120, result 121..140 is appended; result
        // 81..100 is inserted at the top.
        if (hasNew) {
            // Time labels for appended messages continue from the last listed message's time, or
            // from 0 when the list is empty.
            long msgTimestamp = adapter.getMessages().isEmpty() ? 0 :
                    adapter.getMessages().get(adapter.getMessages().size() - 1).getTime();
            setTimeString(msgTimestamp, messages);
            adapter.addMessages(messages);
            notifyToResult(true);
        } else if (hasOld) {
            // Messages put at the top have nothing before them, so the time labels start from 0.
            setTimeString(0, messages);
            adapter.insertMessages(0, messages);
            notifyToResult(true);
        } else {
            // A result with nothing outside the loaded range means there is no more history.
            if (adapter.getMessages().size() > 0) { // 第一次没有消息的时候，不作提示
                ToastUtils.display(getActivity(), R.string.im_chat_history_no_more);
            }
            notifyToResult(false);
        }
    }

    @Override
    public IConversation getConversation() {
        return mConversation;
    }

    /**
     * Hides the loading views first, so the follow-up getMoreMessage is not rejected as a
     * conflict. For an empty result, the server's maxMsgId above the local bound triggers a newer
     * fetch, or else a minMsgId below it triggers an earlier one. It returns true only when one of
     * them is sent.
     */
    private boolean checkEmptyResult(IConversation.QueryHistoryResult result) {
        notifyToResult(false);
        if (result.messages == null || result.messages.size() == 0) {
            if (mLocalMax < result.maxMsgId) {
                mLocalMax = result.maxMsgId;
                getMoreMessage(result.maxMsgId, PAGE_SIZE, false);
                return true;
            } else if (mLocalMin > result.minMsgId) {
                mLocalMin = result.minMsgId;
                getMoreMessage(result.minMsgId, PAGE_SIZE, true);
                return true;
            }
        }
        return false;
    }

    /**
     * For messages sharing a replaceId, the one with the higher message ID wins. If the listed one
     * is newer, the incoming one is dropped; otherwise the listed one is removed from the adapter
     * and the incoming one is kept.
     */
    private boolean isUselessReplaceMessage(ISDPMessage message) {
        String replaceId = message.getReplaceId();
        if (!TextUtils.isEmpty(replaceId)) {
            // Searches a copy, because the adapter list may be changed by removeMessage below.
            ArrayList<ISDPMessage> list = new ArrayList<>(adapter.getMessages());
            ISDPMessage oldMsg = getExistReplaceMessage(replaceId, list);

            if (oldMsg != null) {
                long replaceMsgId = oldMsg.getMsgId();
                long msgId = message.getMsgId();
                if (replaceMsgId > msgId) {
                    return true;
                } else {
                    adapter.removeMessage(oldMsg);
                }
            }
        }
        return false;
    }

    /**
     * Returns the first listed message with the same replaceId, or null for an empty list or an
     * empty ID.
     */
    private ISDPMessage getExistReplaceMessage(String replaceId, ArrayList<ISDPMessage> messageList) {

        if (messageList == null || messageList.isEmpty() || TextUtils.isEmpty(replaceId)) {
            return null;
        }

        for (ISDPMessage msg : messageList) {
            String tmpReplaceId = msg.getReplaceId();
            if (replaceId.equals(tmpReplaceId)) {
                return msg;
            }
        }
        return null;
    }

    private void showGetMoreView(boolean getEarlier) {
        Logger.d("showGetMoreView", "showGetMoreView");
        if (getEarlier) {
            if (mHeaderView != null) {
                mHeaderView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mFooterView != null) {
                mFooterView.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                // When loading newer messages, jumps to the last item if it is not already
                // visible, so the list end is in view.
                int last = mlistManager.findLastVisibleItemPosition();
                if (last < adapter.getItemCount() - 1) {
                    mListView.scrollToPosition(adapter.getItemCount() - 1);
                }
            }
        }
    }

    private void hideFooterAndHeader() {
        Logger.d("showGetMoreView", "hideFooterAndHeader");
        if (mHeaderView != null) {
            mHeaderView.setVisibility(View.GONE);
        }
        if (mFooterView != null) {
            mFooterView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 搜索界面选择消息后返回
        if (requestCode == 4099) {
            List<ISDPMessage> selectedMessages = null;
            if (data != null && data.hasExtra(SELECTED_MESSAGES)) {
                selectedMessages = (List<ISDPMessage>) data.getSerializableExtra(SELECTED_MESSAGES);
            }
            if (selectedMessages != null) {
                adapter.setSelectedMessages(selectedMessages);
            }

            if (resultCode == Activity.RESULT_OK && data != null) {
                long msgId = 0;
                Bundle extras = data.getExtras();
                if (extras != null) {
                    msgId = extras.getLong(KEY_MSG_ID);
                    // A serialized message in the result, if present, overrides the plain ID.
                    ISDPMessage result = (ISDPMessage) extras.getSerializable("msg");
                    if (result != null) {
                        msgId = result.getMsgId();
                    }

                    // Jumping to a search hit clears the list, the bounds and the anchor. The new
                    // page therefore loads as if fresh, with notifyToResult scrolling to its last
                    // item.
                    if (msgId > 0) {
                        mFirstVisibleMessage = null;
                        initLocalMsgId();
                        adapter.clearMessages();
                        notifyDataSetChanged();
                        getMoreMessage(msgId, PAGE_SIZE, true);
                    }
                }
            }

        }
    }

    @Override
    public void onFinish() {
        if (mUseSelector) {
            Intent intent = new Intent();
            // In selector mode the selection is set as the activity result before the base class
            // finishes.
            intent.putExtra(SELECTED_MESSAGES, (Serializable) adapter.getSelectedMessages());
            getActivity().setResult(Activity.RESULT_OK, intent);
        }

        super.onFinish();
    }

    @Override
    public void onDestroy() {
        // The presenter is null when initOtherParams returned early for a missing conversation.
        if(mPresenter != null) {
            mPresenter.quit();
        }
        super.onDestroy();
    }

    /**
     * Passes each message's returned timestamp on as the base for the next message. Messages that
     * show no time are skipped and do not advance the base.
     */
    private void setTimeString(long preMsgTimestamp, ArrayList<ISDPMessage> messageList) {
        for (ISDPMessage message : messageList) {

            if (MessageUtils.isNoNeedShowTime(message)) {
                continue;
            }
            // 仅仅更新每一条消息的Time值
            preMsgTimestamp = MessageUtils.setTimeExtraValue(message, preMsgTimestamp);
        }
    }

    @Override
    public void onItemUpdate(long msgId) {
        adapter.updateItem(msgId);
    }
    //重置本地已拉取消息的最大和最小ID
    private void initLocalMsgId() {
        mLocalMin = Long.MAX_VALUE;
        mLocalMax = Long.MIN_VALUE;
    }

    private boolean mIsPullDown;
    private int mLastDownY = -1;

    /**
     * 处理滑动监听器
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        // Acts only when scrolling stops on a non-empty list. A pull-down with the first item
        // visible loads earlier messages; otherwise, having the last item visible loads newer
        // ones.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    Logger.d("history", "SCROLL_STATE_IDLE:" + mIsPullDown);
                    // 只有列表非空的时候才生效
                    if(adapter == null || adapter.getItemCount() == 0) {
                        return;
                    }
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (mIsPullDown) {
                        if (manager.findFirstVisibleItemPosition() == 0) {
                            // An ID of 1 as the lowest loaded is treated as the start of the
                            // history.
                            if (mLocalMin == 1) {
                                ToastUtils.display(getContext(), R.string.im_chat_history_no_more);
                                return;
                            }
                            getFirstVisibleMessage(manager);
                            // Earlier requests start one below the lowest loaded ID. The newer
                            // request below starts at the highest loaded ID, and that repeated
                            // message is then removed by the contains check in onMessageGet.
                            getMoreMessage(mLocalMin - 1, PAGE_SIZE, true);
                        }
                    } else {
                        if(manager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                            getFirstVisibleMessage(manager);
                            getMoreMessage(mLocalMax, PAGE_SIZE, false);
                        }
                    }
                    break;
            }
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        // Stores the top visible message as the scroll anchor, or null if the position is outside
        // the list.
        private void getFirstVisibleMessage(LinearLayoutManager manager) {
            int firstPosition = manager.findFirstVisibleItemPosition();
            if (firstPosition > -1 && firstPosition < adapter.getMessages().size()) {
                mFirstVisibleMessage = adapter.getMessages().get(firstPosition);
            } else {
                mFirstVisibleMessage = null;
            }
        }
    };


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.chat_menu_search) {
            // Only selector mode handles search here, passing the current selection; the result
            // returns through request code 4099.
            if (mUseSelector) {
                ChatHistoryMsgSearchActivity.startForSelection(getActivity(),
                        mConversationId, 4099, adapter.getSelectedMessages());
                return true;
            }

        }
        return super.onOptionsItemSelected(menuItem);
    }
}
