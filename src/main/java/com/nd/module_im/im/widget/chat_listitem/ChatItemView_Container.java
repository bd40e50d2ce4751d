/*
 * Renders a chat row whose message body comes from a pluggable ISubView. The helper builds the
 * send or receive layout into this row, and addSubView places the sub view's own view inside the
 * content container. Binding, recycling and long-click menus go to that sub view. The helper
 * handles the shared parts: multi-check, read state, head clicks and the failed-send icon. An
 * attached message animation lifecycle is drawn in onDraw and released in destroy. addSubView must
 * run before setData, getLongClickMenus or destroy, because each of them calls the sub view
 * without a null check.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.im.extend.interfaces.view.ISubView;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.effect.animation.MsgAnimationItem;
import com.nd.module_im.im.effect.animation.MsgAnimationLifecycle;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.CheckableChatItem;
import com.nd.android.im.extend.interfaces.view.IChatListItemView;
import com.nd.module_im.viewInterface.chat.chatListItem.MultiCheckListener;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 容器消息
 */
@SuppressLint("ViewConstructor")
public class ChatItemView_Container extends LinearLayout implements MsgAnimationItem, IChatListItemRead,
        IChatListItemView, CheckableChatItem {
    /**
     * Holds the shared row parts; created in the constructor from the send or receive layout
     * chosen by mIsSelf.
     */
    protected BaseChatItemViewHelper mHelper;

    private boolean mIsSelf;
    private ImageView mIvAvatar;

    private RelativeLayout mContentLn;

    /**
     * Set from outside through setMsgAnimationLifecycle and null until then; onDraw and destroy
     * skip it while it is null.
     */
    private MsgAnimationLifecycle mMsgAnimationLifecycle;
    /**
     * Assigned only by addSubView, so it is null until that call.
     */
    private ISubView mSubView;

    public ChatItemView_Container(Context context, boolean isSelf) {
        super(context);
        mIsSelf = isSelf;

        // The helper is built before findView, since the ids looked up there belong to the layout
        // passed to the helper.
        mHelper = getHelper(context, mIsSelf);

        setMultiForwardInvisible(VISIBLE);

        findView();
        // A LinearLayout normally skips onDraw; clearing this flag lets the override below draw
        // the message animation.
        setWillNotDraw(false);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Picks the send layout when isSelf is true, else the receive layout. It is called from the
     * constructor, so an override in a subclass runs before that subclass's own fields are
     * initialised.
     */
    public @NonNull BaseChatItemViewHelper getHelper(Context context, boolean isSelf) {
        return new BaseChatItemViewHelper(context,
                isSelf ? R.layout.im_chat_list_item_container_send : R.layout.im_chat_list_item_container_receive, this);
    }

    public void setMultiForwardInvisible(int visibility) {
        mHelper.setMultiCheckVisibility(visibility);
    }

    private void findView() {
        mContentLn = (RelativeLayout) findViewById(R.id.contact_ln);
        mIvAvatar = (ImageView) findViewById(R.id.chat_item_head_iv);

        // Tapping the failed-send icon resends the bound message through OnFailedIconClick.
        mHelper.setFailedIconClick(new OnFailedIconClick());
    }

    @Override
    public void setData(@NonNull ISDPMessage message) {
        mHelper.setData(message);
        // The helper binds the shared parts first, then the sub view receives the same message to
        // fill its own content.
        mSubView.onBindData(message);
    }

    @Override
    public void setMultiCheck(boolean isMultiCheck, MultiCheckListener multiCheckListener) {
        mHelper.setMultiCheck(isMultiCheck, multiCheckListener);
    }

    @Override
    public void setChecked(boolean isChecked) {
        mHelper.setChecked(isChecked);
    }

    @Override
    public ISDPMessage getData() {
        return mHelper.getMessage();
    }

    @Override public View getView() {
        return this;
    }

    @Override public void setLongClickListener(View.OnLongClickListener longClickListener) {
        setOnLongClickListener(longClickListener);
    }

    @Override public void setChatItemHeadLongClick(IChatItemHeadLongClick listener) {
        mHelper.setChatItemHeadLongClick(listener);
    }

    @Override public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener listener) {
        mHelper.setHeadClickListener(listener);
    }

    /**
     * The template argument is not used; the menu entries come only from the sub view.
     */
    @Override public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {
        return mSubView.getSupportLongClickMenu();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(mMsgAnimationLifecycle != null){
            mMsgAnimationLifecycle.draw(canvas);
        }
    }

    @Override
    public void destroy() {
        if(mMsgAnimationLifecycle != null){
            mMsgAnimationLifecycle.release();
        }

        // The animation is released first, then the sub view is recycled, then the helper is shut
        // down.
        mSubView.onRecycle();
        mHelper.quitView();
    }
    /**
     * 设置会话id
     * @param conversationId 会话id
     */
    @Override
    public void setConversationId(String conversationId) {
        mHelper.setMessageReadPresenter(conversationId, mIsSelf);
    }

    @Override
    public boolean msgAnimationEnabled() {
        return true;
    }

    @Override
    public void setMsgAnimationLifecycle(MsgAnimationLifecycle lifecycle) {
        mMsgAnimationLifecycle = lifecycle;
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public View getMsgView() {
        return mContentLn;
    }

    @Override
    public View getAvatarView() {
        return mIvAvatar;
    }

    /**
     * At click time, looks up the conversation by the bound message's conversation id and sends
     * the same message again; if no conversation is found the click does nothing.
     */
    private class OnFailedIconClick implements OnClickListener {
        private OnFailedIconClick() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onClick(View v) {
            ISDPMessage message = mHelper.getMessage();
            IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
            if (conversation != null) {
                conversation.sendMessage(message);
            }
        }
    }

    /**
     * The sub view creates its view for this side, and that view is added to the content
     * container. The sub view's click listener, when it has one, is placed on the whole row rather
     * than on the content area.
     */
    public void addSubView(ISubView mSubView) {
        this.mSubView = mSubView;
        mContentLn.addView(this.mSubView.createView(getContext(), mIsSelf));
        if (this.mSubView.getClickListener() != null) {
            setOnClickListener(this.mSubView.getClickListener());
        }
    }
}
