/*
 * Collects static helpers that the chat module applies to SDK message objects. They read fields
 * from raw JSON system messages, format timestamps, turn messages into display content through
 * content suppliers, and encode or decode @-mention spans. They also split over-long text messages
 * around URLs and emoticons, and locate or delete local and server copies of attached files.
 * Several time helpers share one convention: a message time above 10,000,000,000 carries seconds
 * in its upper 32 bits and is shifted right by 32 before use. File cleanup runs on RxJava
 * schedulers, so those methods return before the work finishes.
 */
package com.nd.module_im.im.util;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.nd.android.coresdk.business.queryOnlineStatus.UserOnlineInfo;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.im.extend.interfaces.view.IContentSupplier;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_im.IMConst;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.chatfilelist.helper.ChatFileHelper;
import com.nd.module_im.chatfilelist.helper.GroupChatFileHelper;
import com.nd.module_im.chatfilelist.bean.ChatFileBean;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.common.utils.UrlUtils;
import com.nd.module_im.im.messageDisplay.ContentSupplierException;
import com.nd.module_im.im.messageDisplay.ContentSupplierFactory;
import com.nd.module_im.im.widget.AtSpan;
import com.nd.module_im.viewInterface.chat.longClick.MessageRecallProcessor;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.ISelectBuilder;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.common.utils.storage.FileUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.texteffect.bean.EffectType;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.messageImpl.PictureMessageImpl;
import nd.sdp.android.im.core.search.DataBusiness;
import nd.sdp.android.im.core.search.MessageSelector;
import nd.sdp.android.im.core.utils.CustomerLogReportUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_EndTime;
import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.enumConst.ControlType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.enumConst.RecallFlag;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IArticleMessage;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.IBoxMessage;
import nd.sdp.android.im.sdk.im.message.IControlMessage;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.IRecallMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_At;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_Blink;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_EndTime;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Func1;

@Keep
public class MessageUtils {

	/**
	 * Half-width, in characters, of the window that splitLongMessage searches for an emoticon
	 * around the split point; with maxLength 100 the window covers characters 80 to 120, clipped
	 * to the text length.
	 */
	private static final int SEEK_SMILEY_RANGE = 20;

	/**
	 * Private so that nothing instantiates the class; every member is static.
	 */
	private MessageUtils() {
		// 永不执行，仅保留对ImAppFix的引用
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * The group id ("gid") of a group system message's raw content; 0 when it has none or the
	 * content is not JSON.
	 */
	public static long getGid(ISystemMessage iSDPMessage) {
		String message = iSDPMessage.getRawMessage();
		if (message == null) {
			return 0;
		}
		try {
			// optLong returns 0 when "gid" is absent or cannot be read as a number.
			return new JSONObject(message).optLong("gid");
		} catch (JSONException e) {
			return 0;
		}
	}

	/**
	 * The "uri" field wins whenever the key exists, even with an empty value; otherwise "uid" is
	 * used, and when that is empty, the "uid" of the first object in "jsonArray". Returns null
	 * when there is no raw content or it is not JSON, and may return an empty string when no field
	 * matches, because optString defaults to "".
	 */
	public static String getUid(ISystemMessage iSDPMessage) {
		String uid = null;
		String message = iSDPMessage.getRawMessage();
		if (message == null) {
			return uid;
		}
		try {
			JSONObject fMessageInfo = new JSONObject(message);
			if (fMessageInfo.has("uri")) {
				uid = fMessageInfo.optString("uri");
			}
			else {
				uid = fMessageInfo.optString("uid");
				JSONArray jsonArray = fMessageInfo.optJSONArray("jsonArray");
				if (TextUtils.isEmpty(uid) && jsonArray != null && jsonArray.optJSONObject(0) != null) {
					uid = jsonArray.optJSONObject(0).optString("uid");
				}
			}

		} catch (JSONException e) {
            e.printStackTrace();
		}
		return uid;
	}

	/**
	 * 计算消息时间
	 *
	 * @param time
	 * @return
	 */
	public static String getMessageTime(long time) {
		final long SECOND_STEP = 1000L;

		// Example of a packed value: (1,600,000,000L << 32) shifts back to 1,600,000,000 seconds,
		// which is then scaled to milliseconds for Date. Smaller values are taken as plain
		// seconds.
		if (time > 10000000000L) {
			time = time >> 32;
		}
		time *= SECOND_STEP;

		// A new formatter is built on each call, using the default locale and time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date curDate = new Date(time);
		return formatter.format(curDate);
	}

	/**
	 * Emits the supplier's chat content unchanged. It falls back to the raw message when no
	 * supplier matches the message. When the message or the supplier's observable is null, it
	 * reports the problem and emits a single empty string.
	 */
	public static Observable<CharSequence> getTipContentObservableByType(
			Context context, ISDPMessage iSDPMessage) {
		if (iSDPMessage == null) {
			CustomerLogReportUtils
					.reportException(new IMException(
							"getDisplayContentObservableByType with null message"));
			return Observable.just("");
		}

		IContentSupplier contentSupplier = ContentSupplierFactory.INSTANCE
				.getContentSupplier(iSDPMessage);
		if (contentSupplier == null) {
			return Observable.just(iSDPMessage.getRawMessage());
		}

		Observable<CharSequence> observable = contentSupplier
				.getContentForChatObservable(context, iSDPMessage);
		if (observable == null) {
			CustomerLogReportUtils
					.reportException(new ContentSupplierException(
							"get observable for chat is null:", iSDPMessage));
			return Observable.just("");
		}
		return observable;
	}

	/**
	 * Does the same lookup as getTipContentObservableByType, but maps each emission to a plain
	 * String, so any spans in the content are dropped; a null emission stays null.
	 */
	public static Observable<String> getDisplayContentObservableByType(
			Context context, ISDPMessage iSDPMessage) {
		if (iSDPMessage == null) {
			CustomerLogReportUtils
					.reportException(new IMException(
							"getDisplayContentObservableByType with null message"));
			return Observable.just("");
		}

		IContentSupplier contentSupplier = ContentSupplierFactory.INSTANCE
				.getContentSupplier(iSDPMessage);
		if (contentSupplier == null) {
			return Observable.just(iSDPMessage.getRawMessage());
		}

		Observable<CharSequence> observable = contentSupplier
				.getContentForChatObservable(context, iSDPMessage);
		if (observable == null) {
			CustomerLogReportUtils
					.reportException(new ContentSupplierException(
							"get observable for chat is null:", iSDPMessage));
			return Observable.just("");
		} else {
			return observable.map(new Func1<CharSequence, String>() {
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				@Override
				public String call(CharSequence charSequence) {
					return charSequence == null ? null : charSequence
							.toString();
				}
			});
		}
	}

	public static boolean isGroupMessage(ISDPMessage sdkMessage) {
		if (sdkMessage == null) {
			return false;
		}
		return ConversationUtils.isGroupConversation(sdkMessage
				.getConversationId());
	}

	public static boolean isRecalledMessage(ISDPMessage sdkMessage) {
		if (sdkMessage == null) {
			return false;
		}
		// Precondition: every non-null message must implement IRecallMessage, since the cast is
		// unchecked. Both a successful recall by this side and a received recall count as
		// recalled.
		RecallFlag state = RecallFlag.getType(((IRecallMessage) sdkMessage)
				.getRecallFlag());
		return state == RecallFlag.RECALL_SUCCESS
				|| state == RecallFlag.RECALL_RECEIVED;
	}

	/**
	 * True only when the extra value stored under the key is non-empty.
	 */
	public static boolean hasKey(ISDPMessage sdpMessage, String str) {
		return sdpMessage != null
				&& !TextUtils.isEmpty(sdpMessage.getExtraValue(str));
	}

	/**
	 * 删除本地文件：图片、音频、文件、视频
	 *
	 * @param message
	 */
	public static void deleteLocalFile(final ISDPMessage message) {
		// Only messages received from others are cleaned up; messages sent by this user keep their
		// files.
		if (message == null || message.isFromSelf()) {
			return;
		}

		// The deletion runs on the IO scheduler and the observer ignores every signal, so the call
		// returns at once and failures stay silent.
		Observable.create(new Observable.OnSubscribe<Boolean>() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				ISDPFile file = null;
				// 本地删除图片
				if (message instanceof IPictureMessage) {
					// 原图
					IPictureFile oriPicFile = ((IPictureMessage) message)
							.getOriPicture();
					// A picture can have two cached renditions, thumb size and big size. Each is
					// keyed in the image loader's disk cache by its full URL, so both URLs are
					// rebuilt and deleted.
					String thumbUrl = getImageUrlFromPic(oriPicFile,
							IMConst.DEFAULT_THUMB_SIZE);
					deleteLocalPicture(thumbUrl);

					String bigUrl = getImageUrlFromPic(oriPicFile,
							IMConst.DEFAULT_BIG_SIZE);
					deleteLocalPicture(bigUrl);

					subscriber.onNext(true);
					subscriber.onCompleted();

				} else {
					// 本地删除音频、文件和视频
					if (message instanceof IAudioMessage) {
						file = ((IAudioMessage) message).getAudioFile();
					} else if (message instanceof IFileMessage) {
						file = ((IFileMessage) message).getFile();
					} else if (message instanceof IVideoMessage) {
						file = ((IVideoMessage) message).getVideoFile();
					}
					// Other message types, or media without a file object, simply complete without
					// deleting anything.
					if (file == null) {
						subscriber.onNext(true);
						subscriber.onCompleted();
					} else {
						try {
							// getTransmitFile may throw IMException; the error is printed and the
							// stream still completes.
							File fromSelfPath = file.getTransmitFile();
							if (fromSelfPath != null && fromSelfPath.exists()) {
								fromSelfPath.delete();
							}
						} catch (IMException e) {
							e.printStackTrace();
						}
						subscriber.onNext(true);
						subscriber.onCompleted();
					}
				}
			}
		}).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
				.subscribe(new Observer<Boolean>() {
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
					public void onNext(Boolean aBoolean) {

					}
				});
	}

	/**
	 * Removes the disk-cache entry that the universal image loader holds for this URL; an empty
	 * URL does nothing.
	 */
	private static void deleteLocalPicture(String thumbUrl) {
		if (TextUtils.isEmpty(thumbUrl)) {
			return;
		}

		File file = ImageLoader.getInstance().getDiskCache().get(thumbUrl);
		if (file != null && file.exists()) {
			if (!file.delete()) {
				Logger.w("deleteLocalPicture", "mkdirs failed!");
			}
		}
	}

	/**
	 * 服务器删除文件
	 *
	 * @param message
	 */
	public static void deleteFileFromCS(final ISDPMessage message) {
		// Only file messages that carry a file object are handled; all other messages return
		// immediately.
		if (message == null || !(message instanceof IFileMessage)) {
			return;
		}

		final ISDPFile sdpFile = ((IFileMessage) message).getFile();
		if (sdpFile == null) {
			return;
		}
		// The file URL doubles as the dentry id for single-chat deletion and for the recall
		// processor notification.
		final String dentryId = sdpFile.getUrl();
		if (!message.isFromSelf()) {
		}
		RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void call(Subscriber<? super Object> subscriber) {

				try {
					ChatFileBean chatFileBean = new ChatFileBean();
					chatFileBean.setUrl(sdpFile.getUrl());
					// Group messages use type 2, and all others use type 1. Single chats delete by
					// conversation id and dentry id. Groups pass a ChatFileBean holding the URL,
					// plus the conversation's chatter URI parsed as a long.
					int type = isGroupMessage(message) ? 2 : 1;
					if (type == 1) {
						// 单聊消息
						ChatFileHelper.deleteFile(message.getConversationId(), dentryId);
					} else {
						// 群聊消息
						GroupChatFileHelper.deleteFile(chatFileBean, type,
								Long.parseLong(_IMManager.instance.getConversation(message.getConversationId()).getChatterURI()));
					}
				} catch (Exception e) {
					// A missing conversation, a non-numeric chatter URI or a helper failure all
					// end here and are only logged.
					e.printStackTrace();
					Logger.e("deleteFileFromCS", e.getMessage());
				}

				// Runs whether or not the deletion above succeeded, so the recall processor is
				// always told about the dentry id.
				MessageRecallProcessor.INSTANCE.onFileDeleted(dentryId);
				subscriber.onCompleted();
			}
		}).compose(RxJavaUtils.applyDefaultSchedulers()));
	}

	/**
	 * 获取在线状态描述
	 *
	 * @param context
	 * @param info
	 * @return
	 */
	public static String getOnlineStatusDesc(Context context, UserOnlineInfo info) {
		// Joins platform labels with "|". Android (3), and iOS (2) when isIOsPushing is false,
		// share a single "Mobile" entry through the indexOf check, while PC and Web have no such
		// check. Example: platforms {3, 2, 1} with isIOsPushing false gives "Mobile|PC|", trimmed
		// to "Mobile|PC".
		if (null == info) {
			return null;
		}

		StringBuffer strBuf = new StringBuffer();
		{
			if (info.platforms != null && info.platforms.length > 0) {
				for (int platform : info.platforms) {
					if (platform == 3 || (platform == 2 && !info.isIOsPushing)) {//platform: 1 - PC,2 - IOS,3 - Android,4 - WEB
						if (strBuf.indexOf("Mobile") < 0) {
							strBuf.append("Mobile").append("|");
						}
					} else if (platform == 1) {
						strBuf.append("PC").append("|");
					} else if (platform == 4) {
						strBuf.append("Web").append("|");
					}
				}
			}
		}
		String ret = strBuf.toString();
		// An empty buffer means no platform matched, for example no platforms or only iOS while it
		// is push-only. The result is then "Offline", or the localized offline string when a
		// context is given.
		ret = ret.endsWith("|") ? ret.substring(0, ret.length() - 1)
				: context == null ? "Offline" : context
                .getString(com.nd.app.factory.goodquestion.R.string.im_chat_offline);
		return ret;
	}

	public static boolean isShakeMessage(ISDPMessage iSDPMessage) {
		return (iSDPMessage != null) && (iSDPMessage instanceof IControlMessage)
				&& (((IControlMessage) iSDPMessage).getControlType() == ControlType.SHAKING);

	}

	/**
	 * True for null or recalled messages, for stream content, and for system content whose raw
	 * JSON has no "cmd" starting with "NTF".
	 */
	public static boolean isNoNeedShowTime(ISDPMessage msg) {
		if (msg == null || isRecalledMessage(msg)) {
			return true;
		}
		ContentType type = ContentType.getTypeByString(msg.getContentType());
		return type == ContentType.STREAM
				|| (type == ContentType.SYSTEM && !isSystemConversation(msg));

	}

	/**
	 * Rebuilds the "time" extra from a baseline in seconds. The label is added only when more than
	 * 300 seconds have passed since lastDate, and the returned value is the new baseline. Example:
	 * lastDate 1000 and time 1301 give diff 301, so a label is added and 1301 is returned; time
	 * 1200 adds nothing and returns 1000. Feeding each result into the next call labels only the
	 * gaps.
	 */
	public static long setTimeExtraValue(ISDPMessage sdpMessage, long lastDate) {
		long time = sdpMessage.getTime();
		if (time > 10000000000L) {
			// 取高32位的秒数
			time = time >> 32;
		}

		// Removing first keeps a stale label from surviving when the gap is now 300 seconds or
		// less.
		sdpMessage.removeExtraValue("time", false);
		long diff = time - lastDate;
		if (diff > 300L) {
			sdpMessage.addExtValue("time", getMessageTime(time), false);
			lastDate = time;
		}
		return lastDate;
	}

	public static String rich2Text(ISDPMessage iSDPMessage) {
		String str = iSDPMessage.getRawMessage();
		// Non-text messages are treated as HTML. Carriage-return entities and newlines become
		// <br>, Jsoup strips every tag except br, and Html.fromHtml decodes entities and turns
		// each br back into a line break.
		if (!(iSDPMessage instanceof ITextMessage)) {
			str = str.replaceAll("&#x0D;", "<br>").replaceAll("\n", "<br>");
			Whitelist whiteList = new Whitelist();
			whiteList.addTags("br");
			return Html.fromHtml(Jsoup.clean(str, whiteList)).toString();
		}
		return str;
	}

	public static Spanned encodeAtSpannable(Editable spanable) {
		SpannableStringBuilder builder = new SpannableStringBuilder(spanable);
		AtSpan[] spans = builder.getSpans(0, builder.length(), AtSpan.class);
		for (int i = 0; i < spans.length; i++) {
			AtSpan atSpan = spans[i];
			int start = builder.getSpanStart(atSpan);
			int end = builder.getSpanEnd(atSpan);
			String replace = String.format("<at uid=\"%s\">%s</at>", atSpan.uid,
					builder.subSequence(start, end));
			builder.replace(start, end, replace);
		}
		return builder;
	}

	/**
	 * 解析消息中的@表情，生成可显示与用户操作的Span对象，@表情被替换成可选中的不可拆分的文字，并且添加了标识uid的tag。
	 * @param text 原始消息格式的字符串，解析将生成可选中的@文字
	 * @return 可用作TextView和其他用于展示的View显示的Spannable对象
	 */
	public static Spannable decodeAtSpannable(CharSequence text) {
		// The non-greedy pattern matches one tag at a time, and the tag must contain "@" right
		// after its closing ">". The name runs from that "@" up to the next "<".
		String patternStr = "<at.*?>@.*?</at>";
		Pattern pattern = Pattern.compile(patternStr);

		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		Matcher matcher = pattern.matcher(builder);
		while (matcher.find()) {
			int start = matcher.start();
			int end = matcher.end();
			String group = matcher.group();
			int startForName = group.indexOf("@");
			int endForName = group.indexOf("<", startForName);
			CharSequence name = group.substring(startForName, endForName);
			builder.replace(start, end, name);// 替换消息
			// A lookbehind and lookahead pair extracts the uid attribute's value. When a tag has
			// no uid, its text is still replaced, but no span is set.
			String patternGet = "(?<=uid=\")(.*?)(?=\")";// 获取uri
			Pattern patternUri = Pattern.compile(patternGet);
			Matcher matcherUri = patternUri.matcher(group);
			if (matcherUri.find()) {
				String uri = matcherUri.group();
				// Example: "hi <at uid=\"5\">@Tom</at>" becomes "hi @Tom", with AtSpan("5")
				// covering the four characters of "@Tom".
				builder.setSpan(new AtSpan(uri), start, start
						+ (endForName - startForName), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 给“@xxx”添加span
			}
			// The old matcher no longer fits the edited builder, so a fresh matcher restarts from
			// the beginning; the names already replaced contain no "<at" tags and are not matched
			// again.
			matcher = pattern.matcher(builder);
		}
		return builder;
	}

	public static boolean isSmileyMessage(ISDPMessage iSDPMessage) {
		if (iSDPMessage != null && iSDPMessage instanceof PictureMessageImpl) {
			PictureMessageImpl msg = (PictureMessageImpl) iSDPMessage;
			String picPath = msg.getOriPicture().getUrl();
			if (!TextUtils.isEmpty(picPath) && picPath.startsWith("smiley://")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true when the conversation is not found locally; otherwise only group messages from
	 * others show a name.
	 */
	public static boolean needShowName(ISDPMessage msg) {
		IConversation conversation = _IMManager.instance.getConversation(msg
				.getConversationId());
		if (conversation == null) {
			return true;
		}
		// 非自己发出的群聊消息需要显示名字
		return !msg.isFromSelf() && isGroupMessage(msg);

	}

	/**
	 * Emits the relative time once at subscription, then again every time the time broadcast
	 * subject fires, recomputed from the message. The seconds are always taken from the upper 32
	 * bits here, with no threshold check.
	 */
	public static Observable<CharSequence> getTimeForMsg(final ISDPMessage msg) {
		final long lastTime = (msg.getTime() >> 32) * 1000;
		return Observable
				.<CharSequence>just(TimeUtils.getVTLastTime(lastTime, false))
				.mergeWith(
						TimeBroadCastManager.INSTANCE.getUpdatePublishSubject()
								.map(new Func1<Void, CharSequence>() {
									{
										if (Boolean.FALSE) {
											System.out.println(ImAppFix.class);
										}
									}

									@Override
									public CharSequence call(Void aVoid) {
										return TimeUtils.getVTLastTime((msg.getTime() >> 32) * 1000,
												false);
									}
								}));
	}

	/**
	 * 将一条文本超长的消息拆分成多条不超出给定最大长度的消息
	 *
	 * @param message   超长的文本消息
	 * @param maxLength 消息最大文本长度
	 * @return 不超过给定的文本最大长度的消息
	 */
	public static List<ISDPMessage> splitLongMessage(ISDPMessage message,
			int maxLength) {
		// Non-text messages, empty text, maxLength below 1 and text within the limit return the
		// original message alone. Longer text is cut into one head message, and the remainder is
		// split recursively, so the list keeps the text order.
		List<ISDPMessage> messageList = new ArrayList<>();

		if (!(message instanceof ITextMessage)) {
			messageList.add(message);
			return messageList;
		}

		String textContent = ((ITextMessage) message).getText();
		if (TextUtils.isEmpty(textContent) || maxLength < 1) {
			messageList.add(message);
			return messageList;
		}

		// 消息长度超出最大长度
		if (textContent.length() > maxLength) {
			// bounds is the URL nearest maxLength, or {0, 0} when the text has none.
			int[] bounds = getUrlBound(textContent, maxLength);
			// A URL longer than maxLength cannot fit in any piece and is handed to
			// processOverLengthUrl.
			if (bounds[1] - bounds[0] > maxLength) {
				messageList.addAll(processOverLengthUrl(maxLength, textContent,
						bounds));
			} else {
				String previousText;
				String nextText;
				// Covers text with no URL and a URL that starts after maxLength. Example:
				// maxLength 100 and 150 characters give a window of 80 to 120. An emoticon at
				// window offset 15 splits at 95; with no emoticon the split is at 100.
				if (bounds[1] <= 0 || bounds[0] > maxLength) {
					// 在maxLength上下SEEK_SMILEY_RANGE个字符范围内寻找第一个表情，有则在找到的表情前面分割
					int start = Math.max(0, maxLength - SEEK_SMILEY_RANGE);
					int end = Math.min(maxLength + SEEK_SMILEY_RANGE,
							textContent.length());
					CharSequence searchedText = textContent.substring(start, end);
					int emotionPosition = EmotionManager.getInstance()
							.getFirstEmotionPosition(searchedText);
					// 没有寻找到表情，直接在maxLength这个位置分割
					if (emotionPosition == -1) {
						previousText = textContent.substring(0, maxLength);
					} else {
						// 寻找到了表情，在找到表情的前面分割
						previousText = textContent.substring(0, start + emotionPosition);
					}
					// The remainder starts where the head ends, so no character is lost or
					// duplicated.
					nextText = textContent.substring(previousText.length());
				} else {
					// Here a URL starts before maxLength. It is kept whole either by splitting at
					// its end, when that equals maxLength, or before its start, when it crosses
					// maxLength.
					int start = bounds[0];
					int end = bounds[1];
					if (end == maxLength) {
						// url的结尾就是maxLength位置，直接在这个位置分割
						previousText = textContent.substring(0, end);
						nextText = textContent.substring(end);
					} else if (end > maxLength) {
						// url超出了maxLength，在url前面分割
						previousText = textContent.substring(0, start);
						nextText = textContent.substring(start);
					} else {
						// url未超出maxLength，在url之后、maxLength上下SEEK_SMILEY_RANGE以内的第一个表情前分割
						start = Math.max(end, maxLength - SEEK_SMILEY_RANGE);
						end = Math.min(maxLength + SEEK_SMILEY_RANGE,
								textContent.length());

						CharSequence searchedText = textContent.substring(start, end);
						int emotionPosition = EmotionManager.getInstance()
								.getFirstEmotionPosition(searchedText);
						// 找不到表情，直接在maxLength这个位置分割
						if (emotionPosition != -1) {
							previousText = textContent.substring(0, start + emotionPosition);
						} else {
							previousText = textContent.substring(0, maxLength);
						}
						nextText = textContent.substring(previousText.length());
					}
				}

				// The head becomes a new text message, and the remainder is wrapped in another new
				// text message before the recursion.
				messageList.add(MessageFactory.createTextMessage(previousText)
						.create());
				messageList.addAll(splitLongMessage(
						MessageFactory.createTextMessage(nextText).create(),
						maxLength));
			}
		} else {
			// 消息长度没有超出最大长度
			messageList.add(message);
		}

		return messageList;
	}

	/**
	 * When the URL starts the text, it becomes one message and the rest is split recursively.
	 * Otherwise the head is split, the URL is kept as one message, and the tail is split. Every
	 * message built here is marked to be sent in order.
	 */
	protected static List<ISDPMessage> processOverLengthUrl(int maxLength,
			String textContent, int[] bounds) {
		List<ISDPMessage> messageList = new ArrayList<>();
		if (bounds[0] == 0) {
			// URL从头开始且超出最大长度
			String previous = textContent.substring(0, bounds[1]);
			String last = textContent.substring(bounds[1]);
			messageList.add(MessageFactory.createTextMessage(previous)
					.setIsSendInOrder(true)
					.create());
			messageList.addAll(splitLongMessage(MessageFactory
					.createTextMessage(last).setIsSendInOrder(true).create(), maxLength));
		} else {
			// URL从中间开始且超出最大长度
			String head = textContent.substring(0, bounds[0]);
			String url = textContent.substring(bounds[0], bounds[1]);
			String tail = textContent.substring(bounds[1]);
			messageList.addAll(splitLongMessage(MessageFactory
					.createTextMessage(head).setIsSendInOrder(true).create(), maxLength));
			messageList.add(MessageFactory.createTextMessage(url).setIsSendInOrder(true).create());
			messageList.addAll(splitLongMessage(MessageFactory
					.createTextMessage(tail).setIsSendInOrder(true).create(), maxLength));
		}
		return messageList;
	}

	/**
	 * 查找maxLength附近的url的起止位置
	 *
	 * @param textContent
	 * @param maxLength
	 * @return 找到的url的起止坐标数组，没有url时为{0, 0}
	 */
	private static int[] getUrlBound(String textContent, int maxLength) {
		// Returns a fresh {0, 0} for empty text or a non-positive limit. A URL ending at 0 cannot
		// occur, so bounds[1] == 0 means that nothing has been recorded yet.
		if (TextUtils.isEmpty(textContent) || maxLength <= 0) {
			return new int[2];
		}
		Matcher matcher = UrlUtils.WEB_URL.matcher(textContent);
		int[] bounds = new int[2];
		// Scans URLs in order. The first is always recorded, and the scan stops if it starts at or
		// after maxLength, ends exactly there, or crosses it. Later URLs replace it only when they
		// start before maxLength, and the scan stops at one that reaches maxLength. Example:
		// maxLength 100 with URLs at 10 to 40 and 90 to 130 gives {90, 130}.
		while (matcher.find()) {
			int start = matcher.start();
			int end = matcher.end();
			if (bounds[1] == 0) {
				// 第一个url，无条件接受
				bounds[0] = start;
				bounds[1] = end;
				if (start >= maxLength
						|| end == maxLength
						|| (start < maxLength && end > maxLength)) {
					// url到达或越过maxLength，结束遍历
					break;
				}
			} else {
				if (start >= maxLength) {
					// 从maxLength之后开始的url不考虑，结束遍历
					break;
				}

				bounds[0] = start;
				bounds[1] = end;
				if (start < maxLength && end >= maxLength) {
					// 包含maxLength的url，结束遍历
					break;
				}
			}
		}
		return bounds;
	}

	/**
	 * Returns null when the message or its @ header is missing.
	 */
	public static String[] getAtUids(ISDPMessage message) {
		//尝试获取@用户数据
		if (message != null) {
			MessageHeader_At header = message.getHeader(MessageHeader_At.class);
			if (header != null) {
				return header.getAtUids();
			}
		}
		return null;
	}

	public static boolean isAtMe(ISDPMessage message) {
		//尝试获取是否@我
		if (message != null) {
			MessageHeader_At header = message.getHeader(MessageHeader_At.class);
			if (header != null) {
				return header.isAtMe();
			}
		}
		return false;
	}

	/**
	 * 判断消息是否不需要有被读状态
	 *
	 * @param message
	 * @return
	 */
	public static boolean isUnEnableReadMessage(ISDPMessage message) {
		// True for system and box messages, recalled ones, messages from others, and own messages
		// still sending or failed; the remaining own messages are the ones that get a read status.
		if (message == null) return false;

		return message instanceof ISystemMessage
				|| message instanceof IBoxMessage ||
				isRecalledMessage(message)
				|| !message.isFromSelf()
				|| message.getStatus() == MessageStatus.SEND_SENDING
				|| message.getStatus() == MessageStatus.SEND_FAIL;
	}

	/**
	 * Reads the message from the "msg" key and rewrites "content" in place. Failed and forbidden
	 * messages get the failed icon, and sending messages get the sending icon; all other statuses
	 * leave the map untouched.
	 */
	public static void handleMessageStatus(Context context, Map<String, Object> map) {
		ISDPMessage message = (ISDPMessage) map.get("msg");
		if (null == message) {
			return;
		}
		ImageSpan imageSpan = null;
		int pendingid = com.nd.app.factory.goodquestion.R.drawable.chat_msg_sending;
		switch (message.getStatus()) {
			case SEND_FAIL:
			case SEND_FORBIDDEN:
				pendingid = com.nd.app.factory.goodquestion.R.drawable.chat_msg_send_failed;
				imageSpan = new ImageSpan(context, pendingid,
						ImageSpan.ALIGN_BOTTOM);
				break;
			case SEND_SENDING:
				imageSpan = new ImageSpan(context, pendingid,
						ImageSpan.ALIGN_BOTTOM);
				break;
			default:
				break;
		}
		if (imageSpan != null) {
			CharSequence text = (CharSequence) map.get("content");
			// The placeholder word "status" carries the ImageSpan that draws the icon. Content
			// that already contains "status", including content decorated by an earlier call, is
			// left alone, and so is empty content.
			if (!TextUtils.isEmpty(text) && !text.toString().contains("status")) {
				SpannableString spanString = new SpannableString("status");
				spanString.setSpan(imageSpan, 0, "status".length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				SpannableStringBuilder sb = new SpannableStringBuilder();
				sb.append(spanString);
				sb.append(" ");
				sb.append(text);
				map.put("content", sb);
			}
		}
	}

	/**
	 * True only for text messages with a valid blink header whose effect code is not NORMAL.
	 */
	public static boolean isValidEffectTextMessage(ISDPMessage message) {
		if (!(message instanceof ITextMessage)) {
			return false;
		}
		MessageHeader_Blink blink = message
				.getHeader(MessageHeader_Blink.class);
		if (blink != null && blink.isValid()
				&& blink.getCode() != EffectType.NORMAL.getValue()) {
			return true;
		}
		return false;
	}

	public static boolean isGifMessage(ISDPMessage iSDPMessage) {
		if (iSDPMessage instanceof IPictureMessage) {
			IPictureFile oriPic = ((IPictureMessage) iSDPMessage).getOriPicture();
			// The mime type is compared with "gif" ignoring case; a null mime type means not a
			// GIF.
			if (oriPic.getMimeType() != null && oriPic.getMimeType().equalsIgnoreCase("gif")) {
				return true;
			}
		}
		return false;
	}

	public static boolean isGifPic(IPictureFile picture) {
		return picture.getMimeType() != null
				&& picture.getMimeType().equalsIgnoreCase("gif");
	}

	public static String getImageUrlFromPicMsg(IPictureMessage msg, int screenWidth) {
		IPictureFile iPictureFile = msg.getOriPicture();
		// GIFs use getFullImageUrlWithoutExt and other pictures use getFullImageUrl. Both receive
		// the transmit service name, the picture URL and the requested width.
		return isGifPic(iPictureFile) ?
				IMStringUtils.getFullImageUrlWithoutExt(TransmitConfig.getServiceName(),
						iPictureFile.getUrl(), screenWidth) :
				IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(),
						iPictureFile.getUrl(), screenWidth);
	}

	public static String getImageUrlFromPic(IPictureFile iPictureFile, int screenWidth) {
		return isGifPic(iPictureFile) ?
				IMStringUtils.getFullImageUrlWithoutExt(TransmitConfig.getServiceName(),
						iPictureFile.getUrl(), screenWidth) :
				IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(),
						iPictureFile.getUrl(), screenWidth);
	}

	/**
	 * 获取本地用户id
	 *
	 * @return
	 */
	public static String getCurrentUri() {
		// Concatenating with "" converts the current user id to a String.
		return UCManager.getInstance().getCurrentUserId() + "";
	}

	/**
	 * 是否是新的客服会话窗口。
	 *
	 * @param currentUri     当前用户id
	 * @param conversationID 会话CID
	 * @return
	 */
	public static boolean isNewAgentConversation(final String currentUri,
			String conversationID) {
		// Example: current user "42" that is not a personal user, with conversation id "abc_42",
		// returns true. A null conversation id returns false.
		return !MessageEntity.isPersonalUser(currentUri)
				&& conversationID != null
				&& conversationID.contains("_" + currentUri);
	}

	public static boolean isSystemConversation(ISDPMessage message) {
		try {
			// Only JSON with a "cmd" starting with "NTF" counts; raw content that is not JSON
			// returns false.
			JSONObject fMessageInfo = new JSONObject(message.getRawMessage());
			String cmd = fMessageInfo.optString("cmd");
			return (!TextUtils.isEmpty(cmd) && cmd.startsWith("NTF"));
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 是否为一条有效的置顶公众号消息
	 *
	 * @param extraInfoEndTime
	 * @return
	 */
	public static boolean isValidPspTopMsg(ISDPMessage message, IConversationExt_EndTime extraInfoEndTime) {
		// The message's end-time header is read before the type check, but all six conditions must
		// hold: an article, unread, and both end-time records present and valid.
		MessageHeader_EndTime absExtraInfoEndTime = message.getHeader(MessageHeader_EndTime.class);
		return message instanceof IArticleMessage
				&& !message.isRead()
				&& extraInfoEndTime != null
				&& extraInfoEndTime.isValid()
				&& absExtraInfoEndTime != null
				&& absExtraInfoEndTime.isValid();
	}

	/**
	 * Looks up the message's conversation for its end-time extension. It also requires the article
	 * to carry non-empty ads, and it is false for null messages or unknown conversations.
	 */
	public static boolean isValidTopPspMsgAndContent(ISDPMessage message) {
		if (message != null) {
			IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
			if (conversation != null) {
				IConversationExt_EndTime extraInfoEndTime = conversation
						.getExtraInfo(IConversationExt_EndTime.class);
				if (isValidPspTopMsg(message, extraInfoEndTime)) {
					IArticleMessage articleMessage = (IArticleMessage) message;
					return !TextUtils.isEmpty(articleMessage.getAds());
				}
			}
		}
		return false;
	}

	/**
	 * 获取本地文件
	 *
	 * @param context
	 * @param message
	 * @return
	 */
	public static File getLocalFile(Context context, ISDPMessage message) {
		// Only file messages are handled. The recorded local path is tried first, then the
		// download manager's record; any other message yields null.
		File file = null;
		if (message instanceof IFileMessage) {
			ISDPFile sdpFile = ((IFileMessage) message).getFile();
			if (sdpFile == null) {
				return null;
			}
			file = FileUtils.getFileByPath(sdpFile.getLocalPath());
			if (!FileUtils.isFileExist(file)) {
				file = getDownloadedFile(context, sdpFile, message);
			}
		}
		return file;
	}

	private static File getDownloadedFile(Context context, ISDPFile sdpFile, ISDPMessage message) {
		File file = null;
		// downloadUrl is "" when the file has no URL or building the URL failed.
		String downloadUrl = initDownloadUrl(sdpFile, message.getConversationId());
		File tempImageFile = getDownloadFileByUrl(context, downloadUrl);

		if (tempImageFile == null) {
			String oldDownloadUrl = message.getExtraValue("BaseItemFileManager_downloadUrl");
			// Falls back to the URL stored under the "BaseItemFileManager_downloadUrl" extra, but
			// only when it differs from the current one ignoring case, which avoids a second
			// identical lookup.
			if (oldDownloadUrl != null && !downloadUrl.equalsIgnoreCase(oldDownloadUrl)) {
				tempImageFile = getDownloadFileByUrl(context, oldDownloadUrl);
			}
		}

		if (tempImageFile != null) {
			file = tempImageFile;
		}
		return file;
	}

	@Nullable
	private static File getDownloadFileByUrl(Context context, String downloadUrl) {
		try {
			IDownloadInfo downloadInfo = DownloadManager.INSTANCE.getDownloadInfo(context,
					BaseDownloadInfo.class, downloadUrl);
			if (downloadInfo != null) {
				if (downloadInfo.getState() != null && !TextUtils.isEmpty(downloadInfo.getFilePath())) {
					return new File(downloadInfo.getFilePath());
				}
				return null;
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
        return null;
    }


	/**
	 * Returns "" when the file has no URL or when building the conversation download URL throws.
	 */
	private static String initDownloadUrl(final @NonNull ISDPFile bean, String mConversationID) {
		String downloadUrl = "";
		if (!TextUtils.isEmpty(bean.getUrl())) {
			try {
				downloadUrl = IMStringUtils.getConversationFileDownloadUrl(mConversationID, bean.getFileType(), bean.getUrl());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return downloadUrl;
	}

	@Nullable
	public static ISDPMessage getFirstUnreadMessage(String conversationId) {
		IConversation conversation = _IMManager.instance.getConversation(conversationId);
		if (conversation == null) {
			return null;
		}

		ISDPMessage helper = MessageSelector.getHelper();
		// Assumes every conversation returned by _IMManager is a ConversationImpl, because the
		// read cursor is only reachable through its bean.
		long readCursor = ((ConversationImpl) conversation).getBean().getReadCursor();
		ISelectBuilder builder = MessageSelector.where(helper.getSender(), "<>", IMSDKGlobalVariable.getCurrentUri())
				.and(Long.valueOf(helper.getMsgId()), ">", Long.valueOf(readCursor))
				.and(helper.getConversationId(), "=", conversation.getConversationId())
				.orderBy(helper.getTime())
				.limit(1L);


		List<ISDPMessage> messages = _IMManager.instance.getBusiness(DataBusiness.class).findMessages(builder);
		if (messages == null || messages.isEmpty()) {
			return null;
		}

		return messages.get(0);
	}
}
