package nd.sdp.android.im.sdk.psp;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.contact.ContactTypeManager;

import nd.sdp.android.im.contact.psp.ContactType_Psp;

/**
 * The public-account (psp) part of the IM SDK, started with the IM manager: it makes the contact
 * types know public accounts. Its message receiver and completion listener are registered through
 * the core's provider lists.
 */
public final class PspManager {
    private static final PspManager INSTANCE = new PspManager();

    /** The contact type manager that knows public accounts already (a new one after a clear does not). */
    private ContactTypeManager mRegisteredTo;

    private PspManager() {
    }

    public static PspManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        ContactTypeManager manager = Instance.get(ContactTypeManager.class);
        if (manager != mRegisteredTo) {
            manager.addContactType(new ContactType_Psp());
            mRegisteredTo = manager;
        }
    }
}
