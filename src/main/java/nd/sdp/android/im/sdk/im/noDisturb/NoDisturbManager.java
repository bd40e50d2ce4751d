/*
 * Keeps per-conversation do-not-disturb settings in step with the server and tells registered
 * observers about changes. sync runs on a background scheduler. It pages through server changes in
 * blocks of 100 via queryIncrement and stores each one through saveOrDelete, which writes the
 * setting into a loaded conversation's extra info or, when none is loaded, straight into the
 * extension store. The time to resume from is kept in shared preferences. Observer callbacks are
 * posted to a main-looper handler, and clear resets the sync state so sync can start again.
 */
package nd.sdp.android.im.sdk.im.noDisturb;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.IMSharedPreferenceUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.conversation.ConversationExtDBOperator;
import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.conversation.IMSDKConversationUtils;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExtManager;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_NoDisturb;
import nd.sdp.android.im.core.noDisturb.NoDisturbCom;
import nd.sdp.android.im.core.noDisturb.NoDisturbDetail;
import nd.sdp.android.im.core.noDisturb.NoDisturbDetailList;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_NoDisturb;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 免打扰业务逻辑类
 */
public enum NoDisturbManager {
	INSTANCE;

	/**
	 * Query modes sent to the server: GET_ALL pages backwards from a time, GET_INCREMENT pages
	 * forwards from it.
	 */
	public static final int GET_ALL = 0;
	public static final int GET_INCREMENT = 1;

	private ArrayList<INoDisturbObserver> observers;

	/**
	 * synced becomes true only after a sync completes, and syncSubscription is non-null while one
	 * is running. Together they keep sync from starting twice.
	 */
	private boolean synced;
	private Subscription syncSubscription;

	private NoDisturbHandler handler;

	NoDisturbManager() {
		observers = new ArrayList<INoDisturbObserver>();
		synced = false;
		handler = new NoDisturbHandler(Looper.getMainLooper());
	}

	/**
	 * 添加回调
	 */
	public void addNoDisturbObserver(INoDisturbObserver observer) {
		if ((observer != null) && !observers.contains(observer)) {
			observers.add(observer);
		}
	}

	/**
	 * 移除回调
	 */
	public void removeNoDisturbObserver(INoDisturbObserver observer) {
		if (observer != null) {
			observers.remove(observer);
		}
	}

	/**
	 * 同步免打扰数据
	 */
	public void sync() {
		Log.d("NoDisturbManager", "sync");
		if (!synced && syncSubscription == null) {
			syncSubscription = Observable.create(new Observable.OnSubscribe<Void>() {
				@Override
				public void call(Subscriber<? super Void> subscriber) {

					long lastSyncTime = IMSharedPreferenceUtils.getLong("KEY_NO_DISTURB_SYN_TIME");
					int type = NoDisturbManager.GET_INCREMENT;
					// A stored 0 means no sync has saved a time yet, so the first run asks for
					// everything, going backwards from the current server time scaled by 1000.
					if (lastSyncTime == 0) {
						// 第一次同步，同步全部
						lastSyncTime = IMServerTimeUtil.getInstance().computeServerTime() * 1000;
						type = NoDisturbManager.GET_ALL;
					}

					queryIncrement(lastSyncTime, type);
					// If queryIncrement throws, this line is skipped and onError runs. That clears
					// the subscription but leaves synced false, so a later sync call tries again.
					subscriber.onCompleted();
				}
			})
					.subscribeOn(ImComExecutor.getInstance().getBackScheduler())
					.subscribe(new Subscriber<Void>() {
						@Override
						public void onCompleted() {
							syncSubscription = null;
							_IMManager.instance.notifyConversationListChanged();
							synced = true;
						}

						@Override
						public void onError(Throwable e) {
							e.printStackTrace();
							syncSubscription = null;
						}

						@Override
						public void onNext(Void aVoid) {

						}
					});
		}
	}

	/**
	 * Fetches up to 100 changes from queryTime and applies each one. It then recurses from just
	 * past the last item's time until a page comes back shorter than 100 or the time fails to
	 * advance.
	 */
	private int queryIncrement(long queryTime, int type) {
		int resultTotal = 0;
		Log.d("NoDisturbManager", "queryIncrement: " + queryTime + ",type = " + type);
		int perCount = 100;
		NoDisturbDetailList incrementList;
		try {
			// The checked ProxyException is rethrown unchecked so that it reaches the onError
			// handler in sync.
			incrementList = NoDisturbCom.getIncrement(queryTime, perCount, type);
		} catch (ProxyException e) {
			e.printStackTrace();
			Logger.e("NoDisturbManager", e.getMessage());
			throw new RuntimeException(e);
		}

		// An empty page stores queryTime itself, so the next sync resumes from the same point.
		if (incrementList == null || incrementList.entities == null || incrementList.entities.isEmpty()) {
			// 没有数据则更新同步时间
			Log.d("NoDisturbManager", "queryIncrement: save sync time:" + queryTime);
			IMSharedPreferenceUtils.saveLong("KEY_NO_DISTURB_SYN_TIME", queryTime);
			return resultTotal;
		}

		List<NoDisturbDetail> resultList = incrementList.entities;
		int resultCountLocal = resultList.size();
		StringBuilder logBuilder = new StringBuilder(queryTime + ",result:" + resultCountLocal);
		boolean exceptionOccur = false;
		for (int i = 0; i < resultCountLocal; i++) {
			NoDisturbDetail noDisturbDetail = resultList.get(i);
			logBuilder.append("\n[" + noDisturbDetail.getConvid() + ",time=" + noDisturbDetail.getTime() + "]");
			saveOrDelete(noDisturbDetail);
		}
		resultTotal += resultCountLocal;
		Log.d("NoDisturbManager", "queryIncrement: " + logBuilder);
		// The last item's time marks the page boundary. For example, with GET_INCREMENT from 1000
		// and a last time of 1500, nextTime is 1501; with GET_ALL and a last time of 500, nextTime
		// is 499.
		long time = resultList.get(resultCountLocal - 1).getTime();
		long nextTime;
		if (type == NoDisturbManager.GET_ALL) {
			// all是从后往前循环
			nextTime = time - 1;
			if (nextTime >= queryTime) {
				exceptionOccur = true;
			}
		} else {
			// incremental是从前往后循环
			nextTime = time + 1;
			if (nextTime <= queryTime) {
				exceptionOccur = true;
			}
		}

		// The stored nextTime becomes the start of the next sync, and because it is nonzero that
		// sync uses GET_INCREMENT.
		if (resultCountLocal < perCount) {// 数据源末尾
			Log.d("NoDisturbManager", "no more data: save sync time:" + nextTime);
			IMSharedPreferenceUtils.saveLong("KEY_NO_DISTURB_SYN_TIME", nextTime);
		} else if (exceptionOccur) {
			// 查询时间没有向前推进，停止继续查询，避免死循环
			Logger.e("NoDisturbManager",
					"queryIncrement exceptionOccur,time=" + queryTime + ",next time=" + nextTime + ",type=" + type);
			// No time is saved on this path, so the next sync repeats from the previously stored
			// time, or does a full fetch again if none was stored.
			resultTotal = 0;
		} else {
			int queryIncrementResult = queryIncrement(nextTime, type);
			resultTotal = queryIncrementResult;
		}
		return resultTotal;
	}

	/**
	 * 保存或删除免打扰
	 *
	 * @param obj
	 */
	public void saveOrDelete(NoDisturbDetail obj) {
		// Entries with no conversation id are dropped without any notice.
		if (obj != null && !TextUtils.isEmpty(obj.getConvid())) {
			saveNoDisturbExtra(obj.getConvid(), obj.isStatus(), obj.getTime(), obj.getUid());
			// A message is posted only if observers exist at this moment, so observers added later
			// miss this change.
			if (!observers.isEmpty()) {
				Message message = handler.obtainMessage();
				message.obj = obj;
				handler.sendMessage(message);
			}
		}
	}

	/**
	 * 设置某个会话的免打扰状态
	 *
	 * @param convId 会话id
	 * @param status true - 免打扰 false - 非免打扰
	 */
	public boolean setNoDisturb(String convId, boolean status) {

		if (TextUtils.isEmpty(convId)) {
			return false;
		}

		// If NoDisturbCom returns null, local state is left alone and false is returned.
		NoDisturbDetail noDisturbDetail = NoDisturbCom.setNoDisturb(convId, status);
		if (noDisturbDetail != null) {
			saveOrDelete(noDisturbDetail);
			Instance.get(ConversationManager.class).triggerChangeList();
			return true;
		}
		return false;
	}

	/**
	 * 保存免打扰信息
	 *
	 * @param convId 会话ID
	 * @param status 某个会话当前免打扰设置状态
	 * @param uid    拥有该免打扰的用户uid
	 */
	private void saveNoDisturbExtra(String convId, boolean status, long modifyTime, String uid) {
		// A loaded conversation without a no-disturb extension is left unchanged. Only a
		// conversation that is not loaded takes the direct-store path.
		ConversationImpl conversation = IMSDKConversationUtils.getConversation(convId);
		if (conversation != null) {
			IConversationExt_NoDisturb conversationExt_noDisturb = (IConversationExt_NoDisturb) conversation.getExtraInfo(IConversationExt_NoDisturb.class);
			if (conversationExt_noDisturb != null) {
				conversationExt_noDisturb.setNoDisturb(status);
				((ConversationExt_NoDisturb) conversationExt_noDisturb).setModifyTime(modifyTime);// 记录修改时间
				// An empty uid keeps the uri already on the extension.
				if(!TextUtils.isEmpty(uid)) {
					((ConversationExt_NoDisturb) conversationExt_noDisturb).setUri(uid);
				}
				conversation.saveOrUpdateExtraInfo(conversationExt_noDisturb);
				ConversationManager.getInstance().triggerChangeList();
			}
		} else {
			// 保存到数据库
			ConversationExt_NoDisturb conversationExt_noDisturb = new ConversationExt_NoDisturb();
			conversationExt_noDisturb.setUri(uid);
			conversationExt_noDisturb.setModifyTime(modifyTime);
			conversationExt_noDisturb.setNoDisturb(status);
			conversationExt_noDisturb.setConversationId(convId);
			new ConversationExtManager(convId).saveOrUpdate(conversationExt_noDisturb);
		}
	}

	/**
	 * 获取某个会话的免打扰状态
	 *
	 * @param convId 会话id
	 * @return true - 免打扰 false - 非免打扰
	 */
	public boolean isNoDisturb(String convId) {
		// A loaded conversation answers from its extension. Otherwise the stored NO_DISTURB
		// entry's JSON is parsed and its isValid result is returned. Missing or unparsable data
		// gives false.
		ConversationImpl conversation = IMSDKConversationUtils.getConversation(convId);
		if (conversation != null) {
			IConversationExt_NoDisturb conversationExt_noDisturb = (IConversationExt_NoDisturb) conversation.getExtraInfo(IConversationExt_NoDisturb.class);
			if (conversationExt_noDisturb != null) {
				return conversationExt_noDisturb.isNoDisturb();
			}
		} else {
			List<ConversationExt> conversationExtList = Instance.get(ConversationExtDBOperator.class).getExtraInfo(convId);

			if (conversationExtList != null) {
				for (ConversationExt conversationExt : conversationExtList) {
					if ("NO_DISTURB".equals(conversationExt.getKey())) {
						try {
							Gson gson = new Gson();
							ConversationExt_NoDisturb conversationExt_noDisturb = gson.fromJson(conversationExt.getValue(),
									ConversationExt_NoDisturb.class);
							return conversationExt_noDisturb.isValid();
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * 重置某个会话的免打扰
	 *
	 * @param convId
	 */
	public void resetNoDisturb(final String convId) {
		RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {
			@Override
			public void call(Subscriber<? super Object> subscriber) {
				// This runs on the network scheduler, and the server is contacted only when the
				// conversation is currently set to do-not-disturb.
				if (NoDisturbManager.this.isNoDisturb(convId)) {
					// 取消免打扰
					NoDisturbManager.this.setNoDisturb(convId, false);
				}
				subscriber.onCompleted();
			}
		}).subscribeOn(ImComExecutor.getInstance().getNetScheduler()));
	}

	/**
	 * 清除免打扰同步状态
	 */
	public void clear() {
		// Cancelling stops the running sync's callbacks, and resetting synced lets the next sync
		// start again from the stored time.
		RxJavaUtils.doUnsubscribe(syncSubscription);
		syncSubscription = null;
		synced = false;
	}

	/**
	 * Bound to the main looper, so observers are called on the main thread, in the order they were
	 * added.
	 */
	final class NoDisturbHandler extends Handler {

		NoDisturbHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			NoDisturbDetail data = (NoDisturbDetail) msg.obj;
			if (data != null) {
				for (INoDisturbObserver iNoDisturbObserver : observers) {
					iNoDisturbObserver.onNoDisturbStatusChanged(
							data.getConvid(), data.isStatus());
				}
			}
		}
	}

}
