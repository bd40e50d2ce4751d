/*
 * Maps transfer and download states onto the TransmitState values the file list shows, builds
 * local save paths for downloaded files and videos, and opens files. openFile tries ImageOpener,
 * AudioOpener and VideoOpener in that order and stops at the first one that reports true.
 * Otherwise it hands the file to SystemOpener, which routes back into openFileBySystem here.
 * Failures are reported to the user as short toasts rather than thrown.
 */
package com.nd.module_im.chatfilelist.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.android.sdp.dm.state.State;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.chatfilelist.bean.TransmitState;
import com.nd.module_im.chatfilelist.utils.opener.AudioOpener;
import com.nd.module_im.chatfilelist.utils.opener.ImageOpener;
import com.nd.module_im.chatfilelist.utils.opener.SystemOpener;
import com.nd.module_im.chatfilelist.utils.opener.VideoOpener;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

/**
 * IM文件相关工具类
 */
public class FileInfoUtil {

	public FileInfoUtil() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/** 将传送状态转化为文件状态
	 * @return 文件状态
	 */
	public static TransmitState transmitState2FileState(int nTransmitState) {
		// 2:传输失败 1:传输成功 0:传输中
    	if (2 == nTransmitState) {
    		return TransmitState.TRANSMIT_FAIL;
    	} else if (1 == nTransmitState) {
        	return TransmitState.TRANSMIT_SUCCESS;
        } else if (0 == nTransmitState) {
        	return TransmitState.TRANSMITTING;
        } else {
        	return TransmitState.UNKOWN;
        }
    }


	/**
     * 将下载状态转化为文件状态
     * @return 文件状态
     */
    public static TransmitState downloadState2FileState(State downloadState) {
        if (State.PAUSING == downloadState) {
            return TransmitState.TRANSMIT_PAUSE;
        } else if (State.DOWNLOADING == downloadState) {
            return TransmitState.TRANSMITTING;
        } else if (State.ERROR == downloadState) {
            return TransmitState.TRANSMIT_FAIL;
        } else if (State.FINISHED == downloadState) {
            return TransmitState.TRANSMIT_SUCCESS;
        } else if (State.CANCEL == downloadState) {
            return TransmitState.TRANSMIT_UNSTART;
        } else {
            return TransmitState.TRANSMIT_UNSTART;
        }
    }


	/**
	 * 文件转存后的本地存储位置
	 * @return 文件保存的本地文件路径
	 */
	public static String getPersonChatLocalPath(Context context, String fileName) {
		// An empty name is replaced by a fixed default so FilePathManager always gets a name; a
		// null file from it is reported as an empty path.
		if (TextUtils.isEmpty(fileName)) {
			fileName = "unknow";
		}

		File file = FilePathManager.getDownloadFile(context, fileName, false);
		if(file == null) {
			return "";
		}

		return file.getAbsolutePath();
	}


	/**
	 * 视频下载后的本地存储位置
	 * @return 视频保存的本地文件路径
	 */
	public static String getVideoLocalPath(Context context, String fileName) {
		// Same defaulting rule as the chat-file path, with its own default name and the video
		// directory.
		if (TextUtils.isEmpty(fileName)) {
			fileName = "video";
		}

		File file = FilePathManager.getVideoFile(context, fileName, false);
		if(file == null) {
			return "";
		}

		return file.getAbsolutePath();
	}


	public static void openFile(Context context, String uri) {
		// A null context returns silently, because no toast can be shown without one.
		if(context == null) {
			return;
		}

		if (TextUtils.isEmpty(uri)) {
			Toast.makeText(context, context.getString(R.string.im_chat_not_support_file_type), Toast.LENGTH_SHORT)
                    .show();
            return;
		}

		// Order matters: each opener returns false for files it does not handle, and SystemOpener
		// always accepts, so it must stay last. An exception from any opener ends in the
		// unsupported-type toast.
		try {
            ImageOpener imageOpener = new ImageOpener();
            if (imageOpener.openImage(context, uri)) {
                // 打开图片
                return;
            }

            AudioOpener audioOpener = new AudioOpener();
            if (audioOpener.openAudio(context, uri)) {
                // 打开音频
                return;
            }

            VideoOpener videoOpener = new VideoOpener();
            if (videoOpener.openVideo(context, uri)) {
                // 打开视频
                return;
            }

            SystemOpener systemOpener = new SystemOpener();
            systemOpener.openBySystem(context, uri);
            return;
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.im_chat_not_support_file_type), Toast.LENGTH_SHORT)
                    .show();
        }
    }

	public static void openFileBySystem(Context context, String uri) {
		if(context == null) {
			return;
		}

		if (TextUtils.isEmpty(uri)) {
			Toast.makeText(context, context.getString(R.string.im_chat_not_support_file_type), Toast.LENGTH_SHORT)
                    .show();
			return;
		}
		// A missing file gets its own message before any attempt to open it, so the
		// unsupported-type toast only covers files that exist.
		if (!IMFileUtils.uriExists(context, uri)) {
			Toast.makeText(context, context.getString(R.string.im_chat_file_not_exist), Toast.LENGTH_SHORT).show();
		} else {
			try {
				FileUtil.openFileBySystem(context, IMFileUtils.uriParse(uri));
			} catch (Exception e) {
				Toast.makeText(context, context.getString(R.string.im_chat_not_support_file_type), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}


    /**
     * 判断是否图片
     *
     * @return 是否图片
     */
	public static boolean isBitmapFile(Context context, String uri) {
		Boolean isBitmapFile = false;

		if (IMFileUtils.isPicture(context, uri)) {
			isBitmapFile = true;
		}

		return isBitmapFile;
	}
}
