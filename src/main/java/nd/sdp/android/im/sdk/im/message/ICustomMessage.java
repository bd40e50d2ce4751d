package nd.sdp.android.im.sdk.im.message;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;

/**
 * 自定义消息
 * 
 */
public interface ICustomMessage extends ISDPMessage {
	/**
	 * 得到消息内容
	 * @return 消息内容
	 */
	IMessageBody getBody();

}
