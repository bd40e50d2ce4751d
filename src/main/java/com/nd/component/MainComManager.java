package com.nd.component;

/**
 * Holds what other parts of the app register with the main component, such as the handler of the
 * back key on the main page.
 */
public final class MainComManager {
    private static final MainComManager INSTANCE = new MainComManager();

    private volatile ICallForKeyCodeBack mCallForKeyCodeBack;

    private MainComManager() {
    }

    public static MainComManager instance() {
        return INSTANCE;
    }

    /**
     * @return the registered back-key handler, or null to use the default one
     */
    public ICallForKeyCodeBack getCallForKeyCodeBack() {
        return mCallForKeyCodeBack;
    }

    /**
     * Replaces the default back-key handler of the main page; null restores the default.
     */
    public void setCallForKeyCodeBack(ICallForKeyCodeBack callForKeyCodeBack) {
        mCallForKeyCodeBack = callForKeyCodeBack;
    }
}
