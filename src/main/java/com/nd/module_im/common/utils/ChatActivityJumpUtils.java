/*
 * Builds Intents that open ChatActivity with a chosen ChatFragment class in the "type" extra, and
 * starts them for one-to-one, group, agent and public-account chats. The group fragment class
 * comes from getGroupChatFragmentClass, which checks burn-message groups first, then a group
 * model, then a normal-group fallback. gotoChatActivityFromOtherModule reads an id, a type code
 * and options from a map and hands off to private helpers. Several of those helpers look up a
 * group, conversation or account on an executor scheduler through RxJava, then start the activity
 * on the main thread. The singleton also holds soft keyboard and dialog helpers, and a routine
 * that clears view references held by InputMethodManager before Android P.
 */
package com.nd.module_im.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.agent.fragment.ChatFragment_System;
import com.nd.module_im.common.activity.ContactActivity;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.domainModel.GroupModelFactory;
import com.nd.module_im.group.domainModel.IGroupModel;
import com.nd.module_im.group.domainModel.NormalGroupModel;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.im.activity.SelectMsgActivity;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.fragment.ChatFragment_FileAssistant;
import com.nd.module_im.im.fragment.ChatFragment_P2P;
import com.nd.module_im.im.fragment.group.ChatFragment_BurnMsgGroup;
import com.nd.module_im.im.fragment.group.ChatFragment_DepartmentGroup;
import com.nd.module_im.im.fragment.group.ChatFragment_NormalGroup;
import com.nd.module_im.im.fragment.group.ChatFragment_RecommendGroup;
import com.nd.module_im.psp.ui.activity.ChatFragment_Psp;
import com.nd.module_im.psp.ui.activity.PspInfoActivity;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.OfficialAccountWrapper;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.reconstruct_biz_chat.GroupChatUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * ChatActivity 跳转ChatFragment 的工具类，不是跳往  MainChatActivity
 *
 */
public class ChatActivityJumpUtils
{

	/**
	 * Type codes matched against the "type" entry of the map in gotoChatActivityFromOtherModule.
	 * CHAT_TYPE_P2P is also used when the entry is missing or can't be parsed, and for any
	 * unmatched value such as 0 or 7.
	 */
	public final static int CHAT_TYPE_P2P = 1;
	public final static int CHAT_TYPE_GROUP = 2;
	public final static int CHAT_TYPE_AGNENT = 3;
	public final static int CHAT_TYPE_PSP = 4;


	/**
	 * Maps a group tag value to its fragment class. ConcurrentHashMap rejects null, so registering
	 * a null class throws instead of storing it.
	 */
	private Map<Integer, Class<? extends ChatFragment>> mGroupChatFragmentMap = new ConcurrentHashMap<Integer, Class<? extends ChatFragment>>();

	private static final String TAG = "ChatActivityJumpUtils";

	/**
	 * Created eagerly when the class loads, so the three default group registrations in the
	 * constructor exist before any caller can register more.
	 */
	private static ChatActivityJumpUtils ourInstance = new ChatActivityJumpUtils();

	public static ChatActivityJumpUtils getInstance() {
		return ourInstance;
	}

	private ChatActivityJumpUtils() {

		// Default registrations for normal, department and recommend group tags; a later
		// registerGroupChatFragment call with the same tag replaces one of these.
		registerGroupChatFragment(GroupTag.GROUP.getValue(),ChatFragment_NormalGroup.class);
		registerGroupChatFragment(GroupTag.DEPARTMENT.getValue(), ChatFragment_DepartmentGroup.class);
		registerGroupChatFragment(GroupTag.RECOMMEND.getValue(), ChatFragment_RecommendGroup.class);
		// never runs; only keeps a reference to ImAppFix
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}

	}

	/**
	 * 注册群类型相关ChatFragment
	 */
	public void registerGroupChatFragment(final int groupTag, Class<? extends ChatFragment> chatFragment)
	{
		// A duplicate tag is only logged; the put below still runs, so the last registration for a
		// tag wins.
		if (mGroupChatFragmentMap.get(groupTag) != null)
		{
			Log.e("ActivityUtil", "Reister ChatFragment Class already exist" + " value:" + groupTag + " class:" + mGroupChatFragmentMap.get(groupTag).getName());
		}
		mGroupChatFragmentMap.put(groupTag, chatFragment);
	}

	/**
	 * Returns null when context is null. For groups the fragment class is resolved from contactId,
	 * which must parse as a long, or getGroupChatFragmentClass throws NumberFormatException.
	 */
	public Intent getSelectMsgtIntent(Context context, String contactId, String conversationId, String name,
			String[] msgIds, boolean isGroup)
	{
		Intent intent = null;
		if (context != null)
		{
			intent = new Intent(context, SelectMsgActivity.class);
			intent.putExtra("contactId", contactId);
			intent.putExtra("conversationId", conversationId);
			intent.putExtra("name", name);
			// Marks the launch as message-selection mode for SelectMsgActivity.
			intent.putExtra("onMsgSelected", true);
			if (isGroup) {
				intent.putExtra("type", getGroupChatFragmentClass(contactId));
			} else {
				intent.putExtra("type", ChatFragment_P2P.class);
			}
		}
		return intent;
	}

	/**
	 * Returns null for a null context. The fragment class travels as a Serializable extra under
	 * "type", which the receiving activity reads back to build the chat fragment.
	 */
	public Intent getChatIntent(Context context, String contactId, String conversationId, String name, Class<?> chatType)
	{
		Intent intent = null;
		if (context != null)
		{
			intent = new Intent(context, ChatActivity.class);
			// Identity check: only when the caller passed the application context itself is
			// FLAG_ACTIVITY_NEW_TASK added, since starting an activity from a non-activity context
			// needs a new task.
			if (context == context.getApplicationContext())
			{
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			intent.putExtra("contactId", contactId);
			intent.putExtra("conversationId", conversationId);
			intent.putExtra("name", name);
			intent.putExtra("type", chatType);
		}
		return intent;
	}

	/**
	 * Same as the Class overload, but the fragment is named by a class name string under
	 * "type_classname" instead of "type".
	 */
	public Intent getChatIntent(Context context, String contactId, String conversationId, String name, String typeClassName)
	{
		Intent intent = null;
		if (context != null)
		{
			intent = new Intent(context, ChatActivity.class);
			if (context == context.getApplicationContext())
			{
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			intent.putExtra("contactId", contactId);
			intent.putExtra("conversationId", conversationId);
			intent.putExtra("name", name);
			intent.putExtra("type_classname", typeClassName);
		}
		return intent;
	}

	/**
	 * Unlike the other overloads this one doesn't check context for null, so callers must pass a
	 * non-null context. It adds the "custom" string and "system" array extras.
	 */
	public Intent getChatIntent(Context context, String contactId, String conversationId, String name, Class<?> chatType, String custom, String[] system)
	{
		Intent intent = new Intent(context, ChatActivity.class);
		if (context == context.getApplicationContext())
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("contactId", contactId);
		intent.putExtra("conversationId", conversationId);
		intent.putExtra("name", name);
		intent.putExtra("type", chatType);
		intent.putExtra("custom", custom);
		intent.putExtra("system", system);
		return intent;
	}

	/**
	 * Group chats are checked against the locally cached group first. Department groups take an
	 * asynchronous path that may create the conversation, while every other group and all personal
	 * chats start at once.
	 */
	public void goChatActivity(final Context context, final String contactId, final String conversationId,
							   final String name, final boolean isGroup)
	{

		if (isGroup) {

			//get group by gid,to check if it is a department group
			long gid = StringUtils.getLong(contactId);
			Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(gid);
			if (group == null) {
				ToastUtils.display(context,"group not exist exception");
			} else if (group.getTag() == GroupTag.DEPARTMENT.getValue()) {
				ChatLog.d(TAG, "department group conversation");
				checkDepartmentGroupInWorkThread(context, group, name);
			} else {
				ChatLog.d(TAG, "non-department group conversation");
				Intent intent = getChatIntent(context, contactId, conversationId, name, getGroupChatFragmentClass(contactId));
				context.startActivity(intent);
			}
		} else {
			ChatLog.d(TAG, "personal conversation");
			Intent intent = getChatIntent(context, contactId, conversationId, name, ChatFragment_P2P.class);
			context.startActivity(intent);
		}

	}

	/**
	 * 部门群：在工作线程中获取或创建会话，然后启动群聊天界面
	 */
	private void checkDepartmentGroupInWorkThread(final Context context, @NonNull final Group group, final String name)
	{
		// The dialog is shown before subscribing and is dismissed in onNext, onCompleted and
		// onError, so it closes on both success and failure.
		final ProgressDialog dialog = new ProgressDialog(context);
		dialog.show();
		Observable.create(new Observable.OnSubscribe<Intent>(){
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					@Override
					public void call(Subscriber<? super Intent> subscriber) {
						loadChatIntent(subscriber);
					}

					public void loadChatIntent(Subscriber<? super Intent> subscriber) {
						// The intent carries the group's own conversation id, read here before any
						// creation below.
						String conversationId = group.getConvid();
						IConversation conversation = _IMManager.instance.getConversation(conversationId);
						String contactId = "" + group.getGid();
						// Creation is only tried when no conversation is found. The second null
						// check below covers a failed creation, which is reported through onError
						// and shown as a toast.
						if (conversation == null) {
							ChatLog.d(TAG, "create department group conversation:" + group.getGid());
							conversation = GroupChatUtils.createDepartmentGroupConversation(group);
						}
						if (conversation == null) {
							subscriber.onError(new Throwable("can't get conversation for group:" + group.getGid() + ","
									+ group.getConvid()));
						} else {
							Class<?> groupChatFragmentClz = getGroupChatFragmentClass(contactId);
							subscriber.onNext(getChatIntent(context, contactId, conversationId, name, groupChatFragmentClz));
							subscriber.onCompleted();
						}
					}
				})
				.subscribeOn(ImComExecutor.getInstance().getIoScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Intent>() {
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					@Override
					public void onCompleted() {
						ImMaterialDialogUtil.dismissDialog(dialog);
					}

					@Override
					public void onError(Throwable e) {
						ImMaterialDialogUtil.dismissDialog(dialog);
						ToastUtils.display(context, e.getMessage());
					}

					@Override
					public void onNext(Intent intent) {
						startChat(intent);
					}

					private void startChat(Intent intent) {
						ImMaterialDialogUtil.dismissDialog(dialog);
						context.startActivity(intent);
					}
				});
	}

	/**
	 * go to chat activity with the time of the searched message
	 */
	public void goChatActivity(final Context context, final String contactId, final String conversationId,
							   final String name, final boolean isGroup, long searchedMsgTime)
	{
		// A null context does nothing at all; no intent is built.
		if(context != null)
		{
			// For non-group chats the fragment depends on the MessageEntity of contactId. For
			// example, a file-assistant id gets ChatFragment_FileAssistant, any of the four agent
			// kinds get ChatFragment_System, a public number gets ChatFragment_Psp, and anything
			// else stays P2P.
			Class<?> chatType = ChatFragment_P2P.class;
			if(isGroup)
			{
				chatType = getGroupChatFragmentClass(contactId);
			}
			else
			{
				MessageEntity messageEntity = MessageEntity.getType(contactId);
				if(messageEntity == MessageEntity.FILE_ASSISTANT)
				{
					chatType = ChatFragment_FileAssistant.class;
				}
				else if(messageEntity == MessageEntity.APP_AGENT || messageEntity == MessageEntity.FRIEND_AGENT || messageEntity == MessageEntity.GROUP_AGENT
						|| messageEntity == MessageEntity.PSP_AGENT)
				{
					chatType = ChatFragment_System.class;
				}
				else if(messageEntity == MessageEntity.PUBLIC_NUMBER)
				{
					chatType = ChatFragment_Psp.class;
				}
			}
			Intent intent = getChatIntent(context, contactId, conversationId, name, chatType);
			// The time of the searched message lets the chat screen position itself on that
			// message.
			intent.putExtra("PARAM_SEARCHED_MSG_TIME", searchedMsgTime);
			context.startActivity(intent);
		}
	}

	/**
	 * contactId must be a numeric group id; Long.parseLong throws on null or non-numeric text. The
	 * burn-message check comes first, so such a group always gets ChatFragment_BurnMsgGroup
	 * whatever its model says.
	 */
	public Class<?> getGroupChatFragmentClass(final String contactId){
		Class<?> clz;
		long gid = Long.parseLong(contactId);
		if (GroupUtil.isBurnMsgGroup(gid)) {
			clz = ChatFragment_BurnMsgGroup.class;
		} else {
			IGroupModel gm = GroupModelFactory.getInstance().getModel(gid);
			if (gm != null) {
				clz = gm.getChatFragmentClass();
			} else {
				// No model exists for this gid, so a NormalGroupModel is built from the local
				// group, which is passed as found even when the lookup returns null.
				Group group = MyGroups.getInstance().getLocalGroupByGid(gid);
				clz = new NormalGroupModel(group).getChatFragmentClass();
			}
		}
		return clz;
	}

	/**
	 * Delegates with no history function, so no "FUNCTION" extra is added.
	 */
	public void goChatActivity(final Context context, final String contactId, final String conversationId,
			final String name, final boolean isGroup, final String custom, final String[] system, String skinAction)
	{
		goChatActivity(context,contactId, conversationId,
				name, isGroup, custom, system,skinAction,null);

	}
	public void goChatActivity(final Context context, final String contactId, final String conversationId,
			final String name, final boolean isGroup, final String custom, final String[] system,String skinAction,String isHistory)
	{
		Context cxt = context;
		// context must be non-null. An application context is swapped for the current activity
		// when AppFactory has one, so getChatIntent then sees an activity and adds no new-task
		// flag.
		if(context == context.getApplicationContext() && AppFactory.instance().getCurrentActivityContext()!=null)
		{
			cxt = AppFactory.instance().getCurrentActivityContext();
		}
		Intent intent = null;
		if(isGroup)
		{
			// The group path doesn't pass custom and system; only the non-group path below carries
			// them.
			intent = getChatIntent(cxt, contactId, conversationId, name,getGroupChatFragmentClass(contactId));
		}
		else
		{
			Class<?extends ChatFragment> fragmentChatType = ChatFragment_P2P.class;
			// That fixed id opens ChatFragment_FileAssistant; every other non-group id opens
			// ChatFragment_P2P.
			if ("281474976720003".equals(contactId))
			{
				fragmentChatType = ChatFragment_FileAssistant.class;
			}
			intent = getChatIntent(cxt, contactId, conversationId, name, fragmentChatType, custom, system);
		}
		if(intent != null)
		{
			// The skin action becomes the intent action only when non-empty, which leaves the
			// default action untouched otherwise.
			if(!TextUtils.isEmpty(skinAction))
			{
				intent.setAction(skinAction);
			}
			if(!TextUtils.isEmpty(isHistory)){
				// Passes the caller's history function value through under "FUNCTION".
				intent.putExtra("FUNCTION",isHistory);
			}

			cxt.startActivity(intent);
		}
	}

	/**
	 * Delegates with a null skin action, which in turn passes a null history value.
	 */
	public void goChatActivity(final Context context, final String contactId, final String conversationId,
							   final String name, final boolean isGroup, final String custom, final String[] system)
	{
		goChatActivity(context, contactId, conversationId, name, isGroup, custom, system, null);
	}

	/**
	 * go to group chat
	 * @param gid group id
	 * @param defaultGroupName default title group
	 */
	private void gotoGroupChat(Context context, String gid, String defaultGroupName,String skinAction)
	{
		// The application context is used to build and start the intent, so getChatIntent adds
		// FLAG_ACTIVITY_NEW_TASK. The final copies let the anonymous classes below read these
		// values.
		final Context cxt = context.getApplicationContext();
		final String title = defaultGroupName;
		final String contactId = gid;
		final String action = skinAction;
		//根据gid查询到conversation id，然后启动群聊天界面
		Observable.create(new Observable.OnSubscribe<Group>(){
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					@SuppressWarnings("all")
					@Override
					public void call(Subscriber<? super Group> subscriber) {
						loadGroup(subscriber);
					}

					public void loadGroup(Subscriber<? super Group> subscriber) {
						// Runs on the net scheduler. Its return value isn't used; the group is
						// looked up in the local cache by its parsed gid.
						long gid = StringUtils.getLong(contactId);
						Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(gid);
						if(group!=null) {
							_IMManager.instance.getConversation(group.getConvid());
						}
						 // A missing group is emitted as null rather than as an error;
						 // onGroupLoaded checks for it.
						 subscriber.onNext(group);
						subscriber.onCompleted();
					}
				})
				.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Group>() {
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
						// Any exception from the lookup shows the generic chat-failed message.
						ToastUtils.display(cxt, cxt.getString(R.string.im_chat_failed));
					}

					@Override
					public void onNext(Group group) {
						onGroupLoaded(group);
					}

					private void onGroupLoaded(Group group){
						// A null group or an empty conversation id stops here with a warning and a
						// toast that includes the gid. For example, gid "123" gives the not-found
						// text followed by "：gid=123".
						if (group==null || TextUtils.isEmpty(group.getConvid())) {
							//can not find conversation by gid
							Logger.w(ActivityUtil.class, "can't get conversation id by gid："+contactId);
							String failedToStartChat = context.getString(R.string.im_chat_not_found_group);
							ToastUtils.display(cxt, failedToStartChat+"：gid=" + contactId);
							return;
						}
						final String conversationId = group.getConvid();
						Class<?> groupChatFragmentClz = getGroupChatFragmentClass(contactId);
						Intent intent = getChatIntent(cxt, contactId, conversationId, title,groupChatFragmentClz);
						if (intent != null)
						{
							if (!TextUtils.isEmpty(action))
							{
								intent.setAction(action);
							}
							cxt.startActivity(intent);
						}
					}
				});
	}

	/**
	 * conversation exist , open conversation directly
	 * if conversation is not exist create it
	 */
	private void gotoP2PChat(Context context, String contactId, final String defaultName,final String custom,
							 final  String[] system , String skinAction,String isHistory)
	{
		// The application context is used so the later goChatActivity call can swap it for the
		// current activity when AppFactory has one.
		final Context cxt = context.getApplicationContext();
		final String title = defaultName;
		final String contactUri = contactId;
		final String action = skinAction;
		final String history = isHistory;
		Observable.create(new Observable.OnSubscribe<String>(){
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					@Override
					public void call(Subscriber<? super String> subscriber) {
						loadConversationId( subscriber);
					}
					public void loadConversationId( Subscriber<? super String> subscriber){
						// The emitted value is the one read from the friends list, so it may be
						// empty or null. The P2P getConversation call below runs only in that
						// case, and its result isn't emitted.
						String conversationId = _IMManager.instance.getMyFriends().getConversationId(contactUri);
						if (TextUtils.isEmpty(conversationId)) {
							//本地获取不到conversationId时，获取P2P会话
							_IMManager.instance.getConversation(contactUri, EntityGroupType.P2P);
						}
						subscriber.onNext(conversationId);
						subscriber.onCompleted();
					}
				})
				.subscribeOn(ImComExecutor.getInstance().getIoScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<String>(){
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
						ToastUtils.display(cxt, cxt.getString(R.string.im_chat_failed));
					}

					@Override
					public void onNext(String conId) {
						startChat(conId);
					}

					private void startChat(String conId){
						// Goes through the full goChatActivity overload with isGroup false, so the
						// fixed file-assistant id still gets its own fragment and custom, system,
						// action and history reach the intent.
						goChatActivity(cxt, contactUri, conId, title, false, custom, system, action, history);
					}
				});
	}

	/**
	 * Agent chats open without a conversation id. The fixed file-assistant id is handled first and
	 * returns early; every other uri opens ChatFragment_System with the given title, which may be
	 * null.
	 */
	private void gotoAgentChat(Context context,String uri,String title,String skinAction)
	{
			// The file assistant id opens with the given title, or the default file assistant
			// name when none is given.
			if (uri.equals("281474976720003"))
			{
				title = TextUtils.isEmpty(title)?context.getString(R.string.im_chat_file_assistant):title;
				Intent intent = getChatIntent(context, "281474976720003", null, title, ChatFragment_FileAssistant.class);
				if (!TextUtils.isEmpty(skinAction)) {
					intent.setAction(skinAction);
				}
				context.startActivity(intent);
				return;
			}
			// Skin action handling matches the file-assistant branch above.
			Intent intent = getChatIntent(context, uri, null, title, ChatFragment_System.class);
			if (intent != null)
			{
				if (!TextUtils.isEmpty(skinAction)) {
					intent.setAction(skinAction);
				}
				context.startActivity(intent);
			}
	}

	/**
	 * Public-account chats need the account detail first. Followed accounts open the chat, and
	 * others open the account info page, so the decision is made on the net scheduler and acted on
	 * on the main thread.
	 */
	private void dealPspChat(final Context context, String uri, final String title,final String skinAction)
	{
		Observable.create(new Observable.OnSubscribe<Pair<Boolean,OfficialAccountDetail>>(){
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					@Override
					public void call(Subscriber<? super Pair<Boolean,OfficialAccountDetail>> subscriber) {
						loadPsp(subscriber);
					}

					public void loadPsp( Subscriber<? super Pair<Boolean,OfficialAccountDetail>> subscriber){
						try {
							// A non-numeric uri throws here and is caught below, which reports it
							// through onError.
							long id = Long.parseLong(uri);
							boolean hasPsp = false;
							// The followed-accounts cache is checked first. hasPsp is true only
							// when the account was found there; otherwise the detail is fetched
							// from the network and hasPsp stays false.
							OfficialAccountDetail dp = MyOfficialAccounts.INSTANCE.getOfficialAccount(id);
							if (dp != null) {
								hasPsp = true;
							} else {
								dp = OfficialAccountWrapper.getPspInfoFromNet(id);
							}
							if (dp == null) {
								subscriber.onError(new Exception("psp is not exist"));
							} else {
								// Looks up the conversation for the account's own conversation id
								// before the result is emitted.
								_IMManager.instance.getConversation(dp.getConv_id());
								subscriber.onNext(Pair.create(hasPsp,dp));
								subscriber.onCompleted();
							}
						} catch (Exception e) {
							 e.printStackTrace();
							subscriber.onError(e);
						}
					}
				})
				.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Pair<Boolean,OfficialAccountDetail>>(){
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
						// The message text comes from the application context while the toast is
						// shown with the caller's context.
						String toast =  AppFactory.instance().getIApfApplication().getApplicationContext().getString(R.string.im_chat_failed);
						ToastUtils.display(context, toast);
					}

					@Override
					public void onNext(Pair<Boolean,OfficialAccountDetail> p) {
						startPspActivity(p);
					}

					private void startPspActivity( Pair<Boolean,OfficialAccountDetail> p){
						// A followed account opens the chat using the account's own uri,
						// conversation id and name; the title argument is not used on this branch.
						if (p.first) {
							OfficialAccountDetail dp = p.second;
							Intent intent = getChatIntent(context, String.valueOf(dp.getUri()), dp.getConv_id(), dp.getPsp_name(), ChatFragment_Psp.class);
							if (!TextUtils.isEmpty(skinAction))
							{
								intent.setAction(skinAction);
							}
							context.startActivity(intent);
						} else {
							// This branch runs only when the account wasn't in the followed cache,
							// so the info page is told it isn't followed.
							final boolean has = false;
							Intent intent = new Intent(context, PspInfoActivity.class);
							// Same new-task rule as getChatIntent, applied by hand because this
							// intent targets PspInfoActivity.
							if (context == context.getApplicationContext()) {
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							}
							intent.putExtra("psp_info_data", p.second);
							intent.putExtra("PSP_HAS_FOLLOWED", has);
							if (!TextUtils.isEmpty(skinAction)) {
								intent.setAction(skinAction);
							}
							context.startActivity(intent);
						}

					}
				});
	}

	/**
	 * 使用该接口实现从群应用或者其他模块里面跳转到聊天界面
	 */
	public void gotoChatActivityFromOtherModule(Context context, Map map, String skinAction)
	{

		// The contact id is read from "id", then from "uid" if that gave nothing. String.valueOf
		// lets numeric values work too; for example, a Long 12345 becomes "12345".
		String uri = null;
		try
		{
			Object contactUriObj = map.get("id");
			if (null != contactUriObj)
			{
				uri = String.valueOf(map.get("id"));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(uri))
		{
			try
			{
				Object contactUriObj = map.get("uid");
				if (null != contactUriObj)
				{
					uri = String.valueOf(map.get("uid"));
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		// With neither key present there is nothing to open, so the method toasts and stops.
		if (TextUtils.isEmpty(uri))
		{
			ToastUtils.display(context,"contactId is empty !");
			return;
		}

		//verify uri is long
		try
		{
			// Only checks that the id parses as a long; the parsed value is discarded and the
			// string is passed on.
			Long.parseLong(uri);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ToastUtils.display(context,"invalid contactId " + uri);
			return;
		}

		// custom defaults to an empty string. A non-String value throws in the cast and is caught,
		// leaving the default; a null value is stored as null.
		String mlCustom = "";
		if (map.containsKey("custom")) {
			try {
				mlCustom = (String) map.get("custom");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// system is kept only when it is a String[]; any other type leaves the empty array.
		String[] mlSystem = new String[0];
		if (map.containsKey("system")) {
			try {
				Object system = map.get("system");
				if (system != null && system instanceof String[]) {
					mlSystem = (String[]) map.get("system");
				}
			} catch (Exception e) {
				e.printStackTrace();
				mlSystem = new String[0];
			}
		}

		// name must be a String or absent; any other type throws ClassCastException here, which
		// isn't caught.
		String title = (String) map.get("name");
		int type = CHAT_TYPE_P2P;
		// A String type is parsed, and anything else is cast to Integer. For example, "2" gives
		// CHAT_TYPE_GROUP. A parse or cast failure is caught and leaves CHAT_TYPE_P2P, while a
		// negative value toasts and stops.
		if (map.containsKey("type")) {
			try {
				Object typeObj = map.get("type");
				if (typeObj instanceof String) {
					type = Integer.parseInt((String) typeObj);
				} else {
					type = (Integer) typeObj;
				}
				if (type < 0) {
					ToastUtils.display(context, "unknown type:" + type);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		switch (type)
		{
			case CHAT_TYPE_GROUP:
				gotoGroupChat(context, uri, title,skinAction);
				break;
			case CHAT_TYPE_AGNENT:
				gotoAgentChat(context, uri, title,skinAction);
				break;
			case CHAT_TYPE_PSP:
				dealPspChat(context, uri, title,skinAction);
				break;
			// Only this path uses custom, system and the "FUNCTION" entry; the other chat types
			// ignore them.
			case CHAT_TYPE_P2P:
			default:
				String isHistory = null;
				if (map.containsKey("FUNCTION"))
				{
					isHistory = (String) map.get("FUNCTION");
				}
				gotoP2PChat(context,uri,title,mlCustom,mlSystem,skinAction,isHistory);

		}
	}



	/**
	 * 使用该接口实现从群应用或者其他模块里面跳转到聊天界面
	 */
	public void gotoChatActivityFromOtherModule(Context context, Map map)
	{
		// Delegates with no skin action, so the intent action is left as it is.
		gotoChatActivityFromOtherModule(context,map,null);
	}

	public void gotoSelectMsgActivity(final Context context, final String conId, final String[] msgIds, final int requestCode)
	{

		Log.d("SelectMsg", "goto onMsgSelected activity with [conversationId]:" + conId);
		// The conversation must already exist, since its type and chatter URI are read without a
		// null check. context must be an Activity because of the casts used for
		// startActivityForResult below.
		IConversation conversation = _IMManager.instance.getConversation(conId);
		int conversationType=conversation.getEntityGroupTypeValue();
		final String contactUri=conversation.getChatterURI();
		// P2P chats look up a user display name; every other type looks up a group name and passes
		// isGroup true, so the chatter URI must then parse as a numeric group id.
		if (conversationType == EntityGroupType.P2P.getValue())
		{
			ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(ContactCacheType.USER, contactUri).subscribe(new Subscriber<CharSequence>()
			{
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				@Override
				public void onCompleted()
				{

				}

				@Override
				public void onNext(CharSequence displayName)
				{
					onDisplayName(displayName);
				}

				@Override
				public void onError(Throwable e)
				{
					// A name lookup failure is only printed; no selection screen opens.
					e.printStackTrace();
				}

				private void onDisplayName(CharSequence displayName){
					((Activity) context).startActivityForResult(getSelectMsgtIntent(context, contactUri, conId, displayName.toString(), msgIds, false),
							requestCode, null);
				}
			});

		}
		else
		{
			ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(ContactCacheType.GROUP, contactUri).subscribe(new Subscriber<CharSequence>()
			{
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				@Override
				public void onCompleted()
				{

				}

				@Override
				public void onNext(CharSequence displayName)
				{
					onDisplayName(displayName);
				}

				@Override
				public void onError(Throwable e)
				{
					e.printStackTrace();
				}

				private void onDisplayName(CharSequence displayName){
					((Activity) context).startActivityForResult(getSelectMsgtIntent(context, contactUri, conId, displayName.toString(), msgIds, true),
							requestCode, null);
				}
			});
		}
	}

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added here, so context should be an Activity.
     * "KEY_SHOW_BACK_BTN" tells ContactActivity whether to show its back button.
     */
    public void gotoContactActivity(final Context context, boolean showBackBtn)
    {
        Intent intent = new Intent(context, ContactActivity.class);
		intent.putExtra("KEY_SHOW_BACK_BTN", showBackBtn);
        context.startActivity(intent);
    }

	/**
	 * Resolves the Activity behind a possibly wrapped context and hides the keyboard for the
	 * focused view. Nothing is done when the window's soft input mode equals
	 * SOFT_INPUT_STATE_HIDDEN or no view has focus, and any exception is printed and swallowed.
	 */
	public void hideSoftInput(Context context)
	{
		try
		{
			Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			int softImeMode = activity.getWindow().getAttributes().softInputMode;
			if ( softImeMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
			{
				// 隐藏软键盘
				if(activity.getCurrentFocus() != null)
				{
					imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Uses the view's own window token, so the view must be attached; unlike the Context overload,
	 * there is no exception handling.
	 */
	public void hideSoftInput(View view)
	{
		InputMethodManager inputMgr = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMgr.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Does nothing unless context is an Activity. requestFocus runs first so that getCurrentFocus
	 * returns the edit text when it can take focus, and that view is the one the keyboard is shown
	 * for.
	 */
	public void showSoftInput(Context context, EditText editText)
	{
		if(context != null && context instanceof Activity)
		{
			try
			{
				InputMethodManager inputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
				editText.requestFocus();
				inputMgr.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Skips the call for a null dialog or activity, or a finishing activity. BadTokenException
	 * from a window that is already gone is printed instead of crashing.
	 */
	public void showDialog(Dialog dialog, Activity activity)
	{
		if ( dialog == null || activity == null || activity.isFinishing())
		{
			return;
		}
		try
		{
			dialog.show();
		}
		catch (WindowManager.BadTokenException bte)
		{
			bte.printStackTrace();
		}
	}

	/**
	 * Same guards as showDialog, applied to dismissing.
	 */
	public void DismissDialog(DialogInterface dialog, Activity activity)
	{
		if ( dialog == null || activity == null || activity.isFinishing())
		{
			return;
		}
		try
		{
			dialog.dismiss();
		}
		catch (WindowManager.BadTokenException bte)
		{
			bte.printStackTrace();
		}
	}

	/**
	 * Same guards as showDialog, and it also catches IllegalStateException from show.
	 */
	public void showProgressDialog(ProgressDialog pd, Activity activity)
	{
		if ( pd == null || activity == null || activity.isFinishing())
		{
			return;
		}
		try
		{
			pd.show();
		}
		catch (WindowManager.BadTokenException bte)
		{
			bte.printStackTrace();
		} catch (IllegalStateException e) {
            e.printStackTrace();
        }
	}

	/**
	 * Ignores the activity argument and relies only on ImMaterialDialogUtil.dismissDialog.
	 */
	public void DismissProgressDialog(ProgressDialog pd, Activity activity)
	{
		ImMaterialDialogUtil.dismissDialog(pd);
	}

	/**
	 * A null pd gets a new non-cancelable dialog. A dialog already showing is returned unchanged,
	 * so its title and message aren't updated. Callers should keep the returned instance for the
	 * next call.
	 */
	public ProgressDialog showProgressDialog(final Activity activity, ProgressDialog pd, final String title, final String msg)
	{
		if(pd == null)
		{
			pd = new ProgressDialog(activity);
			pd.setCancelable(false);
		}
		else
		{
			if(pd.isShowing())
			{
				return pd;
			}
		}

		pd.setMessage(msg);
		pd.setTitle(title);
		showProgressDialog(pd, activity);

		return pd;
	}

	/**
	 * Same as showProgressDialog, except that a newly created dialog keeps its default cancelable
	 * setting.
	 */
	public ProgressDialog showProgressDialogCancelable(final Activity activity, ProgressDialog pd, final String title, final String msg)
	{
		if(pd == null)
		{
			pd = new ProgressDialog(activity);
		}
		else
		{
			if(pd.isShowing())
			{
				return pd;
			}
		}

		pd.setMessage(msg);
		pd.setTitle(title);
		showProgressDialog(pd, activity);

		return pd;
	}

	public void fixInputMethodManagerLeak(Context context) {
		// Returns early for a null context and on Android P (API 28) and later.
		if (context == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			return;
		}

		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return;
		}

		/**
		 * 需要置空的 View 变量：
		 * 1 mCurRootView
		 * 2 mServedView
		 * 3 mNextServedView
		 */
		String [] fields = {"mCurRootView", "mServedView", "mNextServedView"};
		for (int i = 0 ; i < fields.length; i++) {
			String fieldName = fields[i];
			Object field = null;
			Field f = null;
			try {
				// The field names are private to InputMethodManager; when one can't be found or
				// read on a given Android build, that field is skipped and the loop goes on to the
				// next.
				f = imm.getClass().getDeclaredField(fieldName);
				if (!f.isAccessible()) {
					f.setAccessible(true);
				}
				field = f.get(imm);
			} catch (Throwable t) {
				t.printStackTrace();
				continue;
			}

			if (field == null) {
				continue;
			}


			if (!(field instanceof View)) {
				continue;
			}

			View view = (View)field;

			/**
			 * View 的 context 与传入的不一致时，直接break，不再执行此方法。
			 */
			if (view.getContext() != context) {
				Log.d("ActivityUtil", "fixInputMethodManagerLeak break, context is not suitable, get_context=" + view.getContext() +" dest_context="+ context);
				break;
			}

			try {
				// Clearing the field drops the manager's reference to a view of the given context,
				// which keeps that context's views from being held by it.
				f.set(imm, null);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}
}
