/*
 * Renders one chat-list row for a file message sent from a PC client, and lets the user ask for
 * that file to be uploaded to the server. The constructor has the helper inflate the send or
 * receive layout, and initView then binds the views. setData fills in the file name, icon and
 * fixed state text. It also wires the bubble click to sendControlMessage and starts an
 * asynchronous sender-name lookup that builds the accessibility descriptions. destroy releases the
 * helper and cancels any lookup still pending.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.sdp.module_file_explorer.utils.FileIconManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.MultiCheckListener;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatItemView;
import com.nd.module_im.viewInterface.chat.chatListItem.CheckableChatItem;
import com.nd.module_im.viewInterface.chat.chatListItem.DelayTextSupport;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.im.messageImpl.StreamMessageImpl;
import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.im.enumConst.ControlType;
import nd.sdp.android.im.sdk.im.message.IMessageCreator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IStreamMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * PC文件
 */
public class ChatItemView_PCFile extends LinearLayout implements IChatListItemRead, ChatItemView, CheckableChatItem,DelayTextSupport {

    /**
     * Holds the pending sender-name lookup. It is cancelled before each new lookup and in destroy,
     * so a recycled row never gets the description meant for an earlier message.
     */
    private Subscription mSenderSubscription;
    private BaseChatItemViewHelper mHelper;
    private ImageView ivFileIcon;
    private TextView tvFileName;
    private TextView tvFileState;
    private RelativeLayout llParent;
    /**
     * Picks the send or receive layout, and is passed again to the read presenter in
     * setConversationId.
     */
    private boolean mIsSelf;


    public ChatItemView_PCFile(Context context, boolean isSelf) {
        super(context);
        mIsSelf = isSelf;
        int resId = mIsSelf ? R.layout.im_chat_list_item_pcfile_send
                : R.layout.im_chat_list_item_pcfile_receive;
        // The helper inflates the chosen layout into this view, so it must be created before
        // initView calls findViewById.
        mHelper = new BaseChatItemViewHelper(context, resId, this);
        initView();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void initView() {
        ivFileIcon = (ImageView) findViewById(R.id.iv_file_icon);
        tvFileName = (TextView) findViewById(R.id.tv_file_name);
        tvFileState = (TextView) findViewById(R.id.tv_file_state);
        llParent = (RelativeLayout) findViewById(R.id.contact_ln);

        // With the XLarge or XXLarge font style the file name is limited to 1 line, and to 2 lines
        // otherwise.
        if (FontPref.getFontStyle() == R.style.FontStyle_XLarge
                || FontPref.getFontStyle() == R.style.FontStyle_XXLarge) {
            //文件名称最大行数
            tvFileName.setMaxLines(1);
        } else {
            //文件名称最大行数
            tvFileName.setMaxLines(2);
        }

        // Tapping the failed icon resends the upload request for the current message. Unlike the
        // bubble click, it does not check the network first, and it assumes getData() is a
        // StreamMessageImpl.
        mHelper.setFailedIconClick(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                StreamMessageImpl data = (StreamMessageImpl) getData();
                sendControlMessage(data);
            }
        });

        mHelper.setMultiCheckVisibility(View.VISIBLE);
    }

    @Override
    public void setData(@NonNull ISDPMessage data) {
        // Data that is not a StreamMessageImpl is ignored entirely. The helper is not updated and
        // the views keep whatever they showed before.
        if (data instanceof StreamMessageImpl) {
            mHelper.setData(data);
            StreamMessageImpl streamMessage = (StreamMessageImpl) data;
            String fileName = streamMessage.getFileName();
            // A null or empty name becomes "", so the text view, the icon lookup and the format
            // strings never receive null.
            if (TextUtils.isEmpty(fileName)) {
                fileName = "";
            }

            tvFileName.setText(fileName);
            tvFileState.setVisibility(View.VISIBLE);
            tvFileState.setText(R.string.im_chat_file_forward_to_assistant);
            // The icon is picked from the file name, so an empty name gets whatever icon the
            // manager uses for an unknown type.
            FileIconManager.INSTANCE.setFileIcon(getContext(), true, fileName, null, ivFileIcon, null, null);

            // A new listener is set on every setData call, and it captures this particular
            // message, so a recycled row always acts on the message it currently shows.
            llParent.setOnClickListener(new OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // When offline, the user sees a toast and no control message is sent.
                    if (!NetWorkUtils.isNetworkAvaiable(getContext())) {
                        ToastUtils.display(getContext(), R.string.im_chat_net_not_work);
                        return;
                    }
                    sendControlMessage(streamMessage);
                }
            });
            setSender(data.getSender(), fileName);
        }
    }

    private void setSender(String sender, String fileName) {
        // Cancels the previous lookup so that a slower earlier result cannot overwrite this one.
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(sender);
        // User URIs are resolved through FriendNameUtils. Every other contact type goes through
        // the contact cache's display name.
        Observable<CharSequence> imContact = type == ContactCacheType.USER
                ? FriendNameUtils.getName(true, sender)
                : ContactCacheManagerProxy.getInstance().getDisplayName(type, sender);
        // Results are delivered on the main thread because onNext changes view state.
        mSenderSubscription = imContact.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {

            }

            // On a lookup failure the raw sender id is used as the name in the content descriptions.
            @Override
            public void onError(Throwable e) {
                onNext(sender);
            }

            @Override
            public void onNext(CharSequence sender) {
                // For example, sender "Tom" and file "a.doc" fill both placeholders of the PC-file
                // description. The same text goes to this row and to the helper, while the bubble
                // gets a file-only description.
                final String description = getContext().getString(
                        R.string.im_chat_item_view_content_description_pc_file, sender, fileName);
                setContentDescription(description);
                llParent.setContentDescription(getContext().getString(R.string.im_chat_item_view_content_file, fileName));
                mHelper.setContentDescription(description);
            }
        });
    }

    private void sendControlMessage(IStreamMessage message) {
        //构建控制消息
        Map<String, String> mapArg = new HashMap<>();
        mapArg.put("session", message.getSession());
        IMessageCreator controlCreator = MessageFactory.createControlMessageWitherParams(ControlType.UPLOAD_TO_SERVER, mapArg);
        // The conversation is looked up from the cache by the message's conversation id, and the
        // UPLOAD_TO_SERVER control message is sent through it.
        ConversationUtils.getConversationFromCache(message.getConversationId()).sendMessage(controlCreator.create());
    }

    @Override
    public ISDPMessage getData() {
        return mHelper.getMessage();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setLongClickListener(OnLongClickListener onLongClickListener) {
        llParent.setOnLongClickListener(onLongClickListener);
        // The row is stored as the bubble's tag, so the shared long-click listener can get from
        // the clicked child back to this item.
        llParent.setTag(this);
        setOnLongClickListener(onLongClickListener);
    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick headLongClick) {
        mHelper.setChatItemHeadLongClick(headLongClick);
    }

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener headClickListener) {
        mHelper.setHeadClickListener(headClickListener);
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate longClickMenuTemplate) {
        // The long-click menu comes from the template's PC-file set, built for the current
        // message.
        return longClickMenuTemplate.createPCFileMenus(getData());
    }

    @Override
    public void destroy() {
        // Releases the helper and cancels any pending name lookup, so no callback touches this
        // view after it is destroyed.
        mHelper.quitView();
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
    }

    @Override
    public void setConversationId(String conversationId) {
        // The read presenter needs both the conversation and the message direction.
        mHelper.setMessageReadPresenter(conversationId, mIsSelf);
    }

    @Override
    public void setMultiCheck(boolean isMultiCheckMode, MultiCheckListener l) {
        mHelper.setMultiCheck(isMultiCheckMode, l);
    }

    @Override
    public void setChecked(boolean b) {
        mHelper.setChecked(b);
    }

    @Override
    public void enableDelayText() {
        mHelper.enableDelayText();
    }
}
