/*
 * Treats a video's thumbnail image body as a picture file, adding nothing beyond PictureFileImpl.
 */
package nd.sdp.android.im.core.im.fileImpl;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 视频缩略图
 */
public class VideoThumb extends PictureFileImpl {
	public VideoThumb(ImageBody imageBody) {
		super(imageBody);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
