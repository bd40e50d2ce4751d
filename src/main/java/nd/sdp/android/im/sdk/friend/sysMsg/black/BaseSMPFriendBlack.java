/*
 * Abstract base for blacklist system-message processors: it adds to BaseSysMsgProcessor the "uri"
 * payload key and an error callback that subclasses can pass to RxJava subscriptions.
 */
package nd.sdp.android.im.sdk.friend.sysMsg.black;

import android.support.annotation.Keep;

import com.nd.android.coresdk.message.body.impl.systemMessageBody.BaseSysMsgProcessor;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.sdk.friend.impl.MyFriendsImpl;

import rx.functions.Action1;

/**
 * 好友黑名单系统消息类基类
 *
 */
@Keep
public abstract class BaseSMPFriendBlack extends BaseSysMsgProcessor {

	protected static final String FIELD_FRIEND_URI = "uri";
	
	/**
	 * Error callback for asynchronous work: prints the stack trace, then logs cause and message
	 * under the MyFriendsImpl tag; a throwable without a cause logs "cause:null".
	 */
	protected Action1<Throwable> mOnError = new Action1<Throwable>() {
		{
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public void call(Throwable throwable) {
			throwable.printStackTrace();
			Logger.e(MyFriendsImpl.class, "cause:" + throwable.getCause() + "\n message:" + throwable.getMessage());
		}
	};

	public BaseSMPFriendBlack() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
