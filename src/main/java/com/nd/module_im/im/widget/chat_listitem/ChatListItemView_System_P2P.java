/*
 * Renders one system-message row in the chat list. setData asks a factory for a view supplier for
 * the message, then loads the sender's avatar and the content text through RxJava subscriptions.
 * Agree and refuse clicks go to the supplier's action presenter, which calls back through the View
 * methods here: notice text, operation bar visibility, toasts, a progress dialog and adapter
 * refresh. Each async load is kept in a field so the next setData or destroy can unsubscribe it;
 * this matters when the list recycles the row for another message. notifyData refreshes the list
 * only after setListAndAdapter has supplied an adapter.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.adapter.SDPMessageAdapter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.MultiLanguageItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.ISysMsgActionPresenter;
import com.nd.module_im.sysMsg.ISysMsgViewSupplier;
import com.nd.module_im.sysMsg.SysMsgViewSupplierFactory;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatItemView;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ChatListItemView_System_P2P extends RelativeLayout implements
		MultiLanguageItemPresenter.View,BaseSysMsgItemPresenter.View,ChatItemView {

	private static final int AGREE_SUCCESS = 0;
	private static final int AGREE_FAIL = 1;
	private static final int REFUSE_SUCCESS = 2;
	private static final int REFUSE_FAIL = 3;

	/**
	 * Last message accepted by setData; it stays unchanged when setData receives a message that is
	 * not an ISystemMessage.
	 */
	private ISystemMessage mSystemMessage;
	private MessageTimeView messageTimeView;
	private TextView tvContent;
	private LinearLayout llOperation;
    /**
     * Per-message supplier built in setData; it provides both the content observable and the
     * action presenter.
     */
    private ISysMsgViewSupplier mMsgViewSupplier;
    /**
     * Receives the agree and refuse clicks; while it is null, clicks do nothing.
     */
    private ISysMsgActionPresenter mActionPresenter;
    /**
     * Created on the first pendingDialog call and reused afterwards.
     */
    private ProgressDialog mDialog;
	/**
	 * Set through setListAndAdapter; notifyData does nothing while it is null.
	 */
	private SDPMessageAdapter mAdapter;
	private TextView tvNotice;
	private ImageView mImgHead;
	/**
	 * Avatar lookup for the current sender, kept so a newer setData or destroy can cancel it.
	 */
	private Subscription mGetEntitySub;
	/**
	 * Content lookup; each terminal callback clears it to null.
	 */
	private Subscription mSetContentSub;
    private MultiLanguageItemPresenter mLanguagePresenter;
    private MessageTimeDivider mMessageTimeDivider;
	public static final String OP_KEY = "OPKEY";

	public ChatListItemView_System_P2P(Context context) {
		super(context);
		initView(context);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public ChatListItemView_System_P2P(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// The themed inflater lets the layout resolve attributes from the IM module theme even
		// when the host context uses another theme.
		LayoutInflater inflater = StyleUtils.getThemeInflater(context,R.style.im_chat_IMModuleTheme);
		inflater.inflate(R.layout.im_chat_listitem_system_message, this, true);

		messageTimeView = (MessageTimeView) findViewById(R.id.messageTimeView);
		tvContent = (TextView) findViewById(R.id.tvContent);
		llOperation = (LinearLayout) findViewById(R.id.llOp);
		// The operation bar stays hidden until a presenter calls setOperationVisib(true).
		llOperation.setVisibility(View.GONE);
		// Both buttons share one listener that forwards the clicked view, so the presenter tells
		// agree from refuse by the view it receives.
		findViewById(R.id.tvAgree).setOnClickListener(listener);
		findViewById(R.id.tvRefuse).setOnClickListener(listener);
		tvNotice = (TextView) findViewById(R.id.tvNotice);
		mImgHead = (ImageView) findViewById(R.id.iv_userhead_receive);
        mMessageTimeDivider = (MessageTimeDivider) findViewById(R.id.timeDivider);
        mLanguagePresenter = new MultiLanguageItemPresenter(this);
	}

    public void setListAndAdapter(SDPMessageAdapter mAdapter) {
		this.mAdapter = mAdapter;
	}

	@Override
    public void setData(@NonNull ISDPMessage msg) {
		// Other message types are ignored, and the row keeps whatever it showed before.
		if (!(msg instanceof ISystemMessage)) {
			return;
		}
        mSystemMessage = (ISystemMessage) msg;

        // The factory takes the concrete SystemMessageImpl, so the message is cast to that type
        // here.
        mMsgViewSupplier = SysMsgViewSupplierFactory.getInstance().createSupplier(getContext(), (SystemMessageImpl) mSystemMessage, this);
        // Without a supplier the row keeps the old time and text, but the previous message's
        // content lookup and actions are dropped.
        if (mMsgViewSupplier == null) {
            if (mSetContentSub != null) {
                mSetContentSub.unsubscribe();
                mSetContentSub = null;
            }
            mActionPresenter = null;
            llOperation.setVisibility(View.GONE);
            tvNotice.setVisibility(View.GONE);
            return;
        }
        messageTimeView.setData(msg);
        mMessageTimeDivider.setData(msg);
        final String sender = mSystemMessage.getSender();

		// Cancelling the previous lookup stops a late result for the old sender from painting its
		// avatar onto this recycled row.
		if (mGetEntitySub != null) {
			mGetEntitySub.unsubscribe();
		}
        mGetEntitySub = MessageEntity.getMessageEntityOb(sender, true).subscribe(new Subscriber<MessageEntity>() {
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
                // On failure the avatar is left as it was.
                e.printStackTrace();
            }

            @Override
            public void onNext(MessageEntity result) {
                AvatarManger.instance.displayAvatar(result, sender, mImgHead, true);
            }
        });

		// Cancelled for the same reason as the avatar lookup: the old message's text must not
		// arrive after the new one.
		if (mSetContentSub != null) {
			mSetContentSub.unsubscribe();
		}
        mSetContentSub = mMsgViewSupplier.getContentStringObservable().subscribe(new Subscriber<CharSequence>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {
                mSetContentSub = null;
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mSetContentSub = null;
            }

            @Override
            public void onNext(CharSequence content) {
                // The text is set first, and then the sender name lookup builds the spoken
                // description from the name and this content.
                setRealContent(content);
                setSender(msg.getSender(), content);
            }
        });

        // Both areas are reset to hidden before the presenter runs, so the presenter alone decides
        // what this message shows; doing this after setDataAndView would undo its choices.
        llOperation.setVisibility(View.GONE);
        tvNotice.setVisibility(View.GONE);

        mActionPresenter = mMsgViewSupplier.getActionPresenter();
        if (mActionPresenter != null) {
            mActionPresenter.setDataAndView();
        }

	}

    private Subscription mSenderSubscription;

    /**
     * Resolves the sender's display name and sets the content description to the name plus the
     * content. It is called once per content emission, and each call cancels the previous lookup
     * first.
     */
    private void setSender(final String sender, final CharSequence content){
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
        Observable<CharSequence> observable;
        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(sender);
        // User URIs get their name from FriendNameUtils; every other contact type goes through the
        // contact cache proxy with the type parsed from the URI.
        if (type == ContactCacheType.USER) {
            observable = FriendNameUtils.getName(true, sender);
        } else {
            observable = ContactCacheManagerProxy.getInstance().getDisplayName(type, sender);
        }

        // Results are moved to the main thread because onNext changes this view.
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

            }

            @Override
            public void onNext(CharSequence charSequence) {
                String des = getContext().getString(R.string.im_chat_item_view_content_description_message, charSequence, content);
                setContentDescription(des);
            }
        });
    }

	@Override
	public ISDPMessage getData() {
		return mSystemMessage;
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void setLongClickListener(OnLongClickListener listener) {
		// Also set on the operation bar, so a long press on the bar area opens the same menu as
		// the rest of the row.
		llOperation.setOnLongClickListener(listener);
		this.setOnLongClickListener(listener);
	}

	@Override
	public void setChatItemHeadLongClick(IChatItemHeadLongClick headLongClick) {

	}

	@Override
	public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener listener) {

	}

	@Override
	public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate menuTemplate) {
		// The menu comes from the template's system P2P set, built for the message currently
		// bound.
		return menuTemplate.createSystemP2PMenus(getData());
	}

    /**
     * Cancels all three lookups. The last two fields are not cleared, and unsubscribing them again
     * later does no harm.
     */
    @Override
    public void destroy() {
        if (mSetContentSub != null) {
            mSetContentSub.unsubscribe();
        }

        if (mGetEntitySub != null) {
            mGetEntitySub.unsubscribe();
        }

        RxJavaUtils.doUnsubscribe(mSenderSubscription);
    }

	private View.OnClickListener listener = new View.OnClickListener() {
		{
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void onClick(View v) {
            // A click that arrives before any supplier has been bound, or that has no presenter,
            // is dropped.
            if (mActionPresenter != null) {
                mActionPresenter.onClick(v);
            }
		}
	};


	/**===================START: 关于设置默认部分文本的方法==========================*/
	@Override
	public void setNoticeText(String tip) {
		tvNotice.setText(tip);
	}

	@Override
	public void setNoticeText(@StringRes int strId) {
		tvNotice.setText(strId);
	}

	@Override
	public void setNoticeVisib(boolean visib) {
		// GONE rather than INVISIBLE, so a hidden notice takes up no row height.
		tvNotice.setVisibility(visib ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setOperationVisib(boolean visib) {
		llOperation.setVisibility(visib ? View.VISIBLE : View.GONE);
	}
	@Override
	public void toast(String msg) {
         ToastUtils.display(getContext(),  msg);
	}
	@Override
	public void notifyData() {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public void setRealContent(CharSequence content) {
        // Empty or null content is ignored, so the previously shown text stays.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
	}
	@Override
	public void pendingDialog() {
		if (mDialog == null){
            mDialog = new ProgressDialog(getContext());
        }

		mDialog.setMessage(getContext().getString(R.string.im_psp_waiting));
		mDialog.setCancelable(false);

        Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
        ActivityUtil.showProgressDialog(mDialog, activity);
	}
	@Override
	public void cancelDialog() {
		// Safe to call before any dialog was shown; it then does nothing.
		if (mDialog != null) {
			mDialog.cancel();
		}
	}
	/**===================END: 关于设置默认部分文本的方法==========================*/
}
