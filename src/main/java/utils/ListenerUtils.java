package utils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Login listeners of the social modules.
 */
public final class ListenerUtils {

    private ListenerUtils() {
    }

    /** Told when the user logged in (or gave up logging in) for a module. */
    public interface ISocialLoginListener {
        void onLogin();

        void onLoginCancel();
    }

    /** Listeners by key (the module's login filter name). */
    public static final class SocialLoginListenerUtils {

        private static final SocialLoginListenerUtils INSTANCE = new SocialLoginListenerUtils();

        private final Map<String, List<ISocialLoginListener>> mListeners = new ConcurrentHashMap<>();

        private SocialLoginListenerUtils() {
        }

        public static SocialLoginListenerUtils getInstance() {
            return INSTANCE;
        }

        public void register(String key, ISocialLoginListener listener) {
            if (key == null || listener == null) {
                return;
            }
            List<ISocialLoginListener> list = mListeners.get(key);
            if (list == null) {
                synchronized (this) {
                    list = mListeners.get(key);
                    if (list == null) {
                        list = new CopyOnWriteArrayList<>();
                        mListeners.put(key, list);
                    }
                }
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }

        public void unregister(String key, ISocialLoginListener listener) {
            List<ISocialLoginListener> list = key == null ? null : mListeners.get(key);
            if (list != null) {
                list.remove(listener);
            }
        }

        /** Tells the listeners of the key that the user logged in. */
        public void notifyLoginSuccess(String key) {
            List<ISocialLoginListener> list = key == null ? null : mListeners.get(key);
            if (list != null) {
                for (ISocialLoginListener listener : list) {
                    listener.onLogin();
                }
            }
        }
    }
}
