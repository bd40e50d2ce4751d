/*
 * Message describing a streamed file or folder, told apart by comparing getType with TYPE_FILE (0)
 * and TYPE_FOLDER (1).
 */
package nd.sdp.android.im.sdk.im.message;

/**
 * 文件流消息
 * 
 */
public interface IStreamMessage extends ISDPMessage {

    int TYPE_FILE = 0;
    int TYPE_FOLDER = 1;

	String getSession();

	String getMd5();

	/**
	 * 得到类型
	 * @return 0 表示文件，一表示文件夹
	 */
	int getType();

	String getFileName();
}
