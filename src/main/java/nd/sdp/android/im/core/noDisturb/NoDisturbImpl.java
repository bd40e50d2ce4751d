/*
 * Binds the do-not-disturb calls to one conversation by forwarding each one to the shared
 * NoDisturbManager singleton. Set and query pass this conversation's id. Observers are registered
 * without it.
 */
package nd.sdp.android.im.core.noDisturb;

import android.support.annotation.Keep;

import com.nd.android.coresdk.business.AbstractConversationBusiness;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;

import nd.sdp.android.im.sdk.im.noDisturb.INoDisturbObserver;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;

@Keep
public class NoDisturbImpl extends AbstractConversationBusiness implements NoDisturb {

	public NoDisturbImpl(IIMConversation conversation) {
		super(conversation);
	}

	/**
	 * The observer goes to the singleton manager with no conversation id, so this class does not
	 * limit it to its own conversation.
	 */
	@Override
	public void addNoDisturbObserver(INoDisturbObserver observer) {
		NoDisturbManager.INSTANCE.addNoDisturbObserver(observer);

	}

	@Override
	public void removeNoDisturbObserver(INoDisturbObserver observer) {
		NoDisturbManager.INSTANCE.removeNoDisturbObserver(observer);
	}

	@Override
	public boolean setNoDisturb(boolean isNoDisturb) {
		return NoDisturbManager.INSTANCE.setNoDisturb(getConversationId(), isNoDisturb);
	}

	@Override
	public boolean isNoDisturb() {
		return NoDisturbManager.INSTANCE.isNoDisturb(getConversationId());
	}

}
