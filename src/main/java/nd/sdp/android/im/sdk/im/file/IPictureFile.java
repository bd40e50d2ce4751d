package nd.sdp.android.im.sdk.im.file;

/**
 * 图片文件
 */
public interface IPictureFile extends ISDPFile {
    /**
     * @return 图片宽度
     */
    int getWidth();

    /**
     * @return 图片高度
     */
    int getHeight();

    /**
     * @return 是否原图
     */
    boolean isFullImage();
}
