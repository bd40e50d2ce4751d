package nd.sdp.android.im.contact.psp.observer;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;

/**
 * Hands the changes of the user's public accounts to the registered observers, on the caller's
 * thread, and keeps the last loading status of the account list (10021 loaded, 10022 failed).
 */
public final class OAObserverManager {
    private static final OAObserverManager INSTANCE = new OAObserverManager();

    private final List<IOAStatusObserver> observers = new CopyOnWriteArrayList<>();
    private volatile int loadingStatus;

    private OAObserverManager() {
    }

    public static OAObserverManager getInstance() {
        return INSTANCE;
    }

    public void addOAStatusObserver(IOAStatusObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeOAStatusObserver(IOAStatusObserver observer) {
        observers.remove(observer);
    }

    public void notifyOALoadingStatusChanged(int status) {
        loadingStatus = status;
        Logger.i("OAObserverManager", "public account list loading status " + loadingStatus);
    }

    public void notifyOfficialAccountSubed(OfficialAccountDetail detail) {
        for (IOAStatusObserver observer : observers) {
            observer.onOfficialAccountSubed(detail);
        }
    }

    public void notifyOfficialAccountUnSubed(OfficialAccountDetail detail) {
        for (IOAStatusObserver observer : observers) {
            observer.onOfficialAccountUnsubed(detail);
        }
    }

    public void notifyOfficialAccountChanged(OfficialAccountDetail detail) {
        for (IOAStatusObserver observer : observers) {
            observer.onOfficialAccountChanged(detail);
        }
    }
}
