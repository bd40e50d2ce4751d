/*
 * Renders a chat row for a folder message. setData records the sender, binds the shared parts
 * through the helper, and hands the message to DirectoryPresenter, which reports the folder name
 * back through setDirectoryName. That call sets the label and starts an asynchronous sender-name
 * lookup that builds the accessibility description. Taps on the content area go to the presenter,
 * long presses are wired to both the content area and the whole row, and burned messages get their
 * own long-click menu template. destroy releases the animation, the helper and any pending name
 * lookup.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.effect.animation.MsgAnimationItem;
import com.nd.module_im.im.effect.animation.MsgAnimationLifecycle;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.DirectoryPresenter;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.DelayTextSupport;
import com.nd.module_im.viewInterface.chat.chatListItem.CheckableChatItem;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatItemView;
import com.nd.module_im.viewInterface.chat.chatListItem.MultiCheckListener;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.module_im.viewInterface.chat.longClick.template.BurnP2PMessageLongClickMenuTemplate;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 文件夹
 */
public class ChatItemView_Directory extends LinearLayout implements MsgAnimationItem, IChatListItemRead,
        DirectoryPresenter.IView, ChatItemView, CheckableChatItem, DelayTextSupport {
    private BaseChatItemViewHelper mHelper;
    private boolean mIsSelf;
    private ImageView mIvAvatar;
    private RelativeLayout mContentLn;
    /**
     * Created after the views; it receives each message in setData and calls back into this row as
     * its IView.
     */
    private DirectoryPresenter mPresenter;
    private MsgAnimationLifecycle mMsgAnimationLifecycle;
    private TextView mDirectoryName; // 文件夹名称
    /**
     * Sender id of the bound message; setDescription reads it both to choose the lookup and as the
     * fallback name.
     */
    private String mSender;
    /**
     * The pending name lookup; replaced on each setDescription and cancelled in destroy.
     */
    private Subscription mSenderSubscription;

    public ChatItemView_Directory(Context context, boolean isSelf) {
        super(context);
        // initView builds the helper layout and finds the child views before the presenter exists;
        // the click handler reads mPresenter only when tapped, so it is set by then.
        initView(context, isSelf);
        initPresenter();
        // Lets onDraw run so the message animation can be drawn.
        setWillNotDraw(false);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void setDescription(final String fileName) {
        // Cancels any earlier lookup so that a slower result for a previous message cannot
        // overwrite this description.
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(mSender);
        Observable<CharSequence> observable;
        // A sender whose cache type is USER is named through the friend-name helper; any other
        // type goes through the contact cache's display-name lookup.
        if (type == ContactCacheType.USER) {
            observable = FriendNameUtils.getName(true, mSender);
        } else {
            observable = ContactCacheManagerProxy.getInstance().getDisplayName(type, mSender);
        }
        // The result is delivered on the main thread because it changes view state. On failure the
        // description falls back to the sender id, so it never keeps an earlier message's text.
        mSenderSubscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CharSequence>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                String description = getContext().getString(
                        R.string.im_chat_item_view_content_description_folder, mSender, fileName);
                setContentDescription(description);
            }

            @Override
            public void onNext(CharSequence displayName) {
                String description = getContext().getString(
                        R.string.im_chat_item_view_content_description_folder, displayName, fileName);
                setContentDescription(description);
            }
        });
    }

    private void initPresenter() {
        mPresenter = new DirectoryPresenter(this);
    }

    private void initView(Context context, boolean isSelf) {
        mIsSelf = isSelf;
        // Set layout form,and connect it to parent's view
        mHelper = new BaseChatItemViewHelper(context, isSelf ? R.layout.im_chat_list_item_directory_send
                : R.layout.im_chat_list_item_directory_receive, this);

        mDirectoryName = (TextView) findViewById(R.id.tv_directory_name);
        mContentLn = (RelativeLayout) findViewById(R.id.contact_ln);
        mIvAvatar = (ImageView) findViewById(R.id.chat_item_head_iv);

        // Taps on the message body go to the presenter together with the tapped view's context.
        mContentLn.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override public void onClick(View v) {
                mPresenter.doOnItemClick(v.getContext());
            }
        });
    }

    @Override
    public void setConversationId(String conversationId) {
        mHelper.setMessageReadPresenter(conversationId, mIsSelf);
    }

    @Override
    public void enableDelayText() {
        mHelper.enableDelayText();
    }

    @Override public void setMultiCheck(boolean isMultiCheck, MultiCheckListener multiCheckListener) {
         mHelper.setMultiCheck(isMultiCheck, multiCheckListener);
    }

    @Override public void setChecked(boolean isChecked) {
        mHelper.setChecked(isChecked);
    }

    @Override
    public void setData(@NonNull ISDPMessage message) {
        // mSender is stored first, since the presenter may call setDirectoryName, and
        // setDescription reads mSender.
        mSender = message.getSender();
        mHelper.setData(message);
        mPresenter.setData(message);
    }

    @Override
    public ISDPMessage getData() {
        return mHelper.getMessage();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override public void setLongClickListener(OnLongClickListener longClickListener) {
        // The same listener goes on both the content area and the whole row, and the content area
        // also carries this item as its tag.
        mContentLn.setOnLongClickListener(longClickListener);
        mContentLn.setTag(this);
        setOnLongClickListener(longClickListener);
    }

    @Override public void setChatItemHeadLongClick(IChatItemHeadLongClick listener) {
        mHelper.setChatItemHeadLongClick(listener);
    }

    @Override public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener listener) {
        mHelper.setHeadClickListener(listener);
    }

    @Override public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {

        IMessageLongClickMenuTemplate currentMenu = null;

        // Ordinary messages use the caller's template, while burned messages use a new
        // BurnP2PMessageLongClickMenuTemplate instead; either way directory menus are built for
        // the bound message.
        if (!getData().isBurn()) {
            currentMenu = template;

        } else {
            currentMenu = new BurnP2PMessageLongClickMenuTemplate();
        }

        return currentMenu.createDirectoryMenus(getData());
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

        mHelper.quitView();
        // Cancelling the lookup here stops a late result from setting the description of a
        // destroyed row.
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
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
    public ViewGroup getContentParentView() {
        // Returns the content area's parent, cast to ViewGroup.
        return (ViewGroup) mContentLn.getParent();
    }

    @Override
    public View getAvatarView() {
        return mIvAvatar;
    }

    /**
     * Called back by the presenter; the folder name becomes both the label text and the file name
     * in the accessibility description.
     */
    @Override
    public void setDirectoryName(String dirName) {
        mDirectoryName.setText(dirName);
        setDescription(dirName);
    }
}
