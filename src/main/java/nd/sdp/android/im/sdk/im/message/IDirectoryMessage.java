package nd.sdp.android.im.sdk.im.message;

/**
 * 目录消息
 * 
 */
public interface IDirectoryMessage {
	
	/**
	 * 获取目录id
	 * @return 目录id
	 */
	String getDentryId();
	
	/**
	 * 获取目录名
	 * @return 目录名
	 */
	String getName();

    /**
     * 读取url
     * @return url
     */
    String getUrl();
}
