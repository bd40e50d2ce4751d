package nd.sdp.android.im.sdk.psp;

/**
 * The public-account (psp) part of the IM SDK, started with the IM manager. Its message receiver
 * and completion listener are registered through the core's provider lists; the public-account
 * SDK's other classes are not written yet, so starting only marks it started.
 */
public final class PspManager {
    private static final PspManager INSTANCE = new PspManager();

    private volatile boolean mInited;

    private PspManager() {
    }

    public static PspManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        mInited = true;
    }

    public boolean isInited() {
        return mInited;
    }
}
