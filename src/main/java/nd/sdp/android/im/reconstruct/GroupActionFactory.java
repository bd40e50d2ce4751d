package nd.sdp.android.im.reconstruct;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.reconstruct.impl.action.DefaultGroupActionCreator;
import nd.sdp.android.im.reconstruct.interfaces.IGroupAction;
import nd.sdp.android.im.reconstruct.interfaces.IGroupActionCreator;
import nd.sdp.android.im.sdk.group.Group;

/**
 * Makes the action of a type (QUIT, MEMBER_ADD, NOTICE_POST ...) for a group: the action creators
 * found through the service loader are asked first, then {@link DefaultGroupActionCreator}.
 */
public final class GroupActionFactory {

    private static List<IGroupActionCreator> sCreators;

    private GroupActionFactory() {
    }

    private static synchronized List<IGroupActionCreator> getCreators() {
        if (sCreators == null) {
            List<IGroupActionCreator> creators = new ArrayList<>(ServiceLoaderUtils.getFromServiceLoader(IGroupActionCreator.class));
            creators.add(new DefaultGroupActionCreator());
            sCreators = creators;
        }
        return sCreators;
    }

    /** The action, or null when no creator knows the type. */
    public static IGroupAction getGroupAction(Group pGroup, String pActionType) {
        if (pGroup == null || pActionType == null) {
            return null;
        }
        for (IGroupActionCreator creator : getCreators()) {
            IGroupAction action = creator.createAction(pGroup, pActionType);
            if (action != null) {
                return action;
            }
        }
        return null;
    }
}
