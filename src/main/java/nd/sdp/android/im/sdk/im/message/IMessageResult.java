package nd.sdp.android.im.sdk.im.message;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Store and local message list
 *
 *
 */
@Keep
public interface IMessageResult {
	/**
	 * Get minMsg Id of message list
     * @return message id
	 */
	long getMinMsgId();

	/**
	 * List of Messages find out
     * @return
	 */
	List<ISDPMessage> getMessageList();
	
	/**
	 * Whether message list is last page
     * @return true if last page, otherwise not
	 */
	boolean isFinish();
}
