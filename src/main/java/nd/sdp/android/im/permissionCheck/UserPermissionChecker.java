package nd.sdp.android.im.permissionCheck;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import rx.Observable;
import rx.functions.Func0;

/**
 * Whether the current user may still send messages and use groups. A user who has left the
 * organisation (no signed-in account any more) may not; the notice set by the IM component
 * tells them so.
 */
public final class UserPermissionChecker {
    private static final UserPermissionChecker INSTANCE = new UserPermissionChecker();

    private volatile String mNotifyMessage;

    private UserPermissionChecker() {
    }

    public static UserPermissionChecker getInstance() {
        return INSTANCE;
    }

    public void setNotifyMessage(String notifyMessage) {
        mNotifyMessage = notifyMessage;
    }

    public Observable<Boolean> checkForMessagePermission() {
        return checkUser();
    }

    public Observable<Boolean> checkForGroupPermission() {
        return checkUser();
    }

    public Observable<Boolean> checkForCreateGroupPermission() {
        return checkUser();
    }

    private Observable<Boolean> checkUser() {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return Observable.just(UCManager.getInstance().getCurrentUser() != null);
            }
        });
    }

    /**
     * Shows the notice on the main thread, whatever thread calls.
     */
    public void showToastInUIThread() {
        final String message = mNotifyMessage;
        if (TextUtils.isEmpty(message)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppFactory.instance().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
