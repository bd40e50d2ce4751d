package nd.sdp.android.im.sdk.im.file;

import android.support.annotation.NonNull;

import nd.sdp.android.im.sdk.im.enumConst.VideoType;

/**
 * 视频文件类
 * 
 */
public interface IVideoFile extends ISDPFile {
	/**
	 * 获取视频的宽度
	 * @return
	 */
	int getWidth();
	/**
	 * 获取视频播放高度
	 * @return
	 */
	int getHeight();
	/**
	 * 获取视频播放时间
	 * @return
	 */
	int getDuration();
	/**
	 * 视频播放类型
	 * @return
	 */
	@NonNull
	VideoType getVideoType();
	
}
