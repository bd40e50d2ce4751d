/*
 * Session descriptor returned by EntityGroupCom.getSessionByGid; Jackson fills a session string
 * and one upload path per media kind. getPath(SDPFileImpl) chooses a path by the file's class,
 * while the argument-free getPath always returns the generic file path. Equality and hashing
 * depend only on the session string.
 */
package nd.sdp.android.im.core.entityGroup;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.fileImpl.AudioFileImpl;
import nd.sdp.android.im.core.im.fileImpl.PictureFileImpl;
import nd.sdp.android.im.core.im.fileImpl.SDPFileImpl;
import nd.sdp.android.im.core.im.fileImpl.VideoFileImpl;
import nd.sdp.android.im.core.im.fileImpl.VideoThumb;
import nd.sdp.android.im.sdk.fileTransmit.ISession;

public class EntityGroupSession implements ISession {


    @JsonProperty("audio_path")
    private String audioPath;
    @JsonProperty("video_path")
    private String videoPath;
    @JsonProperty("img_path")
    private String imgPath;
    @JsonProperty("file_path")
    private String filePath;
    @JsonProperty("session")
    private String session;

    public EntityGroupSession() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The first matching instanceof wins. Both VideoThumb and VideoFileImpl map to videoPath, and
     * a null file or any unlisted type gets filePath.
     */
    public String getPath(SDPFileImpl file) {
        return file instanceof AudioFileImpl ? audioPath :
                file instanceof VideoThumb ? videoPath :
                file instanceof PictureFileImpl ? imgPath :
                file instanceof VideoFileImpl ? videoPath : filePath;
    }

    public String getAudio_path() {
        return audioPath;
    }

    public void setAudio_path(String audio_path) {
        audioPath = audio_path;
    }

    public String getImg_path() {
        return imgPath;
    }

    public void setImg_path(String img_path) {
        imgPath = img_path;
    }

    public String getFile_path() {
        return filePath;
    }

    public void setFile_path(String file_path) {
        filePath = file_path;
    }

    public String getVideo_path() {
        return videoPath;
    }

    public void setVideo_path(String video_path) {
        videoPath = video_path;
    }

    @Override
    public String getSession() {
        return session;
    }

    @Override
    public String getPath() {
        // Ignores the media-specific paths; only filePath is returned here.
        return filePath;
    }

    public void setSession(String session) {
        this.session = session;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        // Only the session strings are compared and the paths are ignored; a null session on the
        // other object gives false, and so does a null session on this one against a non-null one.
        if (o instanceof EntityGroupSession) {
            EntityGroupSession obj = (EntityGroupSession) o;
            if (obj.getSession() == null) {
                return false;
            } else {
                return obj.getSession().equals(this.getSession());
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Agrees with equals for non-null sessions; with a null session it falls back to the
        // identity hash.
        return getSession() != null ? getSession().hashCode() : super.hashCode();
    }
}
