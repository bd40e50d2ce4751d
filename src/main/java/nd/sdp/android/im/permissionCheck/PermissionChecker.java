package nd.sdp.android.im.permissionCheck;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interceptor.IMessageInterceptor;
import com.nd.android.coresdk.message.interceptor.InterceptResult;
import com.nd.android.coresdk.message.interceptor.InterceptStatus;
import com.nd.sdp.android.serviceloader.annotation.Service;

/**
 * The send path's permission interceptor: a user without message permission (see
 * UserPermissionChecker) gets the notice and the message is forbidden. A failing check lets the
 * message go, as the chat's bottom functions do.
 */
@Keep
@Service(IMessageInterceptor.class)
public class PermissionChecker implements IMessageInterceptor {

    @Override
    public int getPriority() {
        return VERY_HIGH;
    }

    @Nullable
    @Override
    public InterceptResult intercept(IIMConversation conversation, IMMessage message) {
        UserPermissionChecker checker = UserPermissionChecker.getInstance();
        Boolean allowed;
        try {
            allowed = checker.checkForMessagePermission().toBlocking().first();
        } catch (RuntimeException e) {
            allowed = true;
        }
        if (Boolean.FALSE.equals(allowed)) {
            checker.showToastInUIThread();
            return new InterceptResult(InterceptStatus.FORBIDDEN);
        }
        return new InterceptResult(InterceptStatus.CONTINUE);
    }
}
