/*
 * Displays one smiley message in the chat list, using the send or receive layout depending on
 * whether the current user sent it. A BaseChatItemViewHelper handles the behaviour shared by chat
 * items: message data, multi-check, head clicks, the failure icon and read state. A
 * SmileyItemPresenter sets the image size and loads the smiley, and it reaches the view through
 * setImageParam, displayImage and getImageViewLayoutParams. A click on the image plays the
 * emotion's interaction. That click subscription is made once, in the constructor, and lasts until
 * destroy.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.widget.MaskShapImageView;
import com.nd.module_im.im.util.ChatViewUtils;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.SmileyItemPresenter;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.MultiCheckListener;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatItemView;
import com.nd.module_im.viewInterface.chat.chatListItem.CheckableChatItem;
import com.nd.module_im.viewInterface.chat.chatListItem.DelayTextSupport;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ISmileyMessage;

import rx.Subscription;
import rx.functions.Action1;

@SuppressLint("ViewConstructor")
public class ChatItemView_Smiley extends LinearLayout implements IChatListItemRead, SmileyItemPresenter.View, ChatItemView, CheckableChatItem, DelayTextSupport {
    protected MaskShapImageView mImageView;
    protected ImageView mPlayIcon;
    private BaseChatItemViewHelper mHelper;
    private SmileyItemPresenter mPresenter;
    /**
     * Holds the image click subscription from setPhotoViewExtraDownloader; destroy cancels it.
     */
    private Subscription mSubscription;
    /**
     * Picks the layout and is passed on again to the helper's read-state presenter.
     */
    private boolean mIsSelf;
    public ChatItemView_Smiley(Context context,boolean isSelf) {
        super(context);
        mIsSelf = isSelf;
        mHelper = new BaseChatItemViewHelper(context,mIsSelf? R.layout.im_chat_list_item_smiley_send:R.layout.im_chat_list_item_smiley_receive, this);
        // Runs after the helper is built, because the views it looks up belong to the layout
        // passed to the helper.
        findView();
        mPresenter = new SmileyItemPresenter(context, this);
    }

    private void findView() {
        mImageView = (MaskShapImageView) findViewById(R.id.im_chat_item_picture_imageview);
        mPlayIcon = (ImageView) findViewById(R.id.im_chat_item_smiley_play);
        mHelper.setFailedIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is read when the click happens, so a reused item resends the message
                // it shows now, not the one it had when built.
                ISDPMessage message = getData();
                mPresenter.doResend(message);
            }
        });
        mHelper.setMultiCheckVisibility(VISIBLE);
        setPhotoViewExtraDownloader();
    }

    @Override
    public void setData(@NonNull ISDPMessage message) {
        mHelper.setData(message);
        // Resets the image size to the presenter's starting value before loading, so a reused item
        // does not keep the previous smiley's size.
        setImageParam(mPresenter.getInitLayoutParam());
        mImageView.setShowMask(true);
        mImageView.setShowShap(true);
        mPresenter.showSmiley(message);

    }

    @Override
    public void setMultiCheck(boolean isVisible, MultiCheckListener listener) {
        mHelper.setMultiCheck(isVisible, listener);
    }

    @Override
    public void setChecked(boolean isChecked) {
        mHelper.setChecked(isChecked);
    }

    @Override
    public ISDPMessage getData() {
        return mHelper.getMessage();
    }

    @Override
    public View getView() {
        return this;
    }

    protected void setPhotoViewExtraDownloader() {
        mSubscription = ChatViewUtils.getClickObservable(mImageView).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                ISDPMessage message = getData();
                // Requires the shown message to be an ISmileyMessage, because the cast happens on
                // every image click.
                EmotionManager.getInstance().startPlayingInteraction(getContext(), ((ISmileyMessage) message).getOriginalSrc());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors in the click stream are only printed.
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void setLongClickListener(OnLongClickListener listener) {
        mImageView.setOnLongClickListener(listener);
        // Tagging the image with this item lets a shared long-click listener find the whole item
        // from the image it received.
        mImageView.setTag(this);
        // 设置长按统一触发条件
        setOnLongClickListener(listener);
    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick click) {
        mHelper.setChatItemHeadLongClick(click);
    }

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener listener) {
        mHelper.setHeadClickListener(listener);
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {
        // The template builds the smiley-specific menu entries for the current message.
        return template.createSmileyMenus(getData());
    }

    @Override
    public void destroy() {
        // Stops the image click stream before the helper releases its own resources.
        if(mSubscription!=null) mSubscription.unsubscribe();
        mHelper.quitView();
    }

    @Override
    public void setImageParam(ViewGroup.LayoutParams params) {
        mImageView.setLayoutParams(params);
    }

    @Override
    public void displayImage(String url) {
        // Every smiley loads with the shared chat display options in IMGlobalVariable.
        ChatImageLoader.displayImage(mImageView, url, IMGlobalVariable.chatDisplayOptions);
    }

    @Override
    public ViewGroup.LayoutParams getImageViewLayoutParams() {
        return mImageView.getLayoutParams();
    }

    @Override
    public void setConversationId(String conversationId) {
        // Passes the direction with the conversation id so the helper can set up read tracking for
        // the right side.
        mHelper.setMessageReadPresenter(conversationId,mIsSelf);
    }

    @Override
    public void enableDelayText() {
        mHelper.enableDelayText();
    }
}
