/*
 * Wraps an audio message body as a file object. The parent constructor copies the shared file
 * fields, and this class adds the duration and its own rule for naming the local cache file.
 * getDownloadFile works out the name once and keeps the File in the inherited downloadFile field.
 * Later calls return that same object even if url or md5 change afterwards.
 */
package nd.sdp.android.im.core.im.fileImpl;

import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.AudioBody;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.file.IAudioFile;

public class AudioFileImpl extends SDPFileImpl implements IAudioFile {

    /**
     * 音频长度
     */
    private int duration;

    public AudioFileImpl(AudioBody audioBody) {
        super(audioBody);
        duration = audioBody.getDuration();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public File getDownloadFile() throws IMException {
        if (downloadFile == null) {
            if (TextUtils.isEmpty(url) && TextUtils.isEmpty(md5)) {
                throw new IMException(13, "file url not set correctly");
            }
            String fileName = null;
            if (!TextUtils.isEmpty(url)) {//url优先于md5
                // The url takes priority over md5, e.g. url abc gives the text 96354 from
                // "abc".hashCode(), so messages with the same url share one cache file.
                fileName = "" + url.hashCode();
            }
            if (TextUtils.isEmpty(fileName)){
                fileName = md5;
            }
            // Without a mime type the name gets .amr; otherwise the mime type is appended as it
            // stands, with no dot inserted.
            if (TextUtils.isEmpty(mimeType)) {
                fileName += ".amr";
            } else {
                fileName += mimeType;
            }
            downloadFile = FilePathManager.getAudioCacheFile(IMSDKGlobalVariable.getContext(), baseName(fileName), false);
        }
        return downloadFile;
    }

    private static String baseName(String fileName) {
        if (fileName == null) {
            return null;
        }
        String baseName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        return (".".equals(baseName) || "..".equals(baseName)) ? "" : baseName;
    }
}
