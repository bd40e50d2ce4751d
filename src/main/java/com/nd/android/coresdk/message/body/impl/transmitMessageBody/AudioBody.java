/*
 * Describes an audio attachment by adding a playback duration to the shared file body. The
 * duration can come from the file's media info, from an info object, or from another body. On
 * request the body switches to a burn content type.
 */
package com.nd.android.coresdk.message.body.impl.transmitMessageBody;

import android.text.TextUtils;

import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageAudioInfo;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;
import com.nd.sdp.imapp.fix.ImAppFix;

@XmlSerializable(root = "audio")
public class AudioBody extends FileBody<IMessageAudioInfo, AudioBody> {

	/**
	 * Written as the dura attribute; initFromPath stores the first value of the file's media info
	 * here.
	 */
	@XmlAttribute(name = "dura")
	private int duration;

	public AudioBody() {
		mContentType = "audio/xml";
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public TransmitFileType getFileType() {
		return TransmitFileType.AUDIO;
	}

	/**
	 * 音频的播放时长
	 * @return  duration
     */
	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
	public int getDefaultRemainTime() {
		return 6;
	}

	/**
	 * Automatic resend follows isUploadable for this body.
	 */
	@Override
	public boolean isNeedAutoResend() {
		return isUploadable(this);
	}

    /**
     * Keeps a duration already set and fills it from the info only when it is zero; an empty mime
     * after the parent call is rejected with IMCoreException.
     */
    @Override
    public void initFromInfo(IMessageAudioInfo info) throws IMCoreException {
        super.initFromInfo(info);
        if (duration == 0) {
	        duration = info.getDuration();
	    }
	    if (TextUtils.isEmpty(mime)) {
		    throw new IMCoreException(" mime is empty ");
	    }
    }

	/**
	 * Rejects the file when media info can't be read or its first value is zero or negative;
	 * otherwise that value becomes the duration.
	 */
	@Override
	public void initFromPath(String filePath) throws IMCoreException {
		super.initFromPath(filePath);
		int[] mediaInfo = IMFileUtils.getMediaInfo(filePath);
		if (mediaInfo == null || mediaInfo[0] <= 0) {
			throw new IMCoreException("Audio file invaild exception");
		} else {
			duration = mediaInfo[0];
		}
	}

	@Override
	public void initFromBody(AudioBody body) {
		super.initFromBody(body);
		this.duration = body.getDuration();
	}

	/**
	 * Only the content type changes; the duration and file data stay as they are.
	 */
	@Override
	public void setBurn() {
		this.mContentType = "audio-burn/xml";
	}

	/**
	 * Uses an exact class match, so an AudioBody never equals an instance of a subclass.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		AudioBody audioBody = (AudioBody) o;

		return duration == audioBody.duration;

	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + duration;
		return result;
	}
}
