package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.AssociateMessageBody;
import com.nd.android.coresdk.message.forward.ForwardMessageItem;
import com.nd.android.coresdk.message.forward.ForwardMessageItemList;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.proxylayer.ProxyException;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.entityGroup.ForwardMessageList;
import nd.sdp.android.im.core.im.fileImpl.PictureFileImpl;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.ForwardMessage;
import nd.sdp.android.im.sdk.im.message.IAssociateMessage;
import rx.Observable;
import rx.functions.Func0;

/**
 * 合并转发的消息
 */
public class AssociateMessageImpl extends SDPMessageImpl<AssociateMessageBody> implements IAssociateMessage {

    public AssociateMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public Observable<ForwardMessageList> getMessageListObservable() {
        return Observable.defer(new Func0<Observable<ForwardMessageList>>() {
            @Override
            public Observable<ForwardMessageList> call() {
                return Observable.just(getMessageList());
            }
        });
    }

    /**
     * @return the forwarded messages, null when they cannot be read
     */
    @Override
    public ForwardMessageList getMessageList() {
        ForwardMessageItemList items = getBody() == null ? null : getBody().getMessageList();
        return items == null ? null : new ForwardMessageList(items);
    }

    /**
     * The forwarded messages as the server keeps them (by the resource id).
     */
    public List<ForwardMessage> queryMultiForwardMessageResource() throws ProxyException {
        List<ForwardMessage> result = new ArrayList<>();
        if (getBody() != null) {
            for (ForwardMessageItem item : getBody().queryMultiForwardMessageResource()) {
                result.add(new ForwardMessage(item));
            }
        }
        return result;
    }

    public String getRid() {
        return getBody() == null ? null : getBody().getRid();
    }

    @Override
    public long getEndTime() {
        return getBody() == null ? 0 : getBody().getEndTime();
    }

    @Override
    public long getStartTime() {
        return getBody() == null ? 0 : getBody().getStartTime();
    }

    @Override
    public IPictureFile getImg() {
        return getBody() == null || getBody().getImg() == null ? null : new PictureFileImpl(getBody().getImg());
    }

    @Override
    public String getTitle() {
        return getBody() == null ? null : getBody().getTitle();
    }

    @Override
    public String getSummary() {
        return getBody() == null ? null : getBody().getSummary();
    }

    @Override
    public int getSourceEntityType() {
        return getBody() == null ? 0 : getBody().getSourceEntityType();
    }

    @Override
    public boolean isValid() {
        return getBody() != null && getBody().isValid();
    }
}
