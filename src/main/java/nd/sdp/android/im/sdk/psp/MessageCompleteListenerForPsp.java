package nd.sdp.android.im.sdk.psp;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.message.messageComplete.MessageCompleteListener;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.sdk.SynState;

/**
 * Once the messages missed while offline are in, loads the user's public accounts (which then
 * tidies the public-account conversations), unless they are loaded already.
 */
public class MessageCompleteListenerForPsp implements MessageCompleteListener {

    @Override
    public void onMessageCompleteFinish() {
        if (MyOfficialAccounts.INSTANCE.getPspInitState() != SynState.success) {
            MyOfficialAccounts.INSTANCE.initMyOfficialAccounts(IMSDKGlobalVariable.getCurrentUid());
        }
    }
}
