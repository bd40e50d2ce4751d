package nd.sdp.android.im.sdk.im.message;

/**
 * create message
 * 
 */
public interface IMessageCreator {

	/**
	 * Each setter returns the creator so calls can be chained before create().
	 */
	IMessageCreator setIsBurn(boolean isBurn);

	/**
	 * if true,don't sync data from server
	 * <br>the front-end can't save it!!
	 * @implNote in fact,this method can only save in front-end
	 * 
	 * @return
	 */
	IMessageCreator setLocalOnly();

	/**
	 * MessageFactory turns this on for every picture message it builds.
	 */
	IMessageCreator setIsSendInOrder(boolean isSendInOrder);

    /**
     * 此功能用于开启闪一闪
     * @param blinkCode 是否开启闪一闪的blinkCode
     * @return
     */
    IMessageCreator setBlinkCode(int blinkCode);


	IMessageCreator setIsTimer(boolean isTimer);

	/**
	 * Each setter only changes the creator. Nothing takes effect until create() is called.
	 */
	IMessageCreator setIsOffline(boolean isOffline);
	
	/**
	 * 此消息的标记 Message.MSG_TYPE_GROUP 或Message.MSG_TYPE_SINGLE。
	 * 如果不设置，sdk内部会设定好
	 * @param flag
	 * @return
	 */
	IMessageCreator setFlag(int flag);

	/**
	 * 创建消息
	 * @return 消息
	 */
	ISDPMessage create();
	
}
