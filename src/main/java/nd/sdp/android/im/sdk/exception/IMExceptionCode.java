/*
 * Constant holder for integer error codes, each explained beside its field. The values run from 1
 * to 26 without gaps or repeats, so every code maps to exactly one condition; a new code that
 * reused an existing value could not be told apart by number. None of the constants is 0, which is
 * the code IMException keeps when it is built with a message only. The class is final and its
 * constructor private, so it cannot be subclassed or instantiated from outside and exists only for
 * its static fields.
 */
package nd.sdp.android.im.sdk.exception;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 异常码
 */
public final class IMExceptionCode {

    /** 媒体文件无效，路径为空或文件不存在 */
    public static final int MEDIA_FILE_INVALID = 1;

    /**
     * 传入的文件路径为空
     * */
    public static final int EMPTY_PATH = 2;

    /**
     * 媒体文件不存在(已删除？)
     * */
    public static final int FILE_NOT_EXIST = 3;

    /**
     * 文件长度为零
     * */
    public static final int FILE_LENGH_0 = 4;

    /**
     * 文件目录错误或无法创建
     */
    public static final int UPLOAD_DIRCTORY = 5;

    /**
     * 正在上传文件
     */
    public static final int UPLOADING = 6;

    /**
     * 正在下载文件
     */
    public static final int DOWNLOADING = 7;

    /**
     * 无法创建文件
     */
    public static final int FILE_CANNOT_CREATE = 8;

    /**
     * 丢失消息
     * */
    public static final int MESSAGE_LOST = 9;

    /**
     * 缺少SDPMessage文件(xml)
     * */
    public static final int SDPFILE_LOST = 10;

    /**
     * 网络不可用
     * */
    public static final int NETWORK_INVALID = 11;

    /**
     * 未定义文件类型
     * */
    public static final int UNDEFINED_FILE_TYPE = 12;

    /**
     * 缺少SDPMessage文件路径
     * */
    public static final int SDPFILE_PATH_LOST = 13;

    /**
     * 缺少SDPMessage文件URL
     * */
    public static final int SDPFILE_URL_LOST = 14;

    /**
     * 文件已下载
     */
    public static final int FILE_ALREADY_DOWNLOAD = 15;

    /**
     * 媒体文件初始化失败
     */
    public static final int MEDIA_INIT_FAIL = 16;

    /**
     * 已经开始录音
     */
    public static final int AUDIO_RECORDING = 17;

    /**
     * 录音错误
     */
    public static final int AUDIO_RECORD_ERROR = 18;

    /**
     * 录音太短
     */
    public static final int AUDIO_RECORD_TOO_SHORT = 19;

    /**
     * 获取会话数据失败
     */
    public static final int GET_CONVERSATION_FAIL = 20;

    /**
     * 对于接收到的消息,解析得到的ContentType不符合对应消息的要求
     */
    public static final int INVALID_CONTENT_TYPE = 21;

    /**
     * 写入消息时,imsdk的服务异常
     */
    public static final int CONTENT_SERVICE_ERROR = 22;

    /**
     * 消息已经存在
     */
    public static final int RECEIVE_REPEAT_MESSAGE = 23;

    /**
     * 消息时间小于会话最后时间戳,可能是过期消息或者会话最后时间戳已丢失
     */
    public static final int RECEIVE_OLD_MESSAGE = 24;

    /**
     * 无效的GIF表情(文件不存在或者路径为空)
     */
    public static final int INVALID_GIF_SMILEY = 25;

    /**
     * 获取到空的上下文
     */
    public static final int EMPTY_CONTEXT = 26;

    /**
     * Private so the class cannot be instantiated from outside; callers only read its static
     * constants.
     */
    private IMExceptionCode() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
