package nd.sdp.android.im.core.orm.messageDb;

import android.support.annotation.Nullable;

import com.nd.android.coresdk.common.Instance;

import java.util.List;
import java.util.Locale;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.IVideoFile;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

/**
 * The pictures of conversations (pictures table): what the picture browser pages through.
 */
public final class PictureKeyTableOperator {

    /**
     * Decides which pictures the browser shows.
     */
    public interface PictureKeyFilter {
        boolean isValid(PictureKeyMessage msg);
    }

    private static final String[] VIDEO_SUFFIXES = {".mp4", ".3gp", ".mov", ".avi", ".mkv", ".wmv", ".flv", ".rmvb"};

    private PictureKeyTableOperator() {
    }

    private static PictureKeyDb db() {
        return Instance.get(PictureKeyDb.class);
    }

    /**
     * Keeps the picture of a picture or video message; other messages are ignored.
     */
    public static void savePictureKey(ISDPMessage message) {
        PictureKeyMessage key = toPictureKey(message);
        if (key != null) {
            db().saveOrUpdate(key);
        }
    }

    /**
     * Forgets the picture of a deleted message.
     */
    public static void deletePictureKey(ISDPMessage message) {
        if (message instanceof SDPMessageImpl) {
            db().deleteByMessage((SDPMessageImpl) message);
        }
    }

    /**
     * The picture kept for a message, or the one it carries; null for messages without one.
     */
    @Nullable
    public static PictureKeyMessage getPictureKeyByMessage(ISDPMessage message) {
        if (message == null) {
            return null;
        }
        PictureKeyMessage stored = db().findByPictureId(message.getLocalMsgID());
        return stored != null ? stored : toPictureKey(message);
    }

    @Nullable
    public static PictureKeyMessage getPictureKey(String localMsgId) {
        return localMsgId == null ? null : db().findByPictureId(localMsgId);
    }

    /**
     * Up to limit pictures of the conversation older than time, newest first.
     */
    public static List<PictureKeyMessage> getPictureKeyListBefore(String conversationId, long time, int limit) {
        return db().queryPicturesBefore(conversationId, time, limit);
    }

    /**
     * Up to limit pictures of the conversation newer than time, oldest first.
     */
    public static List<PictureKeyMessage> getPictureKeyListAfter(String conversationId, long time, int limit) {
        return db().queryPicturesAfter(conversationId, time, limit);
    }

    /**
     * Moves the pictures of a conversation to its new id (a conversation that got its server id).
     */
    public static void resetPictureKeyConversationId(String oldConversationId, String newConversationId) {
        db().updateConversationId(oldConversationId, newConversationId);
    }

    public static boolean isGif(String name) {
        return name != null && name.toLowerCase(Locale.ENGLISH).endsWith(".gif");
    }

    public static boolean isVideo(String name) {
        if (name == null) {
            return false;
        }
        String lower = name.toLowerCase(Locale.ENGLISH);
        for (String suffix : VIDEO_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    private static PictureKeyMessage toPictureKey(ISDPMessage message) {
        IPictureFile picture;
        PictureKeyMessage key = new PictureKeyMessage();
        if (message instanceof IPictureMessage) {
            picture = ((IPictureMessage) message).getOriPicture();
            if (picture == null) {
                return null;
            }
            key.setName(picture.getName());
            key.setUrl(picture.getUrl());
            key.setPath(picture.getLocalPath());
            key.setSize(picture.getFilesize());
            key.setMd5(picture.getMd5());
            key.setHasOrigin(picture.isFullImage());
        } else if (message instanceof IVideoMessage) {
            IVideoFile video = ((IVideoMessage) message).getVideoFile();
            picture = ((IVideoMessage) message).getThumb();
            if (video == null) {
                return null;
            }
            key.setName(video.getName());
            key.setUrl(video.getUrl());
            key.setPath(video.getLocalPath());
            key.setSize(video.getFilesize());
            key.setMd5(video.getMd5());
            if (picture != null) {
                key.setThumb(picture.getUrl());
                key.setThumbPath(picture.getLocalPath());
            }
        } else {
            return null;
        }
        key.setPictureId(message.getLocalMsgID());
        key.setConversationId(message.getConversationId());
        key.setTime(message.getTime());
        key.setMsgContentType(message.getContentType());
        return key;
    }
}
