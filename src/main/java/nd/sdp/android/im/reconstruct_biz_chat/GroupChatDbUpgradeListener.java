package nd.sdp.android.im.reconstruct_biz_chat;

import android.support.annotation.Keep;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgradeDispatcher;
import com.nd.sdp.android.serviceloader.annotation.Service;

/**
 * The upgrade steps of the IM database for group chat. The group conversations live in the
 * core's conversation and message tables, whose steps the core's dispatchers give; group chat
 * has no step of its own for any version, so every version answers none.
 */
@Keep
@Service(IDbUpgradeDispatcher.class)
public class GroupChatDbUpgradeListener implements IDbUpgradeDispatcher {

    @Override
    public IDbUpgrade getUpgrade(int version) {
        return null;
    }
}
