/*
 * Wraps one core search hit as an ISearchedMessage. Plain getters and setters forward to it, the
 * group type is mapped between the EntityGroupType enum and its int value, and the message is
 * turned into an SDK message as its Observable emits.
 */
package nd.sdp.android.im.sdk.im.message.search;

import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.search.interfaces.ISoughtMessage;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.functions.Func1;

/**
 * 搜到的消息
 */
public class SearchedMessage implements ISearchedMessage {

	private ISoughtMessage soughtMessage;
	
	public SearchedMessage(ISoughtMessage message) {
		this.soughtMessage = message;
	}
	
	@Override
	public String getConversationId() {
		return soughtMessage.getConversationId();
	}

	@Override
	public int getMatchCount() {
		return soughtMessage.getMatchCount();
	}

	@Override
	public long getLastTime() {
		return soughtMessage.getLastTime();
	}

	@Override
	public boolean isFromServer() {
		return soughtMessage.isFromServer();
	}

	@Override
	public Observable<ISDPMessage> getMessage() {
		// Each emitted core IMessage is converted with MessageTransfer.translate and re-emitted as
		// a one-item Observable, so translation runs only when the source emits.
		return soughtMessage.getMessage().flatMap(new Func1<IMessage, Observable<ISDPMessage>>() {

			@Override
			public Observable<ISDPMessage> call(IMessage imessage) {
				return Observable.just(MessageTransfer.translate(imessage));
			}
		});

	}

	@Override
	public String getChatterUri() {
		return this.soughtMessage.getChatterUri();
	}

	@Override
	public EntityGroupType getEntityGroupType() {
		return EntityGroupType.getType(this.soughtMessage.getEntityGroupType());
	}

	@Override
	public void setChatterUri(String chatterUri) {
		this.soughtMessage.setChatterUri(chatterUri);
	}

	@Override
	public void setEntityGroupType(EntityGroupType entityGroupType) {
		// A null type is ignored and the stored group type stays as it was, instead of being
		// overwritten with some default.
		if (entityGroupType != null) {
			this.soughtMessage.setEntityGroupType(entityGroupType.getValue());
		}
	}

}
