/*
 * Drives a chat screen. It loads pages of messages from an IConversation into one ordered list,
 * which a RecyclerView adapter shows after a leading extra row, and applies live send, receive,
 * delete, recall, flag and attribute events from a conversation observer. Received messages are
 * batched in 300 ms windows and merged with DiffUtil. The other events are handled one at a time
 * on the main thread. It also covers multi-select, forwarding (single, merged, to email),
 * reposting content handed over in fragment arguments, file and picture sending, drafts, debounced
 * read marks, title lookup and animations. The expected order is onViewAttached, initArguments,
 * then afterInitConversation once mConversation is set, and finally onDestroy to release
 * subscriptions and the observer.
 */
package com.nd.module_im.im.presenter.impl;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.support.v4.util.Pair;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.helper.FileCacheChecker;
import com.nd.module_im.common.singleton.NotifySettings;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.activity.ChatHistoryMsgActivity;
import com.nd.module_im.im.effect.animation.MsgAnimationExtHelper;
import com.nd.module_im.im.forward.ChatForwardMessageFactory;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.helper.ConversationReadHelper;
import com.nd.module_im.im.presenter.IChatFragmentInfoProvider;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.presenter.bottomFunction.creator.IBottomFunctionCreator;
import com.nd.module_im.im.presenter.topMenu.ITopMenuCreator;
import com.nd.module_im.im.presenter.topMenu.ITopMenuCreatorExt;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.util.MultiForwardMessageUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.ConversationServiceNameManager;
import com.nd.module_im.plugin.function.IChatAnimationFunction;
import com.nd.module_im.plugins.PluginFunctions;
import com.nd.module_im.psp.ui.widget.ForbiddenChatToast;
import com.nd.module_im.search_v2.activity.ChooseContactActivity;
import com.nd.module_im.search_v2.forward.ForwardContactFilter;
import com.nd.module_im.search_v2.forward.ForwardSelectHandler;
import com.nd.module_im.viewInterface.a.BurnActivity;
import com.nd.module_im.viewInterface.a.BurnToggle;
import com.nd.module_im.viewInterface.a.BurnToggleCallback;
import com.nd.module_im.viewInterface.chat.longClick.LongClickFromProviderUtils;
import com.nd.module_im.viewInterface.chat.longClick.MessageRecallProcessor;
import com.nd.module_im.viewInterface.chat.longClick.MultiMenuItem;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import hugo.weaving.DebugLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.imUtils.FilePathManager;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.utils.ObservableArrayList;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.fileTransmit.TokenProvider;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Draft;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.ForwardMessage;
import nd.sdp.android.im.sdk.im.message.IControlMessage_UploadToServerResponse;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.IMessageResult;
import nd.sdp.android.im.sdk.im.message.IRichMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_PerformanceStyle;
import nd.sdp.android.im.sdk.im.observer.IAttrsConversationObserver;
import nd.sdp.android.im.sdk.im.observer.IConversationObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Abstract presenter for the chat fragment; mConversation is read here but never assigned, so
 * afterInitConversation expects it to be set beforehand and reports an error when it is null.
 * Adapter positions are list index plus one throughout, because the adapter keeps an extra row at
 * position 0.
 */
@Keep
public abstract class ChatFragmentPresenter implements IChatFragmentInfoProvider, IChatFragmentPresenter {

	private static final String TAG = "ChatFragmentPresenter";

	/**
	 * Subscription of the page load that is running or last ran; doOnGetMoreScrollStateChanged
	 * starts another load only once this one has completed or failed and is therefore
	 * unsubscribed.
	 */
	public Subscription mMoreMessageSubscribe;
	protected Subscription mGetNameSub;
	protected Subscription mForwardMsgs;
	protected Subscription mSaveDraftSub;
	private Subscription mRealTimeSubscribe;
	private Subscription mPostDelaySubscribe;
	protected Subscription mSendShareFiles;
	private Subscription mForwardMsgChooseSubscription;
	private Subscription mMultiForwardGetNameSubscription;
	/**
	 * Called whenever the ObservableArrayList reports a change; it publishes a fresh copy of the
	 * list, so getSdpMessagesObs subscribers hold a snapshot that later edits to mSdpMessages do
	 * not alter.
	 */
	private DataSetObserver mCallback = new DataSetObserver() {

		@Override
		public void onChanged() {
			super.onChanged();
			List<ISDPMessage> list = new ArrayList<>();
			list.addAll(mSdpMessages);
			mSdpMessagesSubject.onNext(list);
		}
	};
	protected Subscription mCheckMultiForwardFileSub;
	/**
	 * Feed for received messages, created lazily by initSubscriber and buffered before delivery to
	 * doReceiveMessage.
	 */
	@NonNull
	private PublishSubject<MessageOperation> mPostDelayRefreshSubject;
	/**
	 * Feed for send, delete, recall, flag and attribute events, also created lazily by
	 * initSubscriber; events here are handled one by one on the main thread.
	 */
	@NonNull
	private PublishSubject<MessageOperation> mRealTimePublishSubject;
    /**
     * Created on the first call to setMessageReadToService and reset to null when its stream
     * fails, so the next call builds it again.
     */
    private Subscription mSetMsgReadToServiceSub;

    protected String mContactId;

	/**
	 * sendPics shows the invalid-video toast when its stream fails with this type.
	 */
	private static class VideoFileException extends IllegalArgumentException {
	}

	/**
	 * Index of listed messages by msgId; isContainMsg uses it for RECEIVED messages, and entries
	 * are added by addMessage and appendMessages and removed by replaceMessage.
	 */
	protected final LongSparseArray<ISDPMessage> mMsgList = new LongSparseArray<>();
	/**
	 * Message list in display order, oldest first; adapter position is index + 1. Built through
	 * initMessageList, so every change also reaches mCallback.
	 */
	protected final List<ISDPMessage> mSdpMessages = initMessageList();

	/**
	 * Paging cursor handed to getEarlierMessagesWithComplete and replaced with the result's
	 * minimum id after each page.
	 */
	private long mMinMsgId = 0l;
	protected boolean mNaviFromSearch = false;

	protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

	protected List<ISDPMessage> mMultiCheckList;

	private boolean mFirstIn = true;
	/**
	 * Set from the last page result; appendMessages stops offering further paging once it is true.
	 */
	private boolean mIsFinish = false;

	/**
	 * Replays the latest list snapshot to each new subscriber of getSdpMessagesObs.
	 */
	private BehaviorSubject<List<ISDPMessage>> mSdpMessagesSubject = BehaviorSubject.create();
	/**
	 * Divider keys "group-value" already given a label; it is never cleared, so each key labels at
	 * most one message for the presenter's lifetime, including across later pages.
	 */
	private ArrayList<String> mTimeDividers = new ArrayList<>();
	/**
	 * Latest message whose effect text should play, or null when none should; late subscribers
	 * receive the current value.
	 */
	private BehaviorSubject<ISDPMessage> mEffectTextMessageSubject = BehaviorSubject.create();

	protected IView mView;
	protected IBottomFunctionCreator mBottomFunctionCreator;
	@Nullable
	protected IConversation mConversation;
	protected Class<? extends ITopMenuCreator> mTopMenuCreatorClass;
	protected Class<? extends IBottomFunctionCreator> mBottomFunctionCreatorClass;
	protected String toChatUsername;
	protected BurnToggleCallback mBurnModeManager;
	/**
	 * Unread count taken from the conversation when it is first set up; setUnreadMessageAmount may
	 * overwrite it.
	 */
	protected int mUnreadMessageAmount;
	/**
	 * Set only when the first page hits the CHAT_PAGE_MAX cap, so the view can reach the first
	 * unread message beyond the loaded range.
	 */
	protected ISDPMessage mFirstUnreadMsg;
	protected ITopMenuCreator mTopMenuCreator;

	/**
	 * Overridable list factory; it runs during field initialisation, which is why mCallback is
	 * declared and set above it.
	 */
	protected List<ISDPMessage> initMessageList() {
		return new ObservableArrayList<>(mCallback);
	}

	/**
	 * Only the creator classes are stored here; the creators themselves are instantiated by
	 * reflection the first time they are requested.
	 */
	public ChatFragmentPresenter(@Nullable Class<? extends ITopMenuCreator> topMenuCreatorClass,
			@Nullable Class<? extends IBottomFunctionCreator> bottomFunctionCreatorClass) {
		super();
		mBottomFunctionCreatorClass = bottomFunctionCreatorClass;
		mTopMenuCreatorClass = topMenuCreatorClass;
		mMultiCheckList = new ArrayList<ISDPMessage>();
	}

	/**
	 * Replaces the whole selection: clears the "checked" flag on every listed message, copies the
	 * new selection, sets the flag on each listed message it contains, and refreshes the whole
	 * adapter.
	 */
	@Override
	public void setCheckedMessage(List<ISDPMessage> messageList) {
		for (ISDPMessage message : mSdpMessages) {
			message.removeExtraValue("checked", false);
		}
		mMultiCheckList.clear();
		mMultiCheckList.addAll(messageList);
		for (ISDPMessage message : mSdpMessages) {
			if (mMultiCheckList.contains(message))
				message.addExtValue("checked", "true", false);
		}
		mView.getAdapter().notifyDataSetChanged();
	}

	@Override
	public void checkMessage(ISDPMessage sdpMessage) {
		if (!mMultiCheckList.contains(sdpMessage))
			mMultiCheckList.add(sdpMessage);
	}

	@Override
	public void unCheckMessage(ISDPMessage sdpMessage) {
		if (mMultiCheckList.contains(sdpMessage))
			mMultiCheckList.remove(sdpMessage);
	}

	@Override
	public boolean isMessageChecked(ISDPMessage sdpMessage) {
		return mMultiCheckList.contains(sdpMessage);
	}

	@Override
	public int getCheckedCount() {
		return mMultiCheckList.size();
	}

	/**
	 * Each sending or received message either becomes the pending effect text, tagged to
	 * auto-play, or emits null, so an ordinary message arriving after an effect message clears the
	 * pending effect.
	 */
	private void processEffectTextMessage(@NonNull ISDPMessage message) {
		if (MessageUtils.isValidEffectTextMessage(message)) {
			message.addExtValue("KEY_EFFECT_TEXT_AUTO_PLAY", "AutoPlay", false);
			mEffectTextMessageSubject.onNext(message);
		} else {
			mEffectTextMessageSubject.onNext(null);
		}
	}

	private void processMsgAnimationMessage(ISDPMessage isdpMessage) {
		// Blocks the calling thread for the first value of the feature setting before flagging the
		// message for animation.
		if (NotifySettings.getInstance().observeFeatureEnabled().toBlocking().first()) {
			MsgAnimationExtHelper.setAnimationFlag(isdpMessage, true);
		}
	}

	private void clearMsgAnimationExt(ISDPMessage isdpMessage) {
		MsgAnimationExtHelper.setAnimationFlag(isdpMessage, false);
	}

	@Override
	public void onViewAttached(IChatFragmentPresenter.IView view) {
		// Must run before any other call, since most methods use mView without a null check.
		mView = ParamUtils.checkNotNull(view, "mView == null.");
	}

	@Override
	public void onViewDetached() {

	}

	/**
	 * 根据bottomFunctionClazz返回bottomFunction的创建器
	 *
	 * @return null 如果bottomFunctionClazz为null或没有合适的构造器
	 */
	@Nullable
	protected IBottomFunctionCreator getBottomFunctionCreator() {
		// The creator is built once via a constructor that takes this presenter; if creation
		// yields null, the next call tries again.
		if (mBottomFunctionCreatorClass == null) {
			return null;
		}
		if (mBottomFunctionCreator == null) {
			mBottomFunctionCreator = (IBottomFunctionCreator) ReflectUtils.createByConstructor(mBottomFunctionCreatorClass, new Object[] { this });
		}
		return mBottomFunctionCreator;
	}

	/**
	 * 根据topMenuClazz返回topMenu的创建器
	 *
	 * @return null 如果topMenuClazz为null或没有合适的构造器
	 */
	@Nullable
	protected ITopMenuCreator getTopMenuCreator() {
		if (mTopMenuCreatorClass == null) {
			return null;
		}
		if (mTopMenuCreator == null) {
			// Unlike the bottom creator, the top menu creator is built with a no-argument
			// constructor.
			mTopMenuCreator = ReflectUtils.createByConstructor(mTopMenuCreatorClass, new Object[0]);
		}
		return mTopMenuCreator;
	}

	/**
	 * @return 此observable按照mTopMenuCreator返回的观察者进行订阅, 如果没有合适属性, 则返回empty, 不会为null.
	 * @see #getTopMenuCreator()
	 */
	@Override
	public Observable<List<IChatTopMenu>> getTopMenuObservable() {
		// With no creator, a single empty list is emitted before completion; an ITopMenuCreatorExt
		// is given the conversation, any other creator builds without it.
		return getTopMenuCreator() == null ?
				Observable.create(new Observable.OnSubscribe<List<IChatTopMenu>>() {

                    @Override
                    public void call(Subscriber<? super List<IChatTopMenu>> subscriber) {
                        subscriber.onNext(new ArrayList<IChatTopMenu>());
                        subscriber.onCompleted();
                    }

                }) :
				(getTopMenuCreator() instanceof ITopMenuCreatorExt) ?
						((ITopMenuCreatorExt)getTopMenuCreator()).create(getConversation()) :
						getTopMenuCreator().create();
	}

    /**
	 * @return 此observable按照mBottomFunctionCreator返回的观察者进行订阅, 如果没有合适属性, 则返回empty, 不会为null.
	 * @see #getBottomFunctionCreator()
	 */
	@Override
	public Observable<List<IBottomFunction>> getBottomFunctionObservable() {
		// Same fallback as the top menu: one empty list, then completion, when no creator can be
		// made.
		return getBottomFunctionCreator() == null ?
				Observable.create(new Observable.OnSubscribe<List<IBottomFunction>>() {

                    @Override
                    public void call(Subscriber<? super List<IBottomFunction>> subscriber) {
                        subscriber.onNext(new ArrayList<IBottomFunction>());
                        subscriber.onCompleted();
                    }

                })
				:
				getBottomFunctionCreator().create();

	}

	/**
	 * Stops every pending stream and removes the conversation observer, so no further events reach
	 * a torn-down view. The composite is cleared rather than unsubscribed, which keeps it usable,
	 * and the scroll and click listeners are detached last.
	 */
	@Override
	public void onDestroy() {

		if (mGetNameSub != null) {
			mGetNameSub.unsubscribe();
		}

		if (mConversation != null) {
			mConversation.removeConversationObserver(observer);
		}

		if (mPostDelaySubscribe != null) {
			mPostDelaySubscribe.unsubscribe();
		}
		if (mRealTimeSubscribe != null) {
			mRealTimeSubscribe.unsubscribe();
		}
		if (mMoreMessageSubscribe != null) {
			mMoreMessageSubscribe.unsubscribe();
		}
		if (mForwardMsgChooseSubscription != null) {
			mForwardMsgChooseSubscription.unsubscribe();
		}
		if (mMultiForwardGetNameSubscription != null && !mMultiForwardGetNameSubscription.isUnsubscribed()) {
			mMultiForwardGetNameSubscription.unsubscribe();
		}
		if (mForwardMsgs != null) {
			mForwardMsgs.unsubscribe();
		}

        if(mSaveDraftSub != null) {
            mSaveDraftSub.unsubscribe();
        }
        if(mSetMsgReadToServiceSub != null) {
            mSetMsgReadToServiceSub.unsubscribe();
        }
        if(mSendShareFiles != null) {
            mSendShareFiles.unsubscribe();
        }
		RxJavaUtils.doUnsubscribe(mCheckMultiForwardFileSub);
		mCompositeSubscription.clear();

		if (mView != null) {
			if (mView.getRvMessages() != null) {
				mView.getRvMessages().removeOnScrollListener(mView.getOnGetMoreScrollListener());
			}
			if (mView.get_tv_new_message() != null) {
				mView.get_tv_new_message().setOnClickListener(null);
			}
		}

		RxJavaUtils.doUnsubscribe(mLoadMultiCheckSub);
	}

	@Override
	public void initArguments(Bundle bundle) {
		// The host activity is cast to BurnActivity, so the view must already be attached and its
		// activity must implement that type; a non-zero search time switches the first load into
		// search mode.
		mContactId = bundle.getString("contactId");
		toChatUsername = bundle.getString("name");
		mNaviFromSearch = bundle.getLong("PARAM_SEARCHED_MSG_TIME", 0L) != 0;
		mBurnModeManager = new BurnToggle(mContactId, (BurnActivity)mView.getHostActivity());
	}

    /**
     * Reads the no-disturb state on the IO scheduler and applies it on the main thread; errors are
     * ignored, and the subscription is tracked in the composite so onDestroy releases it.
     */
    protected void setNoDisturbState(final String conversationId) {
		if(!TextUtils.isEmpty(conversationId)) {
			mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<Boolean>() {

                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    subscriber.onNext(ConversationUtils.isNoDisturb(conversationId));
                    subscriber.onCompleted();
                }

            }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<Boolean>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Boolean isNoDirturb) {
                            mView.resetNoDisturb(isNoDirturb);
                        }

                    }));
		}
    }

	@Override
	public void afterInitConversation() {
		// Without a conversation, the activity (if still alive) gets a toast and an onChatError
		// call, and nothing is loaded.
		if (mConversation == null) {
			Activity activity = mView.getHostActivity();
			if (activity != null && !activity.isFinishing()) {
				ToastUtils.display(activity, R.string.im_chat_conversation_init_id_fail);
				((ChatFragment.ChatUIInterface) activity).onChatError();
			}
		} else {
			ChatLog.w("chatLog", "contact:" + mContactId + ",conv:" + mConversation.getConversationId()
					+ ",type:" + mConversation.getEntityGroupTypeValue());
			if (mConversation instanceof ConversationImpl) {
				// The read cursor is only available from ConversationImpl and is stored in the
				// view under "readCursor".
				long readCursor = ((ConversationImpl) mConversation).getBean().getReadCursor();
				mView.keep("readCursor", readCursor);
			}

			// The observer is registered before the first load; each callback builds the subjects
			// on demand, so events that arrive while the page is still loading are queued rather
			// than lost.
			mConversation.addConversationObserver(observer);
			mView.initMultiAudioPlayerHelper(mSdpMessages);
			mView.initAdapter(mSdpMessages, mConversation);

			// Captured before the first load, because the search-mode load can mark every message
			// read.
			mUnreadMessageAmount = mConversation.getUnreadMessageAmount();

			// A null anchor asks for the newest page, or for the messages after the searched time
			// in search mode.
			getMoreMessage(mConversation, null, mNaviFromSearch);

            setNoDisturbState(mConversation.getConversationId());
		}
	}

	@Override
	public boolean specialProcess(ISDPMessage message) {
		return false;
	}

	/**
	 * Turns SDK callbacks into MessageOperation events: received messages go to the buffered
	 * subject, every other kind goes to the real-time subject.
	 */
	private IConversationObserver observer = new IAttrsConversationObserver() {

		@Override
		public void onMessageSend(ISDPMessage message) {

			if (message != null) {
				if (!specialProcess(message)) {
					Logger.i(TAG, "onMessageSend convid:" + message.getConversationId() + ",msgseqid:"
							+ ((SDPMessageImpl) message).getMessage().getMsgSeq() + ",msgId:" + message.getMsgId() + ", status:" + message.getStatus());
					// Effects start only while the message is still SEND_SENDING, so its later
					// status updates do not replay them.
					if (message.getStatus() == MessageStatus.SEND_SENDING) {
						processEffectTextMessage(message);
						processMsgAnimationMessage(message);
					}
					initSubscriber();
					MessageOperation operation = new MessageOperation(message, MsgOperType.send);
					mRealTimePublishSubject.onNext(operation);
				}
			}
		}

		@Override
		public void onMessageReceived(ISDPMessage message) {
			if (message != null) {
				if (!specialProcess(message)) {
					processEffectTextMessage(message);
					processMsgAnimationMessage(message);

					initSubscriber();
					MessageOperation operation = new MessageOperation(message, MsgOperType.receive);
					mPostDelayRefreshSubject.onNext(operation);
				}
			}
		}

		@Override
		public void onMessageDeleted(ISDPMessage message, String conversationId) {
			// A delete with a null message but a conversation id still passes on; doDeleteMessage
			// treats a null message as clearing the whole list.
			if (message == null && TextUtils.isEmpty(conversationId)) {
				Logger.e("chat", "notify delete message error:" + "empty message and conversationId");
				return;
			}

			initSubscriber();
			MessageOperation operation = new MessageOperation(message, MsgOperType.delete);
			mRealTimePublishSubject.onNext(operation);
		}

		@Override
		public void onMessageRecalled(ISDPMessage message) {
			if (message != null) {
				initSubscriber();
				MessageOperation operation = new MessageOperation(message, MsgOperType.recalled);
				mRealTimePublishSubject.onNext(operation);
			}
		}

		@Override
		public void onMessageFlagChanged(ISDPMessage message, int flag, int offset, String conversationId) {
			if (message != null) {
				initSubscriber();
				MessageOperation operation = new MessageOperation(message, MsgOperType.flag_change);
				mRealTimePublishSubject.onNext(operation);
			}
		}

		@Override
		public void onMessageAttrsChanged(ISDPMessage message, String key, String value) {
			if (message != null) {
				initSubscriber();
				MessageOperation operation = new MessageOperation(message, MsgOperType.attrs_change);
				mRealTimePublishSubject.onNext(operation);
			}
		}
	};

	/**
	 * Safe to call repeatedly: each pipeline is rebuilt only when it is missing or terminated,
	 * which is how it recovers after an error ends the stream.
	 */
	private void initSubscriber() {

		if (mPostDelaySubscribe == null || mPostDelaySubscribe.isUnsubscribed()) {
			mPostDelayRefreshSubject = PublishSubject.create();
			// Received operations are gathered into 300 ms windows, and empty windows are dropped.
			// For example, three messages arriving within one window reach doReceiveMessage as a
			// single list of three.
			mPostDelaySubscribe = mPostDelayRefreshSubject
					.buffer(300, TimeUnit.MILLISECONDS)
					.filter(new Func1<List<MessageOperation>, Boolean>() {

                        @Override
                        public Boolean call(List<MessageOperation> items) {
                            return !items.isEmpty();
                        }

                    })
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<List<MessageOperation>>() {

                        @Override
                        public void call(List<MessageOperation> messageOperations) {
                            doReceiveMessage(messageOperations);
                        }
                    }, new Action1<Throwable>() {

                        @Override
                        public void call(Throwable throwable) {
                            // A TimeoutException is not logged; the stream ends either way and is
                            // rebuilt by the next event's initSubscriber call.
                            if(throwable != null) {
                                if (!(throwable instanceof TimeoutException)) {
                                    Logger.e(TAG, throwable.getMessage());
                                }
                            } else {
                                Logger.w(TAG, "subscriberOnReceive throwable is null");
                            }
                        }
                    });
		}

		if (mRealTimeSubscribe == null || mRealTimeSubscribe.isUnsubscribed()) {
			mRealTimePublishSubject = PublishSubject.create();
			// onBackpressureBuffer keeps every event queued when the main thread falls behind, so
			// none is dropped.
			mRealTimeSubscribe = mRealTimePublishSubject.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<MessageOperation>() {

						@Override
						public void call(MessageOperation messageOperation) {
                            if(messageOperation != null) {
                                ISDPMessage message = messageOperation.message;
                                if(message != null) {
                                    Logger.i(TAG, "mRealTimePublishSubject oper:" + messageOperation.operation + ", convid:" + message.getConversationId() + ",msgseqid:"
                                            + ((SDPMessageImpl) message).getMessage().getMsgSeq() + ",msgId:" + message.getMsgId() + ", status:" + message.getStatus());
                                }
                                // A receive operation here only replaces an already-listed message
                                // in place; new received messages take the buffered path.
                                switch (messageOperation.operation) {
                                    case send:
                                        doSendMessage(message);
                                        break;
                                    case receive:
                                        doStatusChanged(message);
                                        break;
                                    case delete:
                                        doDeleteMessage(message);
                                        notifyCheckList(message);
                                        break;
                                    case recalled:
                                        doRecallMessage(message);
                                        notifyCheckList(message);
                                        break;
                                    case flag_change:
                                        doFlagChanged(message);
                                        break;
                                    case attrs_change:
                                        doAttrChanged(message);
                                        break;
                                }
                                // Every handled operation, whatever its kind, ends with the
                                // onMessagesChange hook.
                                onMessagesChange(mConversation, mSdpMessages);
                            }
						}
					}, new Action1<Throwable>() {

						@Override
						public void call(Throwable throwable) {
                            if(throwable != null) {
                                Logger.e(TAG, throwable.getMessage());
                            } else {
                                Logger.w(TAG, "subscriberOnReceive throwable is null");
                            }
							// The error ends the subscription, so it is rebuilt right away and the
							// next event is still delivered.
							initSubscriber();
						}
					});
		}
	}

	private void getMoreMessage(final IConversation conversation, final ISDPMessage sdpMessage, boolean isSearch) {
		// The paging listener is removed first so scrolling cannot start a second load meanwhile;
		// appendMessages adds it back only when older history remains.
		mView.getRvMessages().removeOnScrollListener(mView.getOnGetMoreScrollListener());

		mMoreMessageSubscribe = getMoreMessagesObs(conversation, sdpMessage, isSearch)
				.doOnNext(new Action1<List<ISDPMessage>>() {

                    @Override
                    public void call(List<ISDPMessage> list) {
                        //注册服务号
                        ConversationServiceNameManager.INSTANCE.regServiceName(conversation);
                    }
                })
                .compose(RxJavaUtils.<List<ISDPMessage>>applyDefaultSchedulers())
				.subscribe(new Action1<List<ISDPMessage>>() {

					@TargetApi(VERSION_CODES.LOLLIPOP)
					@Override
					public void call(List<ISDPMessage> messages) {
						afterGetMessage(conversation, messages);
					}
				}, new Action1<Throwable>() {

					@Override
					public void call(Throwable throwable) {
						// On failure, paging stays off and the progress row is dropped; the
						// empty-state flag is set only when the list already has messages.
						mView.getRvMessages().removeOnScrollListener(mView.getOnGetMoreScrollListener());
						mView.getAdapter().removeMoreProgressBar(!mSdpMessages.isEmpty());
						throwable.printStackTrace();
					}
				}, new Action0() {

					@Override
					public void call() {
						// On completion the list is shown and both event pipelines are made sure
						// to exist.
						mView.getRvMessages().setVisibility(View.VISIBLE);
						initSubscriber();
					}
				});
	}

	@NonNull
	private Observable<List<ISDPMessage>> getMoreMessagesObs(final IConversation conversation, final ISDPMessage sdpMessage, boolean isSearch) {
		// Search mode loads from the searched message time; otherwise it loads earlier messages
		// before the given anchor.
		return isSearch ?
				getMessagesObservable(conversation, mView.getFragmentArguments().getLong("PARAM_SEARCHED_MSG_TIME", 0L)) :
				getMessagesObservable(conversation, sdpMessage);
	}

	/**
	 * 聊天窗口收消息
	 *
	 * @param messageOperations
	 */
	@Override
	public void doReceiveMessage(List<MessageOperation> messageOperations) {

		// Snapshot of the list before changes, used by DiffUtil to work out the adapter updates
		// for the whole batch.
		List<ISDPMessage> oldData = new ArrayList<>();
		oldData.addAll(mSdpMessages);

		Set<String> needNotifyItemChangedSet = new HashSet<>();
		boolean isShookMessage = false;
		// Decided once per batch: when true, new rows do not scroll the list and the new-message
		// popup is used instead.
		boolean isShowNewMessage = mView.checkShowPopMessage(mSdpMessages.size());

		for (MessageOperation messageOperation : messageOperations) {
			ISDPMessage message = messageOperation.message;
            if(message == null) {
                continue;
            }
			if (isShowNewMessage) {
				// Animation flags are cleared while the popup is shown, so off-screen messages do
				// not animate.
				clearMsgAnimationExt(message);
			}

			if (message instanceof IControlMessage_UploadToServerResponse) {    // 翻拍消息的控制消息
				// An error code of -1 shows a generic sync-failure toast; any other code shows the
				// server's description. Either way the control message is not added to the list.
				if (((IControlMessage_UploadToServerResponse) message).getErrorCode() == -1) {
					Toast.makeText(mView.getHostActivity(), R.string.im_chat_toast_sync_failure, Toast.LENGTH_SHORT).show();
				} else {
					String errorDesc = ((IControlMessage_UploadToServerResponse) message).getErrorDesc();
					Toast.makeText(mView.getHostActivity(), errorDesc, Toast.LENGTH_SHORT).show();
				}
				continue;
			}

			// 有replaceId的消息替换列表中的原消息，替换过的位置之后统一刷新
			String replaceId = message.getReplaceId();
			if (!TextUtils.isEmpty(replaceId)) {
				// The listed message with the same replaceId is removed, and the new message is
				// added below; its replaceId is recorded so the row is refreshed after the diff.
				// For example, an old entry with replaceId "r1" at index 4 is dropped, and the new
				// "r1" message is later notified at its sorted index + 1.
				int pos = replaceMessage(replaceId);
				if (pos != -1) {
                    needNotifyItemChangedSet.add(replaceId);
				}
			}

			if (addMessage(message)) {
				mView.getMultiAudioPlayerHelper().addNewMessage(message);
				if (!isShookMessage && MessageUtils.isShakeMessage(message)) {
					isShookMessage = true;
				}

				ISDPMessage lastVisibleMsg = mView.getLastVisibleMsg();
				// Only messages newer than the last visible one add to the unread counter.
				if (lastVisibleMsg != null && lastVisibleMsg.getMsgId() < message.getMsgId()) {
					mView.get_tv_new_message().addCount();
				}

				liftOnReiceveMessage(message);
			}
		}

		// Restores order by the messages' natural ordering, since added messages were appended at
		// the end.
		Collections.sort(mSdpMessages);

		// Moves are not detected, and the callback reports contents as always equal, so the
		// dispatch covers only insertions and removals; rows whose message was replaced need the
		// explicit notify below.
		DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MsgListDiffCallback(oldData, mSdpMessages), false);
		diffResult.dispatchUpdatesTo(mView.getAdapter());

        if(!needNotifyItemChangedSet.isEmpty()) {
            // Walks from the newest end and stops once each recorded replaceId has been refreshed;
            // i + 1 turns the index into an adapter position.
            for (int i = mSdpMessages.size() - 1, iEnd = mSdpMessages.size(); i >= 0; i--) {
                ISDPMessage sdpMessage = mSdpMessages.get(i);
                if(needNotifyItemChangedSet.contains(sdpMessage.getReplaceId())) {
                    mView.getAdapter().notifyItemChanged(i + 1);
                    needNotifyItemChangedSet.remove(sdpMessage.getReplaceId());
                    if(needNotifyItemChangedSet.isEmpty()) {
                        break;
                    }
                }
            }
        }
		//收消息播放动画
		onMessagesChange(mConversation, mSdpMessages);

		if (isShookMessage) {
			Animation shake = AnimationUtils.loadAnimation(mView.getHostActivity(), R.anim.im_chat_shake);
			mView.getRootView().startAnimation(shake);
		}
		if (isShowNewMessage) {
			mView.get_tv_new_message().setOnClickListener(mView.getOnTextClick());
			mView.get_tv_new_message().checkVisibility();
		} else {
			mView.get_tv_new_message().setVisibility(View.GONE);
			// Position size is the last message, because position 0 is the extra row.
			mView.getLayoutManager().scrollToPosition(mSdpMessages.size());
		}

		//设置已读
		assert mConversation != null;
		// The newest message is marked read only while the screen is not paused.
		if (!mView.IsPause() && !mSdpMessages.isEmpty()) {
            setMessageReadToService(mSdpMessages.get(mSdpMessages.size() - 1));
		}
	}

    /**设置已读做500ms防抖*/
    private void setMessageReadToService(ISDPMessage message) {
        if(mSetMsgReadToServiceSub == null) {
            mSetMsgReadToServiceSub = mSetMsgReadDelayHolder.debounce(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Subscriber<ISDPMessage>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            mSetMsgReadToServiceSub = null;
                        }

                        @Override
                        public void onNext(ISDPMessage isdpMessage) {
                            if (mConversation != null) {
                                mConversation.setMessageRead(isdpMessage);
                            }
                        }
                    });
        }
        mSetMsgReadDelayHolder.onNext(message);
    }

    private PublishSubject<ISDPMessage> mSetMsgReadDelayHolder = PublishSubject.create();

    /**
     * A valid performance-style header plays the plugin's Lottie animation and returns. Without
     * such a header, or without the plugin function, the message text is used for the
     * text-triggered animation.
     */
    private void liftOnReiceveMessage(ISDPMessage isdpMessage) {
        if(!isSupportLift()) {
            return;
        }
		MessageHeader_PerformanceStyle messageHeader = isdpMessage.getHeader(MessageHeader_PerformanceStyle.class);
        if(messageHeader != null && messageHeader.isValid()) {
            String dentryId = messageHeader.getDentryId();
            String serviceName = messageHeader.getServiceName();
            IChatAnimationFunction function = PluginFunctions.getChatAnimationFunction();
            if (function != null) {
                function.playAnimationLottie(mView.getAnimationContainer(), serviceName, dentryId);
                return;
            }
        }
        List<String> texts = getTextsFromMsg(isdpMessage);
        lift(texts);
    }

	private void lift(List<String> texts) {
		if(!isSupportLift()) {
			return;
		}
		// Nothing plays when there are no texts or when no chat-animation plugin function is
		// available.
		if(texts != null && !texts.isEmpty()){
			IChatAnimationFunction function = PluginFunctions.getChatAnimationFunction();
			if(function != null){
				function.checkAndPlayingAnimation(mView.getAnimationContainer(), texts);
			}
		}
	}

	/**
	 * Linear search for the first message with this replaceId; it is removed from both the list
	 * and the id index, and its former index is returned, or -1 when there is none.
	 */
	private int replaceMessage(String id) {
		for (int i = 0, count = mSdpMessages.size(); i < count; i++) {
			ISDPMessage sdpMessage = mSdpMessages.get(i);
			if (id.equals(sdpMessage.getReplaceId())) {
				mSdpMessages.remove(sdpMessage);
				mMsgList.remove(sdpMessage.getMsgId());
				return i;
			}
		}
		return -1;
	}

	/**
	 * 已接收的消息按msgId判断是否已在列表中, 其余按列表内容判断.
	 *
	 * @param sdpMessage
	 * @return 列表中已有该条message时返回true
	 */
	private boolean isContainMsg(ISDPMessage sdpMessage) {
		// RECEIVED messages are matched by msgId through mMsgList; all others by the list's
		// equals-based contains.
		return sdpMessage.getStatus() == MessageStatus.RECEIVED ?
				mMsgList.get(sdpMessage.getMsgId()) != null :
				mSdpMessages.contains(sdpMessage);
	}

	/**
	 * Returns false for duplicates. A new message gets its time reference from the nearest earlier
	 * message carrying a "time" value, or 0 when the list is empty; if no listed message has one,
	 * none is set.
	 */
	private boolean addMessage(ISDPMessage sdpMessage) {
        if(isContainMsg(sdpMessage)) {
            return false;
        } else {
            long time;
            if (mSdpMessages.size() == 0) {
                time = 0;
                MessageUtils.setTimeExtraValue(sdpMessage, time);
            } else {
                ISDPMessage message;
                for (int i = mSdpMessages.size() - 1; i > -1; i--) {
                    message = mSdpMessages.get(i);
                    if (MessageUtils.hasKey(message, "time")) {
                        time = message.getTime();
                        //较大的时间值取高32位
                        if (time > 10000000000L) {
                            time = time >> 32;
                        }
                        MessageUtils.setTimeExtraValue(sdpMessage, time);
                        break;
                    }
                }
            }

            mSdpMessages.add(sdpMessage);
            mMsgList.put(sdpMessage.getMsgId(), sdpMessage);
            return true;
        }
    }

	protected void onMessagesChange(@NonNull IConversation conversation, @NonNull List<ISDPMessage> messages) {
	}

	@Override
	public void doSendMessage(ISDPMessage sdpMessage) {

		toastIfSendFail(sdpMessage);
		MessageStatus sendState = sdpMessage.getStatus();
		int pos = mSdpMessages.indexOf(sdpMessage);
		if (pos > -1) {
			if (sendState == MessageStatus.SEND_SUCCESS) {
				mSdpMessages.set(pos, sdpMessage);
			} else {
				ISDPMessage sdpMessage_old = mSdpMessages.get(pos);
				if(sdpMessage_old.getStatus() == MessageStatus.SEND_SUCCESS) {
                    Logger.i(TAG, "doSendMessage status is not change convid:" + sdpMessage.getConversationId() + ",msgseqid:"
                            + ((SDPMessageImpl) sdpMessage).getMessage().getMsgSeq() + ",msgId:" + sdpMessage.getMsgId() + ", status:" + sdpMessage.getStatus());
                    return;	//已发送成功的消息不再更新状态
				}
				sdpMessage_old.setStatus(sendState);
			}

			mView.getAdapter().notifyItemChanged(pos + 1);
		} else if (addMessage(sdpMessage)) {
			mView.getAdapter().notifyItemInserted(mSdpMessages.size());
		}

		setTimeValue(mSdpMessages);
		// Only a newly added message scrolls the list to the bottom; a status update leaves the
		// scroll position alone.
		if (pos < 0) {
			//发完讯息要刷到底
			mView.getLayoutManager().scrollToPosition(mSdpMessages.size());
		}

		// The text animation plays only once sending has succeeded.
		if (sendState == MessageStatus.SEND_SUCCESS) {
			lift(getTextsFromMsg(sdpMessage));
		}
	}

	/**
	 * Failed or forbidden sends show the "send_error" extra as a toast, but only while the screen
	 * is visible and the error text is not empty.
	 */
	protected void toastIfSendFail(ISDPMessage sdpMessage) {
		MessageStatus sendState = sdpMessage.getStatus();

		if (MessageStatus.SEND_FORBIDDEN == sendState ||
				MessageStatus.SEND_FAIL == sendState) {
			if (!mView.IsPause()) {
				String sendError = sdpMessage.getExtraValue("send_error");
				if (!TextUtils.isEmpty(sendError)) {
					ForbiddenChatToast.show(mView.getHostActivity(), sendError);
				}
			}
		}
	}

	@Override
	public void showForbiddenString() {
	}

	/**
	 * The stored "time" extra value is copied onto the incoming instance so its time label
	 * survives the swap; then the whole adapter is refreshed.
	 */
	private void doStatusChanged(ISDPMessage sdpMessage) {
		int pos = mSdpMessages.indexOf(sdpMessage);
		if (pos >= 0) {
			ISDPMessage oldMessage = mSdpMessages.get(pos);
			if (MessageUtils.hasKey(oldMessage, "time")) {
				//先直接获取value值，然后加到添加后的extraValue中
				String time = oldMessage.getExtraValue("time");
				sdpMessage.addExtValue("time", time, false);
			}
			mSdpMessages.set(pos, sdpMessage);
			mView.getAdapter().notifyDataSetChanged();
		}
	}

	/**
	 * message flag改变时只notify变更的消息。
	 *
	 * @param sdpMessage 　消息
	 */
	private void doFlagChanged(ISDPMessage sdpMessage) {
		// Messages not in the list are ignored; otherwise the instance is swapped and only its
		// row, index + 1, is refreshed.
		int pos = mSdpMessages.indexOf(sdpMessage);
		if (pos < 0) {
			return;
		}
		mSdpMessages.set(pos, sdpMessage);
        mView.getAdapter().notifyItemChanged(pos + 1);
	}

	private void doAttrChanged(ISDPMessage sdpMessage) {
		int pos = mSdpMessages.indexOf(sdpMessage);
		if (pos < 0) {
			return;
		}
		mSdpMessages.set(pos, sdpMessage);
		Logger.v("Attr", "find index = " + pos + " , msgid" + sdpMessage.getMsgId() + " , ct" + sdpMessage.getContentType() + " , message attr = " + sdpMessage.getAttrs() + " , object");
		mView.getAdapter().notifyItemChanged(pos + 1);
	}

	/**
	 * Clears the list and every file cache entry, turns paging off and removes the progress row.
	 */
	private void doDeleteAllMessage() {
		mSdpMessages.clear();
		mView.getRvMessages().removeOnScrollListener(mView.getOnGetMoreScrollListener());
		mView.getAdapter().removeMoreProgressBar(false);
		FileCacheChecker.clearAllCache();
		mView.getAdapter().notifyDataSetChanged();
	}

	@Override
	public void doDeleteMessage(ISDPMessage sdpMessage) {
		if (sdpMessage == null) {
			doDeleteAllMessage();
		} else {
			//唯一的时间消息，删除后更改相应值
			updateTimeDividerOnDelete(sdpMessage);
			updateTimeExtraValueOnDelete(sdpMessage);

			int pos = mSdpMessages.indexOf(sdpMessage);
			if (pos > -1) {
				mSdpMessages.remove(pos);

                mView.getAdapter().clearLongClickDialog(sdpMessage);

                if (mConversation != null && sdpMessage.isFromSelf()) {
					onMessagesChange(mConversation, mSdpMessages);
				}
				// pos becomes the adapter position of the removed row. Its neighbours are
				// refreshed because their time labels can change; for example, removing index 2
				// removes row 3, then refreshes row 2 and the row that has moved into 3. Row 0 is
				// never refreshed.
				pos++;
				mView.getAdapter().notifyItemRemoved(pos);

				if (pos > 1) {
					mView.getAdapter().notifyItemChanged(pos - 1);
				}
				mView.getAdapter().notifyItemChanged(pos);
			}
			// The message's file cache is cleared even when it was not in the list.
			FileCacheChecker.clearCache(sdpMessage);
		}
	}

	/**
	 * When the deleted message carried a divider, the message just before it, at index - 1, gets a
	 * divider built from its own time, unless it already has one.
	 */
	private void updateTimeDividerOnDelete(ISDPMessage isdpMessage) {
		if (MessageUtils.hasKey(isdpMessage, "timeDivider")) {
			int index = mSdpMessages.indexOf(isdpMessage);
			if (index >= 1) {
				ISDPMessage next = mSdpMessages.get(index - 1);
				if (next != null && !MessageUtils.hasKey(next, "timeDivider")) {
					// The upper 32 bits of the message time, multiplied by 1000, are compared
					// against the current time to pick the divider group and value.
					int[] pair = TimeUtils.getTimeDivider((next.getTime() >> 32) * 1000, System.currentTimeMillis());
					if (pair != null) {
						next.addExtValue("timeDivider",
								mView.getHostActivity().getString(ChatFragment.TIME_DIVIDER_STRING_RES[pair[0]], pair[1]), false);
					}
				}
			}
		}
	}

	/**
	 * When the deleted message carried a "time" value and is not the last, the message after it
	 * gets a time value with reference 0, unless it already has one.
	 */
	private void updateTimeExtraValueOnDelete(ISDPMessage isdpMessage) {
		if (isdpMessage != null && !mSdpMessages.isEmpty()) {
			if (MessageUtils.hasKey(isdpMessage, "time")) {
				int index = mSdpMessages.indexOf(isdpMessage);
				if (index != mSdpMessages.size() - 1) {
					//时间戳消息不是列表中最后一条时，如果下条消息没有时间戳消息，则应该新加一条的时间戳消息
					ISDPMessage next = mSdpMessages.get(index + 1);
					if (!MessageUtils.hasKey(next, "time")) {
						MessageUtils.setTimeExtraValue(next, 0);
					}
				}
			}
		}
	}

	/**
	 * 移除已经操作的数据
	 *
	 * @param sdpMessage
	 */
	protected void notifyCheckList(ISDPMessage sdpMessage) {
		// Keeps the selection in step with deleted or recalled messages; the action button is
		// disabled once nothing is left selected.
		if (sdpMessage == null || mMultiCheckList == null || mMultiCheckList.isEmpty()) {
			return;
		}
		if (mMultiCheckList.contains(sdpMessage)) {
			mMultiCheckList.remove(sdpMessage);
		}

		if (mMultiCheckList.isEmpty()) {
			mView.setBtnUnEnable();
		}
	}

	@Override
	public void doRecallMessage(ISDPMessage sdpMessage) {
		Activity hostActivity = mView.getHostActivity();
		if (hostActivity == null || hostActivity.isFinishing()) {
			return;
		}

		// finishRecall runs for every recall event while the activity is alive; the list changes
		// only when the message is actually marked recalled.
		MessageRecallProcessor.INSTANCE.finishRecall(hostActivity, sdpMessage);
		if (!MessageUtils.isRecalledMessage(sdpMessage)) {
			return;
		}

		FileCacheChecker.clearCache(sdpMessage);

		int pos = mSdpMessages.indexOf(sdpMessage);
		if (pos <= -1) {
			return;
		}

        // Replaces the stored entry with the recalled instance in place: insert at pos, which
        // shifts the old entry to pos + 1, then remove it. For example, at pos 3 the old entry
        // moves to 4 and is removed.
        mSdpMessages.add(pos, sdpMessage);
        mSdpMessages.remove(pos + 1);

		if (mConversation != null) {
			onMessagesChange(mConversation, mSdpMessages);
		}

        mView.getAdapter().clearLongClickDialog(sdpMessage);
        mView.getAdapter().notifyItemChanged(pos + 1);
	}

	private Observable<List<ISDPMessage>> getMessagesObservable(@NonNull final IConversation conversation, final long time) {
		// Search mode: loads messages after the searched time and computes time values and
		// dividers for them. On the very first load the whole conversation is marked read.
		return conversation.getLaterMessages(time, -1)
				.map(new Func1<List<ISDPMessage>, List<ISDPMessage>>() {

					@Override
					public List<ISDPMessage> call(List<ISDPMessage> sdkMessages) {
						if (sdkMessages != null && !sdkMessages.isEmpty()) {
							setTimeValue(sdkMessages);
							setTimeDivider(sdkMessages);
						}

						if (mSdpMessages.isEmpty() && mConversation != null) {
							mConversation.setAllMessagesRead();    //设置全部已读
						}

						return sdkMessages;
					}
				})
				.map(new Func1<List<ISDPMessage>, List<ISDPMessage>>() {

					@Override
					public List<ISDPMessage> call(List<ISDPMessage> sdkMessages) {
						// A short result is topped up with earlier messages before its oldest one.
						// For example, with a page size of 20 and 6 later messages, up to 14
						// earlier ones are fetched, reversed and placed ahead of them.
						if (!sdkMessages.isEmpty() && sdkMessages.size() < IMGlobalVariable.CHAT_PAGE) {
							int delta = IMGlobalVariable.CHAT_PAGE - sdkMessages.size();
							ISDPMessage oldestMsg = sdkMessages.get(0);

							List<ISDPMessage> deltaMessageList = new ArrayList<>();

							List<ISDPMessage> list = conversation.getEarlierMessages(oldestMsg, delta);
							if (list != null && !list.isEmpty()) {
								Collections.reverse(list);
								deltaMessageList.addAll(list);
							}

							deltaMessageList.addAll(sdkMessages);
							return deltaMessageList;
						}
						return sdkMessages;
					}
				});
	}

	@Override
	@NonNull
	public Observable<List<ISDPMessage>> getMessagesObservable(@NonNull final IConversation conversation, final ISDPMessage
			sdpMessage) {
		// Normal paging: runs on whatever thread subscribes, updates the shared mIsFinish and
		// mMinMsgId cursor, and emits the page oldest first, with time values and dividers set.
		return Observable.create(new Observable.OnSubscribe<List<ISDPMessage>>() {

			@Override
			public void call(Subscriber<? super List<ISDPMessage>> subscriber) {
				int pageSize = IMGlobalVariable.CHAT_PAGE;

                int unreadMessageAmount = conversation.getUnreadMessageAmount();
                // On the first page only (null anchor), more unread messages than a page enlarge
                // the page to the unread count, capped at CHAT_PAGE_MAX. Reaching the cap also
                // records the first unread message.
                if (sdpMessage == null && unreadMessageAmount > 0 && unreadMessageAmount > pageSize) {
                    if(unreadMessageAmount >= IMGlobalVariable.CHAT_PAGE_MAX) {
                        unreadMessageAmount = IMGlobalVariable.CHAT_PAGE_MAX;
                        mFirstUnreadMsg = MessageUtils.getFirstUnreadMessage(conversation.getConversationId());
                    }
					pageSize = unreadMessageAmount;
				}

				List<ISDPMessage> list;
				IMessageResult result;

				result = conversation.getEarlierMessagesWithComplete(sdpMessage, mMinMsgId, pageSize);

				mIsFinish = result.isFinish();
				mMinMsgId = result.getMinMsgId();
				list = result.getMessageList();
				if (list != null && !list.isEmpty()) {
					Collections.reverse(list);
					setTimeValue(list);
					setTimeDivider(list);
				}

				subscriber.onNext(list);
				subscriber.onCompleted();
			}
		});
	}

	// 刷新所有消息的时间
	public void setTimeValue(List<ISDPMessage> list) {
		long lastMsgTime = 0;
		for (ISDPMessage sdpMessage : list) {
			if (!MessageUtils.isNoNeedShowTime(sdpMessage)) {
				lastMsgTime = MessageUtils.setTimeExtraValue(sdpMessage, lastMsgTime);
			}
		}
	}

	/**
	 * 针对列表设置消息分组
	 * @param list
	 */
	protected void setTimeDivider(List<ISDPMessage> list) {
		//倒序设置分组KEY
		for (int i = list.size() - 1 ; i >= 0 ; i--) {
            ISDPMessage message = list.get(i);
			message.removeExtraValue("timeDivider", false);
			int[] pair = TimeUtils.getTimeDivider((message.getTime() >> 32) * 1000, System.currentTimeMillis());
			if (pair != null) {
				String divider = pair[0] + "-" + pair[1];
                if (!mTimeDividers.contains(divider)) {
                    mTimeDividers.add(divider);
                    message.addExtValue("timeDivider",
                            mView.getHostActivity().getString(ChatFragment.TIME_DIVIDER_STRING_RES[pair[0]], pair[1]), false);
                }
			}
		}
	}

	/**
	 * First load only: reposts from the arguments are sent before the page is applied. Unread
	 * messages may start an animation, then the page is prepended and the view scrolled.
	 * Afterwards comes the hook, the tip (unless from search) and marking the conversation read.
	 */
	private void firstEnterAfterGetMessage(final IConversation conversation, final List<ISDPMessage> sdpMessages) {
		disposeRepost();
		if (!ParamUtils.isListEmpty(sdpMessages)) {
			liftWhenIn(sdpMessages);

			appendMessages(conversation, sdpMessages);

			doScrollAction(sdpMessages);
		} else {
			mView.getRvMessages().removeOnScrollListener(mView.getOnGetMoreScrollListener());
			mView.getAdapter().removeMoreProgressBar(false);
		}
		afterGetMessages();

		if (!mNaviFromSearch) {
			mView.doCheckTip();
		}

		setAllMessageRead();
	}

	private String getTextFromMsg(ISDPMessage message) {
		String content = null;
		// Burn messages and screens without animation support give no text. Rich messages use
		// their raw message content as the text.
		if (message == null || !isSupportLift() || message.isBurn()) {
			return content;
		}

		if (message instanceof ITextMessage) {
			content = ((ITextMessage) message).getText();
		} else if (message instanceof IRichMessage) { //富文本、GIF等消息，取原始数据作为文本
			content = message.getRawMessage();
		}

		return content;
	}

	private List<String> getTextsFromMsg(ISDPMessage message) {
		String text = getTextFromMsg(message);
		List<String> texts = new ArrayList<>();
		if (!TextUtils.isEmpty(text)) {
			texts.add(text);
		}
		return texts;
	}

	/**
	 * Scanning from the end, the first unread message with a valid performance-style header plays
	 * its Lottie animation and ends the method. With none, the texts of every unread text message
	 * are gathered and played as one set.
	 */
	private void liftWhenIn(List<ISDPMessage> sdpMessages) {
		if (!isSupportLift() || sdpMessages == null || sdpMessages.isEmpty()) {
			return;
		}

		//首先判断接入情况是否PerformanceStyle消息，如果是则以其为准。否则回位文本消息
		for (int size = sdpMessages.size(), i = size - 1; i >= 0; i--) {
			ISDPMessage message = sdpMessages.get(i);
			if(message.isRead()) {
				continue;
			}
			MessageHeader_PerformanceStyle header = message.getHeader(MessageHeader_PerformanceStyle.class);
			if (header == null || !header.isValid()) { //非PerformanceStyle

				continue;
			} else {    // PerformanceStyle消息
				String dentryId = header.getDentryId();
				String serviceName = header.getServiceName();
				IChatAnimationFunction function = PluginFunctions.getChatAnimationFunction();
				if (function != null) {
					function.playAnimationLottie(mView.getAnimationContainer(), serviceName, dentryId);
				}
				return;
			}
		}

		List<String> texts = new ArrayList<>();
		for (ISDPMessage sdpMessage : sdpMessages) {
			if(sdpMessage.isRead()) {
				continue;
			}
			if (sdpMessage instanceof ITextMessage) {
				String content = ((ITextMessage)sdpMessage).getText();
				if (!TextUtils.isEmpty(content)) {
					texts.add(content);
				}
			}
		}

		if (!texts.isEmpty()) {
			//lift的时候，按时间先后展示
			Collections.reverse(texts);
			lift(texts);
		}
	}

	/**
	 * Keeps the view steady after prepending: it scrolls to the row that was on screen, which has
	 * shifted down by the number of new rows, and keeps the pixel offset of the current second
	 * child.
	 */
	protected void doScrollAction(List<ISDPMessage> sdpMessages) {
		int index = computeBottomPosition(sdpMessages);
		int offset = computeScrollOffset();
		mView.getLayoutManager().scrollToPositionWithOffset(index, offset);
	}

	private int computeScrollOffset() {
		View view = mView.getRvMessages().getChildAt(1);
		int offset;
		if(view == null) {
			offset = 0;
		} else {
			offset = view.getTop();
		}
		return offset;
	}

	@DebugLog
	private int computeBottomPosition(List<ISDPMessage> sdpMessages) {
		int index;
		if (mNaviFromSearch) {
			index = computeBottomPositionFromSearch(sdpMessages);
		} else {
			// For example, with the first visible position at 0 and 20 prepended messages, the
			// target is position 21.
			index = mView.getLayoutManager().findFirstVisibleItemPosition() + sdpMessages.size() + 1;
		}
		return index;
	}

	/**
	 * Returns the adapter position of the first message whose time equals the searched time. For
	 * example, a match at index 3 gives 4; with no match the result is the message count + 1.
	 */
	private int computeBottomPositionFromSearch(List<ISDPMessage> sdpMessages) {
		long searchTime = mView.getFragmentArguments().getLong("PARAM_SEARCHED_MSG_TIME", 0L);
		int msgCnt = ParamUtils.isListEmpty(sdpMessages) ? 0 : sdpMessages.size();
		int index = 1;
		for (int i = 0; i < msgCnt; i++) {
			if (sdpMessages.get(i).getTime() == searchTime)
				break;
			index++;
		}
		return index;
	}

	/**
	 * Walks the page from its end and inserts each new message at the front, so the page keeps its
	 * order ahead of existing rows. Messages already listed are skipped by equals and hashCode.
	 * The inserted count is notified starting after the extra row.
	 */
	private void appendMessages(IConversation conversation, @NonNull List<ISDPMessage> sdpMessages) {
		int earlierCnt = 0;
		Set<ISDPMessage> oldDataSet = new HashSet<>(mSdpMessages);
		for (int i = sdpMessages.size() - 1; i >= 0; --i) {
			ISDPMessage sdpMessage = sdpMessages.get(i);
			if(oldDataSet.isEmpty() || !oldDataSet.contains(sdpMessage)){
				mSdpMessages.add(0, sdpMessage);
				mMsgList.put(sdpMessage.getMsgId(), sdpMessage);
				mView.getMultiAudioPlayerHelper().addHistoryMessage(sdpMessage);
				earlierCnt++;
			}
		}
		onMessagesChange(conversation, mSdpMessages);
		if (earlierCnt > 0) {
			mView.getAdapter().notifyItemRangeInserted(1, earlierCnt);
		}
		// Paging stays on only while the oldest message id is above 1 and the last page did not
		// report that it was finished.
		if (!mSdpMessages.isEmpty() && mSdpMessages.get(0).getMsgId() > 1 && !mIsFinish) {
			mView.getRvMessages().addOnScrollListener(mView.getOnGetMoreScrollListener());

		} else {
			mView.getRvMessages().removeOnScrollListener(mView.getOnGetMoreScrollListener());
			mView.getAdapter().removeMoreProgressBar(false);
		}
	}

	/**
	 * Later pages only prepend and keep the scroll position; reposts, tips and read marking happen
	 * on the first entry only.
	 */
	private void reEnterAfterGetMessage(IConversation conversation, List<ISDPMessage> sdpMessages) {
		if (!ParamUtils.isListEmpty(sdpMessages)) {
			appendMessages(conversation, sdpMessages);

			doScrollAction(sdpMessages);
		} else {
			mView.getRvMessages().removeOnScrollListener(mView.getOnGetMoreScrollListener());
			mView.getAdapter().removeMoreProgressBar(false);
		}
	}

	@Override
	public void afterGetMessage(final IConversation conversation, final List<ISDPMessage> sdpMessages) {
		// mFirstIn flips on the first result, so only that result goes through the first-entry
		// path.
		if (mFirstIn) {
			mFirstIn = false;
			firstEnterAfterGetMessage(conversation, sdpMessages);
		} else {
			reEnterAfterGetMessage(conversation, sdpMessages);
		}
	}

	/**
	 * Each argument key is removed once used, so the repost content is sent a single time. A
	 * merged "multi_msg" takes priority, then "files", then "repost_data" by repost_type: 0 parses
	 * and reports failure with onChatError, 1 builds audio, image or file messages, 2 parses
	 * silently, 3 is a JSON array sent one by one.
	 */
	private void disposeRepost() {
		Bundle args = mView.getFragmentArguments();

		if (args != null) {
			// 从arg获取repost_data和repost_content_type
			String content = null;
			String contentType = null;

			if (args.containsKey("repost_data")) {
				content = args.getString("repost_data");
				args.remove("repost_data");
			}

			if (args.containsKey("repost_content_type")) {
				contentType = args.getString("repost_content_type");
				args.remove("repost_content_type");
			}

			if (args.containsKey("multi_msg")) {
				ISDPMessage message = (ISDPMessage) args.getSerializable("multi_msg");
				args.remove("multi_msg");
				args.remove("repost_type");
				sendMessage(message);
			} else if (args.containsKey("files")) {
				sendFiles();
			} else {
				if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(contentType)) {
					int repostType = args.getInt("repost_type", 0);
					args.remove("repost_type");
					switch (repostType) {
					case 0: {
						ISDPMessage message = MessageFactory.parseFromString(content);
						if (message == null) {
							ToastUtils.display(mView.getHostActivity(), "forward message error:" + content);
							((ChatFragment.ChatUIInterface) mView.getHostActivity()).onChatError();
						} else {
							sendMessage(message);
						}
						break;
					}
					case 1:
						doSendMessageFromOtherModule(contentType, content);
						break;
					case 2: {
						ISDPMessage message = MessageFactory.parseFromString(content);
						if (message != null) {
							sendMessage(message);
						}
						break;
					}
					case 3:
						sendMessages(content);
						break;

					default:
						break;
					}
				}

				// The "repost_datas" list is handled only in the branch without multi_msg or
				// files; each entry is parsed and sent in turn.
				if (args.containsKey("repost_datas")) {
					try {
						List<String> data = args.getStringArrayList("repost_datas");

						if (data == null || data.isEmpty())
							return;
						for (String item : data) {
							ISDPMessage message = MessageFactory.parseFromString(item);
							sendMessage(message);
						}
					} catch (Exception e){
						e.printStackTrace();
					}
					// This removes the list key from the arguments, so it is not sent again.
					args.remove("repost_datas");
				}
			}
		}
	}

	/**
	 * Sends the shared paths on a background action; a failing path is logged and the remaining
	 * paths are still sent.
	 */
	private void sendFiles() {
		final Bundle args = mView.getFragmentArguments();
		final ArrayList<String> files = args.getStringArrayList("files");
		if (files != null) {
			final Context ctx = mView.getHostActivity().getApplicationContext();
			mSendShareFiles = RxUtils.startActionWithSubscription(new Action0() {

				@Override
				public void call() {
					for (String path : files) {
						try {
							Logger.i(TAG, "sendFiles path:" + path);
							sendFile(ctx, path);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
			args.remove("files");
		}
	}

	/**
	 * Paths detected as pictures go through sendPic as originals; any other path becomes a file
	 * message.
	 */
	protected void sendFile(Context context, String path) throws Exception {
		if (!TextUtils.isEmpty(path)) {
			if (IMFileUtils.isPicture(context, path)) {
				sendPic(path, true);
			} else {
				sendMessage(MessageFactory.createFileMessage(path).create());
			}
		}
	}

	@Override
	public boolean isValidUploadPath(String path) {
		return true;
	}

	/**
	 * The burn flag is read before the background action starts. GIFs and originals use the
	 * one-argument picture factory; other pictures use the two-argument form with true. A creation
	 * failure ends the action with the path attached to the error.
	 */
	private void sendPic(final String path, final boolean isOriginal) {
		if (!TextUtils.isEmpty(path)) {
			final boolean isBurn = mBurnModeManager.isBurnEnabled();
			final Context ctx = mView.getHostActivity().getApplicationContext();
			Subscription subscription = RxUtils.startActionWithSubscription(new Action0() {

				@Override
				public void call() {
					try {
						ISDPMessage msg = !IMFileUtils.isGifFile(ctx, path) && !isOriginal ?
								MessageFactory.createPictureMessage(path, true)
										.setIsBurn(isBurn)
										.create() :
								MessageFactory.createPictureMessage(path)
										.setIsBurn(isBurn)
										.create();
						sendMessage(msg);
					} catch (IMException e) {
						e.printStackTrace();
						throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, path));
					}
				}
			});
			mCompositeSubscription.add(subscription);
		}
	}

	protected void sendPics(final List<Uri> list, final boolean isOriginal) {
		if (list != null && !list.isEmpty()) {
			final Context applicationContext = mView.getHostActivity().getApplicationContext();
			final boolean isBurn = mBurnModeManager.isBurnEnabled();
			// Handles the URIs in order on the IO scheduler. Pictures become picture messages; any
			// other URI is treated as a video, and its thumbnail is written to a random .jpg in
			// the image cache and sent as a video message in order. A picture creation failure
			// ends the stream, so the remaining URIs are skipped.
			Subscription subscription = Observable.from(list).map(new Func1<Uri, Void>() {

				@Override
				public Void call(Uri uri) {
					if (IMFileUtils.isPicture(applicationContext, uri.toString())) {
						try {
							ISDPMessage msg = !IMFileUtils.isGifFile(applicationContext, uri.toString()) && !isOriginal ?
									MessageFactory.createPictureMessage(uri.toString(), true)
											.setIsBurn(isBurn)
											.create() :
									MessageFactory.createPictureMessage(uri.toString())
											.setIsBurn(isBurn)
											.create();
							sendMessage(msg);
						} catch (IMException e) {
							e.printStackTrace();
							throw OnErrorThrowable.from(OnErrorThrowable.addValueAsLastCause(e, uri));
						}
					} else {
						Bitmap bitmap = com.nd.android.file.IMFileUtils.loadVideoThumbnail(applicationContext, uri);
						if (bitmap != null) {
							try {
								File file = FilePathManager.getImageCacheFile(applicationContext, UUID.randomUUID() + ".jpg", true);
								if (com.nd.android.file.IMFileUtils.bitmapToFile(bitmap, file)) {
									ISDPMessage isdpMessage = null;
									try {
										isdpMessage = MessageFactory
												.createVideoMessage(file.getAbsolutePath(), uri.toString(), false, !isOriginal)
												.setIsBurn(isBurn)
												.setIsSendInOrder(true)
												.create();
									} catch (IMException e) {
										e.printStackTrace();
									}
									// A video message that failed to build stays null here, and
									// sendMessage ignores null.
									sendMessage(isdpMessage);
								} else {
									Logger.w(TAG, "bitmapToFile fail " + "uri=" + uri.toString() + " " + "file=" + file.getAbsolutePath());
								}
							} finally {
								// The thumbnail bitmap is recycled even if writing the file or
								// building the message throws.
								bitmap.recycle();
							}
						} else {
							Logger.w(TAG, "loadVideoThumbnail fail " + "uri=" + uri.toString());
						}
					}

					return null;
				}
			}).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {

				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {
					Logger.w(TAG, "sendPics error=" + e.getMessage());
					if (e instanceof VideoFileException) {
						ToastUtils.display(mView.getHostActivity(), R.string.im_chat_file_video_invalid);
					}
				}

				@Override
				public void onNext(Void aVoid) {

				}
			});
			mCompositeSubscription.add(subscription);
		}
	}

	/**
	 * Parses the JSON array on the net scheduler and emits each message the factory can build,
	 * pausing 200 ms after each one; the main thread sends them. Any exception ends the stream,
	 * but messages already emitted have been sent.
	 */
	private void sendMessages(final String msgsString) {
		mForwardMsgs = Observable
				.create(new Observable.OnSubscribe<ISDPMessage>() {

					@Override
					public void call(Subscriber<? super ISDPMessage> subscriber) {
						try {
							JSONArray array = new JSONArray(msgsString);
							int length = array.length();
							for (int i = 0; i < length; i++) {
								JSONObject jsonObject = array.getJSONObject(i);
								ISDPMessage sdpMessage = ChatForwardMessageFactory.INSTANCE.create(jsonObject);
								if(sdpMessage != null) {
									subscriber.onNext(sdpMessage);
									Thread.sleep(200);
								}
							}
							subscriber.onCompleted();
						} catch (Exception e) {
							e.printStackTrace();
							subscriber.onError(e);
						}
					}
				}).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Subscriber<ISDPMessage>() {

							@Override
							public void onCompleted() {
								mForwardMsgs = null;
							}

							@Override
							public void onError(Throwable e) {
								mForwardMsgs = null;
							}

							@Override
							public void onNext(ISDPMessage message) {
								sendMessage(message);
							}
						});
	}

	/**
	 * Only the audio, image and file repost types are handled; any other type returns silently,
	 * and a failed build shows the invalid-file toast.
	 */
	private void doSendMessageFromOtherModule(String contentType, String content) {
		if (!TextUtils.isEmpty(contentType) && !TextUtils.isEmpty(content)) {
			try {
				ISDPMessage sdpMessage = null;
				if (contentType.equals(ChatFragment.REPOST_CONTENT_TYPE_AUDIO)) {
					sdpMessage = MessageFactory.createAudioMessage(content).create();
				} else if (contentType.equals(ChatFragment.REPOST_CONTENT_TYPE_IMAGE)) {
					sdpMessage = MessageFactory.createPictureMessage(content).create();
				} else if (contentType.equals(ChatFragment.REPOST_CONTENT_TYPE_FILE)) {
					sdpMessage = MessageFactory.createFileMessage(content).create();
				} else {
					return;
				}

				sendMessage(sdpMessage);
			} catch (IMException e) {
				e.printStackTrace();
				ToastUtils.display(mView.getHostActivity(), R.string.im_chat_file_invalid);
			}
		}
	}

	@Override
	public void sendMessage(ISDPMessage sdpMessage) {
        if (sdpMessage != null && mConversation != null) {
			List<ISDPMessage> messages = MessageUtils.splitLongMessage(sdpMessage, 1000);
			for (ISDPMessage temp : messages) {
				mConversation.sendMessage(temp);
			}
		}
	}

	@Override
	public void checkConversation() {

		if (mConversation == null) {
			((ChatFragment.ChatUIInterface) mView.getHostActivity()).onChatError();
		}
	}

	@Override
	public void doOnTopMenuItemClicked(IChatTopMenu topMenu) {
		Activity activity = mView.getHostActivity();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		topMenu.onClick(activity, mConversation);
	}

	@Override
	public void getChatName() {
		if (!TextUtils.isEmpty(toChatUsername)) {
			mView.getTvTitle().setText(getChatNameString());
		} else if (!TextUtils.isEmpty(mContactId)) {
			if (mGetNameSub != null) {
				mGetNameSub.unsubscribe();
			}
			mGetNameSub = ContactCacheManagerProxy.getInstance().getDisplayName(getContactCacheType(), mContactId).subscribe(new Subscriber<CharSequence>() {

				@Override
				public void onCompleted() {
					mGetNameSub = null;
				}

				@Override
				public void onError(Throwable e) {
					mGetNameSub = null;
					mView.getTvTitle().setText(getChatNameString());
				}

				@Override
				public void onNext(CharSequence name) {
					toChatUsername = mContactId;
					if (!TextUtils.isEmpty(name)) {
						toChatUsername = name.toString();
					}
					mView.getTvTitle().setText(getChatNameString());
				}
			});
		}
	}

	@Override
	public CharSequence getChatNameString() {
		// Uses the contact id whenever no display name is known.
		return TextUtils.isEmpty(toChatUsername) ? mContactId : toChatUsername;
	}

	@Override
	public void onFinished() {

	}

	@Override
	public List<ISDPMessage> getSdpMessages() {
		return mSdpMessages;
	}

	@Override
	public Observable<List<ISDPMessage>> getSdpMessagesObs() {
		return mSdpMessagesSubject.asObservable();
	}

	@Override
	public List<ISDPMessage> getMultiCheckList() {
		return mMultiCheckList;
	}

	@Override
	public void deleteMultiCheckMessages() {

		if (ParamUtils.isListEmpty(mMultiCheckList) || mConversation == null || mView == null) {
			return;
		}

		for (ISDPMessage message : mMultiCheckList) {
            //非须本地更新view，统一由onDeleteMessage回调触发
			mConversation.deleteMessage(message);
		}

		mView.getAdapter().notifyDataSetChanged();
		mView.cancelMultiCheckView();
	}

	@Override
	public void onMsgSelected() {
		Activity activity = mView.getHostActivity();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (mMultiCheckList.size() <= 0) {
			ToastUtils.display(activity, R.string.im_chat_choose_message);
			return;
		}

		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < mMultiCheckList.size(); i++) {
				ISDPMessage msg = mMultiCheckList.get(i);
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("content", msg.getSendContent());
				jsonObject.put("conv_msg_id", msg.getConversationId());
				jsonObject.put("msg_id", msg.getMsgId());
				jsonObject.put("sender", msg.getSender());
				jsonObject.put("time", String.valueOf(msg.getTime()));

				array.put(jsonObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (array.length() > 0) {
			Intent resultData = new Intent();
			resultData.putExtra("msgs", array.toString());
			resultData.putExtra("convid", mConversation.getConversationId());
			Log.d("SelectMsg", "result:" + array.toString());
			activity.setResult(Activity.RESULT_OK, resultData);
			activity.finish();
		}
	}

	@Override
	public IConversation getConversation() {
		return mConversation;
	}

	@Override
	public boolean isAllowTimeMessageWithAlarm() {
		return false;
	}

	@Override
	public Action0 getSwitchBurnAction() {
		// Depends on initArguments having created the burn toggle.
		return mBurnModeManager.createToggleAction();
	}

	@Override
	public boolean isBurnMode() {
		return mBurnModeManager != null && mBurnModeManager.isBurnEnabled();
	}

	@Override
	public boolean isAllowUploadFile() {
		return true;
	}

	@Override
	public void afterGetMessages() {

	}

	@Override
	public void doOnGetMoreScrollStateChanged(int newState) {
		if (mView.getLayoutManager().findFirstVisibleItemPosition() == 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
			if (mConversation != null && !mSdpMessages.isEmpty() && mMoreMessageSubscribe.isUnsubscribed()) {
				getMoreMessage(mConversation, mSdpMessages.get(0), false);
			}
		}
	}

	@Override
	public void unsubscribeMultiForwardFileCheck() {
		RxJavaUtils.doUnsubscribe(mCheckMultiForwardFileSub);
	}

    /** 转发多条消息 根据转发条数判断提示框 */
	@Override
	public void doOnMultiForwardClicked() {
		if (mConversation == null || mMultiCheckList == null) {
			return;
		}

		final List<IFileMessage> checkedFileMessages = new ArrayList<>();

		for (ISDPMessage message : mMultiCheckList) {
			if (message instanceof IFileMessage) {
				// Marks left from an earlier attempt are removed first, so each check starts
				// fresh.
				message.removeExtraValue("KEY_UNFORWARDABLE", false);
				checkedFileMessages.add((IFileMessage) message);
			}
		}
		if (checkedFileMessages.isEmpty()) {
			startMultiForward();
		} else {
			mView.showProgressDialog();

			mCheckMultiForwardFileSub = Observable.create(new Observable.OnSubscribe<Object>() {

				@Override
				public void call(Subscriber<? super Object> subscriber) {
					for (IFileMessage message : checkedFileMessages) {
						ISDPFile file = message.getFile();
						if (file == null) {
							message.addExtValue("KEY_UNFORWARDABLE", "true", false);
							continue;
						}
						File localFile = MessageUtils.getLocalFile(mView.getHostActivity(), message);
						if (localFile != null && localFile.exists()) {
							Log.w(TAG, "multi forward valid by exist local file");
							continue;
						}
						TokenInfo info = TokenProvider.INSTANCE.getTokenSync(mConversation.getConversationId(), file.getUrl(), TransmitFileType.FILE);

						if (info == null || TextUtils.isEmpty(info.token)) {
							Log.w(TAG, "multi forward invalid by get token failed");
							message.addExtValue("KEY_UNFORWARDABLE", "true", false);
						}
					}
					subscriber.onNext(null);
					subscriber.onCompleted();
				}
			}).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<Object>() {

						@Override
						public void onCompleted() {

                            mView.dismissProgressDialog();
						}

						@Override
						public void onError(Throwable e) {
							e.printStackTrace();
                            mView.dismissProgressDialog();
						}

						@Override
						public void onNext(Object object) {
                            mView.dismissProgressDialog();
							startMultiForward();
						}
					});
		}
	}

	private void startMultiForward() {
		// A null result means nothing can be forwarded. With one message it is forwarded directly,
		// after a tip dialog when result.second.first is non-zero. With several, both display
		// names are fetched together before the merged-forward dialog is shown.
		Pair<ArrayList<ForwardMessage>, Pair<Integer, Integer>> result = MultiForwardMessageUtils.buildForwardList(mSdpMessages, mMultiCheckList);
		if (result == null) {
			Toast.makeText(mView.getHostActivity(), R.string.im_chat_multi_forward_can_not_forward, Toast.LENGTH_SHORT).show();
		} else {

			final ArrayList<ForwardMessage> forwarMessages = result.first;
			if (forwarMessages != null) {
				if (forwarMessages.size() == 1) {
					final ISDPMessage sdpMessage = forwarMessages.get(0).getMessage();
					if (MultiForwardMessageUtils.canNotForwardMessage(sdpMessage)) {
						Toast.makeText(mView.getHostActivity(), R.string.im_chat_multi_forward_can_not_forward, Toast.LENGTH_SHORT).show();
					} else if (result.second.first != 0) {
						new MaterialDialog.Builder(mView.getHostActivity())
								.title(R.string.im_chat_prompt)
								.content(MultiForwardMessageUtils.getTipContent(result.second.first))
								.negativeText(R.string.im_chat_cancel)
								.negativeColorRes(R.color.im_chat_gray)
								.positiveText(R.string.im_chat_ok)
								.positiveColorRes(R.color.im_chat_light_green)
								.onNegative(new MaterialDialog.SingleButtonCallback() {

									@Override
									public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

									}
								})
								.onPositive(new MaterialDialog.SingleButtonCallback() {

									@Override
									public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
										SelectContactManager.startSelectContactActivityByForward(mView.getHostActivity(), sdpMessage,
												-1,
                                                25);
									}
								})
								.build()
								.show();
					} else {
						SelectContactManager.startSelectContactActivityByForward(mView.getHostActivity(), sdpMessage,
								-1,
                                25);
					}

				} else {

					mMultiForwardGetNameSubscription = Observable.zip(
							ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(getContactCacheType(), mContactId),
							ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(ContactCacheType.USER,
									IMGlobalVariable.getCurrentUri()),
							new Func2<CharSequence, CharSequence, MultiForwardMessageUtils.SelfOtherNameInfo>() {

								@Override
								public MultiForwardMessageUtils.SelfOtherNameInfo call(CharSequence s1, CharSequence s2) {
									return MultiForwardMessageUtils.SelfOtherNameInfo.create(s1, s2);
								}
							})
							.subscribe(new Subscriber<MultiForwardMessageUtils.SelfOtherNameInfo>() {

								@Override
								public void onCompleted() {

								}

								@Override
								public void onError(Throwable e) {
									e.printStackTrace();
								}

								@Override
								public void onNext(MultiForwardMessageUtils.SelfOtherNameInfo selfOtherNameInfo) {

									displayConfirmDlg(result, forwarMessages, selfOtherNameInfo.otherName, selfOtherNameInfo.selfName);
								}
							});
				}
			}

		}
	}

	private static final String EMAIL_PROVIDER_CLASS = "com.nd.android.im.im_email.component.provider.EmailForwardFromImProvider";
	private static final String EMAIL_PROVIDER_KEY_PROMPT = "prompt";

	@Override
	public void doOnMultiForward2EmailClicked() {
		if (mConversation == null) {
			return;
		}
		if (!IMComConfig.isComponentAvailable("com.nd.sdp.component.im-emailplugin")) {
			return;
		}

		IKvDataProvider pickContactPlugin = AppFactory.instance().getIApfData().getDataCenter().getKvProvider(EMAIL_PROVIDER_CLASS);
		if (pickContactPlugin == null) {
			Log.e(TAG, "doOnMultiForward2EmailClicked: provider is null");
			return;
		}

		String prompt = pickContactPlugin.getString(EMAIL_PROVIDER_KEY_PROMPT);

		ImMaterialDialogUtil.showSureDialog(mView.getHostActivity(),
				mView.getHostActivity().getString(R.string.im_chat_prompt),
				prompt,
				new ImMaterialDialogUtil.IOnSureDialogListener() {

					@Override
					public void onOk() {

						Observable.zip(
								ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(
										getContactCacheType(), mContactId),
								ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(
										ContactCacheType.USER, IMGlobalVariable.getCurrentUri()),
								new Func2<CharSequence, CharSequence, MultiForwardMessageUtils.SelfOtherNameInfo>() {

									@Override
									public MultiForwardMessageUtils.SelfOtherNameInfo call(CharSequence s1, CharSequence s2) {
										return MultiForwardMessageUtils.SelfOtherNameInfo.create(s1, s2);
									}
								})
								.subscribe(new Subscriber<MultiForwardMessageUtils.SelfOtherNameInfo>() {

									@Override
									public void onCompleted() {

									}

									@Override
									public void onError(Throwable e) {
										e.printStackTrace();
									}

									@Override
									public void onNext(MultiForwardMessageUtils.SelfOtherNameInfo selfOtherNameInfo) {
										Activity activity = mView.getHostActivity();
										if (activity != null && !activity.isFinishing()) {
											MultiForwardMessageUtils.doForward2Email(mView.getHostActivity(),
													selfOtherNameInfo.otherName, selfOtherNameInfo.selfName,
													mConversation, mSdpMessages, getMultiCheckList());
										}
									}
								});

					}

					@Override
					public void onCancel() {}
				});
	}

	/**
	 * Builds the merged title from both names, the count in result.second.second and the
	 * conversation. When result.second.first is non-zero, a tip dialog must be confirmed before
	 * the contact chooser opens.
	 */
	private void displayConfirmDlg(final Pair<ArrayList<ForwardMessage>, Pair<Integer, Integer>> result,
			final ArrayList<ForwardMessage> forwarMessages, CharSequence otherName, CharSequence selfName) {

		final String title = MultiForwardMessageUtils
				.getMultiForwardTitle(mView.getHostActivity(), otherName.toString(), selfName.toString(),
						result.second.second, mConversation);

		if (result.second.first != 0) {
			new MaterialDialog.Builder(mView.getHostActivity())
					.title(R.string.im_chat_prompt)
					.content(MultiForwardMessageUtils.getTipContent(result.second.first))
					.negativeText(R.string.im_chat_cancel)
					.negativeColorRes(R.color.im_chat_gray)
					.positiveText(R.string.im_chat_ok)
					.positiveColorRes(R.color.im_chat_light_green)
					.onNegative(new MaterialDialog.SingleButtonCallback() {

						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

						}
					})
					.onPositive(new MaterialDialog.SingleButtonCallback() {

						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							multiForwardMessageChoose(forwarMessages, title);
						}
					})
					.build()
					.show();
		} else {
			multiForwardMessageChoose(forwarMessages, title);
		}
	}

	@Override
	public int getEmotionType() {
		// Two emotion-type codes, chosen by whether burn mode is on.
		return mBurnModeManager != null && mBurnModeManager.isBurnEnabled() ? 6 : 14;
	}

	@Override
	public int getUnreadMessageAmount() {
		return mUnreadMessageAmount;
	}

	@Override
	public ISDPMessage getFirstUnreadMsgWhenFirstFrameMsgsOutMax() {
		return mFirstUnreadMsg;
	}

	@Override
	public void setUnreadMessageAmount(int unreadMessageAmount) {
		mUnreadMessageAmount = unreadMessageAmount;
	}

	@Override
	public String getContactId() {
		return mContactId;
	}

	/**
	 * Finds the first and last forward entries that carry a message. When both are the same
	 * message, it is forwarded on its own; otherwise the first emitted summary is built into an
	 * associate message that spans the first and last times.
	 */
	private void multiForwardMessageChoose(final ArrayList<ForwardMessage> forwarMessages, final String title) {

		ISDPMessage first = null;
		int topIndex = 0;
		for (; topIndex < forwarMessages.size(); topIndex++) {
			ISDPMessage message = forwarMessages.get(topIndex).getMessage();
			if (message != null) {
				first = message;
				break;
			}
		}
		ISDPMessage last = null;
		for (int bottomIndex = forwarMessages.size() - 1; bottomIndex >= 0; bottomIndex--) {
			ISDPMessage message = forwarMessages.get(bottomIndex).getMessage();
			if (message != null) {
				last = message;
				break;
			}
		}

		if (first == last && first != null) {
			//最后只剩下一条 并且不能转发
			if (MultiForwardMessageUtils.canNotForwardMessage(first)) {
				Toast.makeText(mView.getHostActivity(), R.string.im_chat_multi_forward_can_not_forward, Toast.LENGTH_SHORT).show();
			} else {
				SelectContactManager.startSelectContactActivityByForward(mView.getHostActivity(), first,
						-1,
                        25);
			}
		} else {
			final ISDPMessage finalFirstMsg = first;
			final ISDPMessage finalLastMsg = last;
			mForwardMsgChooseSubscription = MultiForwardMessageUtils.
					getSummaryObservable(mView.getHostActivity(), 20, forwarMessages).
					first().
					observeOn(AndroidSchedulers.mainThread()).
					subscribeOn(ImComExecutor.getInstance().getIoScheduler()).
					subscribe(new Action1<CharSequence>() {

						@Override
						public void call(CharSequence summary) {

							try {
								ISDPMessage message = MessageFactory.createAssociateMessage(forwarMessages, finalFirstMsg.getTime(), finalLastMsg.getTime(),
										title, summary.toString(), mConversation.getEntityGroupTypeValue()).create();
								// These keys are the same ones disposeRepost reads, so the chat
								// picked in the chooser receives the merged message under
								// "multi_msg" and sends it.
								Bundle data = new Bundle();
								data.putString("msg_title", title);
								data.putString("repost_content_type", message.getContentType());
								data.putInt("repost_type", 1);
								data.putString("repost_data", message.toString());
								data.putSerializable("multi_msg", message);
								ChooseContactActivity.start(mView.getHostActivity(),
                                        25, mView.getHostActivity().getString(R.string.im_chat_forward), true, data, new ForwardContactFilter(),
										true, null, false, ForwardSelectHandler.class);
							} catch (IMException e) {
								e.printStackTrace();
							}
						}
					},
					new Action1<Throwable>() {

						@Override
						public void call(Throwable throwable) {
							throwable.printStackTrace();
						}
					});
		}
	}

	@Override
	public Observable<ISDPMessage> getNeedEffectTextMessage() {
		// Emits the pending effect-text message, or null when there is none; new subscribers
		// receive the current value straight away.
		return mEffectTextMessageSubject.asObservable();
	}

	@Override
	public void updateEffectText(ISDPMessage isdpMessage) {
		// Invalid messages are ignored here rather than clearing the pending effect;
		// clearEffectText is the way to clear it.
		if (MessageUtils.isValidEffectTextMessage(isdpMessage)) {
			mEffectTextMessageSubject.onNext(isdpMessage);
		}
	}

	@Override
	public void clearEffectText() {
		mEffectTextMessageSubject.onNext(null);
	}

	@Override
	public void setAllMessageRead() {
		if (mConversation != null) {
			ConversationReadHelper.markConversationRead(mConversation.getConversationId());
		}
	}

	@Override
	public void saveDraft(final CharSequence text) {
		if (mConversation != null) {
			if (mSaveDraftSub != null && mSaveDraftSub.isUnsubscribed()) {
				mSaveDraftSub.unsubscribe();
			}

			mSaveDraftSub = Observable.create(new Observable.OnSubscribe<Void>() {

                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    IConversationExt_Draft iConversationExt_draft = getConversation().getExtraInfo(IConversationExt_Draft.class);
                    if(iConversationExt_draft != null && iConversationExt_draft.addDraft(text)) {
                        getConversation().saveOrUpdateExtraInfo(iConversationExt_draft);
                    }
                    subscriber.onCompleted();
                }

            }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                    .subscribe(new Subscriber<Void>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Void aVoid) {

                        }
                    });
		}
	}

	@Override
	public void goChatHistoryMsgActivity(ISDPMessage message) {
		if (message == null || mConversation == null) {
			return;
		}

		String chatterUri = mConversation.getChatterURI();
		ChatHistoryMsgActivity.start(mView.getHostActivity(), chatterUri, mConversation.getConversationId(), message);
	}

	private Subscription mLoadMultiCheckSub;

	@Override
	public void loadMultiCheckButton() {
		RxJavaUtils.doUnsubscribe(mLoadMultiCheckSub);
		Activity ac = mView.getHostActivity();
		if (ac == null || ac.isFinishing()) {
			return;
		}

		mLoadMultiCheckSub = LongClickFromProviderUtils.getMultiMenuItemObsWithSubscribeOn(mConversation.getConversationId())
				.subscribe(new Subscriber<List<MultiMenuItem>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<MultiMenuItem> multiMenuItems) {
                        mView.onLoadMutliCheckSucs(multiMenuItems);
                    }
                });
	}

	@Override
	public void cancelLoadMultiCheckButton() {
		RxJavaUtils.doUnsubscribe(mLoadMultiCheckSub);
	}

	/**
	 * Compares message lists for DiffUtil while accounting for the adapter's extra leading row.
	 */
	public static class MsgListDiffCallback extends DiffUtil.Callback {

		private List<ISDPMessage> mOldMsgList;
		private List<ISDPMessage> mNewMsgList;
        /**两个列表的index0都是额外的首项，消息从index1开始*/

		public MsgListDiffCallback(List<ISDPMessage> oldMsgList, List<ISDPMessage> newMsgList) {
			mOldMsgList = oldMsgList;
			mNewMsgList = newMsgList;
		}

		@Override
		public int getOldListSize() {
			// One more than the list size, for the extra row at position 0.
			return mOldMsgList.size() + 1;
		}

		@Override
		public int getNewListSize() {
			return mNewMsgList.size() + 1;
		}

		@Override
		public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
			// The extra rows match each other; an extra row never matches a message row; two
			// message rows match when their messages are equal, after shifting each position back
			// by one.
			return oldItemPosition == 0 && newItemPosition == 0 || oldItemPosition != 0 && newItemPosition != 0 && mOldMsgList.get(oldItemPosition - 1).equals(mNewMsgList.get(newItemPosition - 1));
		}

		@Override
		public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
			// Always true, so DiffUtil never issues change notifications; callers refresh changed
			// rows themselves.
			return true;
		}
	}


}
