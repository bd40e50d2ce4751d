package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;

import java.io.Serializable;

/**
 * A row of the pictures table: one picture (or video cover) of a conversation, for browsing the
 * pictures of a chat. The id is the local id of its message.
 */
@Table(name = "pictures")
public class PictureKeyMessage implements Serializable {

    @Id
    @NoAutoIncrement
    @Column(column = "pictureId")
    private String pictureId;
    @Column(column = "conversationId")
    private String conversationId;
    @Column(column = "time")
    private long time;
    @Column(column = "name")
    private String name;
    @Column(column = "url")
    private String url;
    @Column(column = "thumb")
    private String thumb;
    @Column(column = "thumbPath")
    private String thumbPath;
    @Column(column = "path")
    private String path;
    @Column(column = "size")
    private long size;
    @Column(column = "md5")
    private String md5;
    @Column(column = "hasOrigin")
    private boolean hasOrigin;
    @Column(column = "msgContentType")
    private String msgContentType;

    public PictureKeyMessage() {
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return the dentry id / url of the small picture (the cover of a video)
     */
    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * @return whether the original picture was sent
     */
    public boolean hasOrigin() {
        return hasOrigin;
    }

    public void setHasOrigin(boolean hasOrigin) {
        this.hasOrigin = hasOrigin;
    }

    public String getMsgContentType() {
        return msgContentType;
    }

    public void setMsgContentType(String msgContentType) {
        this.msgContentType = msgContentType;
    }
}
