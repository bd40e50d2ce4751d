package nd.sdp.android.im.reconstruct_biz_chat;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.reconstruct.impl.AbstractGroupBusiness;
import nd.sdp.android.im.reconstruct.interfaces.IGroupBusiness;

/**
 * The group chat's business: its conversations, mappers and token providers are registered
 * through their own providers, so its lifecycle hooks only log.
 */
@Keep
@Service(IGroupBusiness.class)
public class GroupBusiness_Chat extends AbstractGroupBusiness {

    public GroupBusiness_Chat() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getBizCode() {
        return "GROUP_CHAT";
    }
}
